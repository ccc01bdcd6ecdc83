// Stand-in for the service's backend: SMS codes, login and sessions, the member, money, cards, reward gold, storage.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import static standin.Backend.*;

final class Accounts {
    private Accounts() {
    }

    static final long CODE_TTL = 5 * 60000L, RESEND = 60000L, AUTH_TTL = 10 * 60000L;
    static final String PHONE = "^1\\d{10}$";

    static void register(Backend b) {
        // ---- SMS codes. Each answers a ticket that the later call sends back with the code.
        b.route("POST", "/front/sys_msg/login/app", PUBLIC, r -> {
            String phone = phone(r);
            // The picture code can't be checked (its image comes from the service's own host):
            // any non-empty one is accepted.
            r.need("verifyCode", "请输入图片验证码");
            return sms(b, phone, "login");
        });
        b.route("POST", "/front/sys_msg/bind_phone", PUBLIC, r -> {
            String phone = phone(r);
            JsonObject other = b.member(phone);
            if (r.member != null && other != null && other != r.member) throw err("该手机号已被其他账号绑定");
            return sms(b, phone, "bind");
        });
        b.route("POST", "/front/sys_msg/identity_auth", MEMBER, r -> {
            if (!phone(r).equals(s(r.member, "phone"))) throw err("手机号与当前账号不符");
            return sms(b, phone(r), "auth");
        });

        // ---- login, logout, WeChat login
        b.route("POST", "/front/login", PUBLIC, r -> {
            String phone = phone(r);
            JsonObject t = code(b, r, "login");
            if (!phone.equals(s(t, "phone"))) throw err("手机号与验证码不匹配");
            JsonObject m = b.member(phone);
            if (m == null) m = newMember(b, phone);
            b.login(r, m);
            return m;
        });
        b.route("POST", "/logout", PUBLIC, r -> {
            b.logout(r);
            return "退出成功";
        });
        b.route("POST", "/front/getMemberByUnionId", PUBLIC, r -> wechatLogin(b, r, "unionId", r.need("unionId", "缺少微信unionId")));
        // ApiStores posts the openid under the key "unionId" here; only the path tells them apart.
        b.route("POST", "/front/getMemberByOpenid", PUBLIC, r -> wechatLogin(b, r, "openId", r.need("unionId", "缺少微信openid")));
        // ApiStores reads this one as a bare String through the Gson converter: the member goes out
        // as one JSON string (its JSON text), which that converter decodes.
        b.route("POST", "/weixin/login", PUBLIC | RAW, r -> Raw.json(new JsonPrimitive(
                GSON.toJson(out(wechatLogin(b, r, "openId", r.need("openid", "缺少微信openid")))))));
        b.route("POST", "/member/login", PUBLIC, r -> {
            // The password login of the older version (LoginBean): the password set by updatePassWord.
            JsonObject m = b.member(phone(r));
            if (m == null || !r.need("password", "请输入密码").equals(s(m, "_password"))) throw err("账号或密码错误");
            b.login(r, m);
            return m;
        });
        b.route("POST", "/collectClothesPoint/updatePassWord", PUBLIC, r -> {
            JsonObject t = code(b, r, "bind");
            JsonObject m = b.member(s(t, "phone"));
            if (m == null) throw err("账号不存在");
            m.addProperty("_password", r.need("passWord", "请输入新密码"));
            return "密码修改成功";
        });

        // ---- phone binding (same SMS rule)
        b.route("POST", "/front/member/bind_phone_advance", MEMBER, r -> {
            JsonObject t = code(b, r, "bind");
            setPhone(b, r.member, s(t, "phone"));
            return "绑定成功";
        });
        b.route("POST", "/front/member/identity_auth_advance", MEMBER, r -> {
            JsonObject t = code(b, r, "auth");
            if (!s(t, "phone").equals(s(r.member, "phone"))) throw err("手机号与当前账号不符");
            r.session.addProperty("authUntil", System.currentTimeMillis() + AUTH_TTL);
            return "验证成功";
        });
        b.route("POST", "/front/member/modify_phone_advance", MEMBER, r -> {
            if (l(r.session, "authUntil") < System.currentTimeMillis()) throw err("请先验证原手机号");
            JsonObject t = code(b, r, "bind");
            if (s(t, "phone").equals(s(r.member, "phone"))) throw err("新手机号不能与原手机号相同");
            setPhone(b, r.member, s(t, "phone"));
            r.session.remove("authUntil");
            return "修改成功";
        });
        b.route("POST", "/front/member/bindwWx", MEMBER | RAW, r -> {
            String openId = r.need("openId", "缺少微信openid");
            JsonObject other = find(b.members, "openId", openId);
            if (other != null && other != r.member) throw err("该微信已绑定其他账号");
            r.member.addProperty("openId", openId);
            if (isEmpty(s(r.member, "avatar"))) put(r.member, "avatar", r.p("avatarUrl"));
            if (isEmpty(s(r.member, "nickName"))) put(r.member, "nickName", r.p("nickName"));
            // A bare String read through the Gson converter: one JSON string, as for /weixin/login.
            return Raw.json(new JsonPrimitive("绑定成功"));
        });

        // ---- the member
        b.route("GET", "/front/member/info", MEMBER, r -> r.member);
        b.route("POST", "/front/member/info/update", MEMBER, r -> {
            String value = r.p("memberInfo"), type = r.need("typeCode", "缺少信息类型");
            switch (type) {
                case "NICKNAME":
                    if (isEmpty(value)) throw err("昵称不能为空");
                    r.member.addProperty("nickName", value);
                    break;
                case "AVATAR":
                    r.member.addProperty("avatar", r.need("memberInfo", "头像地址不能为空"));
                    break;
                case "SEX":
                    if (!"0".equals(value) && !"1".equals(value)) throw err("性别不正确");
                    r.member.addProperty("sex", Integer.parseInt(value));
                    break;
                case "BIRTHDAY":
                    if (value == null || !value.matches("\\d{4}-\\d{2}-\\d{2}")) throw err("生日格式不正确");
                    r.member.addProperty("birthday", value);
                    break;
                case "PROFESSION":
                    r.member.addProperty("profession", r.need("memberInfo", "请选择职业"));
                    break;
                case "PROPERTY":
                    r.member.addProperty("property", r.need("memberInfo", "请选择物业"));
                    break;
                case "HOUSE":
                    r.member.addProperty("house", r.need("memberInfo", "请选择小区"));
                    break;
                default:
                    throw err("未知的信息类型");
            }
            return "修改成功";
        });
        b.route("POST", "/front/member/confirmMemberNature", MEMBER, r -> {
            // The located (or picked) city: an open city becomes the member's city area; any other
            // code ("0000" unknown) is only remembered as the current city.
            String code = r.need("cityCode", "缺少城市编码");
            r.member.addProperty("currentCityCode", code);
            JsonObject city = find(list(b.data.getAsJsonArray("openCities")), "cityCode", code);
            if (city != null) r.member.addProperty("cityAreaId", l(city, "id"));
            return r.member;
        });
        b.route("POST", "/front/member/changeMemberNature", MEMBER, r -> {
            // With selectCityCode the member moves to that open city; without it the member keeps
            // the own city, which then also counts as the current one (no further prompt).
            String code = r.p("selectCityCode");
            JsonObject city = isEmpty(code) ? find(list(b.data.getAsJsonArray("openCities")), "id", l(r.member, "cityAreaId"))
                    : find(list(b.data.getAsJsonArray("openCities")), "cityCode", code);
            if (city == null && !isEmpty(code)) throw err("该城市暂未开通服务");
            if (city != null) {
                r.member.addProperty("cityAreaId", l(city, "id"));
                r.member.addProperty("currentCityCode", s(city, "cityCode"));
            }
            return r.member;
        });
        b.route("POST", "/front/member/activityParticipate", MEMBER, r -> {
            // True while the member has no order of this activity yet.
            String code = r.need("code", "缺少活动编码");
            if (!b.data.getAsJsonObject("activities").has(code)) return false;
            return where(mine(b.orders, r.member), o -> code.equals(s(o, "activityCode"))).isEmpty();
        });
        b.route("GET", "/front/property/house/queryPropertyAndHouse", MEMBER, r -> {
            JsonObject res = obj("property", new JsonArray(), "house", new JsonArray());
            for (JsonObject p : list(b.data.getAsJsonArray("properties"))) {
                res.getAsJsonArray("property").add(obj("id", l(p, "id"), "name", s(p, "name")));
                for (JsonElement h : p.getAsJsonArray("house"))
                    res.getAsJsonArray("house").add(obj("propertyId", l(p, "id"), "name", h.getAsString()));
            }
            return res;
        });

        // ---- storage stand-in (plays the OSS service)
        b.route("POST", "/ali/front/key/code", MEMBER, r -> obj("endpoint", b.base + "/oss",
                "bucketName", s(b.config().getAsJsonObject("oss"), "bucketName"),
                "accessKeyId", "STS." + b.hex(8), "accessKeySecret", b.hex(16), "securityToken", b.hex(24),
                "expiration", time(System.currentTimeMillis() + 3600000L)));
        Handler put = r -> {
            if (r.body.length == 0) throw new Biz(601, "上传内容为空");
            b.files.put(r.var("**"), r.body);
            return Raw.text(b.base + "/oss/" + r.var("**"));
        };
        b.route("PUT", "/oss/**", PUBLIC | RAW, put);
        b.route("POST", "/oss/**", PUBLIC | RAW, put);
        b.route("GET", "/oss/**", PUBLIC | RAW, r -> {
            byte[] f = b.files.get(r.var("**"));
            if (f == null) throw new Biz(404, "文件不存在");
            return new Raw(r.path.endsWith(".png") ? "image/png" : "image/jpeg", f);
        });

        // ---- money: recharge, cards, levels, reward gold, trade orders
        b.route("POST", "/front/member/charge", MEMBER, r -> {
            // chargeCouponId carries the chosen charge goods' id.
            JsonObject goods = find(list(b.data.getAsJsonArray("chargeGoods")), "id", r.num("chargeCouponId", "请选择充值金额"));
            if (goods == null) throw err("充值套餐不存在");
            JsonObject m = r.member;
            JsonObject t = trade(b, m, 1, l(goods, "actualAmount"));
            b.onPaid.put(l(t, "id"), () -> m.addProperty("totalAmount", l(m, "totalAmount") + l(goods, "actualAmount")));
            return settle(b, m, t, l(goods, "payAmount"), 3);
        });
        b.route("POST", "/front/member/chargeByCard", MEMBER, r -> {
            JsonObject card = find(list(b.data.getAsJsonArray("rechargeCards")), "password", r.need("password", "请输入充值卡密码"));
            if (card == null) throw err("充值卡密码错误");
            if (card.has("_used")) throw err("该充值卡已被使用");
            card.addProperty("_used", now());
            JsonObject t = trade(b, r.member, 6, l(card, "amount"));
            t.addProperty("payType", 7);
            t.addProperty("pingtaiPayMoney", l(card, "amount"));
            r.member.addProperty("totalAmount", l(r.member, "totalAmount") + l(card, "amount"));
            paid(b, t);
            return "充值成功";
        });
        b.route("POST", "/front/member/checkMember", MEMBER, r -> {
            JsonObject card = memberCard(b, r);
            if (card.has("_used")) return obj("type", 2, "msg", "该会员卡已被激活");
            if (i(card, "level") < i(r.member, "level"))
                return obj("type", 3, "msg", "您当前的会员等级高于此卡，激活后卡内余额将存入账户，等级不变");
            return obj("type", 1, "msg", "可以激活");
        });
        b.route("POST", "/front/member/membercard/offline", MEMBER, r -> {
            JsonObject card = memberCard(b, r);
            if (card.has("_used")) throw err("该会员卡已被激活");
            card.addProperty("_used", now());
            if (i(card, "level") > i(r.member, "level")) setLevel(b, r.member, i(card, "level"));
            JsonObject t = trade(b, r.member, 6, l(card, "amount"));
            t.addProperty("payType", 5);
            t.addProperty("cashPayMoney", l(card, "amount"));
            r.member.addProperty("totalAmount", l(r.member, "totalAmount") + l(card, "amount"));
            paid(b, t);
            return "激活成功";
        });
        b.route("POST", "/front/member/buyLevelCard", MEMBER, r -> {
            JsonObject lv = find(list(b.data.getAsJsonArray("levels")), "code", r.need("code", "请选择会员卡"));
            if (lv == null || lv.has("_family")) throw err("会员卡不存在");
            if (i(r.member, "level") >= i(lv, "level")) throw err("您已是该等级或更高等级的会员");
            JsonObject m = r.member;
            // The page's payType (1 balance, 2 balance then WeChat, 3 WeChat); without one the balance
            // pays when it covers the price.
            int payType = r.intp("payType", l(m, "totalAmount") >= l(lv, "price") ? 1 : 3);
            return buyCard(b, m, l(lv, "price"), payType, () -> setLevel(b, m, i(lv, "level")));
        });
        b.route("POST", "/front/member/up_level", MEMBER, r -> {
            // Up to the next level card; the price is the difference of the two cards.
            JsonObject cur = level(b, i(r.member, "level")), next = null;
            for (JsonObject lv : list(b.data.getAsJsonArray("levels")))
                if (!lv.has("_family") && i(lv, "level") > i(cur, "level") && (next == null || i(lv, "level") < i(next, "level")))
                    next = lv;
            if (next == null || cur.has("_family")) throw err("您已是最高等级会员");
            JsonObject m = r.member, to = next;
            // An upgrade is always paid by WeChat (the app has no other way to pay it).
            return buyCard(b, m, l(next, "price") - l(cur, "price"), 3, () -> setLevel(b, m, i(to, "level")));
        });
        b.route("POST", "/front/family/card/buy", MEMBER, r -> {
            // payOpenChange carries the property and house the family card is for.
            JsonObject lv = find(list(b.data.getAsJsonArray("levels")), "code", r.need("code", "请选择家庭卡"));
            if (lv == null || !lv.has("_family")) throw err("家庭卡不存在");
            if (i(r.member, "activeStatus") == 1) throw err("您已购买家庭卡，请先激活");
            JsonObject m = r.member;
            String house = r.p("payOpenChange");
            return buyCard(b, m, l(lv, "price"), l(m, "totalAmount") >= l(lv, "price") ? 1 : 3, () -> {
                // Bought: waits for activation this month or next (activeStatus 1).
                m.addProperty("activeStatus", 1);
                m.addProperty("_familyLevel", i(lv, "level"));
                put(m, "_familyHouse", house);
            });
        });
        b.route("POST", "/front/family/card/activate", MEMBER, r -> {
            int type = r.intp("type", 0);
            if (i(r.member, "activeStatus") != 1) throw err("没有待激活的家庭卡");
            if (type == 1) {
                setLevel(b, r.member, i(r.member, "_familyLevel"));
                r.member.addProperty("activeStatus", 2);
            } else if (type == 2) {
                r.member.addProperty("activeStatus", 4);
            } else {
                throw err("请选择激活时间");
            }
            return "激活成功";
        });
        b.route("POST", "/front/member/queryRewardGold", MEMBER, r -> page(mine(b.rewards, r.member), r));
        b.route("POST", "/front/member/withdrawToWeixin", MEMBER, r -> {
            // The request is checked before the SMS code is used up, so a wrong amount can be retried.
            if (isEmpty(s(r.member, "openId"))) throw err("提现请先关注公众号!");
            long amount = r.num("amount", "请输入提现金额");
            if (amount < 100) throw err("最低提现金额为1元");
            if (amount > l(r.member, "withdrawAmount")) throw err("可提现金额不足");
            JsonObject t = code(b, r, "bind");
            if (!s(t, "phone").equals(s(r.member, "phone"))) throw err("验证码与当前账号不符");
            moveReward(b, r.member, amount, 7);
            return "提现成功";
        });
        b.route("POST", "/front/member/draw_reward", MEMBER, r -> {
            long money = r.num("money", "请输入转出金额");
            if (money <= 0) throw err("请输入正确的金额");
            moveReward(b, r.member, money, 8);
            r.member.addProperty("totalAmount", l(r.member, "totalAmount") + money);
            return "转出成功";
        });
        b.route("GET", "/front/trade_order/list", MEMBER, r -> {
            // Paid trades only (status 2). type 1 = recharges (1, 6), 2 = payments (2, 5); another
            // value is that exact type.
            Long type = r.optNum("type");
            return page(where(mine(b.trades, r.member), t -> i(t, "status") == 2 && (type == null || type == 0
                    || type == 1 && (i(t, "type") == 1 || i(t, "type") == 6)
                    || type == 2 && (i(t, "type") == 2 || i(t, "type") == 5)
                    || type > 2 && i(t, "type") == type)), r);
        });
        b.route("POST", "/front/trade_order/check_status/{id}", MEMBER, r -> {
            JsonObject t = find(mine(b.trades, r.member), "id", parseId(r.var("id")));
            if (t == null) throw err("交易订单不存在");
            return t;
        });
    }

    // ---------------------------------------------------------------- SMS codes and tickets

    static String phone(Req r) {
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches(PHONE)) throw err("请输入正确的手机号");
        return phone;
    }

    /** Sends a 4-digit code to the phone (printed: the SMS gateway's stand-in) and answers its ticket. */
    static String sms(Backend b, String phone, String purpose) {
        // One code a minute per phone and use (login, bind, auth), as the app's countdowns expect.
        Long last = b.lastSent.get(phone + "/" + purpose);
        if (last != null && System.currentTimeMillis() - last < RESEND) throw err("请在一分钟后尝试！");
        String code = String.format("%04d", b.random.nextInt(10000));
        String ticket = b.hex(12);
        b.tickets.put(ticket, obj("phone", phone, "code", code, "purpose", purpose, "time", System.currentTimeMillis()));
        b.lastCodes.put(phone, code);
        b.lastSent.put(phone + "/" + purpose, System.currentTimeMillis());
        System.out.println("[standin SMS] 验证码 " + code + " 已发送到 " + phone + "（" + purpose + "）");
        return ticket;
    }

    /** Checks ticket + verifyCode of the request; a matching code is used up. */
    static JsonObject code(Backend b, Req r, String purpose) {
        JsonObject t = b.tickets.get(r.need("ticket", "请先获取验证码"));
        String code = r.need("verifyCode", "请输入验证码");
        if (t == null || !purpose.equals(s(t, "purpose"))) throw err("请先获取验证码");
        if (System.currentTimeMillis() - l(t, "time") > CODE_TTL) throw err("验证码已过期，请重新获取");
        if (!code.trim().equals(s(t, "code"))) throw err("验证码错误");
        b.tickets.remove(r.p("ticket"));
        return t;
    }

    static void setPhone(Backend b, JsonObject m, String phone) {
        JsonObject other = b.member(phone);
        if (other != null && other != m) throw err("该手机号已被其他账号绑定");
        m.addProperty("phone", phone);
    }

    // ---------------------------------------------------------------- members

    static JsonObject newMember(Backend b, String phone) {
        JsonObject nm = b.config().getAsJsonObject("newMember");
        long id = b.id();
        JsonObject m = obj("id", id, "id_", String.valueOf(id), "phone", phone, "cityAreaId", l(nm, "cityAreaId"),
                "totalAmount", 0, "rewardAmount", 0, "withdrawAmount", 0, "activeStatus", 0, "enable", 1, "createTime", now());
        setLevel(b, m, 0);
        b.members.add(m);
        for (JsonElement c : nm.getAsJsonArray("coupons")) Orders.grantCoupon(b, m, c.getAsLong(), 0);
        return m;
    }

    private static JsonObject wechatLogin(Backend b, Req r, String key, String id) {
        JsonObject m = find(b.members, key, id);
        if (m == null) {
            m = newMember(b, null);
            m.addProperty(key, id);
            put(m, "avatar", r.p("avatar"));
            put(m, "nickName", r.p("nickName"));
        }
        b.login(r, m);
        return m;
    }

    /** Seeded members: created like a first login, then given the seed's fields, coupons and reward gold. */
    static void seedMembers(Backend b) {
        if (!b.data.has("members")) return;
        for (JsonObject seed : list(b.data.getAsJsonArray("members"))) {
            JsonObject m = newMember(b, s(seed, "phone"));
            for (Map.Entry<String, JsonElement> e : seed.entrySet())
                if (!e.getKey().startsWith("_")) m.add(e.getKey(), e.getValue().deepCopy());
            setLevel(b, m, i(seed, "level"));
            if (seed.has("_coupons"))
                for (JsonElement c : seed.getAsJsonArray("_coupons")) Orders.grantCoupon(b, m, c.getAsLong(), 0);
            if (seed.has("_rewards"))
                for (JsonObject x : list(seed.getAsJsonArray("_rewards"))) {
                    reward(b, m, i(x, "type"), l(x, "amount"));
                    b.rewards.get(b.rewards.size() - 1).addProperty("createTime",
                            time(System.currentTimeMillis() - l(x, "daysAgo") * 86400000L));
                }
        }
    }

    static JsonObject level(Backend b, int level) {
        JsonObject lv = find(list(b.data.getAsJsonArray("levels")), "level", level);
        if (lv == null) throw err("会员等级不存在");
        return lv;
    }

    static void setLevel(Backend b, JsonObject m, int level) {
        JsonObject lv = level(b, level);
        m.addProperty("level", level);
        m.addProperty("levelName", s(lv, "levelName"));
        m.addProperty("levelDiscount", i(lv, "levelDiscount"));
        // Members (level above 0) get an invitation QR code.
        put(m, "qrcodeUrl", level > 0 ? b.base + "/img/qrcode_" + l(m, "id") + ".png" : null);
    }

    private static JsonObject memberCard(Backend b, Req r) {
        JsonObject card = find(list(b.data.getAsJsonArray("memberCards")), "password", r.need("password", "请输入会员卡密码"));
        if (card == null) throw err("会员卡密码错误");
        return card;
    }

    // ---------------------------------------------------------------- reward gold

    static void reward(Backend b, JsonObject m, int type, long amount) {
        b.rewards.add(obj("id", b.id(), "memberId", l(m, "id"), "type", type, "amount", amount, "createTime", now()));
        m.addProperty("rewardAmount", l(m, "rewardAmount") + amount);
        m.addProperty("withdrawAmount", l(m, "withdrawAmount") + amount);
    }

    /** Takes reward gold out (7 to WeChat, 8 into the balance): a type-3 reward row and a trade order. */
    private static void moveReward(Backend b, JsonObject m, long amount, int tradeType) {
        if (amount > l(m, "withdrawAmount")) throw err("可提现金额不足");
        m.addProperty("withdrawAmount", l(m, "withdrawAmount") - amount);
        b.rewards.add(obj("id", b.id(), "memberId", l(m, "id"), "type", 3, "amount", amount, "createTime", now()));
        JsonObject t = trade(b, m, tradeType, amount);
        t.addProperty("payType", tradeType == 7 ? 1 : 2);
        paid(b, t);
    }

    // ---------------------------------------------------------------- trade orders and payment

    /** A new unpaid trade order (status 1) of the member. Types: 1 recharge, 2 order, 3 refund, 5 card, 6 card recharge, 7/8 reward out. */
    static JsonObject trade(Backend b, JsonObject m, int type, long money) {
        long id = b.id();
        JsonObject t = obj("id", id, "id_", String.valueOf(id), "memberId", l(m, "id"), "type", type, "status", 1,
                "money", money, "pingtaiPayMoney", 0, "accountPayMoney", 0, "wxPayMoney", 0, "cardPayMoney", 0,
                "cashPayMoney", 0, "payType", 0, "amount", l(m, "totalAmount"), "orderNo", "T" + id, "createTime", now());
        b.trades.add(t);
        return t;
    }

    /** Marks a trade paid: runs what it pays for, then records the balance after it. */
    static void paid(Backend b, JsonObject t) {
        Runnable effect = b.onPaid.remove(l(t, "id"));
        if (effect != null) effect.run();
        t.addProperty("status", 2);
        t.addProperty("payTime", now());
        t.addProperty("amount", l(find(b.members, "id", l(t, "memberId")), "totalAmount"));
    }

    /** WeChat paid its part: the balance part is taken now, then the trade is paid. */
    static void wechatPaid(Backend b, JsonObject t) {
        if (i(t, "status") != 1) return;
        JsonObject m = find(b.members, "id", l(t, "memberId"));
        long fromBalance = Math.min(l(t, "accountPayMoney"), l(m, "totalAmount"));
        m.addProperty("totalAmount", l(m, "totalAmount") - fromBalance);
        t.addProperty("wxPayMoney", l(t, "wxPayMoney") + l(t, "accountPayMoney") - fromBalance);
        t.addProperty("accountPayMoney", fromBalance);
        paid(b, t);
    }

    /**
     * Pays what is due on a trade: payType 1 from the balance, 2 the balance first and WeChat for the
     * rest, 3 WeChat. What the balance covers is paid at once (PayBean status "2", payType 10); a
     * WeChat part leaves the trade unpaid (status "1") with the WeChat pay parameters.
     */
    static JsonObject settle(Backend b, JsonObject m, JsonObject t, long due, int payType) {
        if (payType < 1 || payType > 3) throw err("请选择支付方式");
        long fromBalance = payType == 3 ? 0 : Math.min(l(m, "totalAmount"), due);
        if (payType == 1 && fromBalance < due) throw err("余额不足，请选择其他支付方式");
        long wx = due - fromBalance;
        t.addProperty("accountPayMoney", fromBalance);
        t.addProperty("wxPayMoney", wx);
        t.addProperty("payType", wx == 0 ? 2 : fromBalance == 0 ? 1 : 3);
        JsonObject pay = obj("tradeOrderId", String.valueOf(l(t, "id")), "status", "1", "payType", payType, "amount", due);
        if (wx == 0) {
            m.addProperty("totalAmount", l(m, "totalAmount") - fromBalance);
            paid(b, t);
            pay.addProperty("status", "2");
            pay.addProperty("payType", 10);
            return pay;
        }
        // WeChat's pay request (PayReq) for the WeChat part; WeChat itself is never played here.
        JsonObject wc = b.config().getAsJsonObject("wechat");
        Map<String, String> req = new TreeMap<>();
        req.put("appid", s(wc, "appid"));
        req.put("partnerid", s(wc, "partnerid"));
        req.put("prepayid", "wx" + l(t, "id") + b.hex(6));
        req.put("package", "Sign=WXPay");
        req.put("noncestr", b.hex(8));
        req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder sign = new StringBuilder();
        for (Map.Entry<String, String> e : req.entrySet()) sign.append(e.getKey()).append('=').append(e.getValue()).append('&');
        req.put("sign", md5(sign + "key=" + s(wc, "key")));
        req.put("packageValue", req.remove("package"));
        for (Map.Entry<String, String> e : req.entrySet()) pay.addProperty(e.getKey(), e.getValue());
        return pay;
    }

    /** Cards: paid from the balance when it suffices, else by WeChat. */
    private static JsonObject buyCard(Backend b, JsonObject m, long price, int payType, Runnable effect) {
        JsonObject t = trade(b, m, 5, price);
        b.onPaid.put(l(t, "id"), effect);
        return settle(b, m, t, price, payType);
    }

    static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw err("编号不正确");
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
