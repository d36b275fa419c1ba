package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Paying fresh orders without an outside channel (area F): from the balance with the trade
 * password (orders and card orders), with food stamps (粮票, the credit of FoodRoutes' account: a CONSUME record on the
 * running bill), and from the store's member card ("freshMemberAccounts", keyed by userPhone)
 * with the SMS code sent for it; and the pickup code of the store ("freshPickupCodes"), which the
 * store's scanner ({@link #pickUp}) uses to hand over the orders waiting for pickup.
 */
public class FreshPayRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // From the balance, the trade password's MD5 given as it is.
        s.route("fresh/order/calneLiaPay", c -> {
            JsonObject user = c.requireUser();
            JsonObject order = unpaid(c, FreshRoutes.myOrder(c));
            JsonObject safety = WalletRoutes.safety(c, false);
            if (!WalletRoutes.has(safety, "tradePwdMd5") || !safety.get("tradePwdMd5").getAsString().equalsIgnoreCase(String.valueOf(c.param("tradePwd")))) {
                throw new ApiError("101", "交易密码错误");
            }
            BigDecimal amount = order.get("realAmount").getAsBigDecimal();
            if (user.get("usableSum").getAsBigDecimal().compareTo(amount) < 0) {
                throw new ApiError("101", "余额不足");
            }
            user.addProperty("usableSum", user.get("usableSum").getAsBigDecimal().subtract(amount));
            user.addProperty("accountSum", user.get("accountSum").getAsBigDecimal().subtract(amount));
            WalletRoutes.log(c, "SHOPPING", "1", amount.doubleValue(), 0, "生鲜订单" + order.get("mainOrderId").getAsString());
            return paid(c, order, "calneLiaPay");
        });
        // With food stamps, signed MD5(tokenId + privateKey + trade password's MD5): what is left
        // of the credit pays the order, recorded as consumed on the running bill.
        s.route("app/finance/foodStampsPay", c -> {
            if (!"FRESH_CONSUME".equals(c.param("busType"))) {
                throw new ApiError("101", "不支持的业务类型");
            }
            JsonObject order = unpaid(c, FreshRoutes.myOrder(withMainOrderId(c, c.param("busId"))));
            JsonObject safety = WalletRoutes.safety(c, false);
            String expected = State.md5(c.tokenId + c.param("privateKey")
                    + (WalletRoutes.has(safety, "tradePwdMd5") ? safety.get("tradePwdMd5").getAsString() : ""));
            if (!expected.equalsIgnoreCase(String.valueOf(c.param("singure")))) {
                throw new ApiError("101", "交易密码错误");
            }
            BigDecimal amount = order.get("realAmount").getAsBigDecimal();
            JsonObject info = (JsonObject) FoodRoutes.baseInfo(c);
            if (info.get("usableAmount").getAsBigDecimal().compareTo(amount) < 0) {
                throw new ApiError("101", "粮票余额不足");
            }
            JsonObject running = null;
            for (JsonElement e : st.filter(FoodRoutes.bills(c), "period", "NOBILLED")) {
                running = e.getAsJsonObject();
            }
            if (running == null) {
                throw new ApiError("101", "暂无账单");
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("recordId", "fr" + (st.list("foodRecords").size() + 1));
            rec.addProperty("userPhone", FoodRoutes.phone(c));
            rec.add("billId", running.get("billId"));
            rec.addProperty("status", "CONSUME");
            rec.addProperty("recordTitle", "生鲜订单消费");
            rec.addProperty("recordAmount", amount);
            rec.addProperty("recordTime", System.currentTimeMillis());
            rec.addProperty("payType", "foodStamps");
            rec.add("busId", order.get("mainOrderId"));
            rec.addProperty("description", "粮票支付生鲜订单");
            rec.addProperty("remark", "");
            st.list("foodRecords").add(rec);
            return paid(c, order, "foodStamps");
        });
        // From the member card, with the code sent for FRESH_ORDER_SIXUN; the order is named by
        // its id or by the trade number its confirmation gave.
        s.route("fresh/order/memberPay", c -> {
            JsonObject order = st.find("freshOrders", "tradeNo", c.param("mainOrderId"));
            order = unpaid(c, FreshRoutes.myOrder(order == null ? c : withMainOrderId(c, order.get("mainOrderId").getAsString())));
            memberPay(c, "FRESH_ORDER_SIXUN", order.get("realAmount").getAsBigDecimal());
            return paid(c, order, "memberPay");
        });
        // A card order from the member card, with the code sent for FRESH_CARD_SIXUN: the card is
        // the user's from now for its days.
        s.route("fresh/cardOrder/memberPay", c -> {
            JsonObject order = cardOrder(c);
            memberPay(c, "FRESH_CARD_SIXUN", order.get("amount").getAsBigDecimal());
            return cardPaid(c, order, "memberPay");
        });
        // A card order from the balance, the trade password's MD5 given as it is.
        s.route("fresh/cardOrder/calneLiaPay", c -> {
            JsonObject user = c.requireUser();
            JsonObject order = cardOrder(c);
            JsonObject safety = WalletRoutes.safety(c, false);
            if (!WalletRoutes.has(safety, "tradePwdMd5") || !safety.get("tradePwdMd5").getAsString().equalsIgnoreCase(String.valueOf(c.param("tradePwd")))) {
                throw new ApiError("101", "交易密码错误");
            }
            BigDecimal amount = order.get("amount").getAsBigDecimal();
            if (user.get("usableSum").getAsBigDecimal().compareTo(amount) < 0) {
                throw new ApiError("101", "余额不足");
            }
            user.addProperty("usableSum", user.get("usableSum").getAsBigDecimal().subtract(amount));
            user.addProperty("accountSum", user.get("accountSum").getAsBigDecimal().subtract(amount));
            WalletRoutes.log(c, "SHOPPING", "1", amount.doubleValue(), 0, "生鲜会员卡" + order.get("id").getAsString());
            return cardPaid(c, order, "calneLiaPay");
        });
        // The pickup code: a new uuid for the user each time it is asked; the orders waiting for
        // pickup; whether the store has scanned the code ("1") or not ("0").
        s.route("fresh/delivery/getQrcodeUuid", c -> {
            JsonObject code = new JsonObject();
            code.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
            code.addProperty("userPhone", c.requireUser().get("phoneNo").getAsString());
            code.addProperty("createTime", System.currentTimeMillis());
            code.addProperty("picked", false);
            st.list("freshPickupCodes").add(code);
            return code.get("uuid").getAsString();
        });
        s.route("fresh/delivery/getOrderCounts", c -> st.filter(st.filter(st.list("freshOrders"), "userPhone",
                c.requireUser().get("phoneNo").getAsString()), "status", "WAIT_PICKUP").size());
        s.route("fresh/delivery/isPaySuccess", c -> {
            JsonObject code = st.find("freshPickupCodes", "uuid", c.param("uuid"));
            if (code == null || !code.get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
                throw new ApiError("101", "二维码已失效");
            }
            return code.get("picked").getAsBoolean() ? "1" : "0";
        });
    }

    /**
     * The store's scanner reading a pickup code: the owner's orders waiting for pickup at this
     * store are handed over (SUCCESS); answers how many.
     */
    public static int pickUp(State st, String uuid, String storeId) {
        synchronized (st) {
            JsonObject code = st.find("freshPickupCodes", "uuid", uuid);
            if (code == null) {
                throw new ApiError("101", "二维码已失效");
            }
            int n = 0;
            for (JsonElement e : st.filter(st.filter(st.list("freshOrders"), "userPhone", code.get("userPhone").getAsString()), "status", "WAIT_PICKUP")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("storeId").getAsString().equals(storeId)) {
                    order.addProperty("status", "SUCCESS");
                    order.addProperty("receiveTime", System.currentTimeMillis());
                    n++;
                }
            }
            code.addProperty("picked", n > 0);
            return n;
        }
    }

    /** The user's card order named by its id or its trade number, waiting for payment. */
    static JsonObject cardOrder(Call c) {
        State st = c.state;
        String phone = c.requireUser().get("phoneNo").getAsString();
        JsonObject order = st.find("freshCardOrders", "id", c.param("orderId"));
        if (order == null) {
            order = st.find("freshCardOrders", "tradeNo", c.param("orderId"));
        }
        if (order == null || !order.get("userPhone").getAsString().equals(phone)) {
            throw new ApiError("101", "订单不存在");
        }
        if (!"WAIT_PAYMENT".equals(order.get("status").getAsString())) {
            throw new ApiError("102", "订单已支付");
        }
        return order;
    }

    /** A paid card order: the card is the user's from now for its days. */
    static String cardPaid(Call c, JsonObject order, String payType) {
        State st = c.state;
        order.addProperty("status", "SUCCESS");
        order.addProperty("payType", payType);
        JsonObject card = st.find("freshCards", "id", order.get("freshCardId").getAsString());
        long now = System.currentTimeMillis();
        JsonObject own = new JsonObject();
        own.addProperty("id", "mc" + (st.list("freshMemberCards").size() + 1));
        own.add("userPhone", order.get("userPhone"));
        own.add("freshCardId", card.get("id"));
        own.add("type", card.get("type"));
        own.add("monthCardName", card.get("monthCardName"));
        own.addProperty("startTime", now);
        own.addProperty("endTime", now + card.get("days").getAsLong() * order.get("counts").getAsInt() * 24 * 3600 * 1000);
        st.list("freshMemberCards").add(own);
        return order.get("id").getAsString();
    }

    /** The same call asking for this mainOrderId. */
    static Call withMainOrderId(Call c, String mainOrderId) {
        java.util.Map<String, String> params = new java.util.HashMap<>(c.params);
        params.put("mainOrderId", mainOrderId);
        return new Call(c.method, c.path, params, c.body, c.tokenId, c.state);
    }

    /** The order, when it waits for payment in the way its confirmation chose. */
    static JsonObject unpaid(Call c, JsonObject order) {
        if (!"WAIT_PAYMENT".equals(order.get("status").getAsString())) {
            throw new ApiError("102", "订单已支付");
        }
        if (!order.has("tradeNo")) {
            throw new ApiError("101", "请先确认订单");
        }
        return order;
    }

    /** Pays from the user's member card what is asked, with the SMS code sent for this kind. */
    static void memberPay(Call c, String busType, BigDecimal amount) {
        String phone = c.requireUser().get("phoneNo").getAsString();
        WalletRoutes.checkCode(c.state, phone, busType, c.param("msgCode"));
        JsonObject account = c.state.find("freshMemberAccounts", "userPhone", phone);
        if (account == null) {
            throw new ApiError("101", "您还没有会员卡");
        }
        if (account.get("balance").getAsBigDecimal().compareTo(amount) < 0) {
            throw new ApiError("101", "会员卡余额不足");
        }
        account.addProperty("balance", account.get("balance").getAsBigDecimal().subtract(amount));
    }

    /** A paid order: picked up at the store or delivered next; a group order's payer in its group. */
    static String paid(Call c, JsonObject order, String payType) {
        FreshRoutes.payIntoGroup(c.state, c.requireUser(), order);
        order.addProperty("payType", payType);
        order.addProperty("status", "MENTION".equals(order.get("receiveType").getAsString()) ? "WAIT_PICKUP" : "WAIT_RECEIPT");
        order.addProperty("payTime", System.currentTimeMillis());
        return order.get("mainOrderId").getAsString();
    }
}
