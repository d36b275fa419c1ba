package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * Points (area I) and the daily sign-in (area J): the gift store, exchanging points for a gift,
 * the exchange history and the points bill, the old and the new sign-in pages. A user's points,
 * sign-in days and reminder switch are in "points" (keyed by userPhone), gifts in "gifts",
 * exchanges in "exchanges", the points bill in "pointLogs", what one sign-in gives in "signRule"
 * (seed-points.json). A day is the server's local date.
 */
class PointsRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // The store: gifts of one type ("1" goods, "2" virtual), paged; the user's points.
        s.route("app/activity/gift/list", c -> page(st.filter(st.list("gifts"), "giftType", c.param("giftType")), c));
        s.route("app/activity/queryIntegral", c -> String.valueOf(account(c).get("integral").getAsInt()));
        s.route("app/activity/gift/detail", c -> {
            JsonObject gift = gift(c, c.param("id")).deepCopy();
            gift.addProperty("nowPersonCount", bought(c, gift.get("id").getAsInt()));
            return gift;
        });
        // Exchanging: the order page (gift, the user's points, the ways to pay a difference), then
        // the exchange. Points are taken at once; a gift with a price waits for its payment.
        s.route("app/activity/queryExchange", c -> {
            JsonObject gift = gift(c, c.param("giftId"));
            JsonObject out = new JsonObject();
            out.add("giftName", gift.get("giftName"));
            out.add("imgPath", gift.get("imgPath"));
            out.add("integral", gift.get("integral"));
            out.add("price", gift.get("price"));
            out.add("usableIntegral", account(c).get("integral"));
            out.add("payTypeList", st.list("giftPayTypes"));
            return out;
        });
        s.route("app/activity/confirmExchange", PointsRoutes::exchange);
        // Paying an exchange's money from the balance, signed MD5(tokenId + privateKey + trade password's MD5).
        s.route("app/activity/calneLiaPay", c -> {
            JsonObject user = c.requireUser();
            JsonObject e = st.find("exchanges", "id", c.param("exchangeId"));
            if (e == null || !phone(c).equals(e.get("userPhone").getAsString())) {
                throw new ApiError("101", "兑换记录不存在");
            }
            JsonObject safety = WalletRoutes.safety(c, false);
            String expected = State.md5(c.tokenId + c.param("privateKey")
                    + (WalletRoutes.has(safety, "tradePwdMd5") ? safety.get("tradePwdMd5").getAsString() : ""));
            if (!expected.equalsIgnoreCase(String.valueOf(c.param("singure")))) {
                throw new ApiError("101", "交易密码错误");
            }
            if (!"0".equals(e.get("status").getAsString())) {
                throw new ApiError("101", "该兑换已支付");
            }
            java.math.BigDecimal money = e.get("unitPrice").getAsBigDecimal().multiply(java.math.BigDecimal.valueOf(e.get("quantity").getAsInt()));
            if (user.get("usableSum").getAsBigDecimal().compareTo(money) < 0) {
                throw new ApiError("101", "余额不足");
            }
            user.addProperty("usableSum", user.get("usableSum").getAsBigDecimal().subtract(money));
            user.addProperty("accountSum", user.get("accountSum").getAsBigDecimal().subtract(money));
            WalletRoutes.log(c, "SHOPPING", "1", money.doubleValue(), 0, "积分兑换" + e.get("giftName").getAsString());
            e.addProperty("status", "1");
            return "";
        });
        // History: the user's exchanges, newest first, one of them, and the points bill.
        s.route("app/activity/exchange/list", c -> page(newestFirst(mine(c, "exchanges"), "exchangeTime"), c));
        s.route("app/activity/exchange/detail", c -> {
            JsonObject e = st.find("exchanges", "id", c.param("id"));
            if (e == null || !e.get("userPhone").getAsString().equals(phone(c))) {
                throw new ApiError("101", "兑换记录不存在");
            }
            return e;
        });
        s.route("app/member/history", c -> page(newestFirst(mine(c, "pointLogs"), "createTime"), c));
        // The old sign-in page: today's and tomorrow's points, the user's total; sign once a day.
        s.route("app/sign/info", c -> {
            JsonObject a = account(c);
            JsonObject rule = st.object("signRule");
            JsonObject out = new JsonObject();
            out.addProperty("isSign", String.valueOf(signedToday(a)));
            out.addProperty("continueDay", continueDay(a));
            out.add("todayIntegral", rule.get("integral"));
            out.add("todayGrowthValue", rule.get("growth"));
            out.add("tomorrowIntegral", rule.get("integral"));
            out.add("tomorrowGrowthValue", rule.get("growth"));
            out.add("myIntegral", a.get("integral"));
            return out;
        });
        s.route("app/sign/add", c -> sign(c).get("integral").getAsInt());
        // The new sign-in page: a week of days from the first of the running streak, each with its
        // reward; signing also adds the day's red packet to the rewards won; the reminder switch.
        s.route("app/sign/infoNew", c -> {
            JsonObject a = account(c);
            JsonObject rule = st.object("signRule");
            int days = continueDay(a);
            LocalDate first = LocalDate.now().minusDays(signedToday(a) ? days - 1 : days);
            JsonArray week = new JsonArray();
            for (int i = 0; i < rule.get("days").getAsInt(); i++) {
                String date = first.plusDays(i).toString();
                JsonObject reward = new JsonObject();
                reward.addProperty("type", "2");
                reward.addProperty("reward", rule.get("integral").getAsString());
                reward.addProperty("unit", "积分");
                JsonArray rewards = new JsonArray();
                rewards.add(reward);
                JsonObject day = new JsonObject();
                day.addProperty("date", date);
                day.addProperty("days", String.valueOf(i + 1));
                day.addProperty("isSign", a.getAsJsonArray("signDates").contains(new com.google.gson.JsonPrimitive(date)) ? 1 : 0);
                // The day's reward is the rule's points: of the types a signed day's packet reads, NONE, with its integral.
                day.addProperty("rewardsType", "NONE");
                day.add("integral", rule.get("integral"));
                day.add("rewardList", rewards);
                week.add(day);
            }
            JsonObject out = new JsonObject();
            out.addProperty("isSign", signedToday(a));
            out.addProperty("continueDay", days);
            out.add("todayIntegral", rule.get("integral"));
            out.add("tomorrowIntegral", rule.get("integral"));
            out.add("todayGrowthValue", rule.get("growth"));
            out.add("tomorrowGrowthValue", rule.get("growth"));
            out.add("myIntegral", a.get("integral"));
            out.add("totalReward", a.get("totalReward"));
            out.add("isNeedRemind", a.get("needRemind"));
            out.addProperty("isBindingWx", false);
            out.add("signRule", rule.get("rule"));
            out.add("signDetail", week);
            return out;
        });
        s.route("app/sign/addNew", c -> {
            JsonObject a = sign(c);
            JsonObject rule = st.object("signRule");
            java.math.BigDecimal total = a.get("totalReward").getAsBigDecimal().add(rule.get("amount").getAsBigDecimal());
            a.addProperty("totalReward", total);
            JsonObject out = new JsonObject();
            out.add("integral", rule.get("integral"));
            out.addProperty("continueDays", a.get("continueDay").getAsString());
            out.addProperty("rewardType", "2");
            out.add("amount", rule.get("amount"));
            out.addProperty("totalIntegral", a.get("integral").getAsString());
            out.addProperty("totalAmount", total.toPlainString());
            return out;
        });
        // The newborn (new-user) zone: its header and group buys, with the roles of the asking user
        // (a visitor, or a user with no order yet: new to group buys and to goods); its goods, paged.
        s.route("app/subarea/newUser/index", c -> {
            JsonObject zone = st.object("newUserZone").deepCopy();
            zone.add("userRoleList", newUserRoles(st, c.user()));
            zone.add("groupCommodityDTOList", st.list("newUserGroups"));
            return zone;
        });
        s.route("app/subarea/newUser/index_item", c -> page(st.list("newUserGoods"), c));
        // The zone's tracking points (activity and event type, signed), kept as sent.
        s.route("data/box/point/save", c -> {
            st.list("boxPoints").add(c.body);
            return "";
        });
        // Rewards for the users the asking user invited: their sum and their list, newest first.
        s.route("app/subarea/reward/sum", c -> {
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            JsonArray rewards = mine(c, "inviteRewards");
            for (JsonElement e : rewards) {
                total = total.add(e.getAsJsonObject().get("rewardValue").getAsBigDecimal());
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalCount", String.valueOf(rewards.size()));
            out.addProperty("totalMoney", total.toPlainString());
            return out;
        });
        s.route("app/subarea/reward/list", c -> page(newestFirst(mine(c, "inviteRewards"), "rewardTime"), c));
        // Rewards won by signing and tasks ("signRewards"), newest first; where to send a goods reward.
        s.route("app/activity/daily/queryActReward", c -> page(newestFirst(mine(c, "signRewards"), "rewardTime"), c));
        s.route("app/activity/daily/saveUserReceiveAddress", c -> {
            JsonObject reward = st.find("signRewards", "userRewardId", c.param("actRewardLogId"));
            if (reward == null || !phone(c).equals(reward.get("userPhone").getAsString())) {
                throw new ApiError("101", "奖励不存在");
            }
            if (!"0".equals(reward.get("hasAddress").getAsString())) {
                throw new ApiError("101", "该奖励无需填写地址");
            }
            if (c.param("receiveName") == null || c.param("receiveName").isEmpty()
                    || c.param("receivePhone") == null || c.param("receivePhone").isEmpty()) {
                throw new ApiError("101", "请填写收货人和手机号");
            }
            JsonObject address = new JsonObject();
            for (String f : new String[]{"receiveName", "receivePhone", "province", "provinceName", "city", "cityName",
                    "area", "areaName", "address", "remark"}) {
                address.addProperty(f, c.param(f));
            }
            address.addProperty("userId", phone(c));
            address.addProperty("createTime", System.currentTimeMillis());
            reward.add("address", address);
            reward.addProperty("hasAddress", "2");
            return "";
        });
        // Watching videos: the seconds watched today, signed by the app
        // (MD5(salt + nonce + onlineTime + timestamp + tokenId + tokenId)), counted toward the
        // daily quest's EFFECTIVE_ONLINE_TIME.
        s.route("app/activity/daily/saveUserEffectiveOnlineTime", PointsRoutes::onlineTime);
        s.route("app/activity/daily/saveUserOnlineTime", PointsRoutes::onlineTime);
        s.route("app/activity/daily/queryUserEffectiveOnlineTime", c -> {
            JsonObject progress = UserRoutes.progress(c.requireUser());
            return progress.has("EFFECTIVE_ONLINE_TIME") ? progress.get("EFFECTIVE_ONLINE_TIME").getAsLong() : 0;
        });
        s.route("app/sign/changeIsNeedRemind", c -> {
            JsonObject a = account(c);
            a.addProperty("needRemind", !a.get("needRemind").getAsBoolean());
            return a.get("needRemind").getAsBoolean();
        });
    }

    static Object onlineTime(Call c) {
        JsonObject user = c.requireUser();
        String seconds = c.param("onlineTime");
        String expected = State.md5("SIGN_SALT_PLACEHOLDER" + c.param("nonce") + seconds + c.param("timestamp")
                + c.tokenId + c.param("privateKey"));
        if (seconds == null || !expected.equalsIgnoreCase(String.valueOf(c.param("signature")))) {
            throw new ApiError("101", "签名错误");
        }
        JsonObject progress = UserRoutes.progress(user);
        long done = progress.has("EFFECTIVE_ONLINE_TIME") ? progress.get("EFFECTIVE_ONLINE_TIME").getAsLong() : 0;
        progress.addProperty("EFFECTIVE_ONLINE_TIME", Math.max(done, Long.parseLong(seconds)));
        return "";
    }

    /** Exchanges number of a gift for the user's points; returns the exchange's id. */
    static Object exchange(Call c) {
        JsonObject gift = gift(c, c.param("actGiftId"));
        JsonObject a = account(c);
        int number = c.intParam("number", 0);
        if (number <= 0) {
            throw new ApiError("101", "请选择兑换数量");
        }
        if (number > gift.get("storeCount").getAsInt()) {
            throw new ApiError("101", "库存不足");
        }
        int id = gift.get("id").getAsInt();
        if (bought(c, id) + number > gift.get("personCount").getAsInt()) {
            throw new ApiError("101", "超出限购数量");
        }
        int points = gift.get("integral").getAsInt() * number;
        if (a.get("integral").getAsInt() < points) {
            throw new ApiError("101", "积分不足");
        }
        boolean goods = "1".equals(gift.get("giftType").getAsString());
        JsonObject address = null;
        if (goods) {
            address = c.state.find("addresses", "id", c.param("addressId"));
            if (address == null || !phone(c).equals(address.get("userPhone").getAsString())) {
                throw new ApiError("101", "请选择收货地址");
            }
        }
        boolean priced = gift.get("price").getAsDouble() > 0;
        String payType = c.param("payType");
        if (priced && (payType == null || payType.isEmpty())) {
            throw new ApiError("101", "请选择支付方式");
        }
        a.addProperty("integral", a.get("integral").getAsInt() - points);
        gift.addProperty("storeCount", gift.get("storeCount").getAsInt() - number);
        JsonObject e = new JsonObject();
        int exchangeId = c.state.list("exchanges").size() + 1;
        e.addProperty("id", exchangeId);
        e.addProperty("userPhone", phone(c));
        e.addProperty("giftId", id);
        e.add("giftName", gift.get("giftName"));
        e.add("giftType", gift.get("giftType"));
        e.add("imgPath", gift.get("imgPath"));
        e.addProperty("integral", points);
        e.addProperty("quantity", number);
        e.add("unitPrice", gift.get("price"));
        e.addProperty("payType", priced ? payType : "");
        // Status 1: done; 0: waiting for the difference to be paid.
        e.addProperty("status", priced ? "0" : "1");
        e.addProperty("userName", address == null ? c.requireUser().get("userName").getAsString() : address.get("userName").getAsString());
        e.addProperty("userAddress", address == null ? "" : address.get("provinceName").getAsString() + address.get("cityName").getAsString()
                + address.get("areaName").getAsString() + address.get("address").getAsString());
        e.addProperty("userAddressId", address == null ? -1 : address.get("id").getAsInt());
        e.addProperty("exchangeTime", System.currentTimeMillis());
        e.addProperty("createTime", System.currentTimeMillis());
        e.addProperty("updateTime", System.currentTimeMillis());
        e.addProperty("version", 0);
        c.state.list("exchanges").add(e);
        log(c, "15", "消费", "sub", points, "兑换" + gift.get("giftName").getAsString());
        if (priced && "zhifubao".equals(payType)) {
            // The order string Alipay is handed: the exchange and the money to pay.
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", "E" + exchangeId);
            biz.addProperty("total_amount", gift.get("price").getAsBigDecimal().multiply(java.math.BigDecimal.valueOf(number)).toPlainString());
            biz.addProperty("subject", gift.get("giftName").getAsString());
            return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
                    + System.currentTimeMillis() + "&biz_content=" + java.net.URLEncoder.encode(biz.toString(), java.nio.charset.StandardCharsets.UTF_8);
        }
        return String.valueOf(exchangeId);
    }

    /** The user's points record, made with no points at the first call. */
    static JsonObject account(Call c) {
        String phone = phone(c);
        JsonObject a = c.state.find("points", "userPhone", phone);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userPhone", phone);
            a.addProperty("integral", 0);
            a.addProperty("growth", 0);
            a.addProperty("continueDay", 0);
            a.addProperty("lastSign", "");
            a.add("signDates", new JsonArray());
            a.addProperty("needRemind", false);
            a.addProperty("totalReward", 0);
            c.state.list("points").add(a);
        }
        return a;
    }

    static String phone(Call c) {
        return c.requireUser().get("phoneNo").getAsString();
    }

    static boolean signedToday(JsonObject a) {
        return LocalDate.now().toString().equals(a.get("lastSign").getAsString());
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    static int continueDay(JsonObject a) {
        String last = a.get("lastSign").getAsString();
        boolean running = signedToday(a) || LocalDate.now().minusDays(1).toString().equals(last);
        return running ? a.get("continueDay").getAsInt() : 0;
    }

    /** Signs the user in for today: points and growth of the rule added, a line in the points bill. */
    static JsonObject sign(Call c) {
        JsonObject a = account(c);
        if (signedToday(a)) {
            throw new ApiError("101", "今天已经签到过了");
        }
        JsonObject rule = c.state.object("signRule");
        int days = continueDay(a) + 1;
        String today = LocalDate.now().toString();
        a.addProperty("continueDay", days);
        a.addProperty("lastSign", today);
        a.getAsJsonArray("signDates").add(today);
        a.addProperty("integral", a.get("integral").getAsInt() + rule.get("integral").getAsInt());
        a.addProperty("growth", a.get("growth").getAsInt() + rule.get("growth").getAsInt());
        log(c, "01", "签到", "add", rule.get("integral").getAsInt(), "每日签到");
        return a;
    }

    /** A line of the user's points bill. */
    static void log(Call c, String busType, String name, String payType, int score, String remark) {
        JsonObject l = new JsonObject();
        l.addProperty("id", "p" + (c.state.list("pointLogs").size() + 1));
        l.addProperty("userPhone", phone(c));
        l.addProperty("busType", busType);
        l.addProperty("busTypeName", name);
        l.addProperty("payType", payType);
        l.addProperty("integralScore", score);
        l.addProperty("remark", remark);
        l.addProperty("createTime", System.currentTimeMillis());
        c.state.list("pointLogs").add(l);
    }

    static JsonObject gift(Call c, String id) {
        JsonObject gift = id == null ? null : c.state.find("gifts", "id", id);
        if (gift == null) {
            throw new ApiError("101", "商品不存在");
        }
        return gift;
    }

    /** How many of this gift the user has exchanged. */
    static int bought(Call c, int giftId) {
        int n = 0;
        for (JsonElement e : c.state.filter(mine(c, "exchanges"), "giftId", String.valueOf(giftId))) {
            n += e.getAsJsonObject().get("quantity").getAsInt();
        }
        return n;
    }

    static JsonArray mine(Call c, String list) {
        return c.state.filter(c.state.list(list), "userPhone", phone(c));
    }

    static JsonArray newestFirst(JsonArray from, String field) {
        java.util.List<JsonElement> l = new java.util.ArrayList<>();
        from.forEach(l::add);
        l.sort((a, b) -> Long.compare(b.getAsJsonObject().get(field).getAsLong(), a.getAsJsonObject().get(field).getAsLong()));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }

    /** The app's page: pageNum (from 1) of numPerPage records, with the counts. */
    static JsonObject page(JsonArray all, Call c) {
        int num = c.intParam("pageNum", 1);
        int per = c.intParam("numPerPage", 10);
        JsonObject p = new JsonObject();
        p.addProperty("currentPage", num);
        p.addProperty("numPerPage", per);
        p.addProperty("totalCount", all.size());
        p.addProperty("pageCount", (all.size() + per - 1) / per);
        p.add("recordList", State.page(all, num, per));
        return p;
    }

    /** The roles of the asking user: a visitor, or a user with no order yet (new to group buys and to goods). */
    static JsonArray newUserRoles(State st, JsonObject user) {
        JsonArray roles = new JsonArray();
        if (user == null) {
            roles.add("Visitor");
        } else if (st.filter(st.list("orders"), "userPhone", user.get("phoneNo").getAsString()).size() == 0) {
            roles.add("GROUP_NEW");
            roles.add("ITEM_NEW");
        }
        return roles;
    }
}
