// Stand-in for the service's backend: addresses, basket and pricing, orders and their payment, progress, ratings, coupons.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.IntStream;

import static standin.Backend.*;

/**
 * Order statuses as the app reads them (OrderFlowView, OrderListAdapter, TipView): 1 placed (to be
 * taken), 2 taken (courier on the way), 3 picked up and checked (older flow: to be confirmed), 4
 * confirmed, to pay (older flow), 5-7 on the way to the factory, 8 washing, 9-12 on the way back,
 * 13 delivered (to rate), 14 rated, 21 reported wrong by the member, below 0 cancelled (-1 by the
 * member, -2 pay time over). stateOfPay: 0 to pay, 1 paid, 3 refunded, 6 top-up due. Orders placed
 * through the basket (orders/commit) carry a trade order from the start and are paid first; the
 * older flow (POST /front/orders) is priced and paid after the shop has checked the garments.
 * Each status change adds a progress record whose step is the new status.
 */
final class Orders {
    private Orders() {
    }

    static final String[] RATINGS = {"cooperateShopService", "clothesCollectService", "clothesSendService",
            "logisticsService", "clothesWashService", "customerService"};

    static void register(Backend b) {
        // ---- addresses
        b.route("GET", "/front/address/list", MEMBER, r -> page(mine(b.addresses, r.member), r));
        b.route("GET", "/front/address/detail/{id}", MEMBER, r -> address(b, r.member, Accounts.parseId(r.var("id"))));
        b.route("POST", "/front/address/add", MEMBER, r -> {
            long id = b.id();
            JsonObject a = fill(r, obj("id", id, "id_", String.valueOf(id), "memberId", l(r.member, "id")));
            b.addresses.add(a);
            return a;
        });
        b.route("POST", "/front/address/update", MEMBER, r -> {
            // oldId is the id of the address being changed; the changed one moves to the top.
            JsonObject a = address(b, r.member, r.num("oldId", "缺少地址编号"));
            fill(r, a);
            b.addresses.remove(a);
            b.addresses.add(a);
            return a;
        });
        b.route("DELETE", "/front/address/del/{id}", MEMBER, r -> {
            JsonObject a = find(mine(b.addresses, r.member), "id_", r.var("id"));
            return a != null && b.addresses.remove(a);
        });

        // ---- basket and price trial
        b.route("POST", "/front/orders/basket/create", MEMBER, r -> {
            // ids holds one entry per piece ([A, A, B]): garments or their chosen specification.
            List<Long> ids = new ArrayList<>();
            for (String s : r.all("ids")) ids.add(Accounts.parseId(s));
            if (ids.isEmpty()) throw err("请至少选择一件衣物!");
            for (Long id : ids) Catalogue.path(b, id);
            b.baskets.put(l(r.member, "id"), ids);
            return String.valueOf(ids.size());
        });
        b.route("POST", "/front/orders/basket/calculatePay", MEMBER, r ->
                price(b, r.member, basket(b, r.member), r.optNum("couponId"), r.optNum("washCouponId"), 1, 4));
        b.route("POST", "/front/orders/commit", MEMBER, r -> commit(b, r));
        b.route("POST", "/front/orders", MEMBER, r -> {
            // The older way of ordering: a pick-up without garments; the shop adds them when it checks.
            JsonObject a = address(b, r.member, r.num("addressId", "请选择上门地址！"));
            JsonObject o = newOrder(b, r.member, a, r.p("appointmentTime"), r.p("remark"));
            put(o, "activityCode", r.p("activityCode"));
            put(o, "estimateSendTime", r.p("estimateSendTime"));
            o.addProperty("selfSend", r.intp("selfSend", 0));
            record(b, o, 1);
            return "下单成功";
        });

        // ---- orders
        b.route("GET", "/front/orders/list", MEMBER, r -> {
            expire(b);
            String comp = r.p("compositeStatus"), status = r.p("status");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : mine(b.orders, r.member))
                if ((comp == null || inComposite(i(o, "status"), comp)) && (status == null || hasStatus(o, status)))
                    list.add(out(b, o));
            return page(list, r);
        });
        b.route("GET", "/front/orders/detail/{id}", MEMBER, r -> out(b, mineOrder(b, r, r.var("id"))));
        b.route("GET", "/front/orders/orderDetail/{id}", MEMBER, r -> out(b, mineOrder(b, r, r.var("id"))));
        b.route("GET", "/front/orders/queryIdsByStatus", MEMBER, r -> {
            expire(b);
            JsonArray pay = new JsonArray(), confirm = new JsonArray();
            for (JsonObject o : mine(b.orders, r.member)) {
                if (toPay(o)) pay.add(l(o, "id"));
                if (i(o, "status") == 3 && i(o, "stateOfPay") == 0) confirm.add(l(o, "id"));
            }
            return obj("pay", pay, "confirm", confirm);
        });
        b.route("POST", "/front/orders/cancel", MEMBER, r -> {
            JsonObject o = mineOrder(b, r, r.p("id"));
            if (i(o, "status") < 0) throw err("订单已取消");
            if (i(o, "status") > 2) throw err("衣物已取走，订单不能取消");
            cancel(b, o, r.need("reason", "请选择取消原因"), -1);
            return "取消成功";
        });
        b.route("POST", "/front/orders/confirm", MEMBER, r -> {
            // Confirms a checked order (3 -> 4, older flow) or the receipt of a delivered one (9-12 -> 13).
            JsonObject o = mineOrder(b, r, r.p("id"));
            int s = i(o, "status");
            if (s == 3) setStatus(b, o, 4);
            else if (s >= 9 && s <= 12) setStatus(b, o, 13);
            else throw err("订单当前状态不能确认");
            return "确认成功";
        });
        b.route("POST", "/front/orders/error", MEMBER, r -> {
            JsonObject o = mineOrder(b, r, r.p("id"));
            if (i(o, "status") != 3) throw err("订单当前状态不能报错");
            o.addProperty("errorReason", r.need("reason", "请选择订单错误原因"));
            o.addProperty("wrongOrder", 1);
            setStatus(b, o, 21);
            return "提交成功";
        });
        b.route("POST", "/front/orders/trialPay", MEMBER, r -> {
            JsonObject o = checked(mineOrder(b, r, r.p("id")));
            return price(b, r.member, copies(o), r.optNum("memberCouponId"), r.optNum("washMemberCouponId"), 1);
        });
        b.route("POST", "/front/orders/countPrice", MEMBER, r -> {
            JsonObject o = checked(mineOrder(b, r, r.p("orderId")));
            return l(price(b, r.member, copies(o), r.optNum("memberCouponId"), null), "pay_amount");
        });
        b.route("POST", "/front/orders/pay", MEMBER, r -> payChecked(b, r));
        b.route("POST", "/front/orders/payOrder", MEMBER, r -> {
            expire(b);
            JsonObject o = mineOrder(b, r, r.p("orderId"));
            JsonObject t = find(b.trades, "id", l(o, "tradeOrderId"));
            if (t == null) throw err("该订单请在确认后支付");
            if (i(o, "status") < 0) throw err("订单已取消");
            if (i(t, "status") == 2) throw err("订单已支付");
            return Accounts.settle(b, r.member, t, l(t, "money") - l(t, "pingtaiPayMoney"), r.intp("payType", 0));
        });
        b.route("POST", "/front/orders/diffPricePay", MEMBER, r -> {
            JsonObject o = mineOrder(b, r, r.p("orderId"));
            if (i(o, "stateOfPay") != 6) throw err("该订单无需补款");
            closePending(b, o, "_diffTradeId");
            JsonObject t = Accounts.trade(b, r.member, 2, l(o, "refundFillAmount"));
            t.addProperty("innerNo", s(o, "innerNo"));
            o.addProperty("_diffTradeId", l(t, "id"));
            b.onPaid.put(l(t, "id"), () -> {
                o.addProperty("stateOfPay", 1);
                o.addProperty("updateTime", now());
            });
            return Accounts.settle(b, r.member, t, l(o, "refundFillAmount"), r.intp("payType", 0));
        });
        b.route("GET", "/front/orders/recorder/query", MEMBER, r -> {
            JsonObject o = mineOrder(b, r, r.p("orderId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject x : b.records) if (l(x, "orderId") == l(o, "id")) list.add(0, x);
            return list;
        });
        b.route("GET", "/front/clothes_check/query/checkResult", MEMBER, r ->
                where(b.checks, x -> l(x, "orderDetailId") == l(mineDetail(b, r), "id")));
        b.route("GET", "/front/closes_wash_recoder/get/clothesStep", MEMBER | RAW, r -> {
            long id = l(mineDetail(b, r), "id");
            JsonArray steps = new JsonArray();
            for (JsonObject x : where(b.washSteps, x -> l(x, "orderDetailId") == id)) steps.add(x);
            return Raw.json(steps);
        });

        // ---- ratings
        b.route("GET", "/front/order_evaluate/detail", MEMBER, r -> {
            JsonObject e = find(b.evaluations, "orderId", l(mineOrder(b, r, r.p("orderId")), "id"));
            if (e == null) throw err("该订单还没有评价");
            return e;
        });
        b.route("POST", "/front/order_evaluate/create", MEMBER, r -> {
            JsonObject o = mineOrder(b, r, r.p("orderId"));
            if (i(o, "status") != 13) throw err("该订单不能评价");
            JsonObject e = obj("id", b.id(), "orderId", l(o, "id"), "content", r.p("content"), "createTime", now());
            // Each rated service is 0 满意, 1 一般 or 2 不满意; the services the form did not show are not rated.
            for (String k : RATINGS) {
                Long v = r.optNum(k);
                if (v == null) continue;
                if (v < 0 || v > 2) throw err("评价分值不正确");
                e.addProperty(k, v);
            }
            b.evaluations.add(e);
            setStatus(b, o, 14);
            return e;
        });

        // ---- coupons
        b.route("GET", "/front/member_coupon/list", MEMBER, r -> {
            // status 0 usable, 1 used or expired; type 1 the coupons (types 1, 2, 4), 3 the wash coupons.
            int status = r.intp("status", 0), type = r.intp("type", 0);
            List<JsonObject> list = where(mine(b.coupons, r.member), c -> (status == 1) == (i(c, "use") == 1 || expired(c))
                    && (type == 0 || type == 3 ? type == 0 || i(c, "type") == 3 : i(c, "type") != 3));
            list.sort((x, y) -> s(x, "deadline").compareTo(s(y, "deadline")));
            return page(list, r);
        });
        b.route("POST", "/front/activityGift/redemption", MEMBER, r -> {
            // type 3 redeems wash coupons, any other type the coupons; each code works once.
            String code = r.need("code", "请输入兑换码");
            JsonObject gift = find(list(b.data.getAsJsonArray("redeemCodes")), "code", code);
            if (gift == null) throw err("兑换码不存在");
            if (gift.has("_used")) throw err("该兑换码已被使用");
            JsonObject tpl = template(b, l(gift, "coupon"));
            if ((r.intp("type", 1) == 3) != (i(tpl, "type") == 3))
                throw err(r.intp("type", 1) == 3 ? "该兑换码不能兑换洗衣券" : "该兑换码不能兑换优惠券");
            gift.addProperty("_used", now());
            grantCoupon(b, r.member, l(gift, "coupon"), 0);
            return "兑换成功";
        });

        // ---- admin routes: the shop's and WeChat's part (the app never calls these)
        b.route("GET", "/standin/sms", PUBLIC | RAW, r -> {
            String code = b.lastCodes.get(r.p("phone"));
            if (code == null) throw new Biz(404, "没有发给该手机的验证码");
            return Raw.text(code);
        });
        b.route("POST", "/standin/order/status", PUBLIC | RAW, r -> {
            setStatus(b, order(b, r.num("id", "缺少订单编号")), (int) r.num("status", "缺少状态"));
            return Raw.text("ok");
        });
        b.route("POST", "/standin/trade/paid", PUBLIC | RAW, r -> {
            JsonObject t = find(b.trades, "id", r.num("id", "缺少交易编号"));
            if (t == null) throw new Biz(404, "交易订单不存在");
            Accounts.wechatPaid(b, t);
            return Raw.text("ok");
        });
    }

    // ---------------------------------------------------------------- addresses

    static JsonObject address(Backend b, JsonObject m, long id) {
        JsonObject a = find(mine(b.addresses, m), "id", id);
        if (a == null) throw err("请选择您的地址！");
        return a;
    }

    private static JsonObject fill(Req r, JsonObject a) {
        a.addProperty("name", r.need("name", "请填写收货人姓名！"));
        String phone = r.need("phone", "请填写电话号码，以方便联系！");
        if (!phone.matches(Accounts.PHONE)) throw err("请填写正确的电话号码，以方便联系！");
        a.addProperty("phone", phone);
        String poiName = r.need("poiName", "请选择您的地址！");
        String building = r.need("building", "请填写楼号-门牌号！");
        for (String k : new String[]{"province", "city", "county", "poiId", "address", "location"}) put(a, k, r.p(k));
        a.addProperty("poiName", poiName);
        a.addProperty("building", building);
        a.addProperty("sex", r.intp("sex", 1));
        StringBuilder lg = new StringBuilder();
        for (String part : new String[]{s(a, "province"), s(a, "city"), s(a, "county")})
            if (!isEmpty(part) && lg.indexOf(part) < 0) lg.append(part);
        a.addProperty("shortAddress", poiName + building);
        a.addProperty("longAddress", lg + poiName + building);
        return a;
    }

    // ---------------------------------------------------------------- basket and pricing

    /** One order line for one piece: a garment or one of its specifications. */
    static JsonObject line(Backend b, long clothesId) {
        List<JsonObject> path = Catalogue.path(b, clothesId);
        JsonObject g = path.get(0), leaf = path.get(path.size() - 1);
        StringBuilder specs = new StringBuilder();
        for (int n = 1; n < path.size(); n++) specs.append(n > 1 ? "," : "").append(s(path.get(n), "name"));
        return obj("clothesId", clothesId, "clothesName", s(g, "name"), "clothesTypeName", specs.length() == 0 ? null : specs.toString(),
                "clothesType", 1, "amount", l(leaf, "price"), "photoUrl", s(leaf.has("imageUrl") ? leaf : g, "imageUrl"),
                "washMethod", s(g, "_washMethod"), "washMethodAmount", l(leaf, "price"), "insuranceAmount", 0,
                "expeditedAmount", 0, "relationId", 0);
    }

    static List<JsonObject> basket(Backend b, JsonObject m) {
        List<Long> ids = b.baskets.get(l(m, "id"));
        if (ids == null || ids.isEmpty()) throw err("购物篮是空的，请先选择衣物");
        List<JsonObject> lines = new ArrayList<>();
        for (Long id : ids) lines.add(line(b, id));
        return lines;
    }

    /**
     * The price trial (TrailPayBean). A wash coupon (type 3) makes up to clothesCount of the listed
     * garments free, dearest first. The other garments get either the coupon (type 1/2: amount off
     * from minCost on; type 4: discount per cent, used alone) or, without a coupon, the member's
     * level discount (levelDiscount per cent, rounded up to the fen); a coupon and the member
     * discount never combine. The lines are marked as the adapters read them. coupon_list offers the
     * usable coupons of the listed types, those that the asking screen takes.
     */
    static JsonObject price(Backend b, JsonObject m, List<JsonObject> lines, Long couponId, Long washId, int... listed) {
        JsonObject c = couponId == null || couponId == 0 ? null : usable(b, m, couponId, false);
        JsonObject w = washId == null || washId == 0 ? null : usable(b, m, washId, true);
        if (c != null && w != null && i(c, "type") == 4) throw err("折扣券仅限单独使用");
        long order = 0;
        for (JsonObject x : lines) {
            for (String k : new String[]{"memberWashCouponId", "isUseCoupon", "memberDiscountAmount", "memberDiscountPrice"})
                x.addProperty(k, 0);
            order += l(x, "amount");
        }
        if (w != null) cover(w, lines, true);
        long base = 0;
        for (JsonObject x : lines) if (l(x, "memberWashCouponId") == 0) base += l(x, "amount");
        long pay = 0, thrift = 0;
        if (c != null) {
            if (l(c, "minCost") > base) throw err("未达到优惠券使用金额");
            for (JsonObject x : lines) if (l(x, "memberWashCouponId") == 0) x.addProperty("isUseCoupon", 1);
            pay = i(c, "type") == 4 ? (base * l(c, "discount") + 99) / 100 : Math.max(0, base - l(c, "amount"));
        } else {
            long ld = l(m, "levelDiscount") <= 0 || l(m, "levelDiscount") > 100 ? 100 : l(m, "levelDiscount");
            for (JsonObject x : lines) {
                if (l(x, "memberWashCouponId") != 0) continue;
                long mp = ld < 100 ? (l(x, "amount") * ld + 99) / 100 : 0;
                x.addProperty("memberDiscountAmount", mp);
                x.addProperty("memberDiscountPrice", mp);
                pay += ld < 100 ? mp : l(x, "amount");
            }
            thrift = base - pay;
        }
        JsonArray couponList = new JsonArray(), washList = new JsonArray(), detail = new JsonArray();
        for (JsonObject x : mine(b.coupons, m)) {
            if (i(x, "use") != 0 || expired(x)) continue;
            if (i(x, "type") == 3) {
                long save = cover(x, lines, false);
                if (save > 0) washList.add(with(x, "totalSaveAmount", save));
            } else if (l(x, "minCost") <= base && !(i(x, "type") == 4 && w != null)
                    && IntStream.of(listed).anyMatch(t -> t == i(x, "type"))) {
                couponList.add(x.deepCopy());
            }
        }
        for (JsonObject x : lines) detail.add(x);
        return obj("order_amount", order, "pay_amount", pay, "laundry_amount", pay, "service_amount", 0,
                "thrift_money", thrift, "order_detail_list", detail, "coupon_list", couponList, "wash_coupon_list", washList);
    }

    private static JsonObject with(JsonObject o, String k, long v) {
        JsonObject c = o.deepCopy();
        c.addProperty(k, v);
        return c;
    }

    /** What a wash coupon saves on these lines (the dearest listed garments, up to its count); marks them if asked. */
    private static long cover(JsonObject w, List<JsonObject> lines, boolean mark) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : w.getAsJsonArray("clothesNameList")) names.add(e.getAsString());
        List<JsonObject> fit = where(lines, x -> names.contains(s(x, "clothesName")) && (!mark || l(x, "memberWashCouponId") == 0));
        fit.sort((x, y) -> Long.compare(l(y, "amount"), l(x, "amount")));
        long save = 0;
        for (int n = 0; n < Math.min(fit.size(), i(w, "clothesCount")); n++) {
            save += l(fit.get(n), "amount");
            if (mark) fit.get(n).addProperty("memberWashCouponId", l(w, "id"));
        }
        return save;
    }

    private static JsonObject usable(Backend b, JsonObject m, long id, boolean wash) {
        JsonObject c = find(mine(b.coupons, m), "id", id);
        if (c == null || i(c, "use") != 0 || expired(c) || (i(c, "type") == 3) != wash)
            throw err(wash ? "洗衣券不可用" : "优惠券不可用");
        return c;
    }

    static boolean expired(JsonObject c) {
        return millis(s(c, "deadline")) < System.currentTimeMillis();
    }

    static JsonObject template(Backend b, long id) {
        JsonObject tpl = find(list(b.data.getAsJsonArray("couponTemplates")), "id", id);
        if (tpl == null) throw err("优惠券不存在");
        return tpl;
    }

    /** A coupon of the template for the member, valid for validDays (0: the template's days) until the day's end. */
    static JsonObject grantCoupon(Backend b, JsonObject m, long templateId, int validDays) {
        JsonObject c = template(b, templateId).deepCopy();
        c.remove("validDays");
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, validDays != 0 ? validDays : i(template(b, templateId), "validDays"));
        long id = b.id();
        c.addProperty("templateId", templateId);
        c.addProperty("id", id);
        c.addProperty("memberId", l(m, "id"));
        c.addProperty("use", 0);
        c.addProperty("deadline", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()) + " 23:59:59");
        c.addProperty("createTime", now());
        b.coupons.add(c);
        return c;
    }

    private static void useCoupons(Backend b, JsonObject m, JsonObject o, Long... ids) {
        for (Long id : ids) {
            if (id == null || id == 0) continue;
            JsonObject c = find(mine(b.coupons, m), "id", id);
            c.addProperty("use", 1);
            c.addProperty("useTime", now());
            c.addProperty("_orderId", l(o, "id"));
        }
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject newOrder(Backend b, JsonObject m, JsonObject a, String appointmentTime, String remark) {
        long id = b.id();
        JsonObject shop = null;
        for (JsonObject x : list(b.data.getAsJsonArray("shops")))
            if (shop == null && a != null && s(x, "city").equals(s(a, "city"))) shop = x;
        String day = appointmentTime != null && appointmentTime.matches("\\d{4}-\\d{2}-\\d{2}.*") ? appointmentTime.substring(0, 10) : null;
        JsonObject o = obj("id", id, "id_", String.valueOf(id), "innerNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                "memberId", l(m, "id"), "status", 1, "stateOfPay", 0, "payType", 0, "selfSend", 0, "sendType", 0, "enable", 1,
                "wrongOrder", 0, "isRefundFill", 0, "refundFillAmount", 0, "expeditedAmount", 0, "clothesCount", 0, "amount", 0,
                "createTime", now(), "updateTime", now(), "appointmentTime", appointmentTime, "userRemark", remark,
                "estimateSendTime", plusDays(day, 3), "address", a == null ? null : a.deepCopy(),
                "addressId", a == null ? null : l(a, "id"), "contactName", s(a, "name"), "contactPhone", s(a, "phone"),
                "showName", s(a, "name"), "showPhone", s(a, "phone"), "factory", b.config().getAsJsonObject("factory").deepCopy(),
                "comeCooperateShop", shop == null ? null : shop.deepCopy(), "comeCooperateShopId", shop == null ? null : l(shop, "id"),
                "orderDetails", new JsonArray(), "clothesChangeRecordList", new JsonArray());
        b.orders.add(o);
        return o;
    }

    private static void addLines(Backend b, JsonObject o, List<JsonObject> lines) {
        JsonArray details = o.getAsJsonArray("orderDetails");
        for (JsonObject x : lines) {
            long id = b.id();
            x.addProperty("id", id);
            x.addProperty("id_", String.valueOf(id));
            x.addProperty("orderId", l(o, "id"));
            x.addProperty("code", s(o, "innerNo") + "-" + (details.size() + 1));
            details.add(x);
            o.addProperty("amount", l(o, "amount") + l(x, "amount"));
        }
        o.addProperty("clothesCount", details.size());
    }

    /** orders/commit: the basket becomes an order to pay (status 1, stateOfPay 0) with its trade order. */
    private static JsonObject commit(Backend b, Req r) {
        JsonObject m = r.member;
        JsonObject a = address(b, m, r.num("addressId", "请选择上门地址！"));
        String time = r.need("appointmentTime", "请选择上门取衣时间");
        List<JsonObject> lines = basket(b, m);
        Long couponId = r.optNum("couponId"), washId = r.optNum("washCouponId");
        JsonObject tp = price(b, m, lines, couponId, washId);
        JsonObject o = newOrder(b, m, a, time, r.p("remark"));
        addLines(b, o, lines);
        long discount = l(tp, "order_amount") - l(tp, "pay_amount");
        o.addProperty("discountAmount", discount);
        o.addProperty("laundryAmount", l(tp, "pay_amount"));
        put(o, "couponId", couponId);
        JsonObject t = Accounts.trade(b, m, 2, l(tp, "order_amount"));
        t.addProperty("pingtaiPayMoney", discount);
        t.addProperty("innerNo", s(o, "innerNo"));
        t.addProperty("orderNo", s(o, "innerNo"));
        StringBuilder washed = new StringBuilder();
        for (JsonObject x : lines) if (l(x, "memberWashCouponId") != 0) washed.append(washed.length() > 0 ? "," : "").append(l(x, "id"));
        t.addProperty("washDeductDetails", washed.toString());
        o.addProperty("tradeOrderId", l(t, "id"));
        b.onPaid.put(l(t, "id"), () -> paidOrder(o, t));
        useCoupons(b, m, o, couponId, washId);
        b.baskets.remove(l(m, "id"));
        record(b, o, 1);
        return out(b, o);
    }

    private static void paidOrder(JsonObject o, JsonObject t) {
        o.addProperty("stateOfPay", 1);
        o.addProperty("payType", i(t, "payType"));
        o.addProperty("updateTime", now());
    }

    /** orders/pay (older flow): prices the checked order with the chosen coupons and pays it. */
    private static JsonObject payChecked(Backend b, Req r) {
        JsonObject m = r.member, o = checked(mineOrder(b, r, r.p("id")));
        if (l(o, "tradeOrderId") != 0) throw err("该订单请在待支付页面支付");
        if (i(o, "stateOfPay") != 0) throw err("订单已支付");
        if (i(o, "status") == 3) throw err("请先确认订单");
        if (i(o, "status") == 21) throw err("订单有误，正在为您处理");
        Long couponId = r.optNum("memberCouponId"), washId = r.optNum("washMemberCouponId");
        List<JsonObject> lines = copies(o);
        JsonObject tp = price(b, m, lines, couponId, washId);
        closePending(b, o, "_tradeId");
        long discount = l(tp, "order_amount") - l(tp, "pay_amount");
        JsonObject t = Accounts.trade(b, m, 2, l(tp, "order_amount"));
        t.addProperty("pingtaiPayMoney", discount);
        t.addProperty("innerNo", s(o, "innerNo"));
        t.addProperty("orderNo", s(o, "innerNo"));
        o.addProperty("_tradeId", l(t, "id"));
        b.onPaid.put(l(t, "id"), () -> {
            o.add("orderDetails", json(lines));
            o.addProperty("discountAmount", discount);
            o.addProperty("laundryAmount", l(tp, "pay_amount"));
            put(o, "couponId", couponId);
            useCoupons(b, m, o, couponId, washId);
            paidOrder(o, t);
        });
        return Accounts.settle(b, m, t, l(tp, "pay_amount"), r.intp("payType", 0));
    }

    /** Closes the order's still unpaid trade order kept under this key (a new payment replaces it). */
    private static void closePending(Backend b, JsonObject o, String key) {
        JsonObject t = find(b.trades, "id", l(o, key));
        if (t != null && i(t, "status") == 1) {
            t.addProperty("status", 3);
            b.onPaid.remove(l(t, "id"));
        }
    }

    /** Deep copies of an order's lines, for a price trial that must not change the order. */
    private static List<JsonObject> copies(JsonObject o) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : list(o.getAsJsonArray("orderDetails"))) r.add(x.deepCopy());
        return r;
    }

    private static JsonObject checked(JsonObject o) {
        if (i(o, "status") < 0) throw err("订单已取消");
        if (o.getAsJsonArray("orderDetails").size() == 0) throw err("商家还没有验衣，请稍后再试");
        return o;
    }

    static JsonObject order(Backend b, long id) {
        JsonObject o = find(b.orders, "id", id);
        if (o == null) throw err("订单不存在");
        return o;
    }

    private static JsonObject mineOrder(Backend b, Req r, String id) {
        if (isEmpty(id)) throw err("缺少订单编号");
        expire(b);
        JsonObject o = find(mine(b.orders, r.member), "id", Accounts.parseId(id));
        if (o == null) throw err("订单不存在");
        return o;
    }

    private static JsonObject mineDetail(Backend b, Req r) {
        long id = r.num("orderDetailId", "缺少衣物编号");
        for (JsonObject o : mine(b.orders, r.member)) {
            JsonObject d = find(list(o.getAsJsonArray("orderDetails")), "id", id);
            if (d != null) return d;
        }
        throw err("衣物不存在");
    }

    /** The order as the app reads it: with its trade order and refund trade order as they are now. */
    static JsonObject out(Backend b, JsonObject o) {
        JsonObject c = o.deepCopy();
        JsonObject t = find(b.trades, "id", l(o, "tradeOrderId") != 0 ? l(o, "tradeOrderId") : l(o, "_tradeId"));
        if (t != null) c.add("tradeOrder", t.deepCopy());
        JsonObject refund = find(b.trades, "id", l(o, "_refundTradeId"));
        if (refund != null) c.add("refundTradeOrder", refund.deepCopy());
        return c;
    }

    /** compositeStatus of the order tabs: "1-12" in progress (with 21, reported wrong), "1314" done, "-1234" cancelled. */
    private static boolean inComposite(int s, String comp) {
        switch (comp) {
            case "1-12":
                return s >= 1 && s <= 12 || s == 21;
            case "1314":
                return s == 13 || s == 14;
            case "-1234":
                return s < 0;
            default:
                return String.valueOf(s).equals(comp);
        }
    }

    /** status "4" lists what is to pay (like TipView's "待支付"), any other value that exact status. */
    private static boolean hasStatus(JsonObject o, String status) {
        return "4".equals(status) ? toPay(o) : String.valueOf(i(o, "status")).equals(status);
    }

    private static boolean toPay(JsonObject o) {
        int s = i(o, "status"), pay = i(o, "stateOfPay");
        return s >= 0 && (pay == 6 || pay == 0 && (l(o, "tradeOrderId") != 0 || s == 4));
    }

    /** Orders to pay whose pay time (config payMinutes) is over are cancelled. */
    private static void expire(Backend b) {
        long limit = System.currentTimeMillis() - l(b.config(), "payMinutes") * 60000L;
        for (JsonObject o : new ArrayList<>(b.orders))
            if (l(o, "tradeOrderId") != 0 && i(o, "stateOfPay") == 0 && i(o, "status") >= 0 && millis(s(o, "createTime")) < limit)
                cancel(b, o, "支付超时", -2);
    }

    /** Cancels an order: a pending payment is closed, a paid one refunded (balance part to the balance), coupons come back. */
    private static void cancel(Backend b, JsonObject o, String reason, int status) {
        JsonObject m = find(b.members, "id", l(o, "memberId"));
        JsonObject t = find(b.trades, "id", l(o, "tradeOrderId") != 0 ? l(o, "tradeOrderId") : l(o, "_tradeId"));
        if (t != null && i(t, "status") == 1) {
            t.addProperty("status", 3);
            b.onPaid.remove(l(t, "id"));
        } else if (t != null && i(t, "status") == 2) {
            refund(b, m, o, l(t, "accountPayMoney"), l(t, "wxPayMoney"));
            o.addProperty("stateOfPay", 3);
        }
        for (JsonObject c : b.coupons)
            if (l(c, "_orderId") == l(o, "id") && i(c, "use") == 1) {
                c.addProperty("use", 0);
                c.remove("useTime");
                c.remove("_orderId");
            }
        o.addProperty("cancelReason", reason);
        setStatus(b, o, status);
    }

    private static void refund(Backend b, JsonObject m, JsonObject o, long toBalance, long toWechat) {
        m.addProperty("totalAmount", l(m, "totalAmount") + toBalance);
        JsonObject r = Accounts.trade(b, m, 3, toBalance + toWechat);
        r.addProperty("accountPayMoney", toBalance);
        r.addProperty("wxPayMoney", toWechat);
        r.addProperty("payType", toWechat == 0 ? 2 : toBalance == 0 ? 1 : 3);
        r.addProperty("innerNo", s(o, "innerNo"));
        Accounts.paid(b, r);
        o.addProperty("isRefundFill", 2);
        o.addProperty("_refundTradeId", l(r, "id"));
    }

    static void record(Backend b, JsonObject o, int step) {
        b.records.add(obj("id", b.id(), "orderId", l(o, "id"), "step", step, "createTime", now(), "updateTime", now()));
    }

    /**
     * The shop moves an order on. Reaching 3 the garments are checked (a photo each), from 5 they
     * are at the factory (wash step 0), at 8 washed (wash method, drying, ironing: steps 1-3, 4, 5),
     * from 9 packed and sent (steps 6, 7).
     */
    static void setStatus(Backend b, JsonObject o, int status) {
        o.addProperty("status", status);
        o.addProperty("updateTime", now());
        record(b, o, status);
        if (status < 0 || status > 14) return;
        for (JsonObject d : list(o.getAsJsonArray("orderDetails"))) {
            long id = l(d, "id");
            if (status >= 3 && find(b.checks, "orderDetailId", id) == null)
                b.checks.add(obj("id", b.id(), "orderDetailId", id, "imageUrl", s(d, "photoUrl"), "result", "", "createTime", now()));
            String method = String.valueOf(s(d, "washMethod"));
            int wash = method.contains("四氯") ? 1 : method.contains("石油") ? 2 : 3;
            List<Integer> steps = new ArrayList<>();
            if (status >= 5) steps.add(0);
            if (status >= 8) steps.addAll(java.util.Arrays.asList(wash, 4, 5));
            if (status >= 9) steps.addAll(java.util.Arrays.asList(6, 7));
            for (int step : steps)
                if (where(b.washSteps, x -> l(x, "orderDetailId") == id && i(x, "step") == step).isEmpty()) {
                    long sid = b.id();
                    b.washSteps.add(obj("id", sid, "id_", String.valueOf(sid), "orderDetailId", id, "step", step, "enable", 1,
                            "userName", "洗衣工厂", "createTime", now(), "updateTime", now()));
                }
        }
    }

    /** An older-flow order the shop has picked up and checked: status 3, to be confirmed and paid. */
    static long placeChecked(Backend b, JsonObject m, long... clothesIds) {
        if (m == null) throw new IllegalArgumentException("no such member");
        List<JsonObject> own = mine(b.addresses, m);
        JsonObject o = newOrder(b, m, own.isEmpty() ? null : own.get(0), "尽快上门取衣", null);
        record(b, o, 1);
        List<JsonObject> lines = new ArrayList<>();
        for (long id : clothesIds) lines.add(line(b, id));
        addLines(b, o, lines);
        setStatus(b, o, 3);
        return l(o, "id");
    }

    /** The shop swaps a garment: the order's amount follows; a paid order gets a top-up due (dearer) or a refund (cheaper). */
    static void changeClothes(Backend b, JsonObject o, long detailId, long clothesId) {
        JsonObject d = find(list(o.getAsJsonArray("orderDetails")), "id", detailId);
        if (d == null) throw err("衣物不存在");
        JsonObject after = line(b, clothesId);
        long diff = l(after, "amount") - l(d, "amount");
        o.getAsJsonArray("clothesChangeRecordList").add(obj("beforeClothesName", s(d, "clothesName"),
                "beforeClothesPrice", l(d, "amount"), "afterClothesName", s(after, "clothesName"),
                "afterClothesPrice", l(after, "amount"), "changeAmount", diff, "createTime", now()));
        for (String k : after.keySet()) d.add(k, after.get(k));
        for (String k : new String[]{"memberDiscountAmount", "memberDiscountPrice", "isUseCoupon"}) d.addProperty(k, 0);
        o.addProperty("amount", l(o, "amount") + diff);
        o.addProperty("updateTime", now());
        int pay = i(o, "stateOfPay");
        if (pay == 1 || pay == 6) {
            // refundFillAmount is the top-up still due; a cheaper garment first lowers it.
            long due = (pay == 6 ? l(o, "refundFillAmount") : 0) + diff;
            closePending(b, o, "_diffTradeId");
            o.addProperty("stateOfPay", due > 0 ? 6 : 1);
            o.addProperty("refundFillAmount", Math.max(0, due));
            if (due > 0) o.addProperty("isRefundFill", 1);
            else if (due < 0) refund(b, find(b.members, "id", l(o, "memberId")), o, -due, 0);
            else o.addProperty("isRefundFill", 0);
        } else {
            JsonObject t = find(b.trades, "id", l(o, "tradeOrderId"));
            if (t != null) t.addProperty("money", l(t, "money") + diff);
        }
    }

    private static String plusDays(String day, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            if (day != null) c.setTime(f.parse(day));
            c.add(Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (java.text.ParseException e) {
            return null;
        }
    }
}
