package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The user's strict-selection orders ("orders": {id, userPhone, status, orderNo, createTime,
 * freight, ableFriendPay, receiveType, receiver, details: [{id, buySpecId, counts, awb, logCompany,
 * commentStatus}]}; goods, prices and amounts are read from "commodities") and their logistics
 * ("logistics": {awb, logCompany, logCompanyName, traces}). An order is made unpaid from the
 * confirm page (delivered, or picked up at a store), and its status moves with the user's
 * actions: cancel (WAIT_PAYMENT to CLOSE), confirm receipt (WAIT_RECEIPT to WAIT_EVALUATE),
 * evaluate (to SUCCESS), refund (to RETURN_ORDER or PART_RETURN_ORDER).
 */
class OrderRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // The list of one status tab (ALL: every order), newest first, paged.
        s.route("app/myOrder/order/list", c -> {
            String status = c.param("status");
            // The "to evaluate" tab asks for WAIT_COMMENT; its orders are WAIT_EVALUATE.
            status = "ALL".equals(status) ? null : "WAIT_COMMENT".equals(status) ? "WAIT_EVALUATE" : status;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.filter(st.filter(st.list("orders"), "userPhone", phone(c)), "status", status)) {
                mine.add(e.getAsJsonObject());
            }
            mine.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            JsonArray records = new JsonArray();
            for (JsonObject o : mine) {
                records.add(record(st, o));
            }
            return TabRoutes.pageBean(records, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("app/myOrder/cancelOrder", c -> {
            JsonObject order = order(c, c.param("mainOrderId"), "WAIT_PAYMENT");
            order.addProperty("status", "CLOSE");
            order.addProperty("cancelReason", c.param("cancelReason"));
            return "";
        });
        s.route("app/myOrder/order/confirmReceive", c -> {
            JsonObject order = order(c, orderOfDetail(c, c.param("shopDetailOrderId")).get("id").getAsString(), "WAIT_RECEIPT");
            order.addProperty("status", "WAIT_EVALUATE");
            return "";
        });
        // Only a closed or finished order can be deleted; the server answers no detail.
        s.route("app/myOrder/deleteOrder", c -> {
            JsonObject order = orderOfDetail(c, c.param("detailOrderId"));
            String status = order.get("status").getAsString();
            if (!status.equals("CLOSE") && !status.equals("SUCCESS")) {
                throw new ApiError("101", "该订单不能删除");
            }
            st.list("orders").remove(order);
            return null;
        });
        s.route("app/myOrder/order/queryOrderDetail", c -> detail(st, orderOfDetail(c, c.param("detailId")), c.param("detailId")));
        s.route("app/myOrder/order/queryLogistics", c -> {
            JsonObject log = st.find("logistics", "awb", c.param("AWB"));
            if (log == null || !log.get("logCompany").getAsString().equals(c.param("logCompany"))) {
                throw new ApiError("101", "暂无物流信息");
            }
            JsonObject ship = new JsonObject();
            ship.add("Traces", log.get("traces"));
            JsonObject out = new JsonObject();
            out.add("AWB", log.get("awb"));
            out.add("logCompanyName", log.get("logCompanyName"));
            out.addProperty("shipInfo", ship.toString());
            return out;
        });
        s.route("app/orderV2/preOrderConfirm", OrderRoutes::preOrder);
        s.route("app/orderV2/getWaitOrderDetail", OrderRoutes::waitOrder);
        s.route("app/orderV2/orderPay", OrderRoutes::orderPay);
        // An unpaid order (busType shop) paid from the balance, signed MD5(tokenId + privateKey +
        // trade password's MD5): it waits for shipping, and a join makes the user a member of its group
        // (a member's further portion adds no member).
        s.route("app/pay/commonPay", c -> {
            if (!"shop".equals(c.param("busType")) || !"calneLiaPay".equals(c.param("payType"))) {
                throw new ApiError("101", "该支付方式暂未开通");
            }
            JsonObject user = c.requireUser();
            JsonObject order = order(c, c.param("busId"), "WAIT_PAYMENT");
            JsonObject safety = WalletRoutes.safety(c, false);
            String expected = State.md5(c.tokenId + c.param("privateKey")
                    + (WalletRoutes.has(safety, "tradePwdMd5") ? safety.get("tradePwdMd5").getAsString() : ""));
            if (!expected.equalsIgnoreCase(String.valueOf(c.param("singure")))) {
                throw new ApiError("101", "交易密码错误");
            }
            double amount = record(st, order).get("realAmount").getAsDouble();
            if (user.get("usableSum").getAsDouble() < amount) {
                throw new ApiError("101", "余额不足");
            }
            for (JsonElement e : order.getAsJsonArray("details")) {
                if (e.getAsJsonObject().has("joinId")) {
                    JsonObject g = SeckillRoutes.openGroupOf(st, e.getAsJsonObject().get("joinId").getAsString());
                    SeckillRoutes.joinPrice(c, g.get("openGroupId").getAsString(), goodsOfSpec(st, e.getAsJsonObject().get("buySpecId").getAsString()));
                    if (!g.getAsJsonArray("members").contains(user.get("phoneNo"))) {
                        g.getAsJsonArray("members").add(user.get("phoneNo"));
                    }
                    if (g.getAsJsonArray("members").size() >= g.get("peopleNo").getAsInt()) {
                        g.addProperty("status", "GROUP_SUCCESS");
                    }
                }
            }
            user.addProperty("usableSum", user.get("usableSum").getAsDouble() - amount);
            user.addProperty("accountSum", user.get("accountSum").getAsDouble() - amount);
            WalletRoutes.log(c, "SHOPPING", "1", amount, 0, "严选订单" + order.get("orderNo").getAsString());
            order.addProperty("status", "WAIT_EXPRESS");
            return "";
        });
        // The stores to pick goods up at, nearest the point first (by area and name when given),
        // and the user's default one.
        s.route("app/shopPickup/nearbyStore", c -> {
            double lat = c.param("latitude") == null ? 0 : Double.parseDouble(c.param("latitude"));
            double lng = c.param("longitude") == null ? 0 : Double.parseDouble(c.param("longitude"));
            // Only the stores within the radius sent (km), or, where none is sent (the fresh
            // 绑定门店 sends none), within each store's own reach (radiusKm), from the point given.
            String radius = c.param("radius");
            List<JsonObject> stores = new ArrayList<>();
            for (JsonElement e : st.list("freshStores")) {
                JsonObject store = e.getAsJsonObject().deepCopy();
                String area = c.param("area"), name = c.param("name");
                double km = TabRoutes.distanceKm(lat, lng, store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble());
                Double reach = radius != null && !radius.isEmpty() ? Double.valueOf(radius)
                        : store.has("radiusKm") ? store.get("radiusKm").getAsDouble() : null;
                if ((area == null || area.isEmpty() || store.get("area").getAsString().equals(area))
                        && (name == null || store.get("name").getAsString().contains(name))
                        && (c.param("latitude") == null || reach == null || km <= reach)) {
                    store.addProperty("distance", String.format("%.2f", km));
                    stores.add(store);
                }
            }
            stores.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            JsonArray out = new JsonArray();
            stores.forEach(out::add);
            return out;
        });
        s.route("app/shopPickup/queryDefaultStore", c -> {
            JsonObject mine = st.find("defaultStores", "userPhone", phone(c));
            if (mine == null) {
                throw new ApiError("4003", "暂无默认门店");
            }
            return st.find("freshStores", "id", mine.get("storeId").getAsString());
        });
        s.route("app/shopPickup/setDefaultStore", c -> {
            if (st.find("freshStores", "id", c.param("storeId")) == null) {
                throw new ApiError("101", "门店不存在");
            }
            JsonObject mine = st.find("defaultStores", "userPhone", phone(c));
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("userPhone", phone(c));
                st.list("defaultStores").add(mine);
            }
            mine.addProperty("storeId", c.param("storeId"));
            return "";
        });
        // Refunds ("refunds": {returnOrderNo, userPhone, detailOrderId, returnNum, returnAmount,
        // returnType, returnReason, remarks, imgUrls, createTime, returnOrderStatus}): the amount
        // of so many pieces (with the freight while not yet shipped), the application, which waits
        // for the shop to confirm, and the after-sale list and detail.
        s.route("app/myOrder/order/queryReturnMoney", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("returnMoney", String.format("%.2f", returnMoney(c, c.param("detailOrderId"), c.intParam("returnNum", 1))));
            return out;
        });
        s.route("app/myOrder/order/refund", c -> {
            String detailId = c.param("orderDetailId");
            JsonObject order = orderOfDetail(c, detailId);
            String status = order.get("status").getAsString();
            if (status.equals("WAIT_PAYMENT") || status.equals("CLOSE") || status.contains("RETURN_ORDER")) {
                throw new ApiError("101", "该订单不能申请退款");
            }
            JsonObject d = st.filter(order.getAsJsonArray("details"), "id", detailId).get(0).getAsJsonObject();
            int num = c.intParam("returnNum", d.get("counts").getAsInt());
            JsonObject r = new JsonObject();
            r.addProperty("returnOrderNo", "TK" + order.get("orderNo").getAsString().substring(2) + (st.list("refunds").size() + 1));
            r.addProperty("userPhone", phone(c));
            r.addProperty("detailOrderId", detailId);
            r.addProperty("returnNum", num);
            r.addProperty("returnAmount", returnMoney(c, detailId, num));
            r.addProperty("returnType", c.param("refundType"));
            r.addProperty("returnReason", c.param("refundReason"));
            r.addProperty("remarks", c.param("refundDescription"));
            JsonArray urls = new JsonArray();
            for (JsonElement e : com.google.gson.JsonParser.parseString(c.param("imgUrls")).getAsJsonObject().getAsJsonArray("imgUrls")) {
                urls.add(e.getAsJsonObject().get("imgUrl"));
            }
            r.add("imgUrls", urls);
            r.addProperty("createTime", System.currentTimeMillis());
            r.addProperty("returnOrderStatus", "WAIT_CONFIRM");
            st.list("refunds").add(r);
            order.addProperty("status", num < d.get("counts").getAsInt() ? "PART_RETURN_ORDER" : "RETURN_ORDER");
            return "";
        });
        s.route("app/customer/list", c -> {
            JsonArray out = new JsonArray();
            JsonArray mine = st.filter(st.list("refunds"), "userPhone", phone(c));
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(afterSale(c, mine.get(i).getAsJsonObject()));
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("app/customer/detail", c -> {
            JsonObject r = st.find("refunds", "returnOrderNo", c.param("returnOrderNo"));
            if (r == null || !r.get("userPhone").getAsString().equals(phone(c))) {
                throw new ApiError("101", "售后单不存在");
            }
            return afterSale(c, r);
        });
        // A received sub-order evaluated: the goods' evaluations gain it; once each of its goods
        // is evaluated, the order is done (SUCCESS). An evaluated one may be appended to once.
        s.route("app/comment/createComment", c -> {
            JsonObject order = orderOfDetail(c, c.param("orderId"));
            JsonObject d = st.filter(order.getAsJsonArray("details"), "id", c.param("orderId")).get(0).getAsJsonObject();
            if (!order.get("status").getAsString().equals("WAIT_EVALUATE") || !d.get("commentStatus").getAsString().equals("0")) {
                throw new ApiError("101", "该订单不能评价");
            }
            JsonObject user = c.requireUser();
            String name = user.get("userName").getAsString();
            boolean anonymous = "1".equals(c.param("isNiMing"));
            JsonObject e = new JsonObject();
            e.add("buyMainId", goodsOfSpec(st, d.get("buySpecId").getAsString()).get("buyMainId"));
            e.addProperty("detailOrderId", d.get("id").getAsString());
            e.addProperty("userName", anonymous ? "匿名用户" : name.charAt(0) + "**");
            e.add("headImg", user.get("headImg"));
            e.addProperty("isNiMing", anonymous ? "1" : "0");
            e.addProperty("score", String.valueOf((c.intParam("goodsPackServiceScore", 5) + c.intParam("sendGoodSpeedScore", 5)
                    + c.intParam("senderServiceScore", 5)) / 3));
            e.addProperty("content", c.param("content"));
            images(c, e, "img1", "img2", "img3");
            e.addProperty("createTime", System.currentTimeMillis());
            st.list("evaluations").add(e);
            d.addProperty("commentStatus", "1");
            if (st.filter(order.getAsJsonArray("details"), "commentStatus", "0").size() == 0) {
                order.addProperty("status", "SUCCESS");
            }
            return "";
        });
        s.route("app/comment/appendComment", c -> {
            JsonObject order = orderOfDetail(c, c.param("orderId"));
            JsonObject d = st.filter(order.getAsJsonArray("details"), "id", c.param("orderId")).get(0).getAsJsonObject();
            JsonObject e = st.find("evaluations", "detailOrderId", d.get("id").getAsString());
            if (e == null || !d.get("commentStatus").getAsString().equals("1")) {
                throw new ApiError("101", "该订单不能追加评价");
            }
            e.addProperty("additionalComment", c.param("additionalComment"));
            images(c, e, "appendImg1", "appendImg2", "appendImg3");
            e.addProperty("updateTime", System.currentTimeMillis());
            d.addProperty("commentStatus", "2");
            return "";
        });
        // A friend may pay an unpaid order within a day of its creation.
        s.route("app/myOrder/order/queryOrderPayBackDetail", c -> friendPay(c));
    }

    /** What so many pieces of the user's sub-order give back: their price, and the freight while not shipped. */
    static double returnMoney(Call c, String detailId, int num) {
        JsonObject order = orderOfDetail(c, detailId);
        JsonObject d = c.state.filter(order.getAsJsonArray("details"), "id", detailId).get(0).getAsJsonObject();
        if (num < 1 || num > d.get("counts").getAsInt()) {
            throw new ApiError("101", "退款数量有误");
        }
        double price = goodsOfSpec(c.state, d.get("buySpecId").getAsString()).get("salePrice").getAsDouble();
        return price * num + (order.get("status").getAsString().equals("WAIT_EXPRESS") ? order.get("freight").getAsDouble() : 0);
    }

    /** A refund as the after-sale pages show it, with the goods of its sub-order. */
    static JsonObject afterSale(Call c, JsonObject r) {
        JsonObject out = r.deepCopy();
        out.remove("userPhone");
        JsonObject order = orderOfDetail(c, r.get("detailOrderId").getAsString());
        JsonObject d = c.state.filter(order.getAsJsonArray("details"), "id", r.get("detailOrderId").getAsString()).get(0).getAsJsonObject();
        out.add("detailOrder", subOrder(c.state, order, d));
        return out;
    }

    /** The non-empty image addresses among the parameters, kept under their names. */
    static void images(Call c, JsonObject into, String... names) {
        for (String n : names) {
            if (c.param(n) != null && !c.param(n).isEmpty()) {
                into.addProperty(n, c.param(n));
            }
        }
    }

    static String phone(Call c) {
        return c.requireUser().get("phoneNo").getAsString();
    }

    /** The user's order with the id, which must be in the status. */
    static JsonObject order(Call c, String id, String status) {
        JsonObject order = c.state.find("orders", "id", id);
        if (order == null || !order.get("userPhone").getAsString().equals(phone(c))) {
            throw new ApiError("101", "订单不存在");
        }
        if (status != null && !order.get("status").getAsString().equals(status)) {
            throw new ApiError("101", "订单状态已改变");
        }
        return order;
    }

    /** The user's order holding the sub-order (detail) with the id. */
    static JsonObject orderOfDetail(Call c, String detailId) {
        for (JsonElement e : c.state.filter(c.state.list("orders"), "userPhone", phone(c))) {
            JsonObject o = e.getAsJsonObject();
            if (c.state.filter(o.getAsJsonArray("details"), "id", detailId).size() > 0) {
                return o;
            }
        }
        throw new ApiError("101", "订单不存在");
    }

    /** The goods of a spec (StrictRoutes.spec): its commodity with that spec's name, price and stock; null if none. */
    static JsonObject goodsOfSpec(State st, String specId) {
        JsonObject[] found = StrictRoutes.spec(st, specId);
        if (found == null) {
            return null;
        }
        JsonObject goods = found[0].deepCopy();
        goods.add("specId", found[1].get("specId"));
        goods.add("specName", found[1].get("specName"));
        goods.add("salePrice", found[1].get("price"));
        goods.add("stock", found[1].get("stock"));
        return goods;
    }

    /** One sub-order with its goods from the commodities. */
    static JsonObject subOrder(State st, JsonObject order, JsonObject d) {
        JsonObject goods = goodsOfSpec(st, d.get("buySpecId").getAsString());
        double price = d.has("price") ? d.get("price").getAsDouble() : goods.get("salePrice").getAsDouble();
        JsonObject out = new JsonObject();
        out.add("id", d.get("id"));
        out.add("status", order.get("status"));
        out.add("goodsImg", goods.get("commodityImg"));
        out.add("goodsName", goods.get("commodityName"));
        out.add("specName", goods.get("specName"));
        out.add("buyMainId", goods.get("buyMainId"));
        out.add("buySpecId", d.get("buySpecId"));
        out.addProperty("price", price);
        out.add("counts", d.get("counts"));
        out.add("freight", order.get("freight"));
        out.addProperty("realAmount", price * d.get("counts").getAsInt() + order.get("freight").getAsDouble());
        out.add("awb", d.get("awb"));
        out.add("logCompany", d.get("logCompany"));
        out.add("commentStatus", d.get("commentStatus"));
        out.addProperty("logCount", d.get("awb").getAsString().isEmpty() ? 0 : 1);
        return out;
    }

    /** An order as the list shows it. */
    static JsonObject record(State st, JsonObject order) {
        JsonArray subs = new JsonArray();
        double amount = 0;
        for (JsonElement d : order.getAsJsonArray("details")) {
            JsonObject sub = subOrder(st, order, d.getAsJsonObject());
            amount += sub.get("realAmount").getAsDouble();
            subs.add(sub);
        }
        if (order.has("discount")) {
            amount -= order.get("discount").getAsDouble();
        }
        JsonObject out = new JsonObject();
        out.add("id", order.get("id"));
        out.add("status", order.get("status"));
        out.add("createTime", order.get("createTime"));
        out.addProperty("realAmount", amount);
        out.add("freight", order.get("freight"));
        out.add("ableFriendPay", order.get("ableFriendPay"));
        out.add("shopDetailOrderList", subs);
        return out;
    }

    /** The sub-order's detail page: its goods, the order's receiver and state. */
    static JsonObject detail(State st, JsonObject order, String detailId) {
        JsonObject d = st.filter(order.getAsJsonArray("details"), "id", detailId).get(0).getAsJsonObject();
        JsonObject out = subOrder(st, order, d);
        out.add("orderNo", order.get("orderNo"));
        out.add("createTime", order.get("createTime"));
        out.addProperty("mutiplyPrice", out.get("price").getAsDouble() * d.get("counts").getAsInt());
        for (String f : new String[]{"receiveName", "receivePhone", "address", "payType", "returnOrderNo"}) {
            out.add(f, order.get(f));
        }
        JsonObject main = new JsonObject();
        main.add("receiveType", order.get("receiveType"));
        out.add("shopMainOrder", main);
        return out;
    }

    /**
     * The confirm page of the chosen goods (preOrderVo: {goods: [{buySpecId, counts, shoppingCarId}],
     * addressId}): the goods by shop, the amounts, the address (the default one unless chosen) and
     * the pay ways.
     */
    static Object preOrder(Call c) {
        JsonObject vo = com.google.gson.JsonParser.parseString(c.param("preOrderVo")).getAsJsonObject();
        JsonObject page = confirm(c, vo.getAsJsonArray("goods"),
                vo.has("addressId") && !vo.get("addressId").isJsonNull() ? vo.get("addressId").getAsString() : null,
                vo.has("couponId") && !vo.get("couponId").isJsonNull() ? vo.get("couponId").getAsString() : null);
        pickup(c, vo, page);
        return page;
    }

    /**
     * Goods that can all be picked up at a store ("pickupBuyMainIds") offer MENTION besides
     * delivery; picked up (vo.receiveType MENTION), the page names the store chosen (vo.storeId)
     * or else the user's default one ("defaultStores": {userPhone, storeId}).
     */
    static void pickup(Call c, JsonObject vo, JsonObject page) {
        for (JsonElement e : vo.getAsJsonArray("goods")) {
            JsonObject goods = goodsOfSpec(c.state, e.getAsJsonObject().get("buySpecId").getAsString());
            if (!c.state.list("pickupBuyMainIds").contains(goods.get("buyMainId"))) {
                return;
            }
        }
        page.getAsJsonArray("receiveTyps").add("MENTION");
        if (!vo.has("receiveType") || vo.get("receiveType").isJsonNull() || !vo.get("receiveType").getAsString().equals("MENTION")) {
            return;
        }
        page.addProperty("receiveType", "MENTION");
        String storeId = vo.has("storeId") && !vo.get("storeId").isJsonNull() && !vo.get("storeId").getAsString().isEmpty()
                ? vo.get("storeId").getAsString() : null;
        JsonObject mine = c.state.find("defaultStores", "userPhone", phone(c));
        if (storeId == null && mine != null) {
            storeId = mine.get("storeId").getAsString();
        }
        JsonObject store = storeId == null ? null : c.state.find("freshStores", "id", storeId);
        if (store != null) {
            page.add("freshStore", store);
        }
    }

    /** An unpaid order shown again to be paid: its goods, amounts and address, and the time to pay it in. */
    static Object waitOrder(Call c) {
        JsonObject order = order(c, c.param("mainOrderId"), "WAIT_PAYMENT");
        JsonObject out = confirm(c, order.getAsJsonArray("details"), null, "-1");
        // The order's own address, not the user's default one.
        JsonObject address = new JsonObject();
        address.add("receiveName", order.get("receiveName"));
        address.add("receivePhone", order.get("receivePhone"));
        address.add("receiveAddress", order.get("address"));
        out.add("address", address);
        out.add("mainOrderId", order.get("id"));
        out.add("orderNo", order.get("orderNo"));
        out.add("mainStatus", order.get("status"));
        // The pay page counts down from the order's time (ms) over the minutes given to pay: a day.
        out.addProperty("orderTime", order.get("createTime").getAsString());
        out.addProperty("minute", String.valueOf(24 * 60));
        return out;
    }

    /**
     * The confirm page of goods [{buySpecId, counts}] for the address chosen (null: the default
     * one) and the coupon chosen (its record id; null: the first usable one; -1: none).
     */
    static JsonObject confirm(Call c, JsonArray goodsList, String chosen, String couponId) {
        State st = c.state;
        java.util.Map<String, JsonObject> farmers = new java.util.LinkedHashMap<>();
        double total = 0;
        JsonObject out = new JsonObject();
        for (JsonElement e : goodsList) {
            JsonObject g = e.getAsJsonObject();
            JsonObject goods = goodsOfSpec(st, g.get("buySpecId").getAsString());
            if (goods == null) {
                throw new ApiError("101", "商品已下架");
            }
            int counts = g.get("counts").getAsInt();
            if (counts > goods.get("stock").getAsInt()) {
                throw new ApiError("101", goods.get("commodityName").getAsString() + "库存不足");
            }
            String shop = goods.has("shopName") ? goods.get("shopName").getAsString() : "大成严选";
            JsonObject farmer = farmers.computeIfAbsent(shop, n -> {
                JsonObject f = new JsonObject();
                f.addProperty("farmerName", n);
                f.addProperty("farmerShopName", n);
                f.add("goods", new JsonArray());
                return f;
            });
            // A join of an open group is priced at the group's price.
            String joinId = g.has("joinId") && !g.get("joinId").isJsonNull() ? g.get("joinId").getAsString() : "";
            double price = joinId.isEmpty() ? goods.get("salePrice").getAsDouble() : SeckillRoutes.joinPrice(c, joinId, goods).doubleValue();
            if (!joinId.isEmpty()) {
                out.addProperty("openGroupId", joinId);
            }
            JsonObject item = new JsonObject();
            item.add("goodImg", goods.get("commodityImg"));
            item.add("goodName", goods.get("commodityName"));
            item.add("specName", goods.get("specName"));
            item.addProperty("price", price);
            item.add("originPrice", goods.get("price"));
            item.addProperty("freight", 0);
            item.addProperty("buySpecId", goods.get("specId").getAsInt());
            item.addProperty("counts", counts);
            farmer.getAsJsonArray("goods").add(item);
            total += price * counts;
        }
        JsonArray list = new JsonArray();
        farmers.values().forEach(list::add);
        out.add("farmers", list);
        JsonArray addresses = AddressRoutes.list(c, null);
        for (JsonElement e : addresses) {
            JsonObject a = e.getAsJsonObject();
            if (chosen == null || a.get("id").getAsString().equals(chosen)) {
                JsonObject address = new JsonObject();
                address.add("addressId", a.get("id"));
                address.add("receiveName", a.get("userName"));
                address.add("receivePhone", a.get("phone"));
                for (String f : new String[]{"province", "provinceName", "city", "cityName", "area", "areaName", "address"}) {
                    address.add(f, a.get(f));
                }
                address.addProperty("receiveAddress", a.get("provinceName").getAsString() + a.get("cityName").getAsString()
                        + a.get("areaName").getAsString() + a.get("address").getAsString());
                out.add("address", address);
                out.add("addressId", a.get("id"));
                break;
            }
        }
        JsonArray receiveTypes = new JsonArray();
        receiveTypes.add("DELIVERY");
        out.add("receiveTyps", receiveTypes);
        out.addProperty("receiveType", "DELIVERY");
        JsonArray coupons = CouponRoutes.usable(st, phone(c), goodsList, total);
        out.add("coupons", coupons);
        double discount = 0;
        for (JsonElement e : coupons) {
            JsonObject offer = e.getAsJsonObject();
            if (couponId == null || couponId.isEmpty() || couponId.equals(offer.getAsJsonObject("coupon").get("useRecordId").getAsString())) {
                out.add("coupon", offer.get("coupon"));
                out.addProperty("couponId", offer.getAsJsonObject("coupon").get("useRecordId").getAsString());
                discount = offer.get("denomination").getAsDouble();
                break;
            }
        }
        out.addProperty("total", total);
        out.addProperty("discount", discount);
        out.addProperty("real", total - discount);
        out.addProperty("freight", 0);
        JsonArray pays = new JsonArray();
        // Each with its picture reading its name (resources img/, as 充值's pay ways).
        for (String[] p : new String[][]{{"alipay", "支付宝", "alipay"}, {"weixin", "微信支付", "weixin"}, {"calneLiaPay", "余额支付", "balance"}}) {
            JsonObject pay = new JsonObject();
            pay.addProperty("payType", p[0]);
            pay.addProperty("payName", p[1]);
            pay.addProperty("payImg", "{base}img/" + p[2] + ".png");
            pays.add(pay);
        }
        out.add("pays", pays);
        return out;
    }

    /**
     * Creates the order of the confirm page (createOrderVo: goods, addressId, payType; orderId when
     * an unpaid order is paid again), unpaid, takes its goods out of the cart, and answers the
     * trade to hand to the pay channel (for Alipay its signed order string).
     */
    static Object orderPay(Call c) {
        State st = c.state;
        JsonObject vo = com.google.gson.JsonParser.parseString(c.param("createOrderVo")).getAsJsonObject();
        String payType = vo.get("payType").getAsString();
        JsonObject order = vo.has("orderId") && !vo.get("orderId").isJsonNull() && !vo.get("orderId").getAsString().isEmpty()
                ? order(c, vo.get("orderId").getAsString(), "WAIT_PAYMENT") : null;
        if (order == null) {
            String couponId = vo.has("couponId") && !vo.get("couponId").isJsonNull() ? vo.get("couponId").getAsString() : "-1";
            JsonObject page = confirm(c, vo.getAsJsonArray("goods"), vo.has("addressId") ? vo.get("addressId").getAsString() : null, couponId);
            pickup(c, vo, page);
            boolean mention = page.get("receiveType").getAsString().equals("MENTION");
            if (mention ? !page.has("freshStore") : !page.has("address")) {
                throw new ApiError("101", mention ? "请选择门店地址" : "请选择收货地址");
            }
            long now = System.currentTimeMillis();
            order = new JsonObject();
            order.addProperty("id", "o" + now);
            order.addProperty("userPhone", phone(c));
            order.addProperty("status", "WAIT_PAYMENT");
            order.addProperty("orderNo", "DC" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)));
            order.addProperty("createTime", now);
            order.add("receiveType", page.get("receiveType"));
            if (mention) {
                // Picked up by the user at the store.
                JsonObject store = page.getAsJsonObject("freshStore");
                order.add("storeId", store.get("id"));
                order.add("receiveName", c.requireUser().get("userName"));
                order.addProperty("receivePhone", phone(c));
                order.addProperty("address", store.get("name").getAsString() + " " + store.get("areaName").getAsString() + store.get("address").getAsString());
            } else {
                JsonObject address = page.getAsJsonObject("address");
                order.add("receiveName", address.get("receiveName"));
                order.add("receivePhone", address.get("receivePhone"));
                order.add("address", address.get("receiveAddress"));
            }
            order.addProperty("freight", 0.0);
            order.addProperty("ableFriendPay", true);
            // The coupon used is spent with the order.
            order.add("discount", page.get("discount"));
            if (page.has("couponId")) {
                st.find("userCoupons", "id", page.get("couponId").getAsString()).addProperty("used", true);
            }
            JsonArray details = new JsonArray();
            int n = 0;
            for (JsonElement e : vo.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject d = new JsonObject();
                d.addProperty("id", order.get("id").getAsString() + "-" + (++n));
                d.addProperty("buySpecId", g.get("buySpecId").getAsInt());
                d.addProperty("counts", g.get("counts").getAsInt());
                d.addProperty("awb", "");
                d.addProperty("logCompany", "");
                d.addProperty("commentStatus", "0");
                if (g.has("joinId") && !g.get("joinId").isJsonNull() && !g.get("joinId").getAsString().isEmpty()) {
                    d.add("joinId", g.get("joinId"));
                    d.addProperty("price", SeckillRoutes.joinPrice(c, g.get("joinId").getAsString(), goodsOfSpec(st, g.get("buySpecId").getAsString())));
                }
                details.add(d);
                if (g.has("shoppingCarId") && !g.get("shoppingCarId").isJsonNull()) {
                    JsonObject row = st.find("cart", "id", g.get("shoppingCarId").getAsString());
                    if (row != null && row.get("userPhone").getAsString().equals(phone(c))) {
                        st.list("cart").remove(row);
                    }
                }
            }
            order.add("details", details);
            st.list("orders").add(order);
        }
        order.addProperty("payType", payType);
        String amount = String.format("%.2f", record(st, order).get("realAmount").getAsDouble());
        JsonObject out = new JsonObject();
        out.add("mainOrderId", order.get("id"));
        out.add("orderNo", order.get("orderNo"));
        out.addProperty("realAmount", amount);
        out.addProperty("payType", payType);
        for (JsonElement d : order.getAsJsonArray("details")) {
            if (d.getAsJsonObject().has("joinId")) {
                out.add("openGroupId", d.getAsJsonObject().get("joinId"));
            }
        }
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", order.get("orderNo"));
        biz.addProperty("total_amount", amount);
        biz.addProperty("subject", "大成严选订单");
        try {
            // The order string has a fixed app_id and names sign_type RSA2 but carries no sign
            // parameter, whereas an app-pay order string produced through Alipay's own SDK also
            // includes a sign field holding the RSA2 signature.
            out.addProperty("tradeNo", "app_id=2016000000000000&biz_content=" + java.net.URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + java.net.URLEncoder.encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "UTF-8") + "&version=1.0");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    static Object friendPay(Call c) {
        JsonObject order = order(c, c.param("mainOrderId"), null);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long created = order.get("createTime").getAsLong();
        JsonObject out = new JsonObject();
        out.add("mainOrderId", order.get("id"));
        out.add("orderNo", order.get("orderNo"));
        out.addProperty("orderTime", f.format(new Date(created)));
        out.addProperty("invalidTime", f.format(new Date(created + 24 * 3600 * 1000L)));
        boolean expired = System.currentTimeMillis() > created + 24 * 3600 * 1000L;
        String status = order.get("status").getAsString();
        // An unpaid order past its time is closed, as a cancelled one.
        out.addProperty("payStatus", status.equals("WAIT_PAYMENT") && !expired ? "WAIT_PAYMENT"
                : status.equals("WAIT_PAYMENT") || status.equals("CLOSE") ? "CLOSE" : "PAY_SUCCESS");
        out.addProperty("realAmount", String.valueOf(record(c.state, order).get("realAmount").getAsDouble()));
        out.addProperty("payForUrl", "{base}h5/friendPay?mainOrderId=" + order.get("id").getAsString());
        return out;
    }
}
