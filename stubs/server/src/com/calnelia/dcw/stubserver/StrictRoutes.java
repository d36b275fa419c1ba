package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The strict-selection shop (area D): categories ("commodityTypes", each with the buyMainIds of
 * its goods), search ("hotSearches"), the commodity detail ("commodityPhotos": photos, video and
 * specs beyond the commodity's own one), evaluations, follows ("commodityFollows"), coupons
 * ("goodsCoupons", each of a kind in CouponRoutes' "coupons", received ones in its "userCoupons"), add to cart (into CartRoutes' "cart"),
 * farmers ("farmers", each with its buyMainIds and their formerPrices) and the small-landlord center ("landlordProjects",
 * each with its buyMainIds).
 */
class StrictRoutes {

    static void register(StubServer s) {
        State st = s.state;
        farmers(s);
        s.route("app/shopBuy/lordPage", StrictRoutes::landlordCenter);
        // D2: the first-level categories, and the children of one.
        s.route("app/shopBuy/queryCommodityTypeMain", c -> {
            JsonObject out = new JsonObject();
            out.add("shopCommodityTypeList", st.filter(st.list("commodityTypes"), "parentId", "0"));
            return out;
        });
        s.route("app/shopBuy/queryCommodityTypeDetail", c -> {
            JsonObject parent = st.find("commodityTypes", "id", c.param("id"));
            if (parent == null) {
                throw new ApiError("101", "分类不存在");
            }
            JsonObject group = new JsonObject();
            group.add("id", parent.get("id"));
            group.add("typeName", parent.get("typeName"));
            group.add("shopCommodityTypeList", st.filter(st.list("commodityTypes"), "parentId", c.param("id")));
            JsonArray groups = new JsonArray();
            groups.add(group);
            JsonObject out = new JsonObject();
            out.add("appCommodityTypeDTOList", groups);
            return out;
        });
        // Goods by name (commodityName) and category (commodityType: a category, its children included), paged.
        s.route("app/shopBuy/queryCommodityList", c -> {
            JsonArray goods = goods(st, c.param("commodityName"), c.param("commodityType"));
            return TabRoutes.pageBean(goods, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // D1: the sort tab: each first-level category with its first goods.
        s.route("app/shopBuy/queryCommodityTypeDetailBeta", c -> {
            if (st.find("strictTabs", "id", c.param("id")) == null) {
                throw new ApiError("101", "分类不存在");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("commodityTypes"), "parentId", "0")) {
                JsonObject type = e.getAsJsonObject();
                JsonObject sort = new JsonObject();
                sort.add("id", type.get("id"));
                sort.add("typeName", type.get("typeName"));
                sort.add("img", type.get("imgUrl"));
                sort.add("commoditys", State.page(goods(st, null, type.get("id").getAsString()), 1, 4));
                out.add(sort);
            }
            return out;
        });
        // D3: hot words, words that contain what is typed, and the goods found for a word.
        s.route("app/shopBuy/getHotSearch", c -> StartRoutes.sortedBy(st.list("hotSearches"), "sort"));
        s.route("app/shopBuy/getSearchAssociation", c -> {
            JsonArray out = new JsonArray();
            String word = c.param("commodityName") == null ? c.param("name") : c.param("commodityName");
            for (JsonElement e : st.list("commodities")) {
                String name = e.getAsJsonObject().get("commodityName").getAsString();
                if (word != null && !word.isEmpty() && name.contains(word)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", name);
                    out.add(o);
                }
            }
            return out;
        });
        s.route("app/shopBuy/searchCommodityListBate", c -> {
            JsonArray out = new JsonArray();
            // The 严选 group holds the 严选 goods (a landlord's cloud-buy goods is searched on its own page).
            JsonArray found = st.filter(goods(st, c.param("commodityName"), null), "commodityType", "STRICT");
            if (found.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("name", "严选");
                group.addProperty("type", "STRICT");
                group.add("contents", found);
                out.add(group);
            }
            return out;
        });
        // D4: the detail of one commodity.
        s.route("app/shopBuy/detail", c -> detail(c, c.param("id")));
        s.route("app/comment/findByCmyIdAndCmyName", c -> {
            JsonObject goods = st.find("commodities", "commodityId", c.param("commodityId"));
            JsonArray mine = goods == null ? new JsonArray() : st.filter(st.list("evaluations"), "buyMainId", goods.get("buyMainId").getAsString());
            return TabRoutes.pageBean(mine, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // D6: the coupons of a commodity, and receiving one: once a user, while some are left (maxCount, of baseCount).
        s.route("app/couponArea/getGoodsCoupons", c -> {
            JsonObject user = c.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("goodsCoupons")) {
                JsonObject coupon = e.getAsJsonObject().deepCopy();
                if (coupon.getAsJsonArray("buyMainIds").contains(JsonParser.parseString(c.param("buyMainId")))) {
                    coupon.addProperty("isHaveReceived", user != null && received(st, user, coupon.get("couponId").getAsString()) > 0);
                    out.add(coupon);
                }
            }
            return out;
        });
        s.route("app/couponArea/receiveAreaCoupon", c -> {
            JsonObject user = c.requireUser();
            JsonObject coupon = st.find("goodsCoupons", "couponId", c.param("couponId"));
            if (coupon == null || !coupon.get("dailyCouponStockId").getAsString().equals(c.param("dailyCouponStockId"))) {
                throw new ApiError("101", "优惠券不存在");
            }
            if (received(st, user, c.param("couponId")) > 0) {
                throw new ApiError("102", "已领取过该优惠券");
            }
            if (coupon.get("maxCount").getAsInt() <= 0) {
                throw new ApiError("103", "优惠券已领完");
            }
            coupon.addProperty("maxCount", coupon.get("maxCount").getAsInt() - 1);
            CouponRoutes.give(st, user.get("phoneNo").getAsString(), coupon.get("couponId"));
            return "领取成功";
        });
        // D5: follow (targetId) and unfollow (targetIdList, comma separated) of commodities.
        s.route("app/favorite/fork/add", c -> {
            JsonObject user = c.requireUser();
            if (follow(st, user, c.param("forkType"), c.param("targetId")) == null) {
                JsonObject row = new JsonObject();
                row.add("userPhone", user.get("phoneNo"));
                row.addProperty("forkType", c.param("forkType"));
                row.addProperty("targetId", c.param("targetId"));
                st.list("commodityFollows").add(row);
            }
            return "";
        });
        s.route("app/favorite/fork/remove", c -> {
            JsonObject user = c.requireUser();
            for (String id : c.param("targetIdList").replaceAll("[\\[\\]\" ]", "").split(",")) {
                st.list("commodityFollows").remove(follow(st, user, c.param("forkType"), id));
            }
            return "";
        });
        // D7: one spec and count into the user's cart (a spec already there gets the count added); the goods
        // of an enterprise group buy (businessType 17) go to the enterprise-group cart.
        s.route("app/shoppingCar/addShoppingCar", c -> {
            JsonObject user = c.requireUser();
            JsonObject vo = JsonParser.parseString(c.param("shoppingCarVo")).getAsJsonObject();
            String specId = vo.get("buySpecId").getAsString();
            int counts = vo.get("counts").getAsInt();
            JsonObject[] found = spec(st, specId);
            if (found == null) {
                throw new ApiError("101", "商品规格不存在");
            }
            boolean enterprise = found[0].has("businessType") && "17".equals(found[0].get("businessType").getAsString());
            if (counts < 1) {
                throw new ApiError("102", "购买数量不正确");
            }
            for (JsonElement e : st.filter(st.list("cart"), "userPhone", user.get("phoneNo").getAsString())) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("buySpecId").getAsString().equals(specId) && row.get("enterprise").getAsBoolean() == enterprise) {
                    row.addProperty("counts", row.get("counts").getAsInt() + counts);
                    return "";
                }
            }
            int id = 1;
            for (JsonElement e : st.list("cart")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.add("userPhone", user.get("phoneNo"));
            row.addProperty("buySpecId", Integer.parseInt(specId));
            row.addProperty("counts", counts);
            row.addProperty("enterprise", enterprise);
            st.list("cart").add(row);
            return "";
        });
    }

    /** D9: the farmers' shops with their goods, one shop, its goods paged. */
    static void farmers(StubServer s) {
        State st = s.state;
        s.route("app/farmer/shopList", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : st.list("farmers")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("farmer", farmer(f));
                JsonArray goods = new JsonArray();
                for (JsonElement id : f.getAsJsonArray("buyMainIds")) {
                    JsonObject g = st.find("commodities", "buyMainId", id.getAsString());
                    JsonObject o = new JsonObject();
                    o.add("buyMainId", g.get("buyMainId"));
                    o.add("commodityImg", g.get("commodityImg"));
                    o.add("commodityName", g.get("commodityName"));
                    o.add("price", g.get("salePrice"));
                    // The former price, struck out beside the sale price: the farmer's own where it has one.
                    JsonElement former = f.has("formerPrices") ? f.getAsJsonObject("formerPrices").get(id.getAsString()) : null;
                    o.add("specPrice", former != null ? former : g.get("specPrice"));
                    goods.add(o);
                }
                row.add("shopMainAndSpecDTO", goods);
                all.add(row);
            }
            return TabRoutes.pageBean(all, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("app/farmer/detail", c -> {
            JsonObject f = st.find("farmers", "farmerId", c.param("farmerId"));
            if (f == null) {
                throw new ApiError("101", "店铺不存在");
            }
            return farmer(f);
        });
        s.route("app/farmer/farmerShop", c -> {
            JsonObject f = st.find("farmers", "farmerId", c.param("farmerId"));
            if (f == null) {
                throw new ApiError("101", "店铺不存在");
            }
            // condition is the shop page's sort: by sales, by price (high first / "Asc"), newest; empty: as listed.
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonElement id : f.getAsJsonArray("buyMainIds")) {
                JsonObject g = st.find("commodities", "buyMainId", id.getAsString()).deepCopy();
                g.add("specPrice", g.get("salePrice"));
                list.add(g);
            }
            String sort = c.param("condition") == null ? "" : c.param("condition");
            java.util.Comparator<JsonObject> by = sort.equals("ordrBySale") ? java.util.Comparator.comparingDouble(g -> -g.get("sales").getAsDouble())
                    : sort.equals("orderByPrice") ? java.util.Comparator.comparingDouble(g -> -g.get("salePrice").getAsDouble())
                    : sort.equals("orderByPriceAsc") ? java.util.Comparator.comparingDouble(g -> g.get("salePrice").getAsDouble())
                    : sort.equals("orderByProduct") ? java.util.Comparator.comparingDouble(g -> -g.get("buyMainId").getAsDouble()) : null;
            if (by != null) {
                list.sort(by);
            }
            JsonArray goods = new JsonArray();
            list.forEach(goods::add);
            return TabRoutes.pageBean(goods, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
    }

    /** D9: the small-landlord center: the first projectNum projects, each with its first commodityNum goods. */
    static Object landlordCenter(Call c) {
        State st = c.state;
        JsonArray projects = State.page(st.list("landlordProjects"), 1, c.intParam("projectNum", 2));
        JsonArray withGoods = new JsonArray();
        for (JsonElement e : projects) {
            JsonObject p = e.getAsJsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement id : State.page(p.getAsJsonArray("buyMainIds"), 1, c.intParam("commodityNum", 2))) {
                JsonObject g = st.find("commodities", "buyMainId", id.getAsString());
                JsonObject f = farmerOf(st, id.getAsString());
                JsonObject o = new JsonObject();
                o.add("buyMainId", g.get("buyMainId"));
                o.add("price", g.get("salePrice"));
                o.add("farmerName", f == null ? null : f.get("shopName"));
                o.add("shopHeadImg", f == null ? null : f.get("shopHeadImg"));
                goods.add(o);
            }
            JsonObject row = new JsonObject();
            row.add("appProjectDTO", p);
            row.add("appCommodityDTOList", goods);
            withGoods.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("projectList", projects);
        out.add("projectWithGoodsList", withGoods);
        return out;
    }

    /** A farmer's shop as the app reads it (id is the farmer id). */
    static JsonObject farmer(JsonObject f) {
        JsonObject o = new JsonObject();
        o.add("id", f.get("farmerId"));
        for (String k : new String[]{"farmerName", "farmerPhone", "place", "mainProduct", "nickName", "shopName",
                "shopHeadImg", "shopIntroduction", "shopSign", "shopScore"}) {
            o.add(k, f.get(k));
        }
        o.addProperty("status", "ON");
        return o;
    }

    /** The user's coupons of the kind (userCoupons) with the id. */
    static int received(State st, JsonObject user, String couponId) {
        return st.filter(st.filter(st.list("userCoupons"), "userPhone", user.get("phoneNo").getAsString()), "couponId", couponId).size();
    }

    static JsonObject follow(State st, JsonObject user, String type, String targetId) {
        for (JsonElement e : st.filter(st.list("commodityFollows"), "userPhone", user.get("phoneNo").getAsString())) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("targetId").getAsString().equals(targetId) && row.get("forkType").getAsString().equals(String.valueOf(type))) {
                return row;
            }
        }
        return null;
    }

    /** The specs of a commodity: commodityPhotos' list, else the commodity's own one. */
    static JsonArray specs(State st, JsonObject goods) {
        JsonObject more = st.find("commodityPhotos", "buyMainId", goods.get("buyMainId").getAsString());
        if (more != null) {
            return more.getAsJsonArray("specs");
        }
        JsonObject one = new JsonObject();
        one.add("specId", goods.get("specId"));
        one.add("specName", goods.get("specName"));
        one.add("price", goods.get("salePrice"));
        one.add("stock", goods.get("stock"));
        JsonArray out = new JsonArray();
        out.add(one);
        return out;
    }

    /** {commodity, spec} of a spec id, or null. */
    static JsonObject[] spec(State st, String specId) {
        for (JsonElement e : st.list("commodities")) {
            for (JsonElement sp : specs(st, e.getAsJsonObject())) {
                if (sp.getAsJsonObject().get("specId").getAsString().equals(specId)) {
                    return new JsonObject[]{e.getAsJsonObject(), sp.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    static JsonObject farmerOf(State st, String buyMainId) {
        for (JsonElement e : st.list("farmers")) {
            if (e.getAsJsonObject().getAsJsonArray("buyMainIds").contains(JsonParser.parseString(buyMainId))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Goods whose name contains the word (if any) and that are in the category or its children (if any). */
    static JsonArray goods(State st, String word, String typeId) {
        JsonArray ids = null;
        if (typeId != null && !typeId.isEmpty()) {
            ids = new JsonArray();
            for (JsonElement e : st.list("commodityTypes")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("id").getAsString().equals(typeId) || t.get("parentId").getAsString().equals(typeId)) {
                    ids.addAll(t.getAsJsonArray("buyMainIds"));
                }
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("commodities")) {
            JsonObject g = e.getAsJsonObject();
            if ((word == null || word.isEmpty() || g.get("commodityName").getAsString().contains(word))
                    && (ids == null || ids.contains(g.get("buyMainId")))) {
                out.add(g);
            }
        }
        return out;
    }

    /** The detail page's data of one commodity, with the caller's follow and cart size. */
    static Object detail(Call c, String buyMainId) {
        State st = c.state;
        JsonObject goods = st.find("commodities", "buyMainId", buyMainId);
        if (goods == null) {
            throw new ApiError("101", "商品不存在或已下架");
        }
        JsonObject more = st.find("commodityPhotos", "buyMainId", buyMainId);
        JsonObject farmer = farmerOf(st, buyMainId);
        JsonObject main = new JsonObject();
        main.add("shopCommodityMainId", goods.get("commodityMainId"));
        main.add("commodityName", goods.get("commodityName"));
        main.add("commodityImg", goods.get("commodityImg"));
        main.add("headImg", goods.get("headImg"));
        main.add("slogan", goods.get("slogan"));
        main.add("commodityType", goods.get("commodityType"));
        main.add("saleType", goods.get("saleType"));
        JsonArray images = new JsonArray();
        if (more != null) {
            images.addAll(more.getAsJsonArray("images"));
        } else {
            images.add(goods.get("commodityImg"));
        }
        main.add("commodityImgList", images);
        main.addProperty("goodsVideo", more == null ? "" : more.get("video").getAsString());
        main.addProperty("isOpenVideo", more != null && !more.get("video").getAsString().isEmpty() ? "1" : "0");
        main.addProperty("farmerId", farmer == null ? null : farmer.get("farmerId").getAsString());
        JsonObject buy = new JsonObject();
        buy.add("shopBuyMainId", goods.get("buyMainId"));
        buy.add("commodityId", goods.get("commodityId"));
        buy.addProperty("status", "ON");
        buy.add("saleType", goods.get("saleType"));
        buy.addProperty("isFreeMail", "1");
        buy.addProperty("businessType", goods.has("businessType") ? goods.get("businessType").getAsString() : "NORMAL");
        buy.add("slogan", goods.get("slogan"));
        buy.add("shopCommodityMainVo", main);
        JsonArray specs = new JsonArray();
        for (JsonElement e : specs(st, goods)) {
            JsonObject sp = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("buyMainId", buyMainId);
            o.add("buySpecId", sp.get("specId"));
            o.add("commoditySpecId", sp.get("specId"));
            o.add("commodityMainId", goods.get("commodityMainId"));
            o.add("specName", sp.get("specName"));
            o.addProperty("price", sp.get("price").getAsString());
            o.add("specPrice", sp.get("price"));
            o.addProperty("marketPrice", more == null ? goods.get("price").getAsString() : more.get("marketPrice").getAsString());
            o.add("stock", sp.get("stock"));
            o.add("sales", goods.get("sales"));
            o.addProperty("limitedAmount", "0");
            o.addProperty("usable", "1");
            specs.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("shopBuyMainAndCommodityMainVo", buy);
        out.add("shopBuySpecAndStockVoList", specs);
        out.add("price", goods.get("salePrice"));
        out.addProperty("discount", 0);
        out.add("appFarmerDTO", farmer);
        JsonObject user = c.user();
        out.addProperty("isFollow", user != null && follow(st, user, "shop", buyMainId) != null ? "1" : "0");
        int inCart = 0;
        if (user != null) {
            for (JsonElement e : st.filter(st.list("cart"), "userPhone", user.get("phoneNo").getAsString())) {
                inCart += e.getAsJsonObject().get("counts").getAsInt();
            }
        }
        out.addProperty("shopCarSize", inCart);
        // The asking user's roles, as the newborn zone gives them, and the goods' new-user discount rate, where it has
        // one.
        out.add("userRoleList", PointsRoutes.newUserRoles(st, user));
        if (goods.has("discountRate")) {
            out.add("discountRate", goods.get("discountRate"));
        }
        out.add("appOpenGroupDTOList", new JsonArray());
        if ("GROUP".equals(goods.get("saleType").getAsString())) {
            SeckillRoutes.group(c, goods, out);
        }
        return out;
    }
}
