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
 * ("logistics": {awb, logCompany, logCompanyName, traces}). An order's status moves with the
 * user's actions: cancel (WAIT_PAYMENT to CLOSE), confirm receipt (WAIT_RECEIPT to WAIT_EVALUATE).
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
        // A friend may pay an unpaid order within a day of its creation.
        s.route("app/myOrder/order/queryOrderPayBackDetail", c -> friendPay(c));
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

    /** One sub-order with its goods from the commodities. */
    static JsonObject subOrder(State st, JsonObject order, JsonObject d) {
        JsonObject goods = st.find("commodities", "specId", d.get("buySpecId").getAsString());
        double price = goods.get("salePrice").getAsDouble();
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
        return confirm(c, vo.getAsJsonArray("goods"),
                vo.has("addressId") && !vo.get("addressId").isJsonNull() ? vo.get("addressId").getAsString() : null);
    }

    /** An unpaid order shown again to be paid: its goods, amounts and address, and the minutes left to pay. */
    static Object waitOrder(Call c) {
        JsonObject order = order(c, c.param("mainOrderId"), "WAIT_PAYMENT");
        JsonObject out = confirm(c, order.getAsJsonArray("details"), null);
        out.add("mainOrderId", order.get("id"));
        out.add("orderNo", order.get("orderNo"));
        out.add("mainStatus", order.get("status"));
        out.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.get("createTime").getAsLong())));
        long left = order.get("createTime").getAsLong() + 24 * 3600 * 1000L - System.currentTimeMillis();
        out.addProperty("minute", String.valueOf(Math.max(left / 60000, 0)));
        return out;
    }

    /** The confirm page of goods [{buySpecId, counts}] for the address chosen (null: the default one). */
    static JsonObject confirm(Call c, JsonArray goodsList, String chosen) {
        State st = c.state;
        java.util.Map<String, JsonObject> farmers = new java.util.LinkedHashMap<>();
        double total = 0;
        for (JsonElement e : goodsList) {
            JsonObject g = e.getAsJsonObject();
            JsonObject goods = st.find("commodities", "specId", g.get("buySpecId").getAsString());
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
            JsonObject item = new JsonObject();
            item.add("goodImg", goods.get("commodityImg"));
            item.add("goodName", goods.get("commodityName"));
            item.add("specName", goods.get("specName"));
            item.add("price", goods.get("salePrice"));
            item.add("originPrice", goods.get("price"));
            item.addProperty("freight", 0);
            item.addProperty("buySpecId", goods.get("specId").getAsInt());
            item.addProperty("counts", counts);
            farmer.getAsJsonArray("goods").add(item);
            total += goods.get("salePrice").getAsDouble() * counts;
        }
        JsonObject out = new JsonObject();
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
        out.addProperty("total", total);
        out.addProperty("real", total);
        out.addProperty("freight", 0);
        JsonArray pays = new JsonArray();
        for (String[] p : new String[][]{{"alipay", "支付宝"}, {"weixin", "微信支付"}, {"calneLiaPay", "余额支付"}}) {
            JsonObject pay = new JsonObject();
            pay.addProperty("payType", p[0]);
            pay.addProperty("payName", p[1]);
            pays.add(pay);
        }
        out.add("pays", pays);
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
