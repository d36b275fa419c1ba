package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The wallet and the safe center (area K): balance and bills, recharge, withdraw and their
 * histories, bank cards, real name, the safe center's passwords and Baofoo's SMS pay. A user's
 * safety record (real name, ID, trade / gesture password) is in "safety", keyed by userPhone;
 * cards in "bankCards", bills in "walletLogs", recharges in "recharges", withdrawals in
 * "withdrawals" (seed-wallet.json). SMS codes sent are kept in "smsCodes" (phone:busType -> code).
 * Baofoo's side of the SMS pay leaves a trade unpaid unless a test sets "baofooPaid" true.
 */
class WalletRoutes {

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        State st = s.state;
        s.route("app/safety/info", c -> safetyInfo(c));
        s.route("app/safety/score", c -> score(c));
        s.route("app/account/detail", WalletRoutes::accountDetail);
        s.route("app/account/listCapitalRecordBusType", c -> st.list("billTypes"));
        // Bills of the user, newest first, of one busType ("all" or none: every type), grouped by month.
        s.route("app/account/capitalRecord", c -> {
            String phone = phone(c);
            String busType = c.param("busType");
            JsonArray logs = st.filter(st.list("walletLogs"), "userPhone", phone);
            if (busType != null && !busType.isEmpty() && !"all".equals(busType)) {
                logs = st.filter(logs, "busType", busType);
            }
            // Of the month picked on the calendar ("yyyy-MM"), where one is.
            String month = c.param("accountLogMonth");
            if (month != null && !month.isEmpty()) {
                JsonArray inMonth = new JsonArray();
                for (JsonElement e : logs) {
                    if (month.equals(new java.text.SimpleDateFormat("yyyy-MM").format(e.getAsJsonObject().get("createTime").getAsLong()))) {
                        inMonth.add(e);
                    }
                }
                logs = inMonth;
            }
            return byMonth(newestFirst(logs), c, "accountUserLogList");
        });
        // A month's sum: its paid recharges only. An empty page is an empty list here, as the history reads it.
        s.route("app/account/rechargeRecord", c -> byMonth(newestFirst(
                st.filter(st.list("recharges"), "userPhone", phone(c))), c, "accountUserLogList", r -> r.get("paid").getAsBoolean(), false));
        s.route("app/account/withdrawRecord", c -> {
            JsonArray list = st.filter(st.list("withdrawals"), "userPhone", phone(c));
            String type = c.param("type");
            return byMonth(newestFirst(st.filter(list, "account", type == null || type.isEmpty() ? "balance" : type)),
                    c, "accountUserLogList", r -> true, false);
        });
        s.route("app/account/queryFee", c -> fee(c, amount(c)));
        s.route("app/about/queryStringByType", c -> {
            JsonObject texts = st.object("aboutTexts");
            String key = c.param("keyType");
            return texts != null && key != null && texts.has(key) ? texts.get(key).getAsString() : null;
        });
        s.route("app/account/withDraw", WalletRoutes::withdraw);
        s.route("pay/getPayWay", c -> st.list("payWays"));
        s.route("app/account/recharge", WalletRoutes::recharge);
        // Bank cards (regions: AddressRoutes): the banks, the user's cards, and Baofoo's two-step binding.
        s.route("app/account/bankList", c -> st.list("banks"));
        s.route("app/account/bankCard/myList", c -> {
            JsonArray cards = st.filter(st.list("bankCards"), "userPhone", phone(c));
            JsonObject page = new JsonObject();
            page.addProperty("currentPage", 1);
            page.addProperty("numPerPage", cards.size());
            page.addProperty("pageCount", 1);
            page.addProperty("totalCount", cards.size());
            page.add("recordList", cards);
            return page;
        });
        s.route("app/account/preBindingBankCard", WalletRoutes::preBind);
        s.route("app/account/confirmBindingBankCard", WalletRoutes::confirmBind);
        // Real name: by hand (name, idNo) or from the ID card's photo (then 11 fields).
        s.route("app/user/certification", WalletRoutes::certify);
        // The picture sent (the form's img part) is kept in "uploadedImages" and served at the address answered.
        s.route("app/upload/imgUpload", c -> {
            c.requireUser();
            JsonObject kept = new JsonObject();
            kept.addProperty("path", "img/upload/" + UUID.randomUUID().toString().replace("-", "") + ".jpg");
            kept.addProperty("data", java.util.Base64.getEncoder().encodeToString(c.parts.get("img")));
            st.list("uploadedImages").add(kept);
            return "{base}" + kept.get("path").getAsString();
        });
        // The OCR service reads what it is given: the stand-in knows only the photos a test put
        // in "idCardPhotos" (image address -> card fields); any other photo reads as nothing.
        s.route("app/user/getIdInformation", c -> {
            c.requireUser();
            JsonObject photos = st.object("idCardPhotos");
            String img = c.param("idCardImg");
            if (photos == null || img == null || !photos.has(img)) {
                throw new ApiError("101", "身份证识别失败，请重新拍摄");
            }
            JsonObject info = photos.getAsJsonObject(img).deepCopy();
            info.addProperty("idCardImg", img);
            info.addProperty("resultCode", "0");
            return info;
        });
        // SMS codes: sent to the phone (kept in the state for the phone's owner to read) and checked.
        s.route("app/sms/getCodeMsg", c -> {
            String phone = c.param("phone");
            if (phone == null || phone.isEmpty()) {
                throw new ApiError("101", "手机号不能为空");
            }
            sendCode(st, phone, c.param("busType"));
            return null;
        });
        s.route("app/sms/checkCodeMsg", c -> {
            checkCode(st, c.param("phone"), c.param("busType"), c.param("inputCode"));
            return "";
        });
        // The ID number of the safety record and the code sent for the trade password.
        s.route("app/user/checkNoAndMsg", c -> {
            String phone = phone(c);
            JsonObject safety = safety(c, false);
            if (safety == null || !safety.get("idNo").getAsString().equalsIgnoreCase(String.valueOf(c.param("IdNo")))) {
                throw new ApiError("101", "身份证号不正确");
            }
            checkCode(st, phone, "APP_UPDATE_TRADE_PASSWORD", c.param("msgCode"));
            return "";
        });
        s.route("app/safety/allPwd/check", c -> {
            if (!c.param("pwd").equalsIgnoreCase(password(c, c.param("pwdType")))) {
                throw new ApiError("101", "密码错误");
            }
            return "";
        });
        s.route("app/safety/allPwd/checkable", c -> password(c, c.param("pwdType")) == null ? 0 : 1);
        s.route("app/safety/allPwd/update", WalletRoutes::updatePassword);
        // Baofoo SMS pay of a trade (a recharge's order): the page's data, the code, the payment.
        s.route("app/order/getBaofuPayData", c -> {
            JsonObject trade = trade(c, c.param("tradeNo"));
            JsonObject safety = safety(c, true);
            JsonObject card = firstCard(c);
            JsonObject out = new JsonObject();
            out.add("orderNo", trade.get("orderNo"));
            out.addProperty("userPhone", phone(c));
            out.add("money", trade.get("amount"));
            out.add("orderTime", trade.get("createTime"));
            out.add("bankCardName", card.get("bankName"));
            out.add("bankCardNo", card.get("bankCardNumber"));
            out.add("realName", safety.get("name"));
            out.add("idNo", safety.get("idNo"));
            return out;
        });
        s.route("app/order/goToBaoFuPrePay", c -> {
            JsonObject trade = trade(c, c.param("tradeNo"));
            firstCard(c);
            sendCode(st, phone(c), "BAOFU_PAY");
            JsonObject content = new JsonObject();
            content.add("tradeNo", trade.get("orderNo"));
            content.addProperty("unique_code", UUID.randomUUID().toString().replace("-", ""));
            JsonObject out = new JsonObject();
            out.addProperty("msgCode", "0000");
            out.add("msgContent", content);
            return out;
        });
        s.route("app/order/baofuConfirmPay", c -> {
            JsonObject trade = trade(c, c.param("tradeNo"));
            checkCode(st, phone(c), "BAOFU_PAY", c.param("smsCode"));
            if (!st.data.has("baofooPaid") || !st.data.get("baofooPaid").getAsBoolean()) {
                trade.addProperty("busType", "支付失败");
                throw new ApiError("101", "支付未完成");
            }
            paid(c, trade);
            return "";
        });
    }

    static String phone(Call c) {
        return c.requireUser().get("phoneNo").getAsString();
    }

    /** The user's safety record; created empty when asked to. */
    static JsonObject safety(Call c, boolean create) {
        String phone = phone(c);
        JsonObject safety = c.state.find("safety", "userPhone", phone);
        if (safety == null && create) {
            safety = new JsonObject();
            safety.addProperty("userPhone", phone);
            c.state.list("safety").add(safety);
        }
        return safety;
    }

    static boolean has(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() && !o.get(field).getAsString().isEmpty();
    }

    static Object safetyInfo(Call c) {
        JsonObject u = c.requireUser();
        JsonObject safety = safety(c, false);
        JsonObject out = new JsonObject();
        out.add("phoneNo", u.get("phoneNo"));
        if (has(safety, "idNo")) {
            out.add("idNo", safety.get("idNo"));
            out.add("name", safety.get("name"));
        }
        if (has(safety, "email")) {
            out.add("email", safety.get("email"));
        }
        out.addProperty("hasLoginPwd", has(u, "passwordMd5"));
        out.addProperty("hasTradePwd", has(safety, "tradePwdMd5"));
        out.addProperty("hasHandPwd", has(safety, "handPwd"));
        out.add("bankCardList", c.state.filter(c.state.list("bankCards"), "userPhone", phone(c)));
        return out;
    }

    /** 20 for the phone, 20 each for real name, bank card, login and trade password. */
    static Object score(Call c) {
        JsonObject info = (JsonObject) safetyInfo(c);
        int score = 20;
        score += info.has("idNo") ? 20 : 0;
        score += info.getAsJsonArray("bankCardList").size() > 0 ? 20 : 0;
        score += info.get("hasLoginPwd").getAsBoolean() ? 20 : 0;
        score += info.get("hasTradePwd").getAsBoolean() ? 20 : 0;
        return score;
    }

    static Object accountDetail(Call c) {
        JsonObject u = c.requireUser();
        double income = 0, pay = 0, recharge = 0, withdraw = 0, fee = 0, shopping = 0;
        for (JsonElement e : c.state.filter(c.state.list("walletLogs"), "userPhone", phone(c))) {
            JsonObject log = e.getAsJsonObject();
            double amount = log.get("amount").getAsDouble();
            String type = log.get("busType").getAsString();
            if ("0".equals(log.get("payType").getAsString())) {
                income += amount;
            } else {
                pay += amount;
            }
            recharge += "RECHARGE".equals(type) ? amount : 0;
            withdraw += "WITHDRAW".equals(type) ? amount : 0;
            shopping += "SHOPPING".equals(type) ? amount : 0;
            fee += log.has("fee") && !log.get("fee").isJsonNull() ? log.get("fee").getAsDouble() : 0;
        }
        double[] pro = proAccount(c.state, phone(c));
        double waitPrincipal = pro[0], proUsable = pro[1], proFrozen = pro[2];
        // A farmer's (FBC_FARMER) projects (their farmerPhone): the money of their cloud-buy records
        // is held until the buy-back is done (SUCCESS), then it is his sales' money back.
        double farmerFreeze = 0, farmerSaleBack = 0;
        for (JsonElement p : c.state.filter(c.state.list("crowdProjects"), "farmerPhone", phone(c))) {
            for (JsonElement e : c.state.filter(c.state.list("cloudInvests"), "projectId", p.getAsJsonObject().get("projectId").getAsString())) {
                double money = CrowdRoutes.paid(c.state, e.getAsJsonObject());
                if ("SUCCESS".equals(e.getAsJsonObject().get("projectStatus").getAsString())) {
                    farmerSaleBack += money;
                } else {
                    farmerFreeze += money;
                }
            }
        }
        double shopUsable = u.get("usableSum").getAsDouble();
        double shopFrozen = u.get("accountSum").getAsDouble() - shopUsable;
        JsonObject out = new JsonObject();
        out.addProperty("accountSum", accountSum(c.state, u));
        out.addProperty("shopAmount", shopUsable + shopFrozen);
        out.addProperty("shopUsableAmount", shopUsable);
        out.addProperty("shopFrozenAmount", shopFrozen);
        out.addProperty("fbcFarmerFreeze", farmerFreeze);
        out.addProperty("fbcFarmerSaleBack", farmerSaleBack);
        out.addProperty("proAmount", proUsable + proFrozen);
        out.addProperty("proUsableAmount", proUsable);
        out.addProperty("proFrozenAmount", proFrozen);
        out.addProperty("proWaitPrincipal", waitPrincipal);
        out.addProperty("proSum", waitPrincipal + proUsable + proFrozen);
        out.addProperty("incomeSum", income);
        out.addProperty("paySum", pay);
        out.addProperty("rechargeSum", recharge);
        out.addProperty("withdrawSum", withdraw);
        out.addProperty("withdrawFeeSum", fee);
        out.addProperty("shoppingSum", shopping);
        return out;
    }

    /**
     * The crowd (pro) account from the user's cloud-buy records, {principal to come, usable, frozen}: a
     * presale's money is held, a finished (SUCCESS) record's is back and usable, any other's principal is still to come.
     */
    static double[] proAccount(State st, String phone) {
        double[] pro = new double[3];
        for (JsonElement e : st.filter(st.list("cloudInvests"), "userPhone", phone)) {
            String status = e.getAsJsonObject().get("projectStatus").getAsString();
            double money = CrowdRoutes.paid(st, e.getAsJsonObject());
            if ("ON_PRE_SALE".equals(status)) {
                pro[2] += money;
            } else if ("SUCCESS".equals(status)) {
                pro[1] += money;
            } else {
                pro[0] += money;
            }
        }
        return pro;
    }

    /** 账户总额: the shop account (the user's accountSum, usable and frozen) plus the crowd account's usable and frozen money. */
    static double accountSum(State st, JsonObject user) {
        double[] pro = proAccount(st, user.get("phoneNo").getAsString());
        return user.get("accountSum").getAsDouble() + pro[1] + pro[2];
    }

    static JsonArray newestFirst(JsonArray list) {
        java.util.List<JsonElement> items = new java.util.ArrayList<>();
        list.forEach(items::add);
        items.sort((a, b) -> Long.compare(b.getAsJsonObject().get("createTime").getAsLong(),
                a.getAsJsonObject().get("createTime").getAsLong()));
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    /**
     * Page pageNum of numPerPage records, grouped by month: {year, month, sum, accountUserLogList}.
     * An empty page is the app's "no data" (101).
     */
    static Object byMonth(JsonArray records, Call c, String listName) {
        return byMonth(records, c, listName, r -> true, true);
    }

    /** As above; a month's sum is the amount of all its records (on every page) that count; an empty page 101 or an empty list. */
    static Object byMonth(JsonArray records, Call c, String listName, Predicate<JsonObject> counted, boolean emptyIs101) {
        JsonArray page = State.page(records, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        if (page.size() == 0 && emptyIs101) {
            throw new ApiError("101", "暂无数据");
        }
        JsonArray months = new JsonArray();
        JsonObject month = null;
        Calendar cal = Calendar.getInstance();
        for (JsonElement e : page) {
            cal.setTimeInMillis(e.getAsJsonObject().get("createTime").getAsLong());
            int y = cal.get(Calendar.YEAR);
            int m = cal.get(Calendar.MONTH) + 1;
            if (month == null || month.get("year").getAsInt() != y || month.get("month").getAsInt() != m) {
                month = new JsonObject();
                month.addProperty("year", y);
                month.addProperty("month", m);
                month.addProperty("sum", sum(records, y, m, counted));
                month.add(listName, new JsonArray());
                months.add(month);
            }
            month.getAsJsonArray(listName).add(e);
        }
        return months;
    }

    /** The amount of the records of this month that count. */
    static double sum(JsonArray records, int year, int month, Predicate<JsonObject> counted) {
        double sum = 0;
        Calendar cal = Calendar.getInstance();
        for (JsonElement e : records) {
            cal.setTimeInMillis(e.getAsJsonObject().get("createTime").getAsLong());
            if (cal.get(Calendar.YEAR) == year && cal.get(Calendar.MONTH) + 1 == month && counted.test(e.getAsJsonObject())) {
                sum += e.getAsJsonObject().get("amount").getAsDouble();
            }
        }
        return sum;
    }

    static double amount(Call c) {
        try {
            double amount = Double.parseDouble(c.param("amount"));
            if (amount > 0) {
                return amount;
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        throw new ApiError("101", "金额不正确");
    }

    /** The withdraw fee: the seed's rate of the amount, at least its minimum (two decimals). */
    static double fee(Call c, double amount) {
        JsonObject rule = c.state.object("withdrawFee");
        double fee = Math.max(amount * rule.get("rate").getAsDouble(), rule.get("min").getAsDouble());
        return Math.round(fee * 100) / 100.0;
    }

    static JsonObject firstCard(Call c) {
        JsonArray cards = c.state.filter(c.state.list("bankCards"), "userPhone", phone(c));
        if (cards.size() == 0) {
            throw new ApiError("101", "请先绑定银行卡");
        }
        return cards.get(0).getAsJsonObject();
    }

    /** Checks real name, card and trade password, then takes amount and fee from the usable balance. */
    static Object withdraw(Call c) {
        JsonObject u = c.requireUser();
        JsonObject safety = safety(c, false);
        if (!has(safety, "idNo")) {
            throw new ApiError("101", "请先实名认证");
        }
        JsonObject card = firstCard(c);
        if (!has(safety, "tradePwdMd5")) {
            throw new ApiError("101", "请先设置交易密码");
        }
        if (!safety.get("tradePwdMd5").getAsString().equalsIgnoreCase(String.valueOf(c.param("password")))) {
            throw new ApiError("101", "交易密码错误");
        }
        double amount = amount(c);
        double fee = fee(c, amount);
        double usable = u.get("usableSum").getAsDouble();
        if (amount > usable) {
            throw new ApiError("101", "余额不足");
        }
        u.addProperty("usableSum", usable - amount);
        u.addProperty("accountSum", u.get("accountSum").getAsDouble() - amount);
        String number = card.get("bankCardNumber").getAsString();
        JsonObject w = new JsonObject();
        w.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        w.addProperty("userPhone", phone(c));
        w.addProperty("account", c.param("type") == null || c.param("type").isEmpty() ? "balance" : c.param("type"));
        w.addProperty("amount", amount);
        w.addProperty("fee", fee);
        w.addProperty("busType", "处理中");
        w.addProperty("remark", card.get("bankName").getAsString() + "(" + number.substring(number.length() - 4) + ")");
        w.addProperty("createTime", System.currentTimeMillis());
        w.addProperty("updateTime", System.currentTimeMillis());
        c.state.list("withdrawals").add(w);
        log(c, "WITHDRAW", "1", amount, fee, "提现至" + w.get("remark").getAsString());
        return "";
    }

    static void log(Call c, String busType, String payType, double amount, double fee, String remark) {
        JsonObject log = new JsonObject();
        log.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        log.addProperty("userPhone", phone(c));
        log.addProperty("busType", busType);
        log.addProperty("payType", payType);
        log.addProperty("amount", amount);
        log.addProperty("fee", fee);
        log.addProperty("remark", remark);
        log.add("afterMoney", c.requireUser().get("usableSum"));
        log.addProperty("createTime", System.currentTimeMillis());
        c.state.list("walletLogs").add(log);
    }

    /**
     * A recharge order of the amount through the chosen pay way, unpaid until the channel pays it.
     * Alipay's tradeNo is the order string the Alipay SDK takes; Baofoo's trade is the orderNo.
     */
    static Object recharge(Call c) {
        phone(c);
        double amount = amount(c);
        String payType = c.param("payType");
        JsonObject way = c.state.find("payWays", "payCode", payType);
        if (way == null) {
            throw new ApiError("101", "支付方式不可用");
        }
        if (amount < Double.parseDouble(way.get("minAmout").getAsString())
                || amount > Double.parseDouble(way.get("maxAmout").getAsString())) {
            throw new ApiError("101", "充值金额超出限额");
        }
        String orderNo = "R" + System.currentTimeMillis() + RANDOM.nextInt(10);
        JsonObject r = new JsonObject();
        r.addProperty("orderNo", orderNo);
        r.addProperty("userPhone", phone(c));
        r.addProperty("amount", amount);
        r.addProperty("payType", payType);
        r.addProperty("remark", way.get("payName").getAsString());
        r.addProperty("busType", "待支付");
        r.addProperty("paid", false);
        r.addProperty("createTime", System.currentTimeMillis());
        r.addProperty("updateTime", System.currentTimeMillis());
        c.state.list("recharges").add(r);
        JsonObject out = new JsonObject();
        out.addProperty("orderNo", orderNo);
        out.addProperty("amount", amount);
        if ("alipay".equals(payType)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderNo);
            biz.addProperty("total_amount", String.format("%.2f", amount));
            biz.addProperty("subject", "账户充值");
            try {
                out.addProperty("tradeNo", "app_id=2021000000000000&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                        + "&biz_content=" + java.net.URLEncoder.encode(biz.toString(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** The user's recharge order of this number. */
    static JsonObject trade(Call c, String tradeNo) {
        JsonObject trade = c.state.find("recharges", "orderNo", String.valueOf(tradeNo));
        if (trade == null || !phone(c).equals(trade.get("userPhone").getAsString())) {
            throw new ApiError("101", "订单不存在");
        }
        return trade;
    }

    static void paid(Call c, JsonObject trade) {
        JsonObject u = c.requireUser();
        double amount = trade.get("amount").getAsDouble();
        trade.addProperty("paid", true);
        trade.addProperty("busType", "充值成功");
        trade.addProperty("updateTime", System.currentTimeMillis());
        u.addProperty("usableSum", u.get("usableSum").getAsDouble() + amount);
        u.addProperty("accountSum", u.get("accountSum").getAsDouble() + amount);
        log(c, "RECHARGE", "0", amount, 0, "账户充值");
    }

    static String sendCode(State st, String phone, String busType) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        if (!st.data.has("smsCodes")) {
            st.data.add("smsCodes", new JsonObject());
        }
        st.data.getAsJsonObject("smsCodes").addProperty(phone + ":" + busType, code);
        return code;
    }

    static void checkCode(State st, String phone, String busType, String input) {
        JsonObject codes = st.data.getAsJsonObject("smsCodes");
        String key = phone + ":" + busType;
        if (input == null || input.isEmpty() || codes == null || !codes.has(key) || !codes.get(key).getAsString().equals(input)) {
            throw new ApiError("101", "验证码错误");
        }
    }

    /** The MD5 of the user's password of this type (TRADE_PWD, USER_PWD, HAND_PWD), or null. */
    static String password(Call c, String pwdType) {
        if ("USER_PWD".equals(pwdType)) {
            JsonObject u = c.requireUser();
            return has(u, "passwordMd5") ? u.get("passwordMd5").getAsString() : null;
        }
        JsonObject safety = safety(c, false);
        String field = "HAND_PWD".equals(pwdType) ? "handPwd" : "tradePwdMd5";
        return has(safety, field) ? safety.get(field).getAsString() : null;
    }

    /**
     * Sets a password: with the old one when there is one and it is given, else with the SMS code
     * sent for it (the trade password's code was checked with the ID number first).
     */
    static Object updatePassword(Call c) {
        String type = c.param("pwdType");
        String newPwd = c.param("newPwd");
        if (newPwd == null || newPwd.isEmpty()) {
            throw new ApiError("101", "新密码不能为空");
        }
        String old = password(c, type);
        String oldPwd = c.param("oldPwd");
        if (old != null && oldPwd != null && !oldPwd.isEmpty()) {
            if (!old.equalsIgnoreCase(oldPwd)) {
                throw new ApiError("101", "原密码错误");
            }
        } else if (!codeSent(c, c.param("msgCode"))) {
            throw new ApiError("101", "验证码错误");
        }
        if ("USER_PWD".equals(type)) {
            c.requireUser().addProperty("passwordMd5", newPwd);
        } else {
            safety(c, true).addProperty("HAND_PWD".equals(type) ? "handPwd" : "tradePwdMd5", newPwd);
        }
        return "";
    }

    /** Whether this code is one sent to the user's phone. */
    static boolean codeSent(Call c, String code) {
        JsonObject codes = c.state.data.getAsJsonObject("smsCodes");
        if (code == null || code.isEmpty() || codes == null) {
            return false;
        }
        String prefix = phone(c) + ":";
        for (java.util.Map.Entry<String, JsonElement> e : codes.entrySet()) {
            if (e.getKey().startsWith(prefix) && e.getValue().getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** Step one of Baofoo's binding: the card's holder must be the user's real name; a code goes to the card's phone. */
    static Object preBind(Call c) {
        JsonObject safety = safety(c, false);
        if (!has(safety, "idNo")) {
            throw new ApiError("101", "请先实名认证");
        }
        String cardNo = c.param("chCardNo");
        if (cardNo == null || cardNo.length() < 12) {
            throw new ApiError("101", "银行卡号不正确");
        }
        if (!safety.get("idNo").getAsString().equals(c.param("chIdNo"))
                || !safety.get("name").getAsString().equals(c.param("chName"))) {
            throw new ApiError("101", "持卡人信息与实名信息不一致");
        }
        String mobile = c.param("chMobile");
        sendCode(c.state, mobile, "BANK_CARD_BIND");
        String unique = UUID.randomUUID().toString().replace("-", "");
        JsonObject pending = new JsonObject();
        pending.addProperty("uniqueCode", unique);
        pending.addProperty("userPhone", phone(c));
        pending.addProperty("chCardNo", cardNo);
        pending.addProperty("chMobile", mobile);
        c.state.list("bindings").add(pending);
        JsonObject out = new JsonObject();
        out.addProperty("unique_code", unique);
        return out;
    }

    /** Step two: the code sent to the card's phone binds the card. */
    static Object confirmBind(Call c) {
        JsonObject pending = c.state.find("bindings", "uniqueCode", String.valueOf(c.param("preUniqueCode")));
        if (pending == null || !phone(c).equals(pending.get("userPhone").getAsString())
                || !pending.get("chCardNo").getAsString().equals(c.param("chCardNo"))) {
            throw new ApiError("101", "请重新获取验证码");
        }
        checkCode(c.state, pending.get("chMobile").getAsString(), "BANK_CARD_BIND", c.param("smsCode"));
        JsonObject card = new JsonObject();
        card.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        card.addProperty("userPhone", phone(c));
        card.addProperty("bankCardNumber", c.param("chCardNo"));
        card.addProperty("bankName", c.param("bankName"));
        card.addProperty("bankBranch", c.param("bankBranch"));
        card.addProperty("userName", c.param("chName"));
        card.addProperty("bindingState", "BINDING");
        card.addProperty("createTime", System.currentTimeMillis());
        c.state.list("bankCards").add(card);
        return "";
    }

    /** Real name: an 18-character ID number whose last character is its checksum, and a name. */
    static Object certify(Call c) {
        String name = c.param("name");
        String idNo = c.param("idNo");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("101", "姓名不能为空");
        }
        if (!validId(idNo)) {
            throw new ApiError("101", "身份证号不正确");
        }
        JsonObject safety = safety(c, true);
        if (has(safety, "idNo")) {
            throw new ApiError("101", "已实名认证");
        }
        safety.addProperty("name", name);
        safety.addProperty("idNo", idNo.toUpperCase());
        for (String f : new String[]{"address", "birthday", "nation", "sex", "issueAauthority", "validPeriod", "idCardImg", "idCardImgOppo"}) {
            if (c.param(f) != null) {
                safety.addProperty(f, c.param(f));
            }
        }
        // Verified, the user may broadcast (app/live/userInfo: verified, whetherAnchor).
        c.requireUser().addProperty("verified", true);
        c.requireUser().addProperty("whetherAnchor", true);
        JsonObject out = new JsonObject();
        out.addProperty("realName", name);
        out.addProperty("idNo", idNo.toUpperCase());
        out.addProperty("userId", phone(c));
        out.addProperty("createTime", System.currentTimeMillis());
        return out;
    }

    /** GB 11643: 17 digits, then the check character of their weighted sum. */
    static boolean validId(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
