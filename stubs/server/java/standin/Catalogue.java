// Stand-in for the service's backend: app config, dictionaries, cities, banners, garments, shops, pick-up times.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.Backend.*;

/** Public endpoints that read the seed: nothing here needs a session. */
final class Catalogue {
    private Catalogue() {
    }

    static void register(Backend b) {
        for (JsonObject x : list(b.data.getAsJsonArray("shops")))
            x.addProperty("longAddressStr", s(x, "province") + s(x, "city") + s(x, "county") + s(x, "address"));
        b.route("GET", "/sys/config/app_index", PUBLIC, r -> {
            // The type is the APPType name (CONSUMER, ...); each app has its own version entry.
            JsonObject app = b.config().getAsJsonObject("appIndex").getAsJsonObject(r.need("type", "缺少应用类型"));
            if (app == null) throw err("未知的应用类型");
            return app;
        });
        b.route("GET", "/sys/config/createOrder", PUBLIC, r -> b.config().getAsJsonObject("createOrder"));
        b.route("GET", "/front/sys/dic/order_cancel_reason/list", PUBLIC, r -> dic(b, "order_cancel_reason"));
        b.route("GET", "/front/sys/dic/order_error_reason/list", PUBLIC, r -> dic(b, "order_error_reason"));
        b.route("GET", "/front/sys/dic/charge_goods/list", PUBLIC, r -> b.data.getAsJsonArray("chargeGoods"));
        b.route("GET", "/city_area/open/list", PUBLIC, r -> b.data.getAsJsonArray("openCities"));
        b.route("GET", "/front/address/geofence", PUBLIC, r -> b.data.getAsJsonObject("geofence"));
        b.route("GET", "/front/member/banner/query", PUBLIC, r -> {
            // Banners for every city (cityAreaId 0) plus those of the asked city area, if any.
            Long area = r.optNum("cityAreaId");
            return where(b.data.getAsJsonArray("banners"), x -> l(x, "cityAreaId") == 0 || area != null && l(x, "cityAreaId") == area);
        });
        b.route("GET", "/sys/config/appointment", PUBLIC, r -> slots(b, null));
        b.route("GET", "/sys/config/newAppointment", PUBLIC, r -> newAppointment(b));

        // ---- garments: categories have parentId 0; specifications sit in clothesList (two levels)
        b.route("GET", "/front/clothes/list", PUBLIC, r -> {
            String name = r.p("name"), code = r.p("activityCode");
            List<Long> act = activity(b, code);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : list(b.data.getAsJsonArray("clothes"))) {
                boolean parent = l(c, "parentId") == 0;
                if (!isEmpty(name)) {
                    // A search returns the garments whose name holds the text, never categories.
                    if (parent || !s(c, "name").contains(name.trim())) continue;
                } else if (act != null && !(parent ? hasChild(b, c, act) : act.contains(l(c, "id")))) {
                    continue;
                }
                all.add(brief(c));
            }
            return page(all, r);
        });
        b.route("GET", "/front/clothes/getClothesById", PUBLIC, r -> {
            JsonElement specs = garment(b, r.num("parentId", "缺少衣物编号")).get("clothesList");
            return specs == null ? new JsonArray() : specs;
        });
        b.route("GET", "/front/clothes/getClothesDetail", PUBLIC, r -> garment(b, r.num("clothesId", "缺少衣物编号")));
        b.route("GET", "/front/clothes/queryRecommendClothes", PUBLIC, r -> {
            // Other garments of the same category.
            JsonObject c = garment(b, r.num("clothesId", "缺少衣物编号"));
            return where(b.data.getAsJsonArray("clothes"), x -> l(x, "parentId") == l(c, "parentId") && l(x, "id") != l(c, "id"));
        });
        b.route("GET", "/front/clothes/queryHotClothes", PUBLIC, r ->
                where(b.data.getAsJsonArray("clothes"), x -> x.has("_hot")));

        // ---- cooperating shops
        b.route("GET", "/front_cooperate_shop/getByCityCode", PUBLIC, r -> {
            String code = r.p("cityCode");
            return where(b.data.getAsJsonArray("shops"), x -> s(x, "_cityCode").equals(code));
        });
        b.route("GET", "/front_cooperate_shop/list", PUBLIC, r -> {
            String name = r.p("fuzzyName"), prov = r.p("province"), city = r.p("city"), county = r.p("county");
            return page(where(b.data.getAsJsonArray("shops"), x ->
                    (isEmpty(name) || s(x, "name").contains(name.trim()))
                            && (isEmpty(prov) || prov.equals(s(x, "province")))
                            && (isEmpty(city) || city.equals(s(x, "_cityCode")) || city.equals(s(x, "city")))
                            && (isEmpty(county) || county.equals(s(x, "_countyCode")) || county.equals(s(x, "county")))), r);
        });
        b.route("GET", "/front_cooperate_shop/queryRegion", PUBLIC, r -> {
            // province name -> city code -> districts (area code and name) that have shops
            Map<String, Map<String, List<JsonObject>>> region = new LinkedHashMap<>();
            for (JsonObject x : list(b.data.getAsJsonArray("shops"))) {
                List<JsonObject> counties = region.computeIfAbsent(s(x, "province"), k -> new LinkedHashMap<>())
                        .computeIfAbsent(s(x, "_cityCode"), k -> new ArrayList<>());
                if (find(counties, "code", s(x, "_countyCode")) == null)
                    counties.add(obj("code", s(x, "_countyCode"), "name", s(x, "county")));
            }
            return region;
        });

        // ---- pictures and the storage stand-in
        b.route("GET", "/img/**", PUBLIC, r -> new Raw("image/png", png(r.var("**"))));
    }

    static List<JsonObject> dic(Backend b, String type) {
        List<JsonObject> r = new ArrayList<>();
        int n = 0;
        for (JsonElement e : b.data.getAsJsonObject("sysDic").getAsJsonArray(type))
            r.add(obj("id", ++n, "code", type + "_" + n, "codeText", e.getAsString()));
        return r;
    }

    /** A garment (or specification) by id, searched through both specification levels. */
    static JsonObject garment(Backend b, long id) {
        JsonObject c = node(b.data.getAsJsonArray("clothes"), id);
        if (c == null) throw err("衣物不存在");
        return c;
    }

    static JsonObject node(JsonArray list, long id) {
        if (list == null) return null;
        for (JsonObject c : list(list)) {
            if (l(c, "id") == id) return c;
            JsonObject in = node(c.getAsJsonArray("clothesList"), id);
            if (in != null) return in;
        }
        return null;
    }

    /** The chain from a garment down to the node with this id: [garment], [garment, spec] or [garment, spec, spec2]. */
    static List<JsonObject> path(Backend b, long id) {
        for (JsonObject c : list(b.data.getAsJsonArray("clothes"))) {
            if (l(c, "parentId") == 0) continue;
            List<JsonObject> p = new ArrayList<>();
            if (walk(c, id, p)) return p;
        }
        throw err("衣物不存在");
    }

    private static boolean walk(JsonObject c, long id, List<JsonObject> p) {
        p.add(c);
        if (l(c, "id") == id) return true;
        JsonArray kids = c.getAsJsonArray("clothesList");
        if (kids != null) for (JsonObject k : list(kids)) if (walk(k, id, p)) return true;
        p.remove(p.size() - 1);
        return false;
    }

    /** A list row: the garment without its specification tree. */
    private static JsonObject brief(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("clothesList");
        return o;
    }

    private static List<Long> activity(Backend b, String code) {
        if (isEmpty(code)) return null;
        JsonArray ids = b.data.getAsJsonObject("activities").getAsJsonArray(code);
        if (ids == null) throw err("活动不存在");
        List<Long> r = new ArrayList<>();
        for (JsonElement e : ids) r.add(e.getAsLong());
        return r;
    }

    private static boolean hasChild(Backend b, JsonObject parent, List<Long> ids) {
        return !where(b.data.getAsJsonArray("clothes"), x -> l(x, "parentId") == l(parent, "id") && ids.contains(l(x, "id"))).isEmpty();
    }

    /** The pick-up slots of a day ("HH:mm-HH:mm"); for today only those starting after the lead time. */
    static List<JsonObject> slots(Backend b, Calendar day) {
        JsonObject a = b.config().getAsJsonObject("appointment");
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.MINUTE, i(a, "leadMinutes"));
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("slots")) {
            String slot = e.getAsString();
            if (day != null) {
                Calendar start = (Calendar) day.clone();
                start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(slot.substring(0, 2)));
                start.set(Calendar.MINUTE, Integer.parseInt(slot.substring(3, 5)));
                if (start.before(earliest)) continue;
            }
            r.add(obj("value", slot));
        }
        return r;
    }

    /** Day ("yyyy-MM-dd") to its free slots, for the next configured days; full days are left out. */
    private static Map<String, List<JsonObject>> newAppointment(Backend b) {
        Map<String, List<JsonObject>> r = new LinkedHashMap<>();
        Calendar day = Calendar.getInstance();
        for (int d = 0; d < i(b.config().getAsJsonObject("appointment"), "days"); d++) {
            List<JsonObject> s = slots(b, day);
            if (!s.isEmpty()) r.put(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), s);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return r;
    }
}
