package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The fresh store (area F): its category tree "freshClassify" (levels 1-3; a third-level entry
 * names its goods in goodsNames), search (hot words "freshHotWords", suggestions, results), the
 * delivery settings "freshDelivery", and adding to the fresh cart "freshCart". Goods are those of
 * the store nearest to the request's point (TabRoutes.nearestStore).
 */
class FreshRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // The category tree's first level, and the second level under each first one.
        s.route("fresh/classify/index", c -> {
            JsonObject out = new JsonObject();
            out.add("firstLevelList", st.filter(st.list("freshClassify"), "level", "1"));
            out.add("secondLevelList", st.filter(st.list("freshClassify"), "level", "2"));
            return out;
        });
        // The second-level categories under a first-level one, each with its third level.
        s.route("fresh/classify/querySecondLevel", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("freshClassify"), "parentId", c.param("id"))) {
                JsonObject second = e.getAsJsonObject().deepCopy();
                second.add("freshClassifyList", st.filter(st.list("freshClassify"), "parentId", second.get("id").getAsString()));
                out.add(second);
            }
            return out;
        });
        // The goods of a third-level category in the nearest store, paged.
        s.route("fresh/classify/queryThirdList", c -> {
            JsonObject third = st.find("freshClassify", "id", c.param("thirdTypeId"));
            if (third == null) {
                throw new ApiError("101", "分类不存在");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : storeGoods(c)) {
                if (third.getAsJsonArray("goodsNames").contains(e.getAsJsonObject().get("commodityName"))) {
                    goods.add(e);
                }
            }
            return TabRoutes.pageBean(sorted(goods, c.param("condition")), c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("fresh/home/getHotSearch", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement w : st.list("freshHotWords")) {
                JsonObject word = new JsonObject();
                word.add("name", w);
                out.add(word);
            }
            return out;
        });
        // Names of the nearest store's goods that contain what was typed.
        s.route("fresh/home/getSearchAssociation", c -> {
            JsonArray out = new JsonArray();
            String typed = c.param("name") == null ? "" : c.param("name");
            for (JsonElement e : storeGoods(c)) {
                String name = e.getAsJsonObject().get("commodityName").getAsString();
                if (!typed.isEmpty() && name.contains(typed)) {
                    JsonObject word = new JsonObject();
                    word.addProperty("name", name);
                    out.add(word);
                }
            }
            return out;
        });
        // The nearest store's goods whose name contains the words searched, paged.
        s.route("fresh/home/search", c -> {
            String words = c.param("commodityName") == null ? "" : c.param("commodityName");
            JsonArray goods = new JsonArray();
            for (JsonElement e : storeGoods(c)) {
                if (e.getAsJsonObject().get("commodityName").getAsString().contains(words)) {
                    goods.add(e);
                }
            }
            return TabRoutes.pageBean(sorted(goods, c.param("condition")), c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("fresh/home/detailNew", FreshRoutes::detail);
        // The user's fresh addresses, each with the store nearest to it and whether it is in that store's area.
        s.route("fresh/receipt/enableAddressList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("freshAddresses"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject store = TabRoutes.nearestStore(st, a.get("latitude").getAsString(), a.get("longitude").getAsString());
                a.addProperty("storeId", store.get("id").getAsString());
                a.add("isInside", store.get("inside"));
                a.add("addressEnable", store.get("inside"));
                a.addProperty("distance", Math.round(store.get("distance").getAsDouble() * 1000));
                out.add(a);
            }
            return out;
        });
        s.route("fresh/store/queryDeliveryInfo", c -> st.object("freshDelivery"));
        // Adds counts of a spec to the user's fresh cart (one row per spec).
        s.route("fresh/shoppingCar/addShoppingCar", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            String spec = c.param("freshBuySpecId");
            if (spec == null || st.find("freshGoods", "freshBuySpecId", spec) == null) {
                throw new ApiError("101", "商品不存在");
            }
            int counts = c.intParam("counts", 1);
            for (JsonElement e : st.filter(st.list("freshCart"), "userPhone", phone)) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("freshBuySpecId").getAsString().equals(spec)) {
                    row.addProperty("counts", row.get("counts").getAsInt() + counts);
                    return TabRoutes.basketNum(st, c.user());
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", "fc" + (st.list("freshCart").size() + 1) + "-" + spec);
            row.addProperty("userPhone", phone);
            row.addProperty("freshBuySpecId", Integer.parseInt(spec));
            row.addProperty("counts", counts);
            st.list("freshCart").add(row);
            return TabRoutes.basketNum(st, c.user());
        });
        // What the user's fresh cart comes to, and the delivery's starting price.
        s.route("fresh/shoppingCar/getShopCartAmount", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            double amount = 0;
            for (JsonElement e : st.filter(st.list("freshCart"), "userPhone", phone)) {
                JsonObject row = e.getAsJsonObject();
                JsonObject goods = st.find("freshGoods", "freshBuySpecId", row.get("freshBuySpecId").getAsString());
                amount += goods.get("salePrice").getAsDouble() * row.get("counts").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("amount", Math.round(amount * 100) / 100.0);
            out.addProperty("isMember", isMember(st, phone));
            out.addProperty("startingPrice", st.object("freshDelivery").get("startingPrice").getAsString());
            return out;
        });
    }

    /**
     * A product's detail (id: its freshBuyMainId): the goods, its spec with the store's group-buy
     * rules "freshBuyGroups" (by freshBuySpecId) and the groups open on it "freshOpenGroups", and
     * the pieces in the user's cart.
     */
    static Object detail(Call c) {
        State st = c.state;
        JsonObject goods = st.find("freshGoods", "freshBuyMainId", c.param("id"));
        if (goods == null) {
            throw new ApiError("101", "商品不存在");
        }
        int mainId = goods.get("freshBuyMainId").getAsInt(), specId = goods.get("freshBuySpecId").getAsInt();
        JsonObject commodity = new JsonObject();
        commodity.addProperty("id", mainId);
        commodity.add("commodityName", goods.get("commodityName"));
        commodity.add("headImg", goods.get("headImg"));
        commodity.add("freshImg1", goods.get("freshImg1"));
        commodity.add("describe", goods.get("slogan"));
        commodity.add("barcode", goods.get("barcode"));
        JsonObject main = new JsonObject();
        main.addProperty("id", mainId);
        main.addProperty("status", "ON_SALE");
        main.add("freshCommodityMain", commodity);
        JsonObject buySpec = new JsonObject();
        buySpec.addProperty("id", specId);
        buySpec.addProperty("buyMainId", mainId);
        buySpec.add("price", goods.get("salePrice"));
        buySpec.addProperty("marketPrice", goods.get("originalPrice").getAsString());
        buySpec.add("isSpecialOffer", goods.get("isSpecialOffer"));
        buySpec.addProperty("usable", "1");
        JsonObject spec = new JsonObject();
        spec.addProperty("id", specId);
        spec.addProperty("mainId", mainId);
        spec.add("specName", goods.get("specName"));
        spec.addProperty("specPrice", goods.get("salePrice").getAsString());
        JsonObject stock = new JsonObject();
        stock.addProperty("buySpecId", specId);
        stock.addProperty("buyMainId", mainId);
        stock.addProperty("stock", goods.has("stock") ? goods.get("stock").getAsInt() : 100);
        stock.addProperty("sales", goods.has("sales") ? goods.get("sales").getAsInt() : 0);
        JsonObject specDto = new JsonObject();
        specDto.add("freshBuySpec", buySpec);
        specDto.add("freshCommoditySpec", spec);
        specDto.add("freshStockAndSale", stock);
        JsonArray rules = st.filter(st.list("freshBuyGroups"), "freshBuySpecId", String.valueOf(specId));
        specDto.addProperty("groupJoinNum", String.valueOf(rules.size()));
        specDto.add("freshBuyGroupList", rules);
        specDto.add("freshOpenGroupDTOList", st.filter(st.filter(st.list("freshOpenGroups"), "freshBuySpecId", String.valueOf(specId)), "status", "GROUPING"));
        JsonArray specs = new JsonArray();
        specs.add(specDto);
        JsonObject mainDto = new JsonObject();
        mainDto.add("freshBuyMain", main);
        mainDto.add("freshBuySpecDTOList", specs);
        JsonObject out = new JsonObject();
        out.add("freshBuyMainDTO", mainDto);
        out.addProperty("startingPrice", st.object("freshDelivery").get("startingPrice").getAsString());
        JsonObject user = c.user();
        out.addProperty("freshShoppingCarCount", user == null ? 0 : TabRoutes.basketNum(st, user));
        JsonArray imgs = new JsonArray();
        imgs.add(goods.get("freshImg1"));
        out.add("freshImgList", imgs);
        out.add("groupRuleList", new JsonArray());
        out.addProperty("freshCardCommodity", false);
        return out;
    }

    /** Whether the user holds a fresh month card. */
    static boolean isMember(State st, String phone) {
        return !st.filter(st.list("freshMemberCards"), "userPhone", phone).isEmpty();
    }

    /** The goods of the store nearest to the request's point. */
    static JsonArray storeGoods(Call c) {
        String storeId = TabRoutes.nearestStore(c.state, c.param("latitude"), c.param("longitude")).get("id").getAsString();
        return c.state.filter(c.state.list("freshGoods"), "storeId", storeId);
    }

    /** Goods in the order asked: by price up or down, else as they are. */
    static JsonArray sorted(JsonArray goods, String condition) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        goods.forEach(list::add);
        if (condition != null && condition.toUpperCase().contains("PRICE")) {
            java.util.Comparator<JsonElement> byPrice = java.util.Comparator.comparingDouble(e -> e.getAsJsonObject().get("salePrice").getAsDouble());
            list.sort(condition.toUpperCase().contains("DESC") ? byPrice.reversed() : byPrice);
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
