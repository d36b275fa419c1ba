/*
 * Registers recipe, goods and food-coupon routes on the stub server, each reading and changing
 * lists in the server's shared State. Bill amounts are not stored: bill() recomputes them on every
 * request from the bill's records. Routes that read bills go through bills() and account(), which
 * refuse a user whose account is not open. Repaying takes two calls in order: repaymentConfirm
 * stores an unpaid repayment, then calneLiaPay checks the signed password, takes the amount from
 * the balance and has repay() add REPAY records, filling BILLED bills before NOBILLED ones.
 */
package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * Food coupons (粮票, area L): the application for the account, its balance, the bills of each
 * period and their records, and repaying. A user's credit is in "foodAccounts" (keyed by
 * userPhone), the bills in "foodBills" (period BILLED / NOBILLED), their records in
 * "foodRecords" (status CONSUME / REPAY / REFUND) (seed-food.json). What a bill asks is computed
 * from its records: consumed less refunded less repaid.
 */
class FoodRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // A recipe: its food video, its author (followed or not by the asking user), its
        // ingredients' goods and its steps ("recipes").
        s.route("video/commit/userVideo/getCookBookDetailById/{videoId}", c -> {
            JsonObject video = st.find("foodVideos", "id", c.param("videoId"));
            JsonObject recipe = st.find("recipes", "videoId", c.param("videoId"));
            if (video == null || recipe == null) {
                throw new ApiError("101", "菜谱不存在");
            }
            JsonObject out = new JsonObject();
            out.add("busId", video.get("id"));
            out.add("title", video.get("title"));
            out.add("subTitle", recipe.get("subTitle"));
            out.add("description", video.get("descriptionStr"));
            out.add("addressUrl", video.get("addressUrl"));
            out.add("headImgUrl", video.get("headImgUrl"));
            out.add("userId", video.get("userId"));
            out.add("nickName", video.get("userName"));
            out.add("userHeadImg", video.get("userHeadImg"));
            out.add("browse", video.get("browse"));
            out.add("discount", recipe.get("discount"));
            boolean follows = c.user() != null && VideoRoutes.me(c).getAsJsonArray("follows").contains(video.get("userId"));
            out.addProperty("attentionMark", follows ? "attention" : "noAttention");
            out.add("commodityDTOList", recipe.get("ingredients"));
            out.add("cookingStepsList", recipe.get("steps"));
            out.add("userCommentLogFirstLevelDTOList", new JsonArray());
            return out;
        });
        // L2: the goods of a recipe's ingredient (its buyMainId): on sale while in stock, and the
        // business type its detail page goes by (2 seckill, 4 group buy, else its own).
        s.route("video/commit/userVideo/getCommodityById/{commodityId}", c -> {
            JsonObject goods = st.find("commodities", "buyMainId", c.param("commodityId"));
            if (goods == null) {
                throw new ApiError("101", "商品不存在");
            }
            JsonObject group = st.find("groupBuys", "buyMainId", goods.get("buyMainId").getAsString());
            JsonObject out = new JsonObject();
            out.add("commdityId", goods.get("buyMainId"));
            out.add("commodityName", goods.get("commodityName"));
            out.add("commodityImg", goods.get("commodityImg"));
            out.addProperty("price", goods.get("salePrice").getAsString());
            out.addProperty("businessType", "SECKILL".equals(goods.get("saleType").getAsString()) ? "2" : group != null
                    ? group.get("businessType").getAsString() : goods.has("businessType") ? goods.get("businessType").getAsString() : "NORMAL");
            boolean inStock = goods.get("stock").getAsInt() > 0;
            out.addProperty("status", inStock ? "ON" : "SELL_OUT");
            out.addProperty("statusHint", inStock ? "" : "商品已售罄");
            return out;
        });
        registerApply(s);
        registerRepay(s);
        s.route("app/finance/baseInfo", FoodRoutes::baseInfo);
        // The latest bill of a period kind (status BILLED: closed, NOBILLED: running).
        s.route("app/finance/bill/info", c -> bill(c, latest(c, c.param("status"))));
        s.route("app/finance/bill/detail", c -> bill(c, own(c, "foodBills", "billId", c.param("billId"))));
        s.route("app/finance/bill/historyList", c -> {
            JsonArray all = new JsonArray();
            BigDecimal repaid = BigDecimal.ZERO;
            for (JsonElement e : PointsRoutes.newestFirst(st.filter(bills(c), "period", "BILLED"), "billStartDate")) {
                JsonObject b = bill(c, e.getAsJsonObject());
                all.add(b);
                repaid = repaid.add(b.get("prepayAmount").getAsBigDecimal());
            }
            JsonObject out = new JsonObject();
            out.add("pageBean", PointsRoutes.page(all, c));
            out.addProperty("totalReturnBill", repaid);
            return out;
        });
        // The records of one bill (or of all the user's bills) of one kind, newest first.
        s.route("app/finance/bill/recordList", c -> {
            JsonArray records = st.filter(mine(c, "foodRecords"), "status", empty(c.param("status")));
            records = st.filter(records, "billId", empty(c.param("billId")));
            return PointsRoutes.page(PointsRoutes.newestFirst(records, "recordTime"), c);
        });
        s.route("app/finance/bill/recordDetail", c -> {
            JsonObject r = own(c, "foodRecords", "recordId", c.param("recordId"));
            JsonObject out = new JsonObject();
            out.add("id", r.get("recordId"));
            out.add("amount", r.get("recordAmount"));
            out.add("recordTime", r.get("recordTime"));
            out.add("busId", r.get("busId"));
            out.add("payType", r.get("payType"));
            out.add("title", r.get("recordTitle"));
            out.add("description", r.get("description"));
            out.add("remark", r.get("remark"));
            return out;
        });
    }

    /**
     * Applying for the account (the user's real name from the safety record; the SMS code sent
     * for APPLY_FOR_FOOD_STAMPS_SERVICE); the application waits for audit.
     */
    static void registerApply(StubServer s) {
        State st = s.state;
        s.route("app/finance/getUserBaseInformation", c -> {
            JsonObject safety = st.find("safety", "userPhone", phone(c));
            if (safety == null || !WalletRoutes.has(safety, "idNo")) {
                throw new ApiError("101", "请先完成实名认证");
            }
            JsonObject out = new JsonObject();
            out.add("realName", safety.get("name"));
            out.add("idNo", safety.get("idNo"));
            out.addProperty("phoneNo", phone(c));
            return out;
        });
        s.route("app/finance/open", c -> {
            JsonObject user = c.requireUser();
            WalletRoutes.checkCode(st, phone(c), "APPLY_FOR_FOOD_STAMPS_SERVICE", c.param("identifyingCode"));
            JsonObject a = new JsonObject();
            a.addProperty("userPhone", phone(c));
            for (String f : new String[]{"address", "province", "provinceName", "city", "cityName", "area", "areaName"}) {
                a.addProperty(f, c.param(f));
            }
            a.addProperty("createTime", System.currentTimeMillis());
            st.list("foodApplications").add(a);
            user.addProperty("financeOpenAuditStatus", "WAIT_AUDIT");
            return "";
        });
    }

    /**
     * Repaying: what the bills ask and the ways to pay; a repayment of an amount by one way
     * (kept in "foodRepayments" until paid); paying it from the balance with the trade password
     * (signed MD5(tokenId + privateKey + MD5(password))), which repays the closed bill first.
     */
    static void registerRepay(StubServer s) {
        State st = s.state;
        s.route("app/finance/repayment", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("billAmount", due(c, "BILLED"));
            out.addProperty("noBilledAmount", due(c, "NOBILLED"));
            out.add("accountAvailableBalance", c.requireUser().get("usableSum"));
            out.add("paymentMethod", st.list("foodPayMethods"));
            return out;
        });
        s.route("app/finance/repaymentConfirm", c -> {
            BigDecimal amount = new BigDecimal(c.param("repayMoney"));
            BigDecimal due = due(c, "BILLED").add(due(c, "NOBILLED"));
            if (amount.signum() <= 0 || amount.compareTo(due) > 0) {
                throw new ApiError("101", "还款金额有误");
            }
            JsonObject r = new JsonObject();
            r.addProperty("busId", "FR" + System.currentTimeMillis());
            r.addProperty("userPhone", phone(c));
            r.addProperty("amount", amount);
            r.addProperty("repayMethod", c.param("repayMethod"));
            r.addProperty("remark", c.param("remarkMessage"));
            r.addProperty("paid", false);
            st.list("foodRepayments").add(r);
            JsonObject pay = new JsonObject();
            pay.addProperty("msgCode", "0000");
            pay.add("msgContent", r.get("busId"));
            JsonObject out = new JsonObject();
            out.add("busId", r.get("busId"));
            out.add("payJson", pay);
            return out;
        });
        s.route("app/finance/calneLiaPay", c -> {
            JsonObject user = c.requireUser();
            JsonObject r = own(c, "foodRepayments", "busId", c.param("busId"));
            JsonObject safety = WalletRoutes.safety(c, false);
            String expected = State.md5(c.tokenId + c.param("privateKey")
                    + (WalletRoutes.has(safety, "tradePwdMd5") ? safety.get("tradePwdMd5").getAsString() : ""));
            if (!expected.equalsIgnoreCase(String.valueOf(c.param("singure")))) {
                throw new ApiError("101", "交易密码错误");
            }
            if (r.get("paid").getAsBoolean()) {
                throw new ApiError("101", "该笔还款已支付");
            }
            BigDecimal amount = r.get("amount").getAsBigDecimal();
            if (user.get("usableSum").getAsBigDecimal().compareTo(amount) < 0) {
                throw new ApiError("101", "余额不足");
            }
            user.addProperty("usableSum", user.get("usableSum").getAsBigDecimal().subtract(amount));
            user.addProperty("accountSum", user.get("accountSum").getAsBigDecimal().subtract(amount));
            r.addProperty("paid", true);
            WalletRoutes.log(c, "SHOPPING", "1", amount.doubleValue(), 0, "粮票还款");
            repay(c, r, amount);
            return "";
        });
    }

    /** What the user's bills of this period kind still ask. */
    static BigDecimal due(Call c, String period) {
        BigDecimal due = BigDecimal.ZERO;
        for (JsonElement e : c.state.filter(bills(c), "period", period)) {
            due = due.add(bill(c, e.getAsJsonObject()).get("needPayAmount").getAsBigDecimal());
        }
        return due;
    }

    /** A paid repayment: a REPAY record on each bill it pays, the closed ones first. */
    static void repay(Call c, JsonObject repayment, BigDecimal amount) {
        for (String period : new String[]{"BILLED", "NOBILLED"}) {
            for (JsonElement e : c.state.filter(bills(c), "period", period)) {
                BigDecimal need = bill(c, e.getAsJsonObject()).get("needPayAmount").getAsBigDecimal();
                BigDecimal part = need.min(amount);
                if (part.signum() <= 0) {
                    continue;
                }
                amount = amount.subtract(part);
                JsonObject rec = new JsonObject();
                rec.addProperty("recordId", "fr" + (c.state.list("foodRecords").size() + 1));
                rec.addProperty("userPhone", phone(c));
                rec.add("billId", e.getAsJsonObject().get("billId"));
                rec.addProperty("status", "REPAY");
                rec.addProperty("recordTitle", "粮票还款");
                rec.addProperty("recordAmount", part);
                rec.addProperty("recordTime", System.currentTimeMillis());
                rec.add("payType", repayment.get("repayMethod"));
                rec.add("busId", repayment.get("busId"));
                rec.addProperty("description", "余额还款");
                rec.add("remark", repayment.get("remark"));
                c.state.list("foodRecords").add(rec);
            }
        }
    }

    static String empty(String v) {
        return v == null || v.isEmpty() ? null : v;
    }

    static String phone(Call c) {
        return c.requireUser().get("phoneNo").getAsString();
    }

    static JsonArray mine(Call c, String list) {
        return c.state.filter(c.state.list(list), "userPhone", phone(c));
    }

    /** The user's account; a user whose account is not open gets the app's error. */
    static JsonObject account(Call c) {
        JsonObject a = c.state.find("foodAccounts", "userPhone", phone(c));
        if (a == null || !c.requireUser().get("financeOpen").getAsBoolean()) {
            throw new ApiError("101", "粮票账户未开通");
        }
        return a;
    }

    static JsonArray bills(Call c) {
        account(c);
        return mine(c, "foodBills");
    }

    static JsonObject own(Call c, String list, String field, String id) {
        JsonObject o = id == null ? null : c.state.find(list, field, id);
        if (o == null || !o.get("userPhone").getAsString().equals(phone(c))) {
            throw new ApiError("101", "记录不存在");
        }
        return o;
    }

    /** The user's latest bill of this status. */
    static JsonObject latest(Call c, String status) {
        JsonArray of = PointsRoutes.newestFirst(c.state.filter(bills(c), "period", empty(status)), "billStartDate");
        if (of.size() == 0) {
            throw new ApiError("101", "暂无账单");
        }
        return of.get(0).getAsJsonObject();
    }

    static BigDecimal sum(Call c, JsonObject bill, String status) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : c.state.filter(c.state.filter(c.state.list("foodRecords"), "billId",
                bill.get("billId").getAsString()), "status", status)) {
            sum = sum.add(e.getAsJsonObject().get("recordAmount").getAsBigDecimal());
        }
        return sum;
    }

    /** A bill with its amounts computed from its records. */
    static JsonObject bill(Call c, JsonObject bill) {
        JsonObject b = bill.deepCopy();
        BigDecimal consumed = sum(c, bill, "CONSUME");
        BigDecimal refunded = sum(c, bill, "REFUND");
        BigDecimal repaid = sum(c, bill, "REPAY");
        b.addProperty("consumeAmount", consumed);
        b.addProperty("refundAmount", refunded);
        b.addProperty("prepayAmount", repaid);
        b.addProperty("consumeTimes", c.state.filter(c.state.filter(c.state.list("foodRecords"), "billId",
                bill.get("billId").getAsString()), "status", "CONSUME").size());
        b.addProperty("needPayAmount", consumed.subtract(refunded).subtract(repaid).max(BigDecimal.ZERO));
        b.addProperty("tardy", b.get("needPayAmount").getAsDouble() > 0
                && b.get("lastPayDate").getAsLong() < System.currentTimeMillis());
        // A closed period's state: paid off, waiting for repayment, or overdue.
        b.addProperty("status", b.get("needPayAmount").getAsDouble() <= 0 ? "PAY_OFF"
                : b.get("tardy").getAsBoolean() ? "ARREARS_IN" : "WAIT_BACK");
        return b;
    }

    /** The coupon page: what is left of the credit, the bill due (if any) and the running period. */
    static Object baseInfo(Call c) {
        JsonObject a = account(c);
        BigDecimal used = BigDecimal.ZERO;
        JsonObject out = new JsonObject();
        out.addProperty("billMoney", false);
        out.addProperty("tardy", false);
        out.addProperty("billAmount", 0);
        out.addProperty("tardyAmount", 0);
        // With nothing overdue, tardyMoney reads false; else the overdue sum.
        out.addProperty("tardyMoney", false);
        out.addProperty("lateAmount", 0);
        for (JsonElement e : bills(c)) {
            JsonObject b = bill(c, e.getAsJsonObject());
            BigDecimal need = b.get("needPayAmount").getAsBigDecimal();
            used = used.add(need);
            if ("BILLED".equals(b.get("period").getAsString()) && need.signum() > 0) {
                out.addProperty("billMoney", true);
                out.add("billId", b.get("billId"));
                out.add("startMonth", b.get("billStartDate"));
                out.add("endMonth", b.get("billEndDate"));
                out.addProperty("billAmount", need);
                if (b.get("tardy").getAsBoolean()) {
                    out.addProperty("tardy", true);
                    out.addProperty("tardyAmount", need);
                    out.addProperty("tardyMoney", need.add(b.get("lateAmount").getAsBigDecimal()));
                    out.add("lateAmount", b.get("lateAmount"));
                }
            } else if ("NOBILLED".equals(b.get("period").getAsString())) {
                out.add("billingDate", b.get("billingDate"));
            }
        }
        out.addProperty("usedAmount", used);
        out.addProperty("usableAmount", a.get("creditAmount").getAsBigDecimal().subtract(used));
        return out;
    }
}
