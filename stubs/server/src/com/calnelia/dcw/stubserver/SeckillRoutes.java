package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Seckill and the zones (area Q): the seckill sessions ("seckills", each with its session ING /
 * NEXT / SUCCESS and the seconds left), the list of one session paged, the user's reminders
 * ("seckillReminds"); the goods of a sale type and business type (discount zone 1, poverty zone 6)
 * paged, each with its active time from the seconds before its start and end; the spell-group
 * home ("spellTabs", "spellHome" with the group goods in its zones); the user's group-buy records
 * ("groupRecords") and group rewards ("groupRewards": subType GROUP_UP / GROUP_INVITE, status
 * usable / freeze / sending / deduct).
 */
class SeckillRoutes {

    /** The app's session types of the list page: 1 today, 2 upcoming, 3 sold out. */
    static final String[] SESSIONS = {"ING", "NEXT", "SUCCESS"};

    static void register(StubServer s) {
        State st = s.state;
        s.route("app/shopBuy/querySencondKillPage", c -> {
            JsonObject out = new JsonObject();
            out.add("appSencondKillIngList", session(c, "ING"));
            out.add("appSencondKillNextList", session(c, "NEXT"));
            out.add("appSencondKillSuccessList", session(c, "SUCCESS"));
            return out;
        });
        s.route("app/shopBuy/sencondKillIngMore", c -> {
            int type = c.intParam("type", 0);
            if (type < 1 || type > SESSIONS.length) {
                throw new ApiError("101", "秒杀类型不正确");
            }
            return TabRoutes.pageBean(session(c, SESSIONS[type - 1]), c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("app/shopBuy/listPage", c -> {
            JsonArray out = new JsonArray();
            long now = System.currentTimeMillis();
            String businessType = c.param("businessType") == null || c.param("businessType").isEmpty() ? null : c.param("businessType");
            JsonArray goods = st.filter(st.filter(st.list("commodities"), "saleType", c.param("saleType")), "businessType", businessType);
            for (JsonElement e : StrictRoutes.goods(st, c.param("commodityName"), c.param("commodityTypeId"))) {
                if (goods.contains(e)) {
                    JsonObject g = e.getAsJsonObject().deepCopy();
                    g.addProperty("startTime", now + 1000L * (g.has("startInSeconds") ? g.get("startInSeconds").getAsLong() : -3600));
                    g.addProperty("endTime", now + 1000L * (g.has("endInSeconds") ? g.get("endInSeconds").getAsLong() : 3600));
                    out.add(g);
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // Q3: the spell-group home's tabs, and its first page: bars, banners and zones of the group goods.
        s.route("app/shopBuy/queryAppShopGroupTabBate", c -> StartRoutes.sortedBy(st.list("spellTabs"), "index"));
        s.route("app/shopBuy/queryAppShopGroupBate", c -> {
            JsonObject home = st.object("spellHome").deepCopy();
            for (JsonElement z : home.getAsJsonArray("zones")) {
                z.getAsJsonObject().add("contents", st.filter(st.list("commodities"), "saleType", "GROUP"));
            }
            home.add("banners", st.filter(st.filter(st.list("banners"), "scene", "SHOP"), "theme", "GROUP"));
            home.add("userRoleList", new JsonArray());
            return home;
        });
        // Q7: the user's group-buy records by status, and the user's group rewards with their sums.
        s.route("app/shopBuy/queryUserGroupShopRecord", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("groupRecords"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                String status = c.param("status");
                if (status == null || status.isEmpty() || e.getAsJsonObject().getAsJsonObject("shopOpenGroup").get("status").getAsString().equals(status)) {
                    out.add(e);
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("app/accountCommission/commissionHomePage", c -> {
            java.math.BigDecimal usable = java.math.BigDecimal.ZERO;
            java.math.BigDecimal freeze = java.math.BigDecimal.ZERO;
            for (JsonElement e : st.filter(st.list("groupRewards"), "phoneNo", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("status").getAsString().equals("usable")) {
                    usable = usable.add(r.get("amount").getAsBigDecimal());
                } else if (r.get("status").getAsString().equals("freeze")) {
                    freeze = freeze.add(r.get("amount").getAsBigDecimal());
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("usable", usable);
            out.addProperty("freeze", freeze);
            return out;
        });
        s.route("app/accountCommission/pageGroupBuy", c -> {
            JsonArray mine = st.filter(st.filter(st.list("groupRewards"), "phoneNo", c.requireUser().get("phoneNo").getAsString()), "subType", c.param("subType"));
            String status = c.param("status") == null || c.param("status").isEmpty() ? null : c.param("status");
            return TabRoutes.pageBean(st.filter(mine, "status", status), c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // Q2: one seckill product: the commodity's detail with its session's status and time, reminders and follows.
        s.route("app/shopBuy/sencondKillDetail", c -> {
            JsonObject seckill = st.find("seckills", "buyMainId", c.param("id"));
            if (seckill == null) {
                throw new ApiError("101", "秒杀商品不存在");
            }
            JsonObject out = ((JsonObject) StrictRoutes.detail(c, c.param("id"))).deepCopy();
            JsonObject goods = st.find("commodities", "buyMainId", c.param("id"));
            for (JsonElement e : out.getAsJsonArray("shopBuySpecAndStockVoList")) {
                e.getAsJsonObject().add("marketPrice", goods.get("specPrice"));
                e.getAsJsonObject().addProperty("initialSales", 0);
                e.getAsJsonObject().addProperty("selfPickup", "0");
            }
            String session = seckill.get("session").getAsString();
            out.addProperty("status", session.equals("NEXT") ? "0" : session.equals("ING") ? "1" : "2");
            out.addProperty("betweenTime", seckill.get("sencond").getAsLong() * 1000);
            JsonObject user = c.user();
            out.addProperty("isRemind", user != null && remind(st, user, c.param("id")) != null ? "1" : "0");
            out.addProperty("remindPeople", st.filter(st.list("seckillReminds"), "buyMainId", c.param("id")).size());
            out.addProperty("followPeople", st.filter(st.list("commodityFollows"), "targetId", c.param("id")).size());
            out.add("sencondKillBuyLogDtoList", new JsonArray());
            return out;
        });
        // bussType 1 sets the reminder of an upcoming seckill, 2 cancels it.
        s.route("app/shopBuy/createRemind", c -> {
            JsonObject user = c.requireUser();
            JsonObject item = st.find("seckills", "buyMainId", c.param("buyMainId"));
            if (item == null || !item.get("session").getAsString().equals("NEXT")) {
                throw new ApiError("101", "秒杀商品不存在或已开始");
            }
            JsonObject row = remind(st, user, c.param("buyMainId"));
            if ("1".equals(c.param("bussType")) && row == null) {
                row = new JsonObject();
                row.add("userPhone", user.get("phoneNo"));
                row.add("buyMainId", item.get("buyMainId"));
                st.list("seckillReminds").add(row);
            } else if ("2".equals(c.param("bussType")) && row != null) {
                st.list("seckillReminds").remove(row);
            }
            JsonObject out = new JsonObject();
            out.addProperty("isRemind", remind(st, user, c.param("buyMainId")) == null ? "0" : "1");
            return out;
        });
    }

    /** The items of one session, with the caller's reminder on each. */
    static JsonArray session(Call c, String session) {
        JsonObject user = c.user();
        JsonArray out = new JsonArray();
        for (JsonElement e : c.state.filter(c.state.list("seckills"), "session", session)) {
            JsonObject item = c.state.find("commodities", "buyMainId", e.getAsJsonObject().get("buyMainId").getAsString()).deepCopy();
            item.add("sencond", e.getAsJsonObject().get("sencond"));
            item.addProperty("isRemind", user != null && remind(c.state, user, item.get("buyMainId").getAsString()) != null ? "1" : "0");
            item.addProperty("currentTime", System.currentTimeMillis());
            out.add(item);
        }
        return out;
    }

    static JsonObject remind(State st, JsonObject user, String buyMainId) {
        for (JsonElement e : st.filter(st.list("seckillReminds"), "userPhone", user.get("phoneNo").getAsString())) {
            if (e.getAsJsonObject().get("buyMainId").getAsString().equals(buyMainId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
