package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The strict-selection coupons: their kinds ("coupons": {id, name, denomination, useCondition,
 * startTime, endTime, buyMainIds; account and password when one can be added by its code}) and the
 * users' coupons ("userCoupons": {id, userPhone, couponId, used}). A user's coupon is UNUSED until
 * an order uses it (USED), EXPIRED once its kind's endTime has passed unused.
 */
class CouponRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // My coupons of one status, paged.
        s.route("app/coupon/findCouponList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("userCoupons"), "userPhone", OrderRoutes.phone(c))) {
                JsonObject record = record(st, e.getAsJsonObject());
                if (record.get("status").getAsString().equals(c.param("status"))) {
                    out.add(record);
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // A coupon added by its code and password; each code can be added once.
        s.route("app/coupon/receiveUserCoupon", c -> {
            String phone = OrderRoutes.phone(c);
            JsonObject kind = st.find("coupons", "account", c.param("account"));
            if (kind == null || c.param("account").isEmpty() || !kind.get("password").getAsString().equals(c.param("password"))) {
                throw new ApiError("101", "券号或密码错误");
            }
            if (st.find("userCoupons", "couponId", kind.get("id").getAsString()) != null) {
                throw new ApiError("101", "该优惠券已被领取");
            }
            give(st, phone, kind.get("id"));
            return "";
        });
        // The goods a coupon applies to, by name, paged.
        s.route("app/coupon/findCommodityByCouponId", c -> {
            JsonObject kind = st.find("coupons", "id", c.param("couponId"));
            if (kind == null) {
                throw new ApiError("101", "优惠券不存在");
            }
            String name = c.param("commodityName");
            JsonArray goods = new JsonArray();
            for (JsonElement e : st.list("commodities")) {
                JsonObject g = e.getAsJsonObject();
                if (kind.getAsJsonArray("buyMainIds").contains(new JsonPrimitive(g.get("buyMainId").getAsInt()))
                        && (name == null || g.get("commodityName").getAsString().contains(name))) {
                    JsonObject row = new JsonObject();
                    row.add("buyMainId", g.get("buyMainId"));
                    row.add("commodityMainId", g.get("buyMainId"));
                    row.add("commodityName", g.get("commodityName"));
                    row.add("commodityImg", g.get("commodityImg"));
                    row.add("specId", g.get("specId"));
                    row.add("specName", g.get("specName"));
                    row.add("price", g.get("salePrice"));
                    row.add("stock", g.get("stock"));
                    goods.add(row);
                }
            }
            JsonObject out = new JsonObject();
            out.add("pageBean", TabRoutes.pageBean(goods, c.intParam("currentPage", 1), c.intParam("numPerPage", 10)));
            JsonObject coupon = new JsonObject();
            coupon.add("id", kind.get("id"));
            coupon.add("name", kind.get("name"));
            coupon.addProperty("denomination", kind.get("denomination").getAsString());
            coupon.addProperty("useCondition", kind.get("useCondition").getAsString());
            out.add("coupon", coupon);
            return out;
        });
    }

    /** A coupon of this kind (its id) given to the user, unused. */
    static void give(State st, String phone, JsonElement couponId) {
        JsonObject mine = new JsonObject();
        mine.addProperty("id", 500 + st.list("userCoupons").size() + 1);
        mine.addProperty("userPhone", phone);
        mine.add("couponId", couponId);
        mine.addProperty("used", false);
        st.list("userCoupons").add(mine);
    }

    /** A user's coupon as the lists show it: its kind's terms, its record id and its status now. */
    static JsonObject record(State st, JsonObject mine) {
        JsonObject kind = st.find("coupons", "id", mine.get("couponId").getAsString());
        JsonObject out = new JsonObject();
        for (String f : new String[]{"id", "name", "denomination", "startTime", "endTime"}) {
            out.add(f, kind.get(f));
        }
        out.addProperty("couponId", kind.get("id").getAsString());
        out.addProperty("useCondition", kind.get("useCondition").getAsString());
        out.add("useRecordId", mine.get("id"));
        out.addProperty("status", mine.get("used").getAsBoolean() ? "USED"
                : kind.get("endTime").getAsLong() < System.currentTimeMillis() ? "EXPIRED" : "UNUSED");
        return out;
    }

    /**
     * The user's unused coupons that the goods [{buySpecId, counts}] of this amount can use, as the
     * confirm page offers them: the kind's goods among them and its condition met.
     */
    static JsonArray usable(State st, String phone, JsonArray goodsList, double amount) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.filter(st.list("userCoupons"), "userPhone", phone)) {
            JsonObject record = record(st, e.getAsJsonObject());
            JsonObject kind = st.find("coupons", "id", record.get("couponId").getAsString());
            boolean fits = false;
            for (JsonElement g : goodsList) {
                JsonObject goods = OrderRoutes.goodsOfSpec(st, g.getAsJsonObject().get("buySpecId").getAsString());
                fits |= kind.getAsJsonArray("buyMainIds").contains(new JsonPrimitive(goods.get("buyMainId").getAsInt()));
            }
            if (fits && record.get("status").getAsString().equals("UNUSED") && kind.get("useCondition").getAsDouble() <= amount) {
                JsonObject offer = new JsonObject();
                offer.add("denomination", kind.get("denomination"));
                offer.add("coupon", record);
                JsonObject use = new JsonObject();
                use.add("id", record.get("useRecordId"));
                use.addProperty("status", "UNUSED");
                offer.add("useRecordEntity", use);
                JsonObject rule = new JsonObject();
                rule.addProperty("useCondition", kind.get("useCondition").getAsInt());
                offer.add("rule", rule);
                out.add(offer);
            }
        }
        return out;
    }
}
