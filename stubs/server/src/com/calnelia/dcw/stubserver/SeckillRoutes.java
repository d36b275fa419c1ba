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
 * (from the open groups the user is in, and the past ones of "groupRecords") and group rewards
 * ("groupRewards": subType GROUP_UP / GROUP_INVITE, status usable / freeze / sending / deduct).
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
        // Q3: the spell-group home's tabs, and its first page: bars, banners and zones of the group goods (at their group price, with the saving, the group's discount and kind, and the count grouped that their detail shows).
        s.route("app/shopBuy/queryAppShopGroupTabBate", c -> StartRoutes.sortedBy(st.list("spellTabs"), "index"));
        s.route("app/shopBuy/queryAppShopGroupBate", c -> {
            JsonObject home = st.object("spellHome").deepCopy();
            JsonArray contents = new JsonArray();
            for (JsonElement e : st.filter(st.list("commodities"), "saleType", "GROUP")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                JsonObject buy = st.find("groupBuys", "buyMainId", g.get("buyMainId").getAsString());
                g.addProperty("price", groupPrice(g, buy));
                g.addProperty("saveMoney", saveMoney(g, buy));
                g.add("discount", buy.get("discount"));
                g.add("businessType", buy.get("businessType"));
                g.addProperty("groupedNum", g.get("sales").getAsString());
                contents.add(g);
            }
            for (JsonElement z : home.getAsJsonArray("zones")) {
                z.getAsJsonObject().add("contents", contents);
            }
            home.add("banners", st.filter(st.filter(st.list("banners"), "scene", "SHOP"), "theme", "GROUP"));
            home.add("userRoleList", new JsonArray());
            return home;
        });
        // Q7: the user's group-buy records by status (the open groups the user is in, the newest
        // first, then the past ones of "groupRecords"), and the user's group rewards with their sums.
        s.route("app/shopBuy/queryUserGroupShopRecord", c -> {
            JsonObject user = c.requireUser();
            JsonArray mine = new JsonArray();
            JsonArray groups = st.list("openGroups");
            for (int i = groups.size() - 1; i >= 0; i--) {
                if (groups.get(i).getAsJsonObject().getAsJsonArray("members").contains(user.get("phoneNo"))) {
                    mine.add(record(st, groups.get(i).getAsJsonObject(), user));
                }
            }
            mine.addAll(st.filter(st.list("groupRecords"), "userPhone", user.get("phoneNo").getAsString()));
            JsonArray out = new JsonArray();
            for (JsonElement e : mine) {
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
        // Q2: one seckill product: the commodity's detail with its session's status and time left (and the start it comes to, or the end of one under way), reminders and follows.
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
            if (session.equals("NEXT") || session.equals("ING")) {
                out.getAsJsonObject("shopBuyMainAndCommodityMainVo").addProperty(session.equals("NEXT") ? "startTime" : "endTime", System.currentTimeMillis() + seckill.get("sencond").getAsLong() * 1000);
            }
            JsonObject user = c.user();
            out.addProperty("isRemind", user != null && remind(st, user, c.param("id")) != null ? "1" : "0");
            out.addProperty("remindPeople", st.filter(st.list("seckillReminds"), "buyMainId", c.param("id")).size());
            out.addProperty("followPeople", st.filter(st.list("commodityFollows"), "targetId", c.param("id")).size());
            out.add("sencondKillBuyLogDtoList", new JsonArray());
            return out;
        });
        // Q5: the user opens a promoted group of a spec (the opener is its leader); the new group's id.
        s.route("app/shopBuy/openGeneralizeGroup", c -> {
            JsonObject user = c.requireUser();
            JsonObject goods = st.find("commodities", "specId", c.param("buySpecId"));
            JsonObject buy = goods == null ? null : st.find("groupBuys", "buyMainId", goods.get("buyMainId").getAsString());
            if (buy == null) {
                throw new ApiError("101", "拼团商品不存在");
            }
            JsonObject g = new JsonObject();
            g.addProperty("openGroupId", "og" + (st.list("openGroups").size() + 1) + "-" + System.currentTimeMillis());
            g.add("buyMainId", goods.get("buyMainId"));
            g.add("peopleNo", buy.get("peopleNo"));
            g.addProperty("status", "GROUPING");
            g.addProperty("groupType", "2");
            g.addProperty("endTime", System.currentTimeMillis() + 1000L * buy.get("endInSeconds").getAsLong());
            JsonArray members = new JsonArray();
            members.add(user.get("phoneNo"));
            g.add("members", members);
            st.list("openGroups").add(g);
            return g.get("openGroupId").getAsString();
        });
        // Q6: one open group as its leader, a member or a visitor sees it; its members paged.
        s.route("app/shopBuy/queryOpenGroupDetail", c -> spellGroup(c, openGroupOf(st, c.param("shopOpenGroupId"))));
        s.route("app/shopBuy/getJoinGroupList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : openGroupOf(st, c.param("openGroupId")).getAsJsonArray("members")) {
                JsonObject u = st.find("users", "phoneNo", e.getAsString());
                JsonObject m = new JsonObject();
                m.add("userName", u.get("userName"));
                m.add("headImg", u.get("headImg"));
                out.add(m);
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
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

    /**
     * Q4: the group part of a group-buy commodity's detail: its group sizes and discount, its
     * rewards, end and single-buy listing ("groupBuys"), and its open groups ("openGroups", each with
     * its members' phones); a group is open to join for a caller who is not in it while it is not full.
     */
    static void group(Call c, JsonObject goods, JsonObject out) {
        State st = c.state;
        JsonObject buy = st.find("groupBuys", "buyMainId", goods.get("buyMainId").getAsString());
        JsonObject main = out.getAsJsonObject("shopBuyMainAndCommodityMainVo");
        main.add("businessType", buy.get("businessType"));
        long endTime = System.currentTimeMillis() + 1000L * buy.get("endInSeconds").getAsLong();
        main.addProperty("endTime", endTime);
        JsonObject size = new JsonObject();
        size.add("peopleNo", buy.get("peopleNo"));
        size.add("discount", buy.get("discount"));
        JsonArray sizes = new JsonArray();
        sizes.add(size);
        out.add("shopBuyGroupVoList", sizes);
        JsonObject user = c.user();
        JsonArray groups = new JsonArray();
        int joined = 0;
        for (JsonElement e : st.filter(st.list("openGroups"), "buyMainId", goods.get("buyMainId").getAsString())) {
            groups.add(openGroup(st, e.getAsJsonObject(), user));
            joined += e.getAsJsonObject().getAsJsonArray("members").size();
        }
        out.add("appOpenGroupDTOList", groups);
        JsonObject dto = new JsonObject();
        dto.add("normalBuyMainId", buy.get("normalBuyMainId"));
        JsonObject single = st.find("commodities", "buyMainId", buy.get("normalBuyMainId").getAsString());
        dto.add("normalBuyPrice", single == null ? null : single.get("specPrice"));
        dto.add("leaderReward", buy.get("leaderReward"));
        dto.add("beGroupReward", buy.get("beGroupReward"));
        dto.add("inveteReward", buy.get("inveteReward"));
        dto.addProperty("groupEndTime", String.valueOf(endTime));
        dto.addProperty("joinNum", joined);
        dto.addProperty("openNum", groups.size());
        dto.addProperty("shareType", "GROUP");
        dto.addProperty("allowGeneralizeOpenGroup", 1);
        out.add("groupDTO", dto);
    }

    /** One open group as the detail and the group pages show it, seen by the user (or nobody). */
    static JsonObject openGroup(State st, JsonObject g, JsonObject user) {
        JsonArray members = g.getAsJsonArray("members");
        JsonObject leader = st.find("users", "phoneNo", members.get(0).getAsString());
        JsonObject o = new JsonObject();
        o.add("openGroupId", g.get("openGroupId"));
        o.add("buyMainId", g.get("buyMainId"));
        o.add("peopleNo", g.get("peopleNo"));
        o.addProperty("nowPeople", members.size());
        o.add("status", g.get("status"));
        o.add("userName", leader.get("userName"));
        o.add("userImg", leader.get("headImg"));
        boolean in = user != null && members.contains(user.get("phoneNo"));
        o.addProperty("openStatus", !in && members.size() < g.get("peopleNo").getAsInt() && g.get("status").getAsString().equals("GROUPING") ? "OPEN" : "CLOSE");
        return o;
    }

    /** Q7: the user's record of an open group: the group as it stands, the order of the user's join. */
    static JsonObject record(State st, JsonObject g, JsonObject user) {
        JsonObject goods = st.find("commodities", "buyMainId", g.get("buyMainId").getAsString());
        JsonObject buy = st.find("groupBuys", "buyMainId", g.get("buyMainId").getAsString());
        JsonArray members = g.getAsJsonArray("members");
        String detailOrderId = "";
        for (JsonElement o : st.filter(st.list("orders"), "userPhone", user.get("phoneNo").getAsString())) {
            for (JsonElement d : o.getAsJsonObject().getAsJsonArray("details")) {
                if (d.getAsJsonObject().has("joinId") && d.getAsJsonObject().get("joinId").equals(g.get("openGroupId"))) {
                    detailOrderId = d.getAsJsonObject().get("id").getAsString();
                }
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", g.get("openGroupId").getAsString() + "-" + user.get("phoneNo").getAsString());
        r.add("openGroupId", g.get("openGroupId"));
        r.add("userPhone", user.get("phoneNo"));
        r.add("userName", user.get("userName"));
        r.addProperty("groupType", g.has("groupType") ? g.get("groupType").getAsString() : "1");
        r.add("businessType", buy.get("businessType"));
        r.addProperty("groupOpen", members.get(0).equals(user.get("phoneNo")) ? "1" : "0");
        r.addProperty("peopleGroup", g.get("peopleNo").getAsString());
        r.addProperty("groupPrice", groupPrice(goods, buy));
        r.add("specPrice", goods.get("specPrice"));
        r.addProperty("count", 1);
        r.addProperty("detailOrderId", detailOrderId);
        JsonObject o = new JsonObject();
        o.add("id", g.get("openGroupId"));
        o.add("status", g.get("status"));
        o.add("commodityName", goods.get("commodityName"));
        o.add("commodityImg", goods.get("commodityImg"));
        o.add("shopBuyMainId", goods.get("buyMainId"));
        o.add("commodityId", goods.get("commodityId"));
        o.add("commodityPrice", goods.get("specPrice"));
        o.addProperty("groupPrice", groupPrice(goods, buy));
        o.addProperty("counts", members.size());
        o.addProperty("groupName", g.get("peopleNo").getAsString() + "人团");
        o.addProperty("groupEndTime", groupEndTime(g, buy));
        o.addProperty("isGroupSuccess", g.get("status").getAsString().equals("GROUP_SUCCESS") ? "1" : "0");
        r.add("shopOpenGroup", o);
        return r;
    }

    static JsonObject openGroupOf(State st, String openGroupId) {
        JsonObject g = openGroupId == null ? null : st.find("openGroups", "openGroupId", openGroupId);
        if (g == null) {
            throw new ApiError("101", "团不存在");
        }
        return g;
    }

    /** When the open group ends: its own end time, else the group buy's span from now. */
    static long groupEndTime(JsonObject g, JsonObject buy) {
        return g.has("endTime") ? g.get("endTime").getAsLong() : System.currentTimeMillis() + 1000L * buy.get("endInSeconds").getAsLong();
    }

    /** The group's price of the goods: the spec price at the group's discount (in tenths). */
    static java.math.BigDecimal groupPrice(JsonObject goods, JsonObject buy) {
        return goods.get("specPrice").getAsBigDecimal().multiply(buy.get("discount").getAsBigDecimal())
                .divide(java.math.BigDecimal.TEN, 2, java.math.RoundingMode.HALF_UP);
    }

    /** What the group's price saves on the spec price. */
    static java.math.BigDecimal saveMoney(JsonObject goods, JsonObject buy) {
        return goods.get("specPrice").getAsBigDecimal().subtract(groupPrice(goods, buy));
    }

    /**
     * Q4: what the caller pays to join the open group with these goods; the group must be open to the
     * caller, or (a further portion of a member, Q6's 再来一份) still grouping.
     */
    static java.math.BigDecimal joinPrice(Call c, String openGroupId, JsonObject goods) {
        JsonObject g = openGroupOf(c.state, openGroupId);
        JsonObject user = c.requireUser();
        boolean more = g.getAsJsonArray("members").contains(user.get("phoneNo")) && g.get("status").getAsString().equals("GROUPING");
        if (!g.get("buyMainId").getAsString().equals(goods.get("buyMainId").getAsString())
                || !more && !openGroup(c.state, g, user).get("openStatus").getAsString().equals("OPEN")) {
            throw new ApiError("101", "该团不能参加");
        }
        return groupPrice(goods, c.state.find("groupBuys", "buyMainId", goods.get("buyMainId").getAsString()));
    }

    /** The group page: the goods and its spec, the members in join order, the caller's identity. */
    static JsonObject spellGroup(Call c, JsonObject g) {
        State st = c.state;
        String buyMainId = g.get("buyMainId").getAsString();
        JsonObject goods = st.find("commodities", "buyMainId", buyMainId);
        JsonObject buy = st.find("groupBuys", "buyMainId", buyMainId);
        JsonObject user = c.user();
        JsonArray members = g.getAsJsonArray("members");
        java.math.BigDecimal groupPrice = groupPrice(goods, buy);
        JsonObject out = new JsonObject();
        out.add("shopBuyMainId", goods.get("buyMainId"));
        out.add("commodityId", goods.get("commodityId"));
        out.add("businessType", buy.get("businessType"));
        out.addProperty("groupType", g.has("groupType") ? g.get("groupType").getAsString() : "1");
        out.add("status", g.get("status"));
        out.addProperty("groupName", g.get("peopleNo").getAsString() + "人团");
        out.addProperty("groupEndTime", groupEndTime(g, buy));
        out.addProperty("joinNum", members.size());
        out.addProperty("needNum", String.valueOf(Math.max(0, g.get("peopleNo").getAsInt() - members.size())));
        out.addProperty("identity", user == null || !members.contains(user.get("phoneNo")) ? "visitor"
                : members.get(0).equals(user.get("phoneNo")) ? "leader" : "member");
        out.addProperty("saveMoney", saveMoney(goods, buy));
        JsonObject main = new JsonObject();
        main.add("id", goods.get("commodityMainId"));
        main.add("commodityName", goods.get("commodityName"));
        main.add("commodityImg", goods.get("commodityImg"));
        main.add("commodityType", goods.get("commodityType"));
        main.addProperty("isOpenVideo", "0");
        out.add("shopCommodityMainDTO", main);
        JsonObject spec = new JsonObject();
        spec.add("buyMainId", goods.get("buyMainId"));
        spec.add("buySpecId", goods.get("specId"));
        spec.add("specName", goods.get("specName"));
        spec.add("specPrice", goods.get("specPrice"));
        spec.addProperty("price", groupPrice);
        spec.add("stock", goods.get("stock"));
        JsonArray specs = new JsonArray();
        specs.add(spec);
        out.add("shopBuySpecAndStockVoList", specs);
        JsonObject size = new JsonObject();
        size.add("peopleNo", g.get("peopleNo"));
        size.add("lowerNo", g.get("peopleNo"));
        size.add("upperNo", g.get("peopleNo"));
        size.add("discount", buy.get("discount"));
        JsonArray sizes = new JsonArray();
        sizes.add(size);
        out.add("shopBuyGroupDTOList", sizes);
        JsonArray records = new JsonArray();
        for (JsonElement e : members) {
            JsonObject u = st.find("users", "phoneNo", e.getAsString());
            JsonObject r = new JsonObject();
            r.add("userName", u.get("userName"));
            r.add("headImg", u.get("headImg"));
            r.addProperty("flag", records.size() == 0 ? "1" : "0");
            r.addProperty("groupPrice", groupPrice.toPlainString());
            r.add("specPrice", goods.get("specPrice"));
            records.add(r);
        }
        out.add("groupRecordDTOList", records);
        out.add("userRoleList", new JsonArray());
        return out;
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
