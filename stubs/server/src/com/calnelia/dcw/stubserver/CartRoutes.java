package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The shopping carts: the strict-selection cart "cart" (rows {id, userPhone, buySpecId, counts,
 * enterprise}; enterprise rows are the enterprise-group cart) and the fresh cart "freshCart" (rows
 * {id, userPhone, freshBuySpecId, counts}). Both are answered grouped by shop, as the cart screen
 * shows them (the fresh store's own basket page takes plain rows); an empty cart is the server's code 103.
 */
class CartRoutes {

    static void register(StubServer s) {
        State st = s.state;
        s.route("app/shoppingCar/queryShoppingCar", c -> strictCart(c, false));
        s.route("app/shoppingCar/queryEnterpriseGroupShoppingCar", c -> strictCart(c, true));
        s.route("app/shoppingCar/delete", c -> remove(c, "cart", c.param("id")));
        // ids: {"ids":[{"id":"1"},...]}
        s.route("app/shoppingCar/deleteIds", c -> {
            for (JsonElement e : JsonParser.parseString(c.param("ids")).getAsJsonObject().getAsJsonArray("ids")) {
                remove(c, "cart", e.getAsJsonObject().get("id").getAsString());
            }
            return "";
        });
        s.route("fresh/shoppingCar/getFreshShoppingCar", CartRoutes::freshCart);
        // The fresh store's basket page: the user's fresh cart rows, paged.
        s.route("fresh/shoppingCar/queryShoppingCar", c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.filter(st.list("freshCart"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject row = e.getAsJsonObject();
                JsonObject goods = st.find("freshGoods", "freshBuySpecId", row.get("freshBuySpecId").getAsString());
                JsonObject item = new JsonObject();
                item.add("shoppingCarId", row.get("id"));
                item.add("freshBuyMainId", goods.get("freshBuyMainId"));
                item.add("freshBuySpecId", row.get("freshBuySpecId"));
                item.add("commodityName", goods.get("commodityName"));
                item.add("commodityImg", goods.get("headImg"));
                item.add("specName", goods.get("specName"));
                item.add("counts", row.get("counts"));
                item.add("realPrice", goods.get("salePrice"));
                item.add("marketPrice", goods.get("originalPrice"));
                item.add("isSpecialOffer", goods.get("isSpecialOffer"));
                rows.add(item);
            }
            return TabRoutes.pageBean(rows, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // What the basket page's checked rows come to (body goods: shoppingCarId, counts), at their sale prices.
        s.route("fresh/order/preOrder", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            double total = 0;
            for (JsonElement e : c.body.getAsJsonArray("goods")) {
                JsonObject want = e.getAsJsonObject();
                JsonObject row = st.find("freshCart", "id", want.get("shoppingCarId").getAsString());
                if (row == null || !row.get("userPhone").getAsString().equals(phone)) {
                    throw new ApiError("101", "购物车商品不存在");
                }
                JsonObject goods = st.find("freshGoods", "freshBuySpecId", row.get("freshBuySpecId").getAsString());
                total += goods.get("salePrice").getAsDouble() * want.get("counts").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("isMember", FreshRoutes.isMember(st, phone));
            out.addProperty("totalPayMoney", Math.round(total * 100) / 100.0);
            return out;
        });
        s.route("fresh/shoppingCar/delete", c -> {
            for (String id : c.param("ids").split(",")) {
                remove(c, "freshCart", id);
            }
            return "";
        });
        // Removes the fresh-cart rows the store nearest to the point doesn't sell.
        s.route("fresh/shoppingCar/deleteAllNoUseAbleGoods", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            String storeId = TabRoutes.nearestStore(st, c.param("latitude"), c.param("longitude")).get("id").getAsString();
            JsonArray keep = new JsonArray();
            for (JsonElement e : st.list("freshCart")) {
                JsonObject row = e.getAsJsonObject();
                JsonObject goods = st.find("freshGoods", "freshBuySpecId", row.get("freshBuySpecId").getAsString());
                if (!row.get("userPhone").getAsString().equals(phone) || goods.get("storeId").getAsString().equals(storeId)) {
                    keep.add(row);
                }
            }
            st.data.add("freshCart", keep);
            return "";
        });
        // Guess-you-like under the fresh cart: the nearest store's goods, paged.
        s.route("fresh/home/wouldYouLike", c -> {
            String storeId = TabRoutes.nearestStore(st, c.param("latitude"), c.param("longitude")).get("id").getAsString();
            return TabRoutes.pageBean(st.filter(st.list("freshGoods"), "storeId", storeId),
                    c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // The fresh recommend list (the fresh Mine's, the fresh home's 为你推荐), asked with no point: every store's goods, paged.
        s.route("page/fresh/home/wouldYouLike", c -> TabRoutes.pageBean(st.list("freshGoods"),
                c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
    }

    /** Deletes the user's row of the list with the id; another user's or an unknown id is an error. */
    static Object remove(Call c, String list, String id) {
        String phone = c.requireUser().get("phoneNo").getAsString();
        JsonObject row = c.state.find(list, "id", id);
        if (row == null || !row.get("userPhone").getAsString().equals(phone)) {
            throw new ApiError("101", "购物车商品不存在");
        }
        c.state.list(list).remove(row);
        return "";
    }

    /** The user's strict (or enterprise-group) cart, one entry per shop with its goods. */
    static Object strictCart(Call c, boolean enterprise) {
        String phone = c.requireUser().get("phoneNo").getAsString();
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        for (JsonElement e : c.state.filter(c.state.list("cart"), "userPhone", phone)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("enterprise").getAsBoolean() != enterprise) {
                continue;
            }
            JsonObject goods = OrderRoutes.goodsOfSpec(c.state, row.get("buySpecId").getAsString());
            JsonObject item = new JsonObject();
            item.add("shoppingCarId", row.get("id"));
            item.add("buySpecId", row.get("buySpecId"));
            item.add("counts", row.get("counts"));
            item.addProperty("buyMainId", goods.get("buyMainId").getAsString());
            item.add("commodityName", goods.get("commodityName"));
            item.add("commodityImg", goods.get("commodityImg"));
            item.add("tagName", goods.get("specName"));
            item.add("realPrice", goods.get("salePrice"));
            item.add("marketPrice", goods.get("price"));
            item.add("limitedAmount", goods.get("stock"));
            shop(shops, goods.has("shopName") ? goods.get("shopName").getAsString() : "大成严选", null).getAsJsonArray("appShoppingCarDTOList").add(item);
        }
        if (shops.isEmpty()) {
            throw new ApiError("103", "购物车为空");
        }
        JsonArray out = new JsonArray();
        shops.values().forEach(out::add);
        return out;
    }

    /** The user's fresh cart as the store nearest to the point sells it; other stores' goods can't be bought there. */
    static Object freshCart(Call c) {
        String phone = c.requireUser().get("phoneNo").getAsString();
        JsonObject store = TabRoutes.nearestStore(c.state, c.param("latitude"), c.param("longitude"));
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        JsonObject shop = shop(shops, store.get("name").getAsString(), store);
        for (JsonElement e : c.state.filter(c.state.list("freshCart"), "userPhone", phone)) {
            JsonObject row = e.getAsJsonObject();
            JsonObject goods = c.state.find("freshGoods", "freshBuySpecId", row.get("freshBuySpecId").getAsString());
            JsonObject item = new JsonObject();
            item.add("shoppingCarId", row.get("id"));
            item.add("buySpecId", row.get("freshBuySpecId"));
            item.add("counts", row.get("counts"));
            item.addProperty("buyMainId", goods.get("freshBuyMainId").getAsString());
            item.add("commodityName", goods.get("commodityName"));
            item.add("commodityImg", goods.get("headImg"));
            item.add("tagName", goods.get("specName"));
            item.add("realPrice", goods.get("salePrice"));
            item.add("marketPrice", goods.get("originalPrice"));
            boolean here = goods.get("storeId").getAsString().equals(store.get("id").getAsString());
            item.addProperty("isBuyAble", here ? "1" : "0");
            shop.getAsJsonArray(here ? "appShoppingCarDTOList" : "noAbleBuyShoppingCarDTOList").add(item);
        }
        if (shop.getAsJsonArray("appShoppingCarDTOList").size() == 0 && shop.getAsJsonArray("noAbleBuyShoppingCarDTOList").size() == 0) {
            throw new ApiError("103", "购物车为空");
        }
        JsonArray out = new JsonArray();
        out.add(shop);
        return out;
    }

    private static JsonObject shop(Map<String, JsonObject> shops, String name, JsonObject store) {
        return shops.computeIfAbsent(name, n -> {
            JsonObject shop = new JsonObject();
            shop.addProperty("shopName", n);
            shop.addProperty("farmerName", n);
            if (store != null) {
                shop.add("startingPrice", store.has("startingPrice") ? store.get("startingPrice") : null);
                shop.add("mentionPrice", store.has("mentionPrice") ? store.get("mentionPrice") : null);
            }
            shop.add("appShoppingCarDTOList", new JsonArray());
            shop.add("noAbleBuyShoppingCarDTOList", new JsonArray());
            return shop;
        });
    }
}
