/*
 * Answers the fresh-store requests from the in-memory State, where categories, goods, the cart,
 * addresses, member cards, orders, refunds and group buys are kept in named lists such as
 * freshGoods, freshCart, freshOrders, freshRefunds and freshOpenGroups, and a user's rows are
 * matched by the phoneNo of requireUser. Goods lists come from the store that
 * TabRoutes.nearestStore picks for the request's point. An order is created by createOrder as
 * WAIT_PAYMENT with a confirm view. orderConfirm then stores the pay type and the tradeNo that
 * FreshPayRoutes.unpaid requires, and payment runs payIntoGroup to open or join a group, while
 * confirmReceive, or the store's pickup, finally sets SUCCESS. registerRecognition answers in
 * place of Baidu's token and image-classification service, and registerGroups works out each
 * group's give-back from the group's status.
 */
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
        registerRecognition(s);
        registerGroups(s);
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
        s.route("fresh/openGroup/queryOpenGroupDetail", FreshRoutes::openGroupDetail);
        // The user's fresh addresses whose nearest store is the one given.
        s.route("fresh/receipt/getStoreNearAddressList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.list("freshAddresses"), "userPhone", c.requireUser().get("phoneNo").getAsString())) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                JsonObject store = TabRoutes.nearestStore(st, a.get("latitude").getAsString(), a.get("longitude").getAsString());
                if (store.get("id").getAsString().equals(c.param("storeId"))) {
                    a.addProperty("storeId", store.get("id").getAsString());
                    out.add(a);
                }
            }
            return out;
        });
        s.route("fresh/order/freshCreateOrder", FreshRoutes::createOrder);
        // The user's fresh orders of a status (ALL: every one), newest first, paged.
        s.route("fresh/order/getMyOrderList", c -> {
            JsonArray mine = st.filter(st.list("freshOrders"), "userPhone", c.requireUser().get("phoneNo").getAsString());
            String status = c.param("status");
            java.util.List<JsonObject> orders = new java.util.ArrayList<>();
            for (JsonElement e : "ALL".equals(status) || status == null ? mine : st.filter(mine, "status", status)) {
                orders.add(e.getAsJsonObject());
            }
            orders.sort(java.util.Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
            JsonArray records = new JsonArray();
            for (JsonObject o : orders) {
                records.add(orderRecord(st, o));
            }
            return TabRoutes.pageBean(records, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("fresh/order/queryOrderDetailV2", c -> orderDetail(st, myOrder(c)));
        // Receipt of a delivered order waiting for it: the order succeeds.
        s.route("fresh/order/confirmReceive", c -> {
            JsonObject order = myOrder(c);
            if (!"WAIT_RECEIPT".equals(order.get("status").getAsString())) {
                throw new ApiError("102", "订单当前状态不能确认收货");
            }
            order.addProperty("status", "SUCCESS");
            order.addProperty("receiveTime", System.currentTimeMillis());
            return order.get("mainOrderId").getAsString();
        });
        // What a piece of a paid order can be refunded: its goods, pieces, money and the reasons to choose from.
        s.route("fresh/order/reqestRefund", c -> {
            JsonObject order = myOrder(c);
            JsonObject line = orderLine(order, c.param("detailOrderId"));
            int num = Math.min(c.intParam("returnNum", line.get("counts").getAsInt()), line.get("counts").getAsInt());
            JsonObject out = new JsonObject();
            out.add("mainOrderId", order.get("mainOrderId"));
            out.addProperty("detailOrderId", c.param("detailOrderId"));
            out.add("goodsName", line.get("goodsName"));
            out.add("goodsImg", line.get("goodsImg"));
            out.add("specName", line.get("specName"));
            out.add("goodsPrice", line.get("price"));
            out.add("oldOrderStatus", order.get("status"));
            out.addProperty("returnNum", num);
            out.addProperty("returnMoney", Math.round(line.get("price").getAsDouble() * num * 100) / 100.0);
            out.add("returnReasonList", st.list("freshRefundReasons"));
            return out;
        });
        // A refund asked for a piece ("freshRefunds"), with its reason, pieces, money and photos,
        // waiting for the store; no more pieces or money than were paid for.
        s.route("fresh/order/regret", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            String detailOrderId = c.param("detailOrderId");
            JsonObject order = detailOrderId == null ? null : st.find("freshOrders", "mainOrderId", detailOrderId.replaceAll("-[0-9]+$", ""));
            if (order == null || !order.get("userPhone").getAsString().equals(phone)) {
                throw new ApiError("101", "订单不存在");
            }
            JsonObject line = orderLine(order, detailOrderId);
            if (st.find("freshRefundReasons", "index", c.param("reason")) == null) {
                throw new ApiError("102", "请选择退款原因");
            }
            int num = c.intParam("num", 0);
            double amount = Double.parseDouble(c.param("amount"));
            if (num < 1 || num > line.get("counts").getAsInt() || amount > line.get("price").getAsDouble() * num + 0.001) {
                throw new ApiError("103", "退款件数或金额有误");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("id", "FR" + (st.list("freshRefunds").size() + 1));
            refund.addProperty("userPhone", phone);
            refund.add("mainOrderId", order.get("mainOrderId"));
            refund.addProperty("detailOrderId", detailOrderId);
            refund.add("goodsName", line.get("goodsName"));
            refund.add("goodsImg", line.get("goodsImg"));
            refund.add("specName", line.get("specName"));
            refund.addProperty("reason", c.param("reason"));
            refund.addProperty("reasonName", st.find("freshRefundReasons", "index", c.param("reason")).get("name").getAsString());
            refund.addProperty("description", c.param("description"));
            refund.addProperty("num", num);
            refund.addProperty("amount", amount);
            refund.addProperty("imgList", c.param("imgList"));
            refund.addProperty("status", "WAIT_CONFIRM");
            refund.addProperty("createTime", System.currentTimeMillis());
            st.list("freshRefunds").add(refund);
            line.addProperty("status", "WAIT_CONFIRM");
            return refund;
        });
        // The user's refunds: ALL, those waiting (WAIT...) or those done (...SUCCESS), newest first, paged.
        s.route("fresh/return/order/getMyRefundList", c -> {
            String status = c.param("returnOrderStatus");
            JsonArray records = new JsonArray();
            JsonArray mine = st.filter(st.list("freshRefunds"), "userPhone", c.requireUser().get("phoneNo").getAsString());
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject refund = mine.get(i).getAsJsonObject();
                String s1 = refund.get("status").getAsString();
                if (status == null || "ALL".equals(status) || ("WAIT".equals(status) && s1.startsWith("WAIT"))
                        || ("SUCCESS".equals(status) && s1.endsWith("SUCCESS"))) {
                    records.add(returnOrder(refund));
                }
            }
            return TabRoutes.pageBean(records, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("fresh/return/order/queryRefundDetail", c -> {
            JsonObject refund = st.find("freshRefunds", "id", c.param("id"));
            if (refund == null || !refund.get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
                throw new ApiError("101", "退款单不存在");
            }
            JsonObject dto = returnOrder(refund);
            JsonArray imgs = new JsonArray();
            for (String url : refund.get("imgList").isJsonNull() ? new String[0] : refund.get("imgList").getAsString().split(",")) {
                if (!url.isEmpty()) {
                    JsonObject img = new JsonObject();
                    img.add("returnOrderId", refund.get("id"));
                    img.addProperty("imgUrl", url);
                    imgs.add(img);
                }
            }
            dto.add("freshReturnOrderImgList", imgs);
            dto.add("goodsName", refund.get("goodsName"));
            dto.add("orderNo", refund.get("mainOrderId"));
            // The order the refund belongs to, paid when it was made where no pay time is kept.
            JsonObject order = st.find("freshOrders", "mainOrderId", refund.get("mainOrderId").getAsString());
            JsonObject main = orderDetail(st, order).getAsJsonObject("freshMainOrder");
            main.add("payment", order.has("payTime") ? order.get("payTime") : order.get("createTime"));
            JsonObject detail = dto.getAsJsonObject("detailOrder");
            detail.add("orderNo", refund.get("mainOrderId"));
            detail.add("freshMainOrder", main);
            JsonObject out = new JsonObject();
            out.add("returnOrderDTO", dto);
            return out;
        });
        // The store of an order, to find the way to it.
        s.route("fresh/store/navigation", c -> {
            JsonObject store = st.find("freshStores", "id", c.param("storeId"));
            if (store == null) {
                throw new ApiError("101", "门店不存在");
            }
            return store;
        });
        // The user's month card, as the cart and the order detail tell it.
        s.route("fresh/shoppingCar/basket", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            JsonArray cards = st.filter(st.list("freshMemberCards"), "userPhone", phone);
            JsonObject out = new JsonObject();
            out.addProperty("result", cards.size() > 0);
            if (cards.size() > 0) {
                JsonObject card = cards.get(cards.size() - 1).getAsJsonObject();
                out.add("cardType", card.get("type"));
                out.add("endTime", card.get("endTime"));
                out.addProperty("status", "VALID");
                out.addProperty("tips", "您是" + card.get("monthCardName").getAsString() + "会员，享会员价");
            } else {
                out.addProperty("tips", "开通月卡，享会员价");
            }
            return out;
        });
        // The fresh Mine: the user, the orders waiting per state, the refunds and the month card
        // (in use or ended; "bought": an order made since the card began).
        s.route("fresh/delivery/toDelivery", c -> {
            JsonObject user = c.requireUser();
            String phone = user.get("phoneNo").getAsString();
            JsonArray orders = st.filter(st.list("freshOrders"), "userPhone", phone);
            JsonArray cards = st.filter(st.list("freshMemberCards"), "userPhone", phone);
            long now = System.currentTimeMillis();
            JsonObject out = new JsonObject();
            out.add("phoneNo", user.get("phoneNo"));
            out.add("headImg", user.get("headImg"));
            JsonObject counts = new JsonObject();
            counts.addProperty("waitPayCounts", st.filter(orders, "status", "WAIT_PAYMENT").size());
            counts.addProperty("waitReceiptCounts", st.filter(orders, "status", "WAIT_RECEIPT").size());
            counts.addProperty("waitMentionCounts", st.filter(orders, "status", "WAIT_PICKUP").size());
            counts.addProperty("returnOrderCounts", st.filter(st.list("freshRefunds"), "userPhone", phone).size());
            out.add("freshUserOrderCountDTO", counts);
            JsonObject retMap = new JsonObject();
            retMap.addProperty("result", cards.size() > 0);
            if (cards.size() > 0) {
                JsonObject card = cards.get(cards.size() - 1).getAsJsonObject();
                long end = card.get("endTime").getAsLong();
                boolean bought = false;
                for (JsonElement e : orders) {
                    bought |= e.getAsJsonObject().get("createTime").getAsLong() >= card.get("startTime").getAsLong();
                }
                out.addProperty("result", end > now);
                out.addProperty("day", Math.max(0, (end - now) / (24 * 3600 * 1000)));
                retMap.add("cardType", card.get("type"));
                retMap.add("endTime", card.get("endTime"));
                retMap.addProperty("status", end > now ? "USING" : "FINISH");
                retMap.addProperty("bought", bought);
            }
            out.add("retMap", retMap);
            return out;
        });
        // Pays a fresh order waiting for payment in the way chosen: the order keeps the way, the
        // delivery chosen and a trade number; Alipay gets its order string to pay.
        s.route("fresh/order/orderConfirm", c -> {
            JsonObject order = st.find("freshOrders", "mainOrderId", c.param("orderId"));
            if (order == null || !order.get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
                throw new ApiError("101", "订单不存在");
            }
            if (!"WAIT_PAYMENT".equals(order.get("status").getAsString())) {
                throw new ApiError("102", "订单已支付");
            }
            String payType = c.param("payType");
            if (st.find("freshPayTypes", "payType", payType) == null) {
                throw new ApiError("103", "不支持的支付方式");
            }
            String tradeNo = "FT" + System.currentTimeMillis();
            order.addProperty("payType", payType);
            order.addProperty("tradeNo", tradeNo);
            order.addProperty("receiveType", c.param("receiveType"));
            order.addProperty("remark", c.param("remark"));
            if (c.param("storeId") != null && !c.param("storeId").isEmpty()) {
                order.addProperty("storeId", c.param("storeId"));
            }
            JsonObject out = new JsonObject();
            out.add("mainOrderId", order.get("mainOrderId"));
            out.addProperty("tradeNo", tradeNo);
            out.addProperty("busId", tradeNo);
            out.addProperty("realAmount", String.format("%.2f", order.get("realAmount").getAsDouble()));
            out.addProperty("payType", payType);
            out.add("openGroupId", order.get("openGroupId"));
            if ("alipay".equals(payType)) {
                JsonObject biz = new JsonObject();
                biz.addProperty("out_trade_no", tradeNo);
                biz.addProperty("total_amount", String.format("%.2f", order.get("realAmount").getAsDouble()));
                biz.addProperty("subject", "大成生鲜订单");
                try {
                    // A real Alipay app-pay order string also carries a timestamp and a sign made
                    // with the merchant's RSA2 key over its fields. This one names sign_type but
                    // has no sign and no timestamp, and only its biz_content holds the order's
                    // trade number and amount.
                    out.addProperty("payJson", "app_id=2016000000000000&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                            + "&biz_content=" + java.net.URLEncoder.encode(biz.toString(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            return out;
        });
        // The provinces, cities and areas the fresh stores are open in (regions "regions" with a store in them).
        s.route("fresh/receipt/getOpenProvinces", c -> {
            JsonObject out = new JsonObject();
            out.add("provinces", openRegions(st, "PROVINCE", null, "province"));
            return out;
        });
        s.route("fresh/receipt/showByOpenProvince", c -> {
            JsonObject out = new JsonObject();
            out.add("citys", openRegions(st, "CITY", c.param("provinceId"), "city"));
            return out;
        });
        s.route("fresh/receipt/showByOpenCity", c -> {
            JsonObject out = new JsonObject();
            out.add("areas", openRegions(st, "AREA", c.param("cityId"), "area"));
            return out;
        });
        // The communities of an area the stores deliver to ("freshVillages"), by name, paged; an
        // area without any is NOT_BINDING_COMMUNITY (the user looks the place up on the map).
        s.route("fresh/receipt/queryBindingCommunity", c -> {
            JsonArray found = new JsonArray();
            String name = c.param("villageName") == null ? "" : c.param("villageName");
            for (JsonElement e : st.filter(st.list("freshVillages"), "area", c.param("area"))) {
                if (e.getAsJsonObject().get("villageName").getAsString().contains(name)) {
                    found.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("freshAreaBindingType", st.filter(st.list("freshVillages"), "area", c.param("area")).isEmpty()
                    ? "NOT_BINDING_COMMUNITY" : "ALL_BINDING_COMMUNITY");
            out.add("freshVillageDTOList", TabRoutes.pageBean(found, c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
            return out;
        });
        // Saves a fresh address of the user (a new one when id is empty), with the store nearest
        // to it and whether it lies in that store's area.
        s.route("fresh/receipt/saveReceiptV2", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            JsonObject a = c.param("id") == null || c.param("id").isEmpty() ? null : st.find("freshAddresses", "id", c.param("id"));
            if (a == null) {
                a = new JsonObject();
                a.addProperty("id", "fa" + (st.list("freshAddresses").size() + 1));
                a.addProperty("userPhone", phone);
                a.addProperty("flag", "0");
                st.list("freshAddresses").add(a);
            } else if (!a.get("userPhone").getAsString().equals(phone)) {
                throw new ApiError("101", "地址不存在");
            }
            for (String f : new String[]{"userName", "sex", "phone", "province", "provinceName", "city", "cityName", "area", "areaName",
                    "poiName", "houseNumber", "villageId", "villageName"}) {
                a.addProperty(f, c.param(f));
            }
            a.addProperty("address", c.param("poiName"));
            a.addProperty("latitude", Double.parseDouble(c.param("latitude")));
            a.addProperty("longitude", Double.parseDouble(c.param("longitude")));
            JsonObject store = TabRoutes.nearestStore(st, c.param("latitude"), c.param("longitude"));
            JsonObject out = a.deepCopy();
            out.addProperty("storeId", store.get("id").getAsString());
            out.add("isInside", store.get("inside"));
            out.add("addressEnable", store.get("inside"));
            out.addProperty("distance", Math.round(store.get("distance").getAsDouble() * 1000));
            return out;
        });
        // The member cards on sale "freshCards" (the WEEK_CARD one is the free trial card), their
        // powers, and the cards the user holds "freshMemberCards".
        s.route("fresh/member/index", c -> {
            JsonObject user = c.user();
            JsonArray own = user == null ? new JsonArray() : st.filter(st.list("freshMemberCards"), "userPhone", user.get("phoneNo").getAsString());
            JsonObject week = st.find("freshCards", "type", "WEEK_CARD");
            JsonArray onSale = new JsonArray();
            for (JsonElement e : st.list("freshCards")) {
                if (!"WEEK_CARD".equals(e.getAsJsonObject().get("type").getAsString())) {
                    onSale.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("weekCardId", week == null ? null : week.get("id").getAsString());
            out.addProperty("isLogin", user != null);
            out.addProperty("isCanReceiveCard", week != null && st.filter(own, "type", "WEEK_CARD").isEmpty());
            out.add("userOwnCardList", own);
            out.add("freshCardList", onSale);
            out.add("powers", st.list("freshCardPowers"));
            return out;
        });
        // The goods a card gives its member price on (the card's goodsMainIds), paged.
        s.route("fresh/home/getCardRelationCommodity", c -> {
            JsonObject card = st.find("freshCards", "id", c.param("freshCardId"));
            if (card == null) {
                throw new ApiError("101", "卡不存在");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement e : st.list("freshGoods")) {
                if (card.getAsJsonArray("goodsMainIds").contains(e.getAsJsonObject().get("freshBuyMainId"))) {
                    goods.add(e);
                }
            }
            return TabRoutes.pageBean(goods, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // An order for counts of a card on sale, to be picked up at a store ("freshCardOrders"),
        // waiting for payment; answers the ways it can be paid.
        s.route("fresh/cardOrder/create", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            JsonObject card = st.find("freshCards", "id", c.param("freshCardId"));
            if (card == null || "WEEK_CARD".equals(card.get("type").getAsString())) {
                throw new ApiError("101", "会员卡不存在");
            }
            if (st.find("freshStores", "id", c.param("storeId")) == null) {
                throw new ApiError("102", "请选择门店");
            }
            int counts = c.intParam("counts", 1);
            JsonObject order = new JsonObject();
            order.addProperty("id", "FC" + (st.list("freshCardOrders").size() + 1001));
            order.addProperty("userPhone", phone);
            order.add("freshCardId", card.get("id"));
            order.addProperty("counts", counts);
            order.addProperty("storeId", c.param("storeId"));
            order.addProperty("amount", Math.round(card.get("price").getAsDouble() * counts * 100) / 100.0);
            order.addProperty("status", "WAIT_PAYMENT");
            order.addProperty("createTime", System.currentTimeMillis());
            st.list("freshCardOrders").add(order);
            JsonObject out = new JsonObject();
            out.add("freshCardOrderId", order.get("id"));
            out.add("payTypeList", st.list("freshPayTypes"));
            return out;
        });
        // A trade number to pay a card order with the way chosen: for Alipay, its order string.
        s.route("fresh/cardOrder/createTradeNo", c -> {
            JsonObject order = st.find("freshCardOrders", "id", c.param("freshCardOrderId"));
            if (order == null || !order.get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
                throw new ApiError("101", "订单不存在");
            }
            if (!"WAIT_PAYMENT".equals(order.get("status").getAsString())) {
                throw new ApiError("102", "订单已支付");
            }
            String tradeNo = "CT" + System.currentTimeMillis();
            order.addProperty("payType", c.param("payType"));
            order.addProperty("tradeNo", tradeNo);
            if (!"alipay".equals(c.param("payType"))) {
                return tradeNo;
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", tradeNo);
            biz.addProperty("total_amount", String.format("%.2f", order.get("amount").getAsDouble()));
            biz.addProperty("subject", "大成生鲜会员卡");
            try {
                // The card order's Alipay string is built the same way, again with no sign or
                // timestamp, unlike the signed order string Alipay's app payment takes.
                return "app_id=2016000000000000&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                        + "&biz_content=" + java.net.URLEncoder.encode(biz.toString(), "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
        // The free trial card: once per user, for a user with a fresh address (else 4002).
        s.route("fresh/member/getExpCard", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            JsonObject card = st.find("freshCards", "id", c.param("cardId"));
            if (card == null || !"WEEK_CARD".equals(card.get("type").getAsString())) {
                throw new ApiError("101", "体验卡不存在");
            }
            if (!st.filter(st.filter(st.list("freshMemberCards"), "userPhone", phone), "type", "WEEK_CARD").isEmpty()) {
                throw new ApiError("102", "您已领取过体验卡");
            }
            if (st.filter(st.list("freshAddresses"), "userPhone", phone).isEmpty()) {
                throw new ApiError("4002", "请先填写生鲜地址");
            }
            long now = System.currentTimeMillis();
            JsonObject own = new JsonObject();
            own.addProperty("id", "mc" + (st.list("freshMemberCards").size() + 1));
            own.addProperty("userPhone", phone);
            own.add("freshCardId", card.get("id"));
            own.add("type", card.get("type"));
            own.add("monthCardName", card.get("monthCardName"));
            own.addProperty("startTime", now);
            own.addProperty("endTime", now + card.get("days").getAsLong() * 24 * 3600 * 1000);
            st.list("freshMemberCards").add(own);
            return own;
        });
        // Adds counts of a spec to the user's fresh cart (one row per spec), no more than its stock.
        s.route("fresh/shoppingCar/addShoppingCar", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            String spec = c.param("freshBuySpecId");
            JsonObject goods = goodsOfSpec(st, spec);
            int counts = c.intParam("counts", 1);
            JsonObject own = null;
            for (JsonElement e : st.filter(st.list("freshCart"), "userPhone", phone)) {
                if (e.getAsJsonObject().get("freshBuySpecId").getAsString().equals(spec)) {
                    own = e.getAsJsonObject();
                }
            }
            if ((own == null ? 0 : own.get("counts").getAsInt()) + counts > stock(goods)) {
                throw new ApiError("101", "库存不足");
            }
            if (own != null) {
                own.addProperty("counts", own.get("counts").getAsInt() + counts);
                return String.valueOf(TabRoutes.basketNum(st, c.user()));
            }
            // A cart row's id is a number, as the basket page's rows read it.
            long id = 1;
            for (JsonElement e : st.list("freshCart")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong() + 1);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("userPhone", phone);
            row.addProperty("freshBuySpecId", Integer.parseInt(spec));
            row.addProperty("counts", counts);
            st.list("freshCart").add(row);
            return String.valueOf(TabRoutes.basketNum(st, c.user()));
        });
        // Sets the count of the user's row of a spec (the basket page's + and -), no more than its stock.
        s.route("fresh/shoppingCar/updateShoppingCar", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            String spec = c.param("freshBuySpecId");
            JsonObject goods = goodsOfSpec(st, spec);
            int counts = c.intParam("counts", 1);
            if (counts > stock(goods)) {
                throw new ApiError("101", "库存不足");
            }
            for (JsonElement e : st.filter(st.list("freshCart"), "userPhone", phone)) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("freshBuySpecId").getAsString().equals(spec)) {
                    row.addProperty("counts", counts);
                    return String.valueOf(TabRoutes.basketNum(st, c.user()));
                }
            }
            throw new ApiError("101", "购物车商品不存在");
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

    /** The goods of a spec, else the error 商品不存在. */
    static JsonObject goodsOfSpec(State st, String spec) {
        JsonObject goods = spec == null ? null : st.find("freshGoods", "freshBuySpecId", spec);
        if (goods == null) {
            throw new ApiError("101", "商品不存在");
        }
        return goods;
    }

    /** A goods' stock: its own, else 100. */
    static int stock(JsonObject goods) {
        return goods.has("stock") ? goods.get("stock").getAsInt() : 100;
    }

    /**
     * The image recognition host (Baidu AI, aip.baidubce.com) the fresh scan calls: an access
     * token for a client's credentials ("ocrTokens"), and the general recognition of a base64
     * image, whose guesses are the entries of "freshRecognition" nearest to the image's average
     * colour, best first. Answered in that host's own format.
     */
    static void registerRecognition(StubServer s) {
        State st = s.state;
        s.bare.add("oauth/2.0/token");
        // Any non-empty client_id and client_secret get a token here, and only a missing or empty
        // one is refused; Baidu's token service instead answers invalid_client for any pair that
        // is not a registered application.
        s.route("oauth/2.0/token", c -> {
            JsonObject out = new JsonObject();
            if (!"client_credentials".equals(c.param("grant_type"))) {
                out.addProperty("error", "unsupported_grant_type");
                out.addProperty("error_description", "The authorization grant type is not supported");
                return out;
            }
            if (c.param("client_id") == null || c.param("client_id").isEmpty() || c.param("client_secret") == null || c.param("client_secret").isEmpty()) {
                out.addProperty("error", "invalid_client");
                out.addProperty("error_description", "unknown client id");
                return out;
            }
            String token = "24." + java.util.UUID.randomUUID().toString().replace("-", "");
            JsonObject row = new JsonObject();
            row.addProperty("token", token);
            row.addProperty("clientId", c.param("client_id"));
            st.list("ocrTokens").add(row);
            out.addProperty("access_token", token);
            // The token is stored in ocrTokens with no time attached, so advanced_general accepts
            // it for as long as the state lives. Baidu answers with the same expires_in, but its
            // tokens stop working once that many seconds have passed.
            out.addProperty("expires_in", 2592000);
            return out;
        });
        s.bare.add("rest/2.0/image-classify/v2/advanced_general");
        // Baidu's advanced_general recognizes what the picture shows. This stub looks only at the
        // image's average colour and answers the freshRecognition entries whose colour lies near
        // it, at most five of them, so any two images with the same average colour get the same
        // guesses.
        s.route("rest/2.0/image-classify/v2/advanced_general", c -> {
            if (c.param("access_token") == null || st.find("ocrTokens", "token", c.param("access_token")) == null) {
                throw new ApiError("110", "Access token invalid or no longer valid");
            }
            java.awt.image.BufferedImage img;
            try {
                img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getMimeDecoder().decode(String.valueOf(c.param("image")))));
            } catch (java.io.IOException | IllegalArgumentException e) {
                img = null;
            }
            if (img == null) {
                throw new ApiError("216201", "image format error");
            }
            long r = 0, g = 0, b = 0, n = (long) img.getWidth() * img.getHeight();
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int rgb = img.getRGB(x, y);
                    r += (rgb >> 16) & 0xff;
                    g += (rgb >> 8) & 0xff;
                    b += rgb & 0xff;
                }
            }
            java.util.List<JsonObject> guesses = new java.util.ArrayList<>();
            for (JsonElement e : st.list("freshRecognition")) {
                JsonObject known = e.getAsJsonObject();
                int color = Integer.parseInt(known.get("color").getAsString().substring(1), 16);
                double dr = r / n - ((color >> 16) & 0xff), dg = g / n - ((color >> 8) & 0xff), db = b / n - (color & 0xff);
                // Unlike Baidu's score, which is its model's confidence, this is 1 minus the RGB
                // distance divided by the largest possible distance, 255·√3 ≈ 441.7. For example,
                // an average of (200,40,40) against an entry coloured #FF0000 differs by
                // (-55,40,40), giving distance ≈ 78.9 and score ≈ 0.821, so the entry is kept. Any
                // distance above about 176.7 scores under 0.6 and is dropped. r/n and its fellows
                // are long divisions, so the averages are truncated first.
                double score = 1 - Math.sqrt(dr * dr + dg * dg + db * db) / (255 * Math.sqrt(3));
                if (score >= 0.6) {
                    JsonObject guess = new JsonObject();
                    guess.addProperty("keyword", known.get("keyword").getAsString());
                    guess.addProperty("root", known.get("root").getAsString());
                    guess.addProperty("score", Math.round(score * 10000) / 10000.0);
                    guesses.add(guess);
                }
            }
            guesses.sort(java.util.Comparator.comparingDouble((JsonObject o) -> o.get("score").getAsDouble()).reversed());
            JsonArray result = new JsonArray();
            for (JsonObject guess : guesses.subList(0, Math.min(5, guesses.size()))) {
                // baike_num: how many of the best guesses carry their encyclopedia entry.
                if (result.size() < c.intParam("baike_num", 0)) {
                    JsonObject known = st.find("freshRecognition", "keyword", guess.get("keyword").getAsString());
                    JsonObject baike = new JsonObject();
                    baike.add("image_url", known.get("imageUrl"));
                    baike.add("description", known.get("description"));
                    guess.add("baike_info", baike);
                }
                result.add(guess);
            }
            JsonObject out = new JsonObject();
            out.addProperty("log_id", System.nanoTime());
            out.addProperty("result_num", result.size());
            out.add("result", result);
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
        stock.addProperty("stock", stock(goods));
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

    /**
     * An open group ("freshOpenGroups", id openGroupId): its goods and spec, the group rules of the
     * spec, its members (the opener and those joined, "joined"), how many are still needed, and
     * who the asking user is in it (leader, member or visitor).
     */
    static Object openGroupDetail(Call c) {
        State st = c.state;
        JsonObject group = st.find("freshOpenGroups", "id", c.param("openGroupId"));
        if (group == null) {
            throw new ApiError("101", "拼团不存在");
        }
        JsonObject goods = st.find("freshGoods", "freshBuySpecId", group.get("freshBuySpecId").getAsString());
        JsonObject user = c.user();
        String me = user == null ? "" : user.get("phoneNo").getAsString();
        JsonArray members = new JsonArray();
        JsonObject opener = new JsonObject();
        opener.add("userName", group.get("userName"));
        opener.add("headImg", group.get("headImg"));
        opener.addProperty("groupOpen", 1);
        opener.add("groupPrice", group.get("price"));
        members.add(opener);
        if (group.has("joined")) {
            for (JsonElement e : group.getAsJsonArray("joined")) {
                JsonObject joined = e.getAsJsonObject().deepCopy();
                joined.addProperty("groupOpen", 0);
                members.add(joined);
            }
        }
        String identity = me.equals(group.get("userPhone").getAsString()) ? "leader" : "visitor";
        if (group.has("joined") && !st.filter(group.getAsJsonArray("joined"), "userPhone", me).isEmpty()) {
            identity = "member";
        }
        JsonArray rules = new JsonArray();
        for (JsonElement e : st.filter(st.list("freshBuyGroups"), "freshBuySpecId", group.get("freshBuySpecId").getAsString())) {
            JsonObject rule = new JsonObject();
            rule.add("peopleNo", e.getAsJsonObject().get("peopleNo"));
            rule.add("price", e.getAsJsonObject().get("price"));
            rules.add(rule);
        }
        JsonObject spec = new JsonObject();
        spec.addProperty("buySpecId", goods.get("freshBuySpecId").getAsString());
        spec.addProperty("buyMainId", goods.get("freshBuyMainId").getAsString());
        spec.add("specName", goods.get("specName"));
        spec.add("price", group.get("price"));
        spec.add("specPrice", goods.get("salePrice"));
        spec.add("marketPrice", goods.get("originalPrice"));
        spec.addProperty("stock", stock(goods));
        JsonArray specs = new JsonArray();
        specs.add(spec);
        JsonObject commodity = new JsonObject();
        commodity.add("id", goods.get("freshBuyMainId"));
        commodity.add("commodityName", goods.get("commodityName"));
        commodity.add("commodityImg", goods.get("headImg"));
        JsonObject out = new JsonObject();
        out.add("freshBuyMainId", goods.get("freshBuyMainId"));
        out.add("groupName", goods.get("commodityName"));
        out.add("userName", group.get("userName"));
        out.add("freshStoreId", group.get("storeId"));
        out.add("status", group.get("status"));
        out.add("endTime", group.get("endTime"));
        out.add("groupEndTime", group.get("endTime"));
        out.add("slogan", goods.get("slogan"));
        out.addProperty("identity", identity);
        out.addProperty("myGroup", !"visitor".equals(identity));
        out.add("groupPeopleNo", group.get("peopleNo"));
        out.add("joinNum", group.get("joinNo"));
        out.addProperty("needNum", String.valueOf(group.get("peopleNo").getAsInt() - members.size()));
        out.addProperty("saveMoney", Math.round((goods.get("salePrice").getAsDouble() - group.get("price").getAsDouble()) * 100) / 100.0);
        out.add("freshCommodityMainDTO", commodity);
        out.add("freshBuyGroupDTOList", rules);
        out.add("groupRecordDTOList", members);
        out.add("freshBuySpecAndStockList", specs);
        return out;
    }

    /**
     * A fresh order from what was chosen (the JSON body: goods with freshBuySpecId, counts and the
     * basket row's shoppingCarId, removed from the basket; the address or store, saleType;
     * joinGroupId to join an open group, else freshBuyGroupId, the rule of the group to open): waiting for payment in
     * "freshOrders", each piece at the group's price when bought in a group, else at its sale price;
     * delivery costs freshDelivery's freight below its starting price. Answers the order to confirm.
     */
    static Object createOrder(Call c) {
        State st = c.state;
        String phone = c.requireUser().get("phoneNo").getAsString();
        if (c.body == null || !c.body.has("goods") || c.body.getAsJsonArray("goods").size() == 0) {
            throw new ApiError("101", "请选择商品");
        }
        JsonObject group = c.param("joinGroupId") == null ? null : st.find("freshOpenGroups", "id", c.param("joinGroupId"));
        boolean inGroup = "GROUP".equals(c.param("saleType"));
        JsonObject rule = null;
        JsonArray lines = new JsonArray();
        double total = 0;
        for (JsonElement e : c.body.getAsJsonArray("goods")) {
            JsonObject want = e.getAsJsonObject();
            JsonObject goods = goodsOfSpec(st, want.get("freshBuySpecId").getAsString());
            double price = goods.get("salePrice").getAsDouble();
            if (group != null) {
                price = group.get("price").getAsDouble();
            } else if (inGroup) {
                // The group rule chosen (freshBuyGroupId), else the spec's cheapest: the group opened follows it.
                for (JsonElement r : st.filter(st.list("freshBuyGroups"), "freshBuySpecId", goods.get("freshBuySpecId").getAsString())) {
                    JsonObject each = r.getAsJsonObject();
                    if (each.get("id").getAsString().equals(c.param("freshBuyGroupId")) || (c.param("freshBuyGroupId") == null
                            && (rule == null || each.get("price").getAsDouble() < rule.get("price").getAsDouble()))) {
                        rule = each;
                    }
                }
                price = rule == null ? price : Math.min(price, rule.get("price").getAsDouble());
            }
            JsonObject line = new JsonObject();
            line.add("freshBuySpecId", goods.get("freshBuySpecId"));
            line.add("freshBuyMainId", goods.get("freshBuyMainId"));
            line.add("goodsName", goods.get("commodityName"));
            line.add("goodsImg", goods.get("headImg"));
            line.add("specName", goods.get("specName"));
            line.addProperty("price", price);
            line.addProperty("counts", Integer.parseInt(want.get("counts").getAsString()));
            lines.add(line);
            total += price * line.get("counts").getAsInt();
            // A line from the basket (its shoppingCarId) leaves the user's basket once ordered.
            JsonObject row = want.has("shoppingCarId") && !want.get("shoppingCarId").isJsonNull()
                    ? st.find("freshCart", "id", want.get("shoppingCarId").getAsString()) : null;
            if (row != null && row.get("userPhone").getAsString().equals(phone)) {
                st.list("freshCart").remove(row);
            }
        }
        JsonObject address = c.param("freshUserAddressId") == null ? null : st.find("freshAddresses", "id", c.param("freshUserAddressId"));
        if (address == null && !st.filter(st.list("freshAddresses"), "userPhone", phone).isEmpty()) {
            address = st.filter(st.list("freshAddresses"), "userPhone", phone).get(0).getAsJsonObject();
        }
        String receiveType = c.param("receiveType") != null ? c.param("receiveType") : address != null ? "DELIVERY" : "MENTION";
        JsonObject delivery = st.object("freshDelivery");
        double freight = "DELIVERY".equals(receiveType) && total < delivery.get("startingPrice").getAsDouble() ? delivery.get("freight").getAsDouble() : 0;
        String storeId = c.param("storeId") != null ? c.param("storeId") : group != null ? group.get("storeId").getAsString() : "1";
        JsonObject order = new JsonObject();
        String mainOrderId = "FO" + (st.list("freshOrders").size() + 1001);
        order.addProperty("mainOrderId", mainOrderId);
        order.addProperty("userPhone", phone);
        order.addProperty("status", "WAIT_PAYMENT");
        order.addProperty("saleType", inGroup ? "GROUP" : "NORMAL");
        order.addProperty("joinGroupId", group == null ? null : group.get("id").getAsString());
        // The group the order is paid into: the one it joins, else the one it opens on its rule,
        // made under this id once paid (FreshPayRoutes.paid).
        order.addProperty("openGroupId", group != null ? group.get("id").getAsString() : inGroup && rule != null ? "og" + mainOrderId.substring(2) : null);
        order.addProperty("freshBuyGroupId", rule == null ? null : rule.get("id").getAsString());
        order.add("groupEndTime", group != null ? group.get("endTime") : rule != null
                ? new com.google.gson.JsonPrimitive(System.currentTimeMillis() + 1000L * rule.get("endInSeconds").getAsLong()) : null);
        order.addProperty("storeId", storeId);
        order.addProperty("receiveType", receiveType);
        order.addProperty("addressId", address == null ? null : address.get("id").getAsString());
        order.add("goods", lines);
        order.addProperty("total", Math.round((total + freight) * 100) / 100.0);
        order.addProperty("freight", freight);
        order.addProperty("realAmount", Math.round((total + freight) * 100) / 100.0);
        order.addProperty("createTime", System.currentTimeMillis());
        st.list("freshOrders").add(order);
        return confirmDto(st, order);
    }

    /** The asking user's fresh order of the request's mainOrderId. */
    static JsonObject myOrder(Call c) {
        JsonObject order = c.state.find("freshOrders", "mainOrderId", c.param("mainOrderId"));
        if (order == null || !order.get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
            throw new ApiError("101", "订单不存在");
        }
        return order;
    }

    /** A refund as the after-sales pages show it. */
    static JsonObject returnOrder(JsonObject refund) {
        JsonObject out = new JsonObject();
        out.add("id", refund.get("id"));
        out.add("createTime", refund.get("createTime"));
        out.add("updateTime", refund.get("createTime"));
        out.add("freshDetailOrderId", refund.get("detailOrderId"));
        out.add("returnOrderNo", refund.get("id"));
        out.add("returnAmount", refund.get("amount"));
        out.add("returnNum", refund.get("num"));
        out.addProperty("returnType", "REFUND");
        out.add("returnOrderStatus", refund.get("status"));
        out.add("returnReason", refund.get("reason"));
        out.add("refundDescription", refund.get("description"));
        out.add("remarks", refund.get("description"));
        JsonObject detail = new JsonObject();
        detail.add("id", refund.get("detailOrderId"));
        detail.add("mainOrderId", refund.get("mainOrderId"));
        detail.add("specName", refund.get("specName"));
        detail.add("price", refund.get("amount"));
        detail.add("realAmount", refund.get("amount"));
        detail.add("goodsName", refund.get("goodsName"));
        detail.add("goodsImg", refund.get("goodsImg"));
        out.add("detailOrder", detail);
        return out;
    }

    /** The piece of an order whose detail id is given (mainOrderId-n, n counted from 1). */
    static JsonObject orderLine(JsonObject order, String detailOrderId) {
        JsonArray goods = order.getAsJsonArray("goods");
        String prefix = order.get("mainOrderId").getAsString() + "-";
        int n = detailOrderId != null && detailOrderId.startsWith(prefix) ? Integer.parseInt(detailOrderId.substring(prefix.length())) : 0;
        if (n < 1 || n > goods.size()) {
            throw new ApiError("101", "订单商品不存在");
        }
        return goods.get(n - 1).getAsJsonObject();
    }

    /** An order as the order list shows it. */
    static JsonObject orderRecord(State st, JsonObject order) {
        JsonObject store = st.find("freshStores", "id", order.get("storeId").getAsString());
        JsonObject out = new JsonObject();
        out.add("mainOrderId", order.get("mainOrderId"));
        out.add("mainOrderNo", order.get("mainOrderId"));
        out.add("createTime", order.get("createTime"));
        out.add("status", order.get("status"));
        out.addProperty("storeId", store.get("id").getAsInt());
        out.add("storeName", store.get("name"));
        out.add("receiveType", order.get("receiveType"));
        out.add("realPayMoney", order.get("realAmount"));
        JsonArray units = new JsonArray();
        int sum = 0;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject unit = new JsonObject();
            unit.add("freshBuyId", line.get("freshBuyMainId"));
            unit.add("counts", line.get("counts"));
            unit.add("salePrice", line.get("price"));
            unit.add("commodityName", line.get("goodsName"));
            unit.add("specName", line.get("specName"));
            unit.add("headImg", line.get("goodsImg"));
            unit.add("saleType", order.get("saleType"));
            unit.addProperty("isOpenGroup", order.get("joinGroupId").isJsonNull() ? 1 : 2);
            units.add(unit);
            sum += line.get("counts").getAsInt();
        }
        out.addProperty("sumCount", sum);
        out.add("commodityUnitDTOList", units);
        return out;
    }

    /** An order as its detail page shows it: the order, its pieces, the address or store. */
    static JsonObject orderDetail(State st, JsonObject order) {
        JsonObject main = new JsonObject();
        main.add("id", order.get("mainOrderId"));
        main.add("orderNo", order.get("mainOrderId"));
        main.add("status", order.get("status"));
        main.add("payType", order.has("payType") ? order.get("payType") : null);
        main.add("receiveType", order.get("receiveType"));
        main.add("createTime", order.get("createTime"));
        main.add("updateTime", order.get("createTime"));
        main.add("total", order.get("total"));
        main.add("freight", order.get("freight"));
        main.add("realAmount", order.get("realAmount"));
        main.add("remark", order.has("remark") ? order.get("remark") : null);
        main.add("userPhone", order.get("userPhone"));
        main.addProperty("storeId", Integer.parseInt(order.get("storeId").getAsString()));
        main.addProperty("canMention", "MENTION".equals(order.get("receiveType").getAsString()));
        JsonArray details = new JsonArray();
        int i = 1;
        for (JsonElement e : order.getAsJsonArray("goods")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("id", order.get("mainOrderId").getAsString() + "-" + i++);
            d.add("goodsId", line.get("freshBuyMainId"));
            d.add("goodsName", line.get("goodsName"));
            d.add("goodsImg", line.get("goodsImg"));
            d.add("specName", line.get("specName"));
            d.add("counts", line.get("counts"));
            d.add("price", line.get("price"));
            d.addProperty("realAmount", line.get("price").getAsDouble() * line.get("counts").getAsInt());
            d.add("status", line.has("status") ? line.get("status") : order.get("status"));
            details.add(d);
        }
        main.add("freshDetailOrderList", details);
        if (!order.get("addressId").isJsonNull()) {
            JsonObject a = st.find("freshAddresses", "id", order.get("addressId").getAsString());
            JsonObject address = new JsonObject();
            address.add("id", a.get("id"));
            address.add("receiveName", a.get("userName"));
            address.add("receivePhone", a.get("phone"));
            address.add("address", a.get("address"));
            address.add("provinceName", a.get("provinceName"));
            address.add("cityName", a.get("cityName"));
            address.add("areaName", a.get("areaName"));
            address.add("villageName", a.get("villageName"));
            main.add("userReceiveAddress", address);
        }
        JsonObject out = new JsonObject();
        out.add("freshMainOrder", main);
        out.add("freshStore", st.find("freshStores", "id", order.get("storeId").getAsString()));
        out.addProperty("sum", details.size());
        out.addProperty("freshDetailOrderListSize", details.size());
        return out;
    }

    /** An order as the confirm page shows it: prices, address, store, goods, the ways to pay. */
    static JsonObject confirmDto(State st, JsonObject order) {
        JsonObject out = new JsonObject();
        out.add("mainOrderId", order.get("mainOrderId"));
        out.add("total", order.get("total"));
        out.add("freight", order.get("freight"));
        out.add("realAmount", order.get("realAmount"));
        out.add("saleType", order.get("saleType"));
        out.addProperty("openGroup", order.get("joinGroupId").isJsonNull() ? 1 : 2);
        out.add("groupEndTime", order.get("groupEndTime"));
        out.add("startingPrice", st.object("freshDelivery").get("startingPrice"));
        if (!order.get("addressId").isJsonNull()) {
            JsonObject a = st.find("freshAddresses", "id", order.get("addressId").getAsString());
            JsonObject dto = new JsonObject();
            dto.add("addressId", a.get("id"));
            dto.add("receiveName", a.get("userName"));
            dto.add("receivePhone", a.get("phone"));
            dto.addProperty("address", a.get("cityName").getAsString() + a.get("areaName").getAsString() + a.get("address").getAsString());
            out.add("freshOrderAddressDTO", dto);
        }
        out.add("freshStore", st.find("freshStores", "id", order.get("storeId").getAsString()));
        JsonObject shop = new JsonObject();
        shop.add("freshOrderGoodsDTOList", order.get("goods"));
        JsonArray shops = new JsonArray();
        shops.add(shop);
        out.add("freshOrderShopDTOList", shops);
        out.add("payTypeList", st.list("freshPayTypes"));
        return out;
    }

    /**
     * The regions of a type (under the region whose regionId is given) that a fresh store stands
     * in: the store's field names the region's regionId.
     */
    static JsonArray openRegions(State st, String type, String parentRegionId, String storeField) {
        JsonObject parent = parentRegionId == null ? null : st.find("regions", "regionId", parentRegionId);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.filter(st.list("regions"), "regionType", type)) {
            JsonObject region = e.getAsJsonObject();
            if ((parent == null || region.get("parentId").getAsString().equals(parent.get("id").getAsString()))
                    && !st.filter(st.list("freshStores"), storeField, region.get("regionId").getAsString()).isEmpty()) {
                out.add(region);
            }
        }
        return out;
    }

    /**
     * Group buys seen from a user: the open groups of a store ("freshOpenGroups", still GROUPING),
     * the user's group records (the groups opened or joined, "joined"), and what the groups gave
     * back: each member of a group gets the goods' sale price less the group's price back, waiting
     * (1) while the group forms, returned (2) once it succeeded, lost (3) when it failed.
     */
    static void registerGroups(StubServer s) {
        State st = s.state;
        // The groups still forming in a store (of one product when freshBuyMainId is given), paged.
        s.route("fresh/openGroup/queryByCondition", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.filter(st.filter(st.list("freshOpenGroups"), "storeId", c.param("storeId")), "status", "GROUPING")) {
                JsonObject group = e.getAsJsonObject();
                if (c.param("freshBuyMainId") == null || group.get("freshBuyMainId").getAsString().equals(c.param("freshBuyMainId"))) {
                    out.add(openGroup(st, group));
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // The members of an open group, its opener first (who invited those who joined), paged.
        s.route("fresh/openGroup/listRecordpage", c -> {
            JsonObject group = st.find("freshOpenGroups", "id", c.param("openGroupId"));
            if (group == null) {
                throw new ApiError("101", "拼团不存在");
            }
            JsonArray joined = group.has("joined") ? group.getAsJsonArray("joined") : new JsonArray();
            JsonArray out = new JsonArray();
            out.add(groupMember(st, group, group, joined.size()));
            for (JsonElement e : joined) {
                out.add(groupMember(st, group, e.getAsJsonObject(), 0));
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // The user's group records of a status (empty: all), paged.
        s.route("fresh/openGroup/queryUserGroupFreshRecord", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject group : groupsOf(st, phone)) {
                String status = c.param("status");
                if (status == null || status.isEmpty() || status.equals(group.get("status").getAsString())) {
                    JsonObject record = new JsonObject();
                    record.addProperty("id", group.get("id").getAsString() + "-" + phone);
                    record.add("openGroupId", group.get("id"));
                    record.add("openGroupStatus", group.get("status"));
                    record.addProperty("userPhone", phone);
                    record.addProperty("groupOpen", phone.equals(group.get("userPhone").getAsString()) ? 1 : 0);
                    record.add("groupPrice", group.get("price"));
                    record.addProperty("discountAmount", discount(st, group));
                    record.addProperty("discountStatus", returnStatus(group));
                    record.add("freshOpenGroup", openGroup(st, group));
                    out.add(record);
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // What the user's groups gave back, wait for or lost.
        s.route("fresh/group/counter/freshOpenGroupDiscountGroup", c -> {
            double[] sums = new double[4];
            for (JsonObject group : groupsOf(st, c.requireUser().get("phoneNo").getAsString())) {
                sums[returnStatus(group)] += discount(st, group);
            }
            JsonObject out = new JsonObject();
            out.addProperty("wait", String.valueOf(sums[1]));
            out.addProperty("already", String.valueOf(sums[2]));
            out.addProperty("lose", String.valueOf(sums[3]));
            return out;
        });
        // The user's give-backs of a status (recordStatus; empty: all), paged.
        s.route("fresh/group/counter/freshOpenGroupCounterRecord", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            JsonArray out = new JsonArray();
            for (JsonObject group : groupsOf(st, phone)) {
                String status = c.param("recordStatus");
                if (status == null || status.isEmpty() || status.equals(String.valueOf(returnStatus(group)))) {
                    JsonObject goods = st.find("freshGoods", "freshBuySpecId", group.get("freshBuySpecId").getAsString());
                    JsonObject record = new JsonObject();
                    record.add("recordName", goods.get("commodityName"));
                    record.addProperty("amount", String.valueOf(discount(st, group)));
                    record.addProperty("status", returnStatus(group));
                    record.add("groupTime", group.get("successTime"));
                    record.add("commodityImg", goods.get("headImg"));
                    record.add("openGroupId", group.get("id"));
                    record.addProperty("openGroupRecordId", group.get("id").getAsString() + "-" + phone);
                    out.add(record);
                }
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // The user's group buying: spent in groups that did not fail, and what came back.
        s.route("fresh/group/counter/freshOpenGroupCounter", c -> {
            JsonObject user = c.requireUser();
            double total = 0, economy = 0;
            for (JsonObject group : groupsOf(st, user.get("phoneNo").getAsString())) {
                if (returnStatus(group) != 3) {
                    total += group.get("price").getAsDouble();
                }
                if (returnStatus(group) == 2) {
                    economy += discount(st, group);
                }
            }
            JsonObject out = new JsonObject();
            out.add("userName", user.get("userName"));
            out.add("headImg", user.get("headImg"));
            out.addProperty("total", Math.round(total * 100) / 100.0);
            out.addProperty("economy", Math.round(economy * 100) / 100.0);
            return out;
        });
    }

    /** The open groups the user opened or joined. */
    static java.util.List<JsonObject> groupsOf(State st, String phone) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : st.list("freshOpenGroups")) {
            JsonObject group = e.getAsJsonObject();
            if (phone.equals(group.get("userPhone").getAsString())
                    || (group.has("joined") && !st.filter(group.getAsJsonArray("joined"), "userPhone", phone).isEmpty())) {
                out.add(group);
            }
        }
        return out;
    }

    /**
     * A group order paid: its payer joins the group it joins (full: GROUP_SUCCESS from now), or
     * opens the group kept for it on its rule as its opener, GROUPING until the order's groupEndTime.
     */
    static void payIntoGroup(State st, JsonObject user, JsonObject order) {
        if (!order.has("openGroupId") || order.get("openGroupId").isJsonNull()) {
            return;
        }
        JsonObject group = st.find("freshOpenGroups", "id", order.get("openGroupId").getAsString());
        if (group == null) {
            JsonObject rule = st.find("freshBuyGroups", "id", order.get("freshBuyGroupId").getAsString());
            group = new JsonObject();
            group.add("id", order.get("openGroupId"));
            group.add("freshBuyMainId", rule.get("freshBuyMainId"));
            group.add("freshBuySpecId", rule.get("freshBuySpecId"));
            group.add("storeId", order.get("storeId"));
            group.add("userPhone", user.get("phoneNo"));
            group.add("userName", user.get("userName"));
            group.add("headImg", user.get("headImg"));
            group.add("peopleNo", rule.get("peopleNo"));
            group.addProperty("joinNo", 1);
            group.add("price", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("price"));
            group.addProperty("status", "GROUPING");
            group.add("endTime", order.get("groupEndTime"));
            st.list("freshOpenGroups").add(group);
            return;
        }
        JsonObject member = new JsonObject();
        member.add("userPhone", user.get("phoneNo"));
        member.add("userName", user.get("userName"));
        member.add("headImg", user.get("headImg"));
        if (!group.has("joined")) {
            group.add("joined", new JsonArray());
        }
        group.getAsJsonArray("joined").add(member);
        group.addProperty("joinNo", group.get("joinNo").getAsInt() + 1);
        if (group.get("joinNo").getAsInt() >= group.get("peopleNo").getAsInt()) {
            group.addProperty("status", "GROUP_SUCCESS");
            group.addProperty("successTime", System.currentTimeMillis());
        }
    }

    /** What a member of the group gets back: the goods' sale price less the group's price. */
    static double discount(State st, JsonObject group) {
        JsonObject goods = st.find("freshGoods", "freshBuySpecId", group.get("freshBuySpecId").getAsString());
        return Math.round((goods.get("salePrice").getAsDouble() - group.get("price").getAsDouble()) * 100) / 100.0;
    }

    /** 1 waiting (the group forms), 2 returned (it succeeded), 3 lost (it failed). */
    static int returnStatus(JsonObject group) {
        String status = group.get("status").getAsString();
        return "GROUP_SUCCESS".equals(status) ? 2 : "GROUP_FAIL".equals(status) ? 3 : 1;
    }

    /** An open group as the lists show it: its goods, price, size and how many are still needed. */
    static JsonObject openGroup(State st, JsonObject group) {
        JsonObject goods = st.find("freshGoods", "freshBuySpecId", group.get("freshBuySpecId").getAsString());
        JsonObject out = new JsonObject();
        out.add("id", group.get("id"));
        out.add("freshBuyMainId", group.get("freshBuyMainId"));
        out.add("freshBuySpecId", group.get("freshBuySpecId"));
        out.add("commodityId", group.get("freshBuyMainId"));
        out.add("groupName", goods.get("commodityName"));
        out.add("commodityImg", goods.get("headImg"));
        out.add("specPrice", goods.get("salePrice"));
        out.add("groupPrice", group.get("price"));
        out.add("peopleNo", group.get("peopleNo"));
        out.addProperty("needPeopleNo", group.get("peopleNo").getAsInt() - group.get("joinNo").getAsInt());
        out.add("storeId", group.get("storeId"));
        out.add("userName", group.get("userName"));
        out.add("userPhone", group.get("userPhone"));
        out.add("headImg", group.get("headImg"));
        out.add("groupEndTime", group.get("endTime"));
        return out;
    }

    /** One member of an open group as its member list shows it: who, the group's price and how many the member invited. */
    static JsonObject groupMember(State st, JsonObject group, JsonObject member, int inviteNum) {
        JsonObject out = new JsonObject();
        out.add("openGroupId", group.get("id"));
        out.add("userPhone", member.get("userPhone"));
        out.add("userName", member.get("userName"));
        out.add("headImg", member.get("headImg"));
        out.add("groupPrice", group.get("price"));
        out.add("specPrice", st.find("freshGoods", "freshBuySpecId", group.get("freshBuySpecId").getAsString()).get("salePrice"));
        out.addProperty("count", 1);
        out.addProperty("inviteNum", inviteNum);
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
