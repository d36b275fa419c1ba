package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The Mine tab's own paths: the message center's system messages (list "messages", one per user
 * phone), feedback (list "feedbacks"), the H5 pages of Mine's services (list "h5Switches") and the
 * user's profile (name, avatar, sex, city, birthday, kept on the user).
 */
class MineRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // The user's system messages, newest first, one page of numPerPage.
        s.route("app/center/getMessage", c -> {
            JsonArray mine = mine(c);
            JsonArray rows = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject m = mine.get(i).getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String f : new String[]{"id", "title", "content", "date", "judgeType", "url", "busId", "detailOrderId"}) {
                    row.add(f, m.get(f));
                }
                row.addProperty("isRead", m.get("isRead").getAsBoolean() ? "1" : "0");
                rows.add(row);
            }
            int pageNum = c.intParam("pageNum", 1);
            int numPerPage = c.intParam("numPerPage", 10);
            JsonObject out = new JsonObject();
            out.addProperty("currentPage", pageNum);
            out.addProperty("numPerPage", numPerPage);
            out.addProperty("totalCount", rows.size());
            out.addProperty("pageCount", (rows.size() + numPerPage - 1) / numPerPage);
            out.add("recordList", State.page(rows, pageNum, numPerPage));
            return out;
        });
        s.route("app/center/setRead", c -> {
            for (JsonElement e : mine(c)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(c.param("id"))) {
                    e.getAsJsonObject().addProperty("isRead", true);
                    return "";
                }
            }
            throw new ApiError("101", "消息不存在");
        });
        // "一键已读": every message of the user read; the app reads the empty detail as done.
        s.route("app/center/clearAllMessage", c -> {
            for (JsonElement e : mine(c)) {
                e.getAsJsonObject().addProperty("isRead", true);
            }
            return null;
        });
        // The H5 page the server has configured for an entry (model) of the app (type), from "h5Switches".
        s.route("app/shopBuy/getEshop", c -> {
            for (JsonElement e : st.filter(st.list("h5Switches"), "model", c.param("model"))) {
                JsonObject page = e.getAsJsonObject();
                if (page.get("type").getAsString().equals(c.param("type"))) {
                    JsonObject out = new JsonObject();
                    out.add("url", page.get("url"));
                    return out;
                }
            }
            throw new ApiError("101", "页面暂未开放");
        });
        // The profile: avatar, nickname, sex (and location), kept on the user.
        s.route("app/user/headImg/update", c -> {
            JsonObject user = c.requireUser();
            String img = c.param("headImg");
            if (img == null || img.isEmpty()) {
                throw new ApiError("101", "头像不能为空");
            }
            user.addProperty("headImg", img);
            return "";
        });
        s.route("app/user/nickName/set", c -> {
            JsonObject user = c.requireUser();
            String name = c.param("nickName");
            if (name == null || name.trim().isEmpty()) {
                throw new ApiError("101", "昵称不能为空");
            }
            user.addProperty("userName", name.trim());
            return "";
        });
        s.route("app/frontPerson/update", c -> {
            JsonObject user = c.requireUser();
            if (c.param("sex") != null) {
                user.addProperty("sex", c.param("sex"));
            }
            if (c.param("location") != null) {
                user.addProperty("location", c.param("location"));
            }
            return "";
        });
        // The personal statement shown on the video pages (VideoRoutes' personCenter/update sets
        // it); 103 while the user has written none.
        s.route("base/behavior/userVedioInformation/getDescByUserId", c -> {
            JsonObject me = VideoRoutes.me(c);
            if (me.get("description").getAsString().isEmpty()) {
                throw new ApiError("103", "未设置个人说明");
            }
            JsonObject out = new JsonObject();
            out.add("userId", me.get("phoneNo"));
            out.add("desc", me.get("description"));
            return out;
        });
        s.route("app/about/feedBack", c -> {
            JsonObject user = c.requireUser();
            if (c.param("content") == null || c.param("content").trim().isEmpty()) {
                throw new ApiError("101", "请输入反馈内容");
            }
            JsonObject f = new JsonObject();
            f.add("userPhone", user.get("phoneNo"));
            f.addProperty("type", c.param("type"));
            f.addProperty("content", c.param("content"));
            f.addProperty("createTime", System.currentTimeMillis());
            st.list("feedbacks").add(f);
            return "";
        });
        // O2: a farmer's IM account for the chat with him, opened for him at the first ask as a
        // user's at the first login; isAutoProduct "1" hands his chats to the service desk.
        s.route("app/farmer/getFarmerChat", c -> {
            c.requireUser();
            JsonObject f = st.find("farmers", "farmerId", c.param("farmerId"));
            if (f == null) {
                throw new ApiError("101", "农户不存在");
            }
            if (!f.has("huanxinUsername")) {
                f.addProperty("huanxinUsername", "dcw" + f.get("farmerPhone").getAsString());
            }
            JsonObject out = new JsonObject();
            out.add("userId", f.get("farmerId"));
            out.add("userName", f.get("huanxinUsername"));
            out.add("nickName", f.get("nickName"));
            out.add("headImg", f.get("shopHeadImg"));
            out.addProperty("userType", "farmer");
            out.addProperty("isAutoProduct", f.has("isAutoProduct") ? f.get("isAutoProduct").getAsString() : "0");
            return out;
        });
    }

    private static JsonArray mine(Call c) {
        return c.state.filter(c.state.list("messages"), "userPhone", c.requireUser().get("phoneNo").getAsString());
    }
}
