package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Tokens, login and the logged-in user's own data. A token is either "normal" (not logged in,
 * from app/user/getTokenId) or a login token tied to a user's phone.
 */
class UserRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // The client's own token calls (UserLoader) carry no token.
        s.tokenFree.add("app/user/getTokenId");
        s.tokenFree.add("app/user/getTokenIdAndPrivateKey");
        s.route("app/user/getTokenId", c -> st.newToken(""));
        s.route("app/user/loginNormal", c -> login(c, c.param("userName"), c.param("password")));
        // The client's token refresh: the same credentials as the login that made the session.
        s.route("app/user/getTokenIdAndPrivateKey", c -> {
            if (c.param("userName") == null || c.param("password") == null) {
                throw new ApiError("token_001", "登录已过期，请重新登录");
            }
            return login(c, c.param("userName"), c.param("password"));
        });
        s.route("app/user/userInfo", UserRoutes::userInfo);
        s.route("app/center/findByUserIdAndIsRead", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            int count = 0;
            for (JsonElement e : st.filter(st.list("messages"), "userPhone", phone)) {
                if (!e.getAsJsonObject().get("isRead").getAsBoolean()) {
                    count++;
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", count);
            return out;
        });
        // Unread video-circle messages; without a login there is no count (null detail).
        s.route("base/behavior/message/findCountByUserId", c -> {
            JsonObject user = c.user();
            if (user == null) {
                return null;
            }
            JsonObject out = new JsonObject();
            out.addProperty("count", st.filter(st.filter(st.list("videoMessages"), "userPhone",
                    user.get("phoneNo").getAsString()), "isRead", "false").size());
            return out;
        });
        s.route("app/finance/isOpen", c -> {
            JsonObject u = c.requireUser();
            JsonObject out = new JsonObject();
            out.add("appear", u.get("financeAppear"));
            out.add("open", u.get("financeOpen"));
            return out;
        });
        s.route("app/finance/open/ui", c -> {
            JsonObject out = new JsonObject();
            out.add("financeOpenAuditStatus", c.requireUser().get("financeOpenAuditStatus"));
            out.add("dcFoodStampPoster", st.data.get("foodStampPoster"));
            return out;
        });
        s.route("app/activity/daily/queryActProcess/{actType}", UserRoutes::dailyTask);
        // One action of the user counted toward the daily quest (busType is the action type).
        s.route("app/activity/daily/dataBuryingPoint", c -> {
            JsonObject progress = progress(c.requireUser());
            String type = c.param("busType");
            progress.addProperty(type, (progress.has(type) ? progress.get(type).getAsInt() : 0) + 1);
            return "";
        });
        s.route("app/live/userInfo", c -> {
            JsonObject u = c.requireUser();
            JsonObject out = new JsonObject();
            out.add("userName", u.get("userName"));
            out.add("headImg", u.get("headImg"));
            out.add("fansNum", u.get("fansNum"));
            out.add("verified", u.get("verified"));
            out.add("whetherAnchor", u.get("whetherAnchor"));
            out.add("ableSellGoods", u.get("ableSellGoods"));
            return out;
        });
    }

    /** The daily quest of the user: each action's requirement from the seed, its progress from the user's record. */
    static Object dailyTask(Call c) {
        JsonObject user = c.requireUser();
        JsonObject task = c.state.find("dailyTasks", "actType", c.param("actType"));
        if (task == null) {
            throw new ApiError("101", "活动不存在");
        }
        task = task.deepCopy();
        JsonObject progress = progress(user);
        int rulesDone = 0;
        for (JsonElement re : task.getAsJsonArray("dailyTaskRuleList")) {
            JsonObject rule = re.getAsJsonObject();
            boolean all = true;
            for (JsonElement ae : rule.getAsJsonArray("dailyTaskActionRuleList")) {
                JsonObject action = ae.getAsJsonObject();
                String type = action.get("actionType").getAsString();
                int done = progress.has(type) ? progress.get(type).getAsInt() : 0;
                boolean complete;
                if ("EFFECTIVE_ONLINE_TIME".equals(type)) {
                    action.addProperty("completeNumSec", String.valueOf(done));
                    complete = done >= Double.parseDouble(action.get("requireNumSec").getAsString());
                } else {
                    action.addProperty("completeNum", done);
                    complete = done >= action.get("requireNum").getAsInt();
                }
                action.addProperty("isActionComplete", complete ? 1 : 0);
                all &= complete;
            }
            rule.addProperty("isTaskComplete", all ? 1 : 0);
            rulesDone += all ? 1 : 0;
        }
        task.addProperty("taskCompleteNum", rulesDone);
        task.addProperty("userId", user.get("phoneNo").getAsString());
        return task;
    }

    /** The user's count per action type (seconds for EFFECTIVE_ONLINE_TIME), kept on the user. */
    static JsonObject progress(JsonObject user) {
        if (!user.has("taskProgress")) {
            user.add("taskProgress", new JsonObject());
        }
        return user.getAsJsonObject("taskProgress");
    }

    /** Checks the phone and the MD5 of the password against a registered user. */
    static Object login(Call c, String phone, String passwordMd5) {
        JsonObject user = phone == null ? null : c.state.find("users", "phoneNo", phone);
        if (user == null) {
            throw new ApiError("101", "用户不存在");
        }
        if (passwordMd5 == null || !passwordMd5.equalsIgnoreCase(user.get("passwordMd5").getAsString())) {
            throw new ApiError("101", "用户名或密码错误");
        }
        return session(c, user, "2");
    }

    /** A new login session of the user: its token, private key and the user's info. */
    static JsonObject session(Call c, JsonObject user, String loginType) {
        String phone = user.get("phoneNo").getAsString();
        JsonObject info = new JsonObject();
        info.add("phoneNo", user.get("phoneNo"));
        info.add("userName", user.get("userName"));
        info.add("password", user.get("passwordMd5"));
        info.add("headImg", user.get("headImg"));
        info.add("sex", user.get("sex"));
        info.add("gradeName", user.get("gradeName"));
        info.addProperty("accountSum", WalletRoutes.accountSum(c.state, user));
        info.add("usableSum", user.get("usableSum"));
        // The user's default address of the address records, as it is now, under the id the app reads.
        for (JsonElement e : c.state.filter(c.state.list("addresses"), "userPhone", phone)) {
            if (AddressRoutes.DEFAULT.equals(e.getAsJsonObject().get("flag").getAsString())) {
                JsonObject address = e.getAsJsonObject().deepCopy();
                address.add("addressId", address.get("id"));
                info.add("appUserAddressDTO", address);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("tokenId", c.state.newToken(phone));
        bean.addProperty("privateKey", UUID.randomUUID().toString().replace("-", ""));
        bean.add("nickName", user.get("userName"));
        bean.addProperty("loginType", loginType);
        bean.add("userInfoDTO", info);
        // The user's IM account (chat and customer service), opened for the user at the first login.
        if (!user.has("huanxinUsername")) {
            user.addProperty("huanxinUsername", "dcw" + phone);
            user.addProperty("huanxinPassword", UUID.randomUUID().toString().replace("-", ""));
        }
        bean.add("huanxinUsername", user.get("huanxinUsername"));
        bean.add("huanxinPassword", user.get("huanxinPassword"));
        return bean;
    }

    /** The Mine dashboard: the user's account, role, roles held (roleCodeList) and order counts by status. */
    static Object userInfo(Call c) {
        JsonObject u = c.requireUser();
        String phone = u.get("phoneNo").getAsString();
        JsonObject out = new JsonObject();
        out.add("userName", u.get("userName"));
        out.addProperty("accountSum", WalletRoutes.accountSum(c.state, u));
        out.add("usableSum", u.get("usableSum"));
        out.add("gradeName", u.get("gradeName"));
        String roleId = c.state.chosenRoles.get(phone);
        if (roleId != null) {
            out.add("roleCode", c.state.find("roles", "id", roleId).get("roleCode"));
        }
        out.add("roleCodeList", u.get("roleCodeList"));
        out.add("appear", u.get("financeAppear"));
        out.add("open", u.get("financeOpen"));
        out.add("androidShowFinanceService", u.get("androidShowFinanceService"));
        String[][] counts = {{"WAIT_PAYMENT", "waitPaymentOrderNum"}, {"WAIT_EXPRESS", "waitExpressOrderNum"},
                {"WAIT_RECEIPT", "waitReceiptOrderNum"}, {"WAIT_EVALUATE", "waitEvaluateOrderNum"}};
        for (String[] sc : counts) {
            int n = 0;
            for (JsonElement e : c.state.filter(c.state.list("orders"), "userPhone", phone)) {
                if (sc[0].equals(e.getAsJsonObject().get("status").getAsString())) {
                    n++;
                }
            }
            out.addProperty(sc[1], n);
        }
        return out;
    }
}
