/*
 * Registers the handlers of the home-tab requests, each building its answer from the shared State
 * lists; the fresh-home routes all pick the store nearest the given point through nearestStore,
 * and the paged lists go through State.page, directly or by way of pageBean and first.
 */
package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The first list of each home tab: short videos and lives (tab 0), the strict-selection tabs
 * (tab 1), the fresh home for a location (tab 2) and the crowd/cloud home (tab 3).
 */
class TabRoutes {

    static void register(StubServer s) {
        State st = s.state;
        s.route("video/commit/userVideo/getShortVideoList", c -> {
            JsonObject out = new JsonObject();
            out.add("shortVideoDTO", VideoRoutes.seenBy(c, State.page(st.list("videos"), c.intParam("pageNum", 1), c.intParam("numPerPage", 10))));
            out.add("activityDTO", st.data.get("videoActivity"));
            return out;
        });
        s.route("app/live/homePage/recordList", TabRoutes::liveHome);
        s.route("app/shopBuy/queryAppShopHomeTabBeta", c -> StartRoutes.sortedBy(st.list("strictTabs"), "index"));
        s.route("app/shopBuy/queryAppShopHomeBeta", TabRoutes::strictHome);
        // Guess-you-like: the shop's goods, best sellers first, paged.
        s.route("app/shopBuy/youLike", c -> {
            java.util.List<JsonElement> goods = new java.util.ArrayList<>();
            st.list("commodities").forEach(goods::add);
            goods.sort((a, b) -> b.getAsJsonObject().get("sales").getAsInt() - a.getAsJsonObject().get("sales").getAsInt());
            JsonArray sorted = new JsonArray();
            goods.forEach(sorted::add);
            JsonObject out = new JsonObject();
            out.addProperty("currentPage", c.intParam("pageNum", 1));
            out.add("recordList", State.page(sorted, c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
            return out;
        });
        s.route("fresh/home/freshHomeIsInside", c -> {
            JsonObject store = nearestStore(st, c.param("latitude"), c.param("longitude"));
            JsonObject out = new JsonObject();
            out.addProperty("isInside", store.get("inside").getAsBoolean());
            JsonObject region = new JsonObject();
            for (String f : new String[]{"province", "provinceName", "city", "cityName", "area", "areaName"}) {
                region.add(f, store.get(f));
            }
            out.add("provinceCityAreaDTO", region);
            out.add("openCityList", st.list("openCities"));
            return out;
        });
        s.route("fresh/home/freshHomePage", TabRoutes::freshHome);
        // A fresh home category (one of freshIndexes) paged, for the store nearest to the point.
        s.route("fresh/home/homeInit", c -> {
            JsonObject store = nearestStore(st, c.param("latitude"), c.param("longitude"));
            JsonArray goods = st.filter(st.filter(st.list("freshGoods"), "indexType", c.param("type")),
                    "storeId", store.get("id").getAsString());
            return pageBean(goods, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // The fresh store's own home for the point: the nearest store's goods (its bursting goods)
        // and the indexes as its tabs.
        s.route("fresh/home/homeInitNew", c -> {
            JsonObject store = nearestStore(st, c.param("latitude"), c.param("longitude"));
            JsonArray goods = st.filter(st.list("freshGoods"), "storeId", store.get("id").getAsString());
            JsonArray hot = new JsonArray();
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject(), h = new JsonObject();
                h.add("freshBuyMainId", g.get("freshBuyMainId"));
                h.add("commodityName", g.get("commodityName"));
                h.add("headImg", g.get("headImg"));
                h.add("price", g.get("salePrice"));
                hot.add(h);
            }
            JsonObject illustration = new JsonObject();
            illustration.addProperty("illustration", store.get("name").getAsString() + "爆款");
            JsonObject out = new JsonObject();
            out.add("freshBurstingGoodsIllustration", illustration);
            out.add("freshBurstingGoodsList", hot);
            out.add("freshBuyIndices", st.list("freshIndexes"));
            return out;
        });
        // The fresh store's banners; it names scene and theme banner_fresh and theme_home for FRESH and HOME.
        s.route("fresh/home/banner", c -> st.filter(st.filter(st.list("banners"), "scene", freshName(c.param("scene"))),
                "theme", freshName(c.param("theme"))));
        s.route("fresh/shoppingCar/getBasketNum", c -> basketNum(st, c.requireUser()));
        // The Mine page's cloud-buy counters, from the user's cloud-buy records.
        s.route("app/cloudBuyInvest/cloudByInfo", c -> {
            JsonArray mine = st.filter(st.list("cloudInvests"), "userPhone", c.requireUser().get("phoneNo").getAsString());
            JsonObject out = new JsonObject();
            out.addProperty("inProduceNum", String.valueOf(st.filter(mine, "projectStatus", "PRODUCE").size()));
            out.addProperty("onSaleNum", String.valueOf(st.filter(mine, "projectStatus", "ON_SALE").size()));
            out.addProperty("successNum", String.valueOf(st.filter(mine, "projectStatus", "SUCCESS").size()));
            out.addProperty("giftWaitReceiveAndWaitSendCount", String.valueOf(st.filter(mine, "giftStatus", "WAIT_RECEIVE").size()
                    + st.filter(mine, "giftStatus", "WAIT_SEND").size()));
            out.addProperty("isGiftWaitReceiveCount", String.valueOf(st.filter(mine, "giftStatus", "WAIT_RECEIVE").size()));
            return out;
        });
        // The crowd home's project lists, each project with its presale numbers (crowdPrebuys) as on its page.
        s.route("app/cloudBuy/homePage", c -> {
            JsonArray projects = CrowdRoutes.withPresales(st, st.list("crowdProjects"));
            JsonObject out = new JsonObject();
            out.add("cloudBuyProjectDTOList", first(st.filter(projects, "projectType", "CLOUD_BUY"), c.intParam("cloudNum", 4)));
            out.add("farmerProjectDTOList", first(st.filter(projects, "projectType", "FARMER"), c.intParam("farmerNum", 4)));
            out.add("startProjectList", first(st.filter(projects, "borrowStatus", "START"), c.intParam("startNum", 4)));
            out.add("nextProjectList", first(st.filter(projects, "borrowStatus", "NEXT"), c.intParam("nextNum", 4)));
            return out;
        });
        s.route("app/cloudBuyPro/typeList", c -> StartRoutes.sortedBy(st.list("crowdTypes"), "sort"));
        s.route("app/cloudBuyPro/list", c -> pageBean(st.filter(st.list("crowdPrebuys"), "projectTypeId", c.param("projectTypeId")),
                c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
    }

    /** The strict-selection home: its bars and zones from the seed, each zone filled with its goods, and the shop banners. */
    static Object strictHome(Call c) {
        State st = c.state;
        JsonObject home = st.object("strictHome").deepCopy();
        for (JsonElement z : home.getAsJsonArray("zones")) {
            JsonObject zone = z.getAsJsonObject();
            zone.add("contents", st.filter(st.list("commodities"), "zone", zone.get("type").getAsString()));
            if (zone.get("type").getAsString().equals("FARMER_BUY")) {
                zone.add("farmers", st.list("farmers"));
            }
        }
        JsonArray shop = st.filter(st.list("banners"), "scene", "SHOP");
        home.add("banners", st.filter(shop, "theme", "HOME"));
        home.add("activity", st.filter(shop, "theme", "ACTIVITY"));
        JsonArray roles = new JsonArray();
        JsonObject user = c.user();
        String roleId = user == null ? null : st.chosenRoles.get(user.get("phoneNo").getAsString());
        if (roleId != null) {
            roles.add(st.find("roles", "id", roleId).get("roleCode"));
        }
        home.add("userRoleList", roles);
        return home;
    }

    /** Lives by state: on air (hot), announced (notice) and ended (replay); ATTENTION keeps the followed anchors'. */
    static Object liveHome(Call c) {
        JsonArray lives = c.state.list("lives");
        if ("ATTENTION".equals(c.param("busType"))) {
            JsonObject user = c.requireUser();
            JsonArray follows = user.has("followAnchors") ? user.getAsJsonArray("followAnchors") : new JsonArray();
            JsonArray kept = new JsonArray();
            for (JsonElement e : lives) {
                if (follows.contains(e.getAsJsonObject().getAsJsonObject("liveAnchorDTO").get("anchorId"))) {
                    kept.add(e);
                }
            }
            lives = kept;
        }
        // Each record as the server sends it (LiveRoutes.recordOut), as app/live/recordList does.
        JsonArray sent = new JsonArray();
        for (JsonElement e : lives) {
            JsonObject live = e.getAsJsonObject().deepCopy();
            live.add("liveRecordDTO", LiveRoutes.recordOut(live.getAsJsonObject("liveRecordDTO")));
            sent.add(live);
        }
        lives = sent;
        JsonObject out = new JsonObject();
        out.add("hotLiveList", byStatus(lives, "LIVE"));
        out.add("noticeLiveList", byStatus(lives, "NOTICE"));
        out.add("replayLiveList", byStatus(lives, "END"));
        return out;
    }

    static JsonArray byStatus(JsonArray lives, String status) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lives) {
            if (status.equals(e.getAsJsonObject().getAsJsonObject("liveRecordDTO").get("status").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The fresh home around a location: the nearest store, its groups, the indexes and banners. */
    static Object freshHome(Call c) {
        State st = c.state;
        JsonObject store = nearestStore(st, c.param("latitude"), c.param("longitude"));
        JsonObject data = new JsonObject();
        JsonObject user = c.user();
        data.addProperty("freshCarNum", user == null ? 0 : basketNum(st, user));
        data.add("freshStoreDistanceDTO", store);
        data.add("freshBuyIndexList", st.list("freshIndexes"));
        JsonArray groups = st.filter(st.list("freshGroups"), "storeId", store.get("id").getAsString());
        data.add("freshOpenGroupDTOList", groups);
        data.add("nearFreshGroupList", groups);
        JsonObject out = new JsonObject();
        out.add("freshHomeDataDTO", data);
        JsonArray fresh = st.filter(st.list("banners"), "scene", "FRESH");
        out.add("dcBannerList1", st.filter(fresh, "theme", "HOME"));
        out.add("dcBannerList2", st.filter(fresh, "theme", "MIDDLE"));
        return out;
    }

    /** A banner scene or theme as the fresh server names it (banner_fresh, theme_home) in the banners' names (FRESH, HOME). */
    static String freshName(String name) {
        return name.substring(name.indexOf('_') + 1).toUpperCase(java.util.Locale.ROOT);
    }

    /** Pieces in the user's fresh cart. */
    static int basketNum(State st, JsonObject user) {
        int n = 0;
        for (JsonElement e : st.filter(st.list("freshCart"), "userPhone", user.get("phoneNo").getAsString())) {
            n += e.getAsJsonObject().get("counts").getAsInt();
        }
        return n;
    }

    /** Copy of the store nearest to the point, with its distance in km and whether the point is in its radius. */
    static JsonObject nearestStore(State st, String lat, String lng) {
        double la = lat == null ? 0 : Double.parseDouble(lat), lo = lng == null ? 0 : Double.parseDouble(lng);
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : st.list("freshStores")) {
            JsonObject s = e.getAsJsonObject();
            double km = distanceKm(la, lo, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
            if (km < bestKm) {
                bestKm = km;
                best = s;
            }
        }
        JsonObject out = best.deepCopy();
        out.addProperty("distance", Math.round(bestKm * 100) / 100.0);
        out.addProperty("inside", bestKm <= best.get("radiusKm").getAsDouble());
        return out;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static JsonArray first(JsonArray in, int n) {
        return State.page(in, 1, n);
    }

    /** The server's paged list: totalCount, pageCount, currentPage, numPerPage and recordList. */
    static JsonObject pageBean(JsonArray all, int pageNum, int numPerPage) {
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", all.size());
        out.addProperty("pageCount", (all.size() + numPerPage - 1) / numPerPage);
        out.addProperty("currentPage", pageNum);
        out.addProperty("numPerPage", numPerPage);
        out.add("recordList", State.page(all, pageNum, numPerPage));
        return out;
    }
}
