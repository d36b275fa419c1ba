package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.calnelia.dcw.stubserver.StubServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Paying for cloud-buy shares through a pay channel (the self-sale order page), the goods of
 * shares claimed and their postage paid, and the gifts of a purchase received or distributed:
 * from the crowd seed and the records the user's requests add ("cloudInvestPays": a share
 * purchase waiting for its pay channel, unpaid until the channel pays it; "cloudEntityPays": the
 * goods of self-sale shares to be sent; "cloudEntityClaims": goods claimed of shares;
 * "cloudGiftRecords": the gifts of purchases; "claimRules": the claim's postage rules).
 */
class CrowdPayRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // Shares bought through a pay channel (Alipay, WeChat mini program): the shares left are
        // checked, the purchase is recorded unpaid and the channel gets its order string.
        s.route("app/cloudBuy/preInvest", c -> {
            JsonObject user = c.requireUser();
            JsonObject prebuy = st.find("crowdPrebuys", "projectId", CrowdRoutes.project(st, c.param("projectId")).get("projectId").getAsString());
            int num = c.intParam("investNum", 0);
            if (num <= 0 || prebuy == null || prebuy.get("leftNum").getAsInt() < num) {
                throw new ApiError("101", "剩余份数不足");
            }
            String payType = c.param("payTypeCodeEnum");
            if (!"alipay".equals(payType) && !"zhifubao".equals(payType) && !"weixinMini".equals(payType)) {
                throw new ApiError("103", "不支持的支付方式");
            }
            double money = num * Double.parseDouble(prebuy.get("preSalePrice").getAsString());
            JsonObject pay = new JsonObject();
            pay.addProperty("investPayNoId", "CP" + (st.list("cloudInvestPays").size() + 1) + System.currentTimeMillis());
            pay.add("userPhone", user.get("phoneNo"));
            pay.add("projectId", prebuy.get("projectId"));
            pay.addProperty("investNum", num);
            pay.addProperty("selfSaleNum", c.intParam("selfSaleNum", 0));
            pay.addProperty("payType", payType);
            pay.addProperty("money", String.format("%.2f", money));
            pay.addProperty("paid", false);
            st.list("cloudInvestPays").add(pay);
            JsonObject out = new JsonObject();
            out.add("investPayNoId", pay.get("investPayNoId"));
            out.addProperty("payTypeCodeEnum", payType);
            out.addProperty("tradeNo", alipayOrder(pay.get("investPayNoId").getAsString(), money, prebuy.get("projectName").getAsString()));
            return out;
        });
        // A purchase's state after its channel: waiting for the channel's notice (WAIT_CALLBACK)
        // until the channel has paid it ("paid"); then its shares are the user's, recorded once as
        // a balance purchase is (CALLBACK_SUCCESS), unless none are left by then (CALLBACK_REFUSE).
        s.route("app/cloudBuy/queryInvestPayBack", c -> {
            JsonObject pay = st.find("cloudInvestPays", "investPayNoId", c.param("investPayNoId"));
            if (pay == null || !pay.get("userPhone").equals(c.requireUser().get("phoneNo"))
                    || !pay.get("projectId").equals(CrowdRoutes.project(st, c.param("projectId")).get("projectId"))) {
                throw new ApiError("101", "订单不存在");
            }
            JsonObject prebuy = st.find("crowdPrebuys", "projectId", pay.get("projectId").getAsString());
            if (pay.get("paid").getAsBoolean() && !pay.has("investId") && !pay.has("refused")) {
                int num = pay.get("investNum").getAsInt();
                if (prebuy.get("leftNum").getAsInt() < num) {
                    pay.addProperty("refused", true);
                } else {
                    prebuy.addProperty("leftNum", prebuy.get("leftNum").getAsInt() - num);
                    JsonObject invest = new JsonObject();
                    invest.addProperty("id", "ci" + (st.list("cloudInvests").size() + 1));
                    invest.add("userPhone", pay.get("userPhone"));
                    invest.add("projectId", pay.get("projectId"));
                    invest.add("projectStatus", prebuy.get("statusEnum"));
                    invest.addProperty("investNum", num);
                    invest.add("investMoney", pay.get("money"));
                    invest.add("selfSaleNum", pay.get("selfSaleNum"));
                    invest.addProperty("createTime", System.currentTimeMillis());
                    st.list("cloudInvests").add(invest);
                    pay.addProperty("giftNum", gifts(st, pay.get("userPhone").getAsString(), invest, pay.get("money").getAsDouble()));
                    pay.add("investId", invest.get("id"));
                }
            }
            JsonObject out = new JsonObject();
            out.add("investPayNoId", pay.get("investPayNoId"));
            out.add("payTypeCodeEnum", pay.get("payType"));
            out.addProperty("status", !pay.get("paid").getAsBoolean() ? "WAIT_CALLBACK" : pay.has("refused") ? "CALLBACK_REFUSE" : "CALLBACK_SUCCESS");
            out.add("investId", pay.get("investId"));
            out.addProperty("entityNum", pay.get("selfSaleNum").getAsString());
            out.addProperty("giftNum", pay.has("giftNum") ? pay.get("giftNum").getAsString() : "0");
            return out;
        });
        // Whether the user's order (a strict order, or a fresh one) has been paid.
        s.route("findOrderStatus", c -> {
            JsonObject order = st.find("orders", "id", c.param("orderId"));
            String status = order == null ? null : order.get("status").getAsString();
            if (order == null) {
                order = st.find("freshOrders", "mainOrderId", c.param("orderId"));
                status = order == null ? null : order.get("status").getAsString();
            }
            if (order == null || !order.get("userPhone").equals(c.requireUser().get("phoneNo"))) {
                throw new ApiError("101", "订单不存在");
            }
            return !"WAIT_PAYMENT".equals(status) && !"CLOSE".equals(status);
        });
        // Shares paid from the balance (CrowdRoutes) with the self-sale part of them: the record
        // keeps that part, and the answer names the record, the goods to pick up and the gifts
        // the purchase earns (as a purchase through a pay channel does).
        Handler invest = s.handler("app/cloudBuy/invest");
        s.route("app/cloudBuy/invest", c -> {
            JsonObject record = (JsonObject) invest.handle(c);
            record.addProperty("giftNum", String.valueOf(gifts(st, record.get("userPhone").getAsString(), record, record.get("investMoney").getAsDouble())));
            if (c.param("selfSaleNum") != null) {
                record.addProperty("selfSaleNum", c.intParam("selfSaleNum", 0));
                record.add("investId", record.get("id"));
                record.addProperty("entityNum", String.valueOf(c.intParam("selfSaleNum", 0)));
                if (c.intParam("selfSaleNum", 0) > 0) {
                    JsonObject entity = new JsonObject();
                    entity.addProperty("entityPayNoId", "EP" + (st.list("cloudEntityPays").size() + 1));
                    entity.add("userPhone", record.get("userPhone"));
                    entity.add("investId", record.get("id"));
                    entity.add("projectId", record.get("projectId"));
                    entity.addProperty("entityNum", c.intParam("selfSaleNum", 0));
                    entity.addProperty("status", "WAIT_CALLBACK");
                    st.list("cloudEntityPays").add(entity);
                    record.add("entityPayNoId", entity.get("entityPayNoId"));
                }
            }
            return record;
        });
        // The goods of self-sale shares to be sent ("cloudEntityPays"): waiting for the address
        // they go to (WAIT_CALLBACK), then sent there (CALLBACK_SUCCESS).
        s.route("app/cloudBuyEntity/entityDetail", c -> {
            JsonObject entity = entity(c, c.param("entityPayNoId"));
            JsonObject project = CrowdRoutes.project(st, entity.get("projectId").getAsString());
            JsonObject prebuy = st.find("crowdPrebuys", "projectId", project.get("projectId").getAsString());
            JsonObject terms = st.find("crowdTerms", "projectId", project.get("projectId").getAsString());
            JsonObject out = new JsonObject();
            for (String f : new String[]{"entityPayNoId", "projectId", "status", "giftRecordId"}) {
                out.add(f, entity.get(f));
            }
            out.addProperty("entityNum", entity.get("entityNum").getAsString());
            out.addProperty("whetherGiftRecord", entity.has("giftRecordId"));
            out.add("projectName", project.get("projectName"));
            out.add("coverImage", project.get("coverImage"));
            out.add("preSalePrice", prebuy == null ? null : prebuy.get("preSalePrice"));
            out.add("preSaleSpec", terms == null ? null : terms.get("preSaleSpec"));
            JsonArray addresses = AddressRoutes.list(c, null);
            if (addresses.size() > 0) {
                out.add("userAddress", addresses.get(0));
            }
            if (entity.has("addressId")) {
                JsonObject address = st.find("addresses", "id", entity.get("addressId").getAsString());
                JsonObject to = new JsonObject();
                to.add("receiveName", address.get("userName"));
                to.add("receivePhone", address.get("phone"));
                for (String f : new String[]{"provinceName", "cityName", "areaName", "address"}) {
                    to.add(f, address.get(f));
                }
                out.add("userReceiveAddress", to);
            }
            return out;
        });
        s.route("app/cloudBuyEntity/entityConfirm", c -> {
            JsonObject entity = entity(c, c.param("busId"));
            if (!"WAIT_CALLBACK".equals(entity.get("status").getAsString())) {
                throw new ApiError("102", "您已添加过收货地址,无需重复添加!");
            }
            JsonObject address = c.param("addressId") == null ? null : st.find("addresses", "id", c.param("addressId"));
            if (address == null || !address.get("userPhone").equals(entity.get("userPhone"))) {
                throw new ApiError("104", "请选择收货地址");
            }
            entity.add("addressId", address.get("id"));
            entity.addProperty("status", "CALLBACK_SUCCESS");
            return "";
        });
        registerGifts(s);
        registerClaims(s);
    }

    /** The gifts of the user's purchases ("cloudGiftRecords"): listed, shown and received. */
    static void registerGifts(StubServer s) {
        State st = s.state;
        // The user's gift records of a status ("ALL": every one), paged.
        s.route("app/cloudBuyGift/giftRecordList", c -> {
            String status = c.param("status");
            JsonArray mine = st.filter(st.list("cloudGiftRecords"), "userPhone", c.requireUser().get("phoneNo").getAsString());
            return TabRoutes.pageBean(st.filter(mine, "status", status == null || status.isEmpty() || "ALL".equals(status) ? null : status),
                    c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // The gift of one of the user's purchases: its goods and count.
        s.route("app/cloudBuyGift/giftDetail", c -> {
            JsonObject record = c.param("investId") == null ? null : st.find("cloudGiftRecords", "investId", c.param("investId"));
            if (record == null || !record.get("userPhone").equals(c.requireUser().get("phoneNo"))) {
                throw new ApiError("101", "赠品不存在");
            }
            JsonObject out = new JsonObject();
            for (String f : new String[]{"giftName", "giftSpec", "giftImage"}) {
                out.add(f, record.get(f));
            }
            out.add("giftCount", record.get("giftNum"));
            return out;
        });
        // A gift to receive: its goods, count and cash value, and the address it goes to (the
        // record's, else the user's default one).
        s.route("app/cloudBuyGift/giftReceiveDetail", c -> {
            JsonObject record = gift(c, c.param("giftRecodeId"));
            JsonObject out = new JsonObject();
            out.add("busId", record.get("recordId"));
            for (String f : new String[]{"giftName", "giftSpec", "giftImage", "status", "receiveType"}) {
                out.add(f, record.get(f));
            }
            out.addProperty("giftCount", record.get("giftNum").getAsString());
            out.addProperty("exchangeMoney", String.format("%.2f", record.get("exchangeMoney").getAsDouble()));
            out.addProperty("isEditAddress", "WAIT_RECEIVE".equals(record.get("status").getAsString()));
            out.addProperty("isGroupReceive", false);
            JsonArray addresses = AddressRoutes.list(c, null);
            JsonObject address = record.has("addressId") ? st.find("addresses", "id", record.get("addressId").getAsString())
                    : addresses.size() > 0 ? addresses.get(0).getAsJsonObject() : null;
            if (address != null) {
                JsonObject dto = new JsonObject();
                for (String f : new String[]{"userName", "phone", "province", "provinceName", "city", "cityName", "area", "areaName", "address"}) {
                    dto.add(f, address.get(f));
                }
                dto.addProperty("addressId", address.get("id").getAsString());
                out.add("appCloudBuyGiftRecordAddressDTO", dto);
            }
            return out;
        });
        // Receiving a gift waiting to be received: sent to an address of the user (ENTITY), turned
        // into cash (CASH) or split between the two (CASH_ENTITY); it then waits to be sent.
        s.route("app/cloudBuyGift/receive", c -> {
            JsonObject record = gift(c, c.param("busId"));
            if (!"WAIT_RECEIVE".equals(record.get("status").getAsString())) {
                throw new ApiError("102", "您已领取过此赠品!");
            }
            int count = record.get("giftNum").getAsInt();
            String type = c.param("receiveType");
            int entity = "ENTITY".equals(type) ? count : "CASH_ENTITY".equals(type) ? c.intParam("entityNum", 0) : 0;
            int cash = "CASH".equals(type) ? count : "CASH_ENTITY".equals(type) ? c.intParam("cashNum", 0) : 0;
            if (type == null || entity + cash != count) {
                throw new ApiError("103", "请分配赠品领取方式");
            }
            if (entity > 0) {
                String addressId = c.param("addressId");
                JsonObject address = addressId == null ? null : st.find("addresses", "id", addressId);
                if (address == null || !address.get("userPhone").getAsString().equals(record.get("userPhone").getAsString())) {
                    throw new ApiError("104", "请选择赠品寄送地址");
                }
                record.addProperty("addressId", addressId);
            }
            record.addProperty("receiveType", type);
            record.addProperty("entityNum", entity);
            record.addProperty("cashNum", cash);
            record.addProperty("status", "WAIT_SEND");
            JsonObject invest = record.has("investId") ? st.find("cloudInvests", "id", record.get("investId").getAsString()) : null;
            if (invest != null) {
                invest.addProperty("giftStatus", "WAIT_SEND");
            }
            return "";
        });
    }

    /** The goods of the user's shares claimed ("cloudEntityClaims"), each sent to one of the user's addresses. */
    static void registerClaims(StubServer s) {
        State st = s.state;
        // The user's claims of a project, the latest first, each with the address it goes to, and
        // the shares claimed keyed by status.
        s.route("app/cloudBuyEntity/entityRecordList", c -> {
            JsonArray mine = st.filter(st.filter(st.list("cloudEntityClaims"), "userPhone", c.requireUser().get("phoneNo").getAsString()),
                    "projectId", c.param("projectId"));
            JsonArray out = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject claim = mine.get(i).getAsJsonObject().deepCopy();
                JsonObject address = st.find("addresses", "id", claim.get("addressId").getAsString());
                JsonObject to = new JsonObject();
                to.add("id", address.get("id"));
                to.add("receiveName", address.get("userName"));
                to.add("receivePhone", address.get("phone"));
                for (String f : new String[]{"province", "provinceName", "city", "cityName", "area", "areaName", "address"}) {
                    to.add(f, address.get(f));
                }
                claim.add("userReceiveAddress", to);
                out.add(claim);
            }
            JsonObject page = TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
            JsonObject counts = new JsonObject();
            counts.addProperty("ALREADY_CLAIM", claimed(c, c.param("projectId")));
            page.add("countResultMap", counts);
            return page;
        });
        // What the user may claim of a project: the shares held and what they cost, those not
        // claimed yet, the claim rules ("claimRules"), the ways to pay the postage and the
        // default address.
        s.route("app/cloudBuyEntity/claimApplication", c -> {
            JsonObject project = CrowdRoutes.project(st, c.param("projectId"));
            JsonObject rules = st.object("claimRules");
            int held = held(c, project.get("projectId").getAsString());
            JsonObject out = new JsonObject();
            out.add("projectId", project.get("projectId"));
            out.add("projectName", project.get("projectName"));
            out.add("coverImage", project.get("coverImage"));
            out.addProperty("totalNumber", held);
            double money = 0;
            for (com.google.gson.JsonElement e : st.filter(st.filter(st.list("cloudInvests"), "userPhone",
                    c.requireUser().get("phoneNo").getAsString()), "projectId", project.get("projectId").getAsString())) {
                money += CrowdRoutes.paid(st, e.getAsJsonObject());
            }
            out.addProperty("totalMoney", String.format("%.2f", money));
            out.addProperty("canClaimNum", held - claimed(c, project.get("projectId").getAsString()));
            out.addProperty("totalEntityNum", held);
            out.add("startingNum", rules.get("startingNum"));
            out.add("shippingNum", rules.get("shippingNum"));
            out.add("payTypeList", rules.get("payTypeList"));
            JsonArray addresses = AddressRoutes.list(c, null);
            if (addresses.size() > 0) {
                out.add("userAddress", addresses.get(0));
            }
            return out;
        });
        // The postage of a claim: packing per piece, and the freight unless enough pieces ship free.
        s.route("app/cloudBuyEntity/amount", c -> postage(st, c.intParam("entityNum", 0)));
        // The postage paid through a pay channel: the claim waits for the channel to pay it.
        s.route("app/cloudBuyEntity/entityPay", c -> {
            String payType = c.param("payType");
            if (!"alipay".equals(payType)) {
                throw new ApiError("103", "不支持的支付方式");
            }
            JsonObject claim = claim(c, "WAIT_PAY");
            JsonObject out = new JsonObject();
            out.addProperty("payTypeCodeEnum", payType);
            out.addProperty("tradeNo", alipayOrder(claim.get("id").getAsString(),
                    postage(st, claim.get("entityNum").getAsInt()).get("totalMoney").getAsDouble(), "提货邮费"));
            return out;
        });
        // The postage paid from the balance with the trade password (signed as a share purchase):
        // the claim waits to be sent.
        s.route("app/cloudBuyEntity/entityDcPay", c -> {
            JsonObject safety = WalletRoutes.safety(c, false);
            String sign = safety == null || !safety.has("tradePwdMd5") ? null
                    : State.md5("cloud_buy_invest" + safety.get("tradePwdMd5").getAsString() + c.param("privateKey"));
            if (sign == null || !sign.equalsIgnoreCase(c.param("tradeSign"))) {
                throw new ApiError("E10001", "交易密码错误");
            }
            JsonObject user = c.requireUser();
            double money = postage(st, c.intParam("entityNum", 0)).get("totalMoney").getAsDouble();
            if (user.get("usableSum").getAsDouble() < money) {
                throw new ApiError("E20001", "余额不足");
            }
            JsonObject claim = claim(c, "WAIT_DELIVERY");
            user.addProperty("usableSum", user.get("usableSum").getAsDouble() - money);
            user.addProperty("accountSum", user.get("accountSum").getAsDouble() - money);
            WalletRoutes.log(c, "SHOPPING", "1", money, 0, "提货邮费");
            JsonObject out = new JsonObject();
            out.add("entityRecordId", claim.get("id"));
            return out;
        });
    }

    /** The shares of the project the user holds. */
    private static int held(Call c, String projectId) {
        int held = 0;
        for (com.google.gson.JsonElement e : c.state.filter(c.state.filter(c.state.list("cloudInvests"), "userPhone",
                c.requireUser().get("phoneNo").getAsString()), "projectId", projectId)) {
            held += e.getAsJsonObject().has("investNum") ? e.getAsJsonObject().get("investNum").getAsInt() : 1;
        }
        return held;
    }

    /** The shares of the project the user has claimed (claims waiting for their postage left out). */
    private static int claimed(Call c, String projectId) {
        int claimed = 0;
        for (com.google.gson.JsonElement e : c.state.filter(c.state.filter(c.state.list("cloudEntityClaims"), "userPhone",
                c.requireUser().get("phoneNo").getAsString()), "projectId", projectId)) {
            if (!"WAIT_PAY".equals(e.getAsJsonObject().get("status").getAsString())) {
                claimed += e.getAsJsonObject().get("entityNum").getAsInt();
            }
        }
        return claimed;
    }

    /** A new claim of the request's pieces to one of the user's addresses, in this status. */
    private static JsonObject claim(Call c, String status) {
        String projectId = CrowdRoutes.project(c.state, c.param("projectId")).get("projectId").getAsString();
        int num = c.intParam("entityNum", 0);
        JsonObject rules = c.state.object("claimRules");
        if (num < rules.get("startingNum").getAsInt() || num > held(c, projectId) - claimed(c, projectId)) {
            throw new ApiError("105", "可兑换份数不足");
        }
        JsonObject address = c.param("addressId") == null ? null : c.state.find("addresses", "id", c.param("addressId"));
        if (address == null || !address.get("userPhone").equals(c.requireUser().get("phoneNo"))) {
            throw new ApiError("104", "请添加寄送地址");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("id", "ec" + (c.state.list("cloudEntityClaims").size() + 1));
        claim.add("userPhone", c.requireUser().get("phoneNo"));
        claim.addProperty("projectId", projectId);
        claim.addProperty("entityNum", num);
        claim.addProperty("status", status);
        claim.addProperty("entityClaimTime", System.currentTimeMillis());
        claim.add("addressId", address.get("id"));
        c.state.list("cloudEntityClaims").add(claim);
        return claim;
    }

    /** The postage of this many pieces: packing each, and the freight below the free-shipping count. */
    private static JsonObject postage(State st, int pieces) {
        JsonObject rules = st.object("claimRules");
        double freight = pieces >= rules.get("shippingNum").getAsInt() ? 0 : rules.get("freight").getAsDouble();
        double packing = pieces * rules.get("packageMoney").getAsDouble();
        JsonObject out = new JsonObject();
        out.addProperty("freight", String.format("%.2f", freight));
        out.addProperty("packageMoney", String.format("%.2f", packing));
        out.addProperty("totalMoney", String.format("%.2f", freight + packing));
        return out;
    }

    /** The user's goods to be sent of this id, or the app's "no such record" error. */
    private static JsonObject entity(Call c, String entityPayNoId) {
        JsonObject entity = entityPayNoId == null ? null : c.state.find("cloudEntityPays", "entityPayNoId", entityPayNoId);
        if (entity == null || !entity.get("userPhone").equals(c.requireUser().get("phoneNo"))) {
            throw new ApiError("101", "记录不存在");
        }
        return entity;
    }

    /**
     * The gifts a purchase of this money earns by its project's gift rule (its terms' giftType,
     * giftStartMoney, giftNumCeiling), as the number page counts them: one per giftStartMoney of
     * the purchase (SINGLE_GIFT), else of all the user's purchases of the project (this one, just
     * recorded, among them), up to the ceiling with the gifts the user has had of it; recorded as
     * the purchase's gift to receive.
     */
    private static int gifts(State st, String phone, JsonObject invest, double money) {
        JsonObject rule = st.find("crowdTerms", "projectId", invest.get("projectId").getAsString());
        if (rule == null || !rule.has("giftType")) {
            return 0;
        }
        boolean single = "SINGLE_GIFT".equals(rule.get("giftType").getAsString());
        int had = CrowdRoutes.giftsHad(st, phone, invest.get("projectId").getAsString());
        double counted = single ? money : CrowdRoutes.invested(st, phone, invest.get("projectId").getAsString());
        int steps = (int) Math.floor(counted / rule.get("giftStartMoney").getAsDouble()) + (single ? had : 0);
        int ceiling = rule.get("giftNumCeiling").getAsInt();
        int earned = Math.max(0, (ceiling > 0 ? Math.min(steps, ceiling) : steps) - had);
        if (earned > 0) {
            JsonObject record = new JsonObject();
            record.addProperty("recordId", "gr" + (st.list("cloudGiftRecords").size() + 1));
            record.add("investId", invest.get("id"));
            record.addProperty("userPhone", phone);
            record.add("projectId", invest.get("projectId"));
            record.add("projectName", st.find("crowdPrebuys", "projectId", invest.get("projectId").getAsString()).get("projectName"));
            for (String f : new String[]{"giftName", "giftSpec", "giftImage", "exchangeMoney"}) {
                record.add(f, rule.get(f));
            }
            record.addProperty("giftNum", earned);
            record.addProperty("status", "WAIT_RECEIVE");
            record.addProperty("receiveType", "ALL");
            st.list("cloudGiftRecords").add(record);
        }
        return earned;
    }

    /** The user's gift record of this id, or the app's "no such gift" error. */
    private static JsonObject gift(Call c, String recordId) {
        JsonObject record = recordId == null ? null : c.state.find("cloudGiftRecords", "recordId", recordId);
        if (record == null || !record.get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
            throw new ApiError("101", "赠品不存在");
        }
        return record;
    }

    /** The order string the app hands to Alipay for this trade. */
    static String alipayOrder(String tradeNo, double money, String subject) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", tradeNo);
        biz.addProperty("total_amount", String.format("%.2f", money));
        biz.addProperty("subject", subject);
        try {
            return "app_id=2016000000000000&biz_content=" + java.net.URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + java.net.URLEncoder.encode(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
