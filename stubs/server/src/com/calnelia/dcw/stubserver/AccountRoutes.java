package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

/**
 * The account (area B): picture checks and SMS codes for login, registration, WeChat login and
 * binding, and the reset of a forgotten password. The picture checks handed out are in
 * "imageChecks" (checkKey -> the characters shown), the SMS codes in "smsCodes" (WalletRoutes);
 * the bus types whose codes need a picture check first are "smsImageCheck" (seed-account.json).
 * A WeChat account is known by its key: a user bound to it has "wxKey"; a WeChat sign-in without a
 * bound phone gets a token whose owner is "wx:" + key, kept with its profile in "wxAccounts".
 */
class AccountRoutes {

    private static final Random RANDOM = new Random();
    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXY3456789";

    static void register(StubServer s) {
        State st = s.state;
        s.route("app/sms/getImageCheckBase64", c -> imageCheck(st));
        // Replaces WalletRoutes' path (registered before this one): the same code, sent after the
        // picture check where the bus type needs one (1043 without it), and a detail the app reads
        // as sent.
        s.route("app/sms/getCodeMsg", c -> {
            String phone = c.param("phone");
            String busType = c.param("busType");
            if (phone == null || phone.isEmpty()) {
                throw new ApiError("101", "手机号不能为空");
            }
            if (st.list("smsImageCheck").contains(new com.google.gson.JsonPrimitive(String.valueOf(busType)))) {
                String key = c.param("checkKey");
                if (key == null || key.isEmpty()) {
                    throw new ApiError("1043", "请先进行图形验证");
                }
                JsonObject checks = st.data.getAsJsonObject("imageChecks");
                JsonElement shown = checks == null ? null : checks.remove(key);
                if (shown == null || !shown.getAsString().equalsIgnoreCase(String.valueOf(c.param("checkCode")))) {
                    throw new ApiError("101", "图形验证码错误");
                }
            }
            if ("RESET_USER_PWD".equals(busType) && st.find("users", "phoneNo", phone) == null) {
                throw new ApiError("101", "该手机号未注册");
            }
            WalletRoutes.sendCode(st, phone, busType);
            return "";
        });
        // Log in (or register, for a new phone) with the code sent for REGISTER.
        s.route("app/user/fastLogin", c -> {
            String phone = c.param("phone");
            WalletRoutes.checkCode(st, phone, "REGISTER", c.param("msgCode"));
            st.data.getAsJsonObject("smsCodes").remove(phone + ":REGISTER");
            JsonObject user = st.find("users", "phoneNo", phone);
            boolean isNew = user == null;
            if (isNew) {
                user = newUser(st, phone, "用户" + phone.substring(phone.length() - 4), "");
            }
            return UserRoutes.session(c, user, isNew ? "REGISTER" : "LOGIN");
        });
        // The inviter of the logged-in user: another registered user's phone. No data back.
        s.route("app/user/invite/update", c -> {
            JsonObject user = c.requireUser();
            String invite = c.param("invite");
            if (invite == null || invite.equals(user.get("phoneNo").getAsString()) || st.find("users", "phoneNo", invite) == null) {
                throw new ApiError("101", "推荐人不存在");
            }
            user.addProperty("inviter", invite);
            return null;
        });
        // Registration with a password (its MD5, as the app sends it) and the code sent for REGISTER.
        s.route("app/user/register", c -> {
            String phone = c.param("phone");
            String password = c.param("password");
            if (phone == null || phone.isEmpty()) {
                throw new ApiError("101", "手机号不能为空");
            }
            if (st.find("users", "phoneNo", phone) != null) {
                throw new ApiError("101", "该手机号已注册");
            }
            if (password == null || password.isEmpty() || !password.equals(c.param("confirmPassword"))) {
                throw new ApiError("101", "两次密码不一致");
            }
            WalletRoutes.checkCode(st, phone, "REGISTER", c.param("msgCode"));
            st.data.getAsJsonObject("smsCodes").remove(phone + ":REGISTER");
            JsonObject user = newUser(st, phone, "用户" + phone.substring(phone.length() - 4), password);
            String invite = c.param("invite");
            if (invite != null && st.find("users", "phoneNo", invite) != null) {
                user.addProperty("inviter", invite);
            }
            JsonObject out = new JsonObject();
            out.addProperty("phoneNo", phone);
            out.addProperty("userPwd", password);
            return out;
        });
        // A forgotten password: the code sent for RESET_USER_PWD and the new password's MD5.
        s.route("app/user/resetPWD", c -> {
            String phone = c.param("phoneNo");
            JsonObject user = phone == null ? null : st.find("users", "phoneNo", phone);
            if (user == null) {
                throw new ApiError("101", "该手机号未注册");
            }
            String pwd = c.param("newUserPWD");
            if (pwd == null || pwd.isEmpty() || !pwd.equals(c.param("confirmPWD"))) {
                throw new ApiError("101", "两次密码不一致");
            }
            WalletRoutes.checkCode(st, phone, "RESET_USER_PWD", c.param("msgCode"));
            st.data.getAsJsonObject("smsCodes").remove(phone + ":RESET_USER_PWD");
            user.addProperty("passwordMd5", pwd);
            return "";
        });
        // WeChat sign-in: the user bound to the key, or a session of the WeChat account alone.
        s.route("app/user/thirdLogin", c -> {
            String key = c.param("key");
            if (key == null || key.isEmpty()) {
                throw new ApiError("101", "授权信息为空");
            }
            JsonObject user = st.find("users", "wxKey", key);
            if (user != null) {
                return UserRoutes.session(c, user, "3");
            }
            JsonObject account = st.find("wxAccounts", "key", key);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("key", key);
                st.list("wxAccounts").add(account);
            }
            account.addProperty("nickName", c.param("nickName"));
            account.addProperty("headImgurl", c.param("headImgurl"));
            JsonObject info = new JsonObject();
            info.addProperty("userName", c.param("nickName"));
            info.addProperty("headImg", c.param("headImgurl"));
            JsonObject bean = new JsonObject();
            bean.addProperty("tokenId", st.newToken("wx:" + key));
            bean.addProperty("privateKey", UUID.randomUUID().toString().replace("-", ""));
            bean.addProperty("nickName", c.param("nickName"));
            bean.addProperty("loginType", "3");
            bean.add("userInfoDTO", info);
            return bean;
        });
        // Binds the phone (its code sent for THIRD_PARTY_BINDING) to the WeChat account of the token.
        s.route("app/user/thirdBinding", c -> {
            String owner = st.tokens.get(c.tokenId);
            if (owner == null || !owner.startsWith("wx:")) {
                throw new ApiError("101", "请先进行微信授权");
            }
            String phone = c.param("phone");
            WalletRoutes.checkCode(st, phone, "THIRD_PARTY_BINDING", c.param("msgCode"));
            st.data.getAsJsonObject("smsCodes").remove(phone + ":THIRD_PARTY_BINDING");
            JsonObject account = st.find("wxAccounts", "key", owner.substring(3));
            JsonObject user = st.find("users", "phoneNo", phone);
            if (user == null) {
                user = newUser(st, phone, account.get("nickName").getAsString(), "");
                user.add("headImg", account.get("headImgurl"));
            }
            user.add("wxKey", account.get("key"));
            return UserRoutes.session(c, user, "3");
        });
    }

    /** A new picture check: four characters drawn on a PNG, sent as a data URI with its key. */
    static Object imageCheck(State st) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        if (!st.data.has("imageChecks")) {
            st.data.add("imageChecks", new JsonObject());
        }
        st.data.getAsJsonObject("imageChecks").addProperty(key, text.toString());
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 100, 40);
        g.setColor(new Color(0x335577));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
        g.drawString(text.toString(), 14, 29);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        JsonObject out = new JsonObject();
        out.addProperty("checkKey", key);
        out.addProperty("checkImage", "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
        return out;
    }

    /** A user registered now: no money, no role, an ordinary member (level 1). */
    static JsonObject newUser(State st, String phone, String name, String passwordMd5) {
        JsonObject u = new JsonObject();
        u.addProperty("phoneNo", phone);
        u.addProperty("userName", name);
        u.addProperty("passwordMd5", passwordMd5);
        u.addProperty("headImg", "");
        u.addProperty("sex", "");
        u.addProperty("gradeName", "1");
        u.addProperty("accountSum", 0);
        u.addProperty("usableSum", 0);
        u.addProperty("financeAppear", false);
        u.addProperty("financeOpen", false);
        u.addProperty("financeOpenAuditStatus", "NONE");
        u.addProperty("fansNum", 0);
        u.addProperty("verified", false);
        u.addProperty("whetherAnchor", false);
        u.addProperty("ableSellGoods", false);
        u.add("followAnchors", new JsonArray());
        st.list("users").add(u);
        return u;
    }
}
