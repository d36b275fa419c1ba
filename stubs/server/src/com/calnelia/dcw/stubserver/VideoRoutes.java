package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The short video paths of the video host (AppConfig.HttpUrlConfig.video_server_url): plays,
 * follows, likes and comments, personal centers, messages, music and promotion (seed.json
 * "videos", "videoMessages"; seed-video.json: videoUsers, videoComments, musics, musicTypes,
 * promoteVideos).
 */
class VideoRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // One play of a video: kept with who watched, and the video's play count goes up.
        s.route("base/behavior/userVideoLog/save", c -> {
            JsonObject play = c.body == null ? new JsonObject() : c.body.deepCopy();
            JsonObject user = c.user();
            play.addProperty("userPhone", user == null ? "" : user.get("phoneNo").getAsString());
            st.list("videoPlays").add(play);
            JsonObject video = st.find("videos", "id", c.param("videoId"));
            if (video != null) {
                video.addProperty("browse", String.valueOf(video.get("browse").getAsLong() + 1));
            }
            return "";
        });
        // Follow ("attention") or unfollow ("cancel") a user; following an anchor's user follows the anchor.
        s.route("base/behavior/personCenter/isAttention", c -> {
            JsonObject me = me(c);
            String target = c.param("attentionUserId");
            JsonObject other = st.find("videoUsers", "userId", target);
            if (other == null) {
                throw new ApiError("101", "用户不存在");
            }
            boolean follow = "attention".equals(c.param("type"));
            JsonArray follows = me.getAsJsonArray("follows");
            follows.remove(other.get("userId"));
            if (follow) {
                follows.add(other.get("userId"));
            }
            JsonObject user = c.requireUser();
            JsonObject anchor = st.find("anchors", "userId", target);
            if (anchor != null) {
                if (!user.has("followAnchors")) {
                    user.add("followAnchors", new JsonArray());
                }
                user.getAsJsonArray("followAnchors").remove(anchor.get("anchorId"));
                if (follow) {
                    user.getAsJsonArray("followAnchors").add(anchor.get("anchorId"));
                }
            }
            return follow ? "关注成功" : "取消关注成功";
        });
        // A personal center (userId empty: the user's own), counted from the follows, likes and videos.
        s.route("base/behavior/personCenter/personCenterDetail", c -> {
            JsonObject u = person(c, c.param("userId"));
            JsonObject me = c.user() == null ? null : st.find("videoUsers", "phoneNo", c.user().get("phoneNo").getAsString());
            JsonObject out = new JsonObject();
            out.add("userId", u.get("userId"));
            out.add("idCode", u.get("userId"));
            out.add("nickName", u.get("userName"));
            out.add("headImg", u.get("headImg"));
            out.add("desc", u.get("description"));
            out.addProperty("attentionStatus", u == me ? "mySelf"
                    : me != null && me.getAsJsonArray("follows").contains(u.get("userId")) ? "attention" : "cancel");
            out.addProperty("attentionCount", u.getAsJsonArray("follows").size());
            out.addProperty("fansCount", fans(st, u).size());
            out.addProperty("likeCount", liked(st, u).size());
            int beLiked = 0;
            JsonArray works = st.filter(st.list("videos"), "userId", u.get("userId").getAsString());
            for (JsonElement v : works) {
                beLiked += v.getAsJsonObject().get("likeNum").getAsInt();
            }
            out.addProperty("beLikeCount", beLiked);
            out.addProperty("videoCount", works.size());
            return out;
        });
        // A user's works (userId empty: the user's own) and the videos a user liked, paged.
        s.route("video/commit/userVideo/getMyList", c -> works(seenBy(c, State.page(st.filter(st.list("videos"), "userId",
                person(c, c.param("userId")).get("userId").getAsString()), c.intParam("pageNo", 1), c.intParam("pageSize", 10)))));
        s.route("video/commit/userVideo/getMyLikeList", c -> works(seenBy(c, State.page(liked(st, person(c, c.param("userId"))),
                c.intParam("pageNo", 1), c.intParam("pageSize", 10)))));
        // A user's follows and fans (userId empty: the user's own), paged, each marked Y where the caller follows it.
        s.route("base/behavior/personCenter/attentionPageList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : person(c, c.param("userId")).getAsJsonArray("follows")) {
                JsonObject u = st.find("videoUsers", "userId", id.getAsString());
                JsonObject item = new JsonObject();
                item.add("attentionUserId", u.get("userId"));
                item.add("attentionNickName", u.get("userName"));
                item.add("attentionHeadImg", u.get("headImg"));
                item.add("attentionIntroduce", u.get("description"));
                item.addProperty("isAttention", followed(c, u));
                out.add(item);
            }
            return works(State.page(out, c.intParam("pageNo", 1), c.intParam("pageSize", 10)));
        });
        s.route("base/behavior/personCenter/fansPageList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : fans(st, person(c, c.param("userId")))) {
                JsonObject u = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("userId", u.get("userId"));
                item.add("nickName", u.get("userName"));
                item.add("headImg", u.get("headImg"));
                item.add("introduce", u.get("description"));
                item.addProperty("isAttention", followed(c, u));
                out.add(item);
            }
            return works(State.page(out, c.intParam("pageNo", 1), c.intParam("pageSize", 10)));
        });
        s.route("base/behavior/personCenter/update", c -> {
            me(c).addProperty("description", c.param("desc") == null ? "" : c.param("desc"));
            return "";
        });
        // Deletes one of the user's own videos.
        s.route("video/commit/video/front/delete", c -> {
            JsonObject video = st.find("videos", "id", c.param("id"));
            if (video == null || !video.get("userId").equals(me(c).get("userId"))) {
                throw new ApiError("101", "视频不存在");
            }
            st.list("videos").remove(video);
            return "";
        });
        // A video's comments, newest first, each with its replies; the path carries the page size, then the page.
        s.route("base/behavior/userComment/video/list/{busId}/{busType}/{pageSize}/{pageNo}", c -> {
            JsonObject me = c.user() == null ? null : st.find("videoUsers", "phoneNo", c.user().get("phoneNo").getAsString());
            JsonArray top = new JsonArray();
            JsonArray all = st.filter(st.list("videoComments"), "busId", c.param("busId"));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject comment = all.get(i).getAsJsonObject();
                if (!comment.has("parentId")) {
                    top.add(commentOut(st, comment, me));
                }
            }
            JsonObject out = works(State.page(top, c.intParam("pageNo", 1), c.intParam("pageSize", 10)));
            out.addProperty("total", top.size());
            return out;
        });
        // A comment on a video (busType VIDEO) or a reply to a comment (parentId; busType COMMENT).
        s.route("base/behavior/userComment/comment", c -> {
            JsonObject me = me(c);
            String text = c.param("commentContent");
            if (text == null || text.trim().isEmpty()) {
                throw new ApiError("101", "评论内容不能为空");
            }
            String parentId = c.param("parentId");
            JsonObject parent = parentId == null || parentId.isEmpty() ? null : st.find("videoComments", "commentId", parentId);
            JsonObject video = st.find("videos", "id", parent == null ? c.param("busId") : parent.get("busId").getAsString());
            if (video == null) {
                throw new ApiError("101", "视频不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", "vc" + (st.list("videoComments").size() + 1));
            comment.add("busId", video.get("id"));
            if (parent != null) {
                comment.add("parentId", parent.get("commentId"));
            }
            comment.add("userId", me.get("userId"));
            comment.add("userName", me.get("userName"));
            comment.add("headImg", me.get("headImg"));
            comment.addProperty("commentContent", text.trim());
            comment.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            comment.add("likers", new JsonArray());
            st.list("videoComments").add(comment);
            video.addProperty("commentNum", String.valueOf(video.get("commentNum").getAsLong() + 1));
            // A reply answers its top-level comment, whose reply list the app puts on that row.
            JsonObject top = comment;
            while (top.has("parentId")) {
                top = st.find("videoComments", "commentId", top.get("parentId").getAsString());
            }
            return commentOut(st, top, me);
        });
        // A share of a video (a short or a food video) that reached its target: the video's count goes up.
        s.route("base/behavior/userShare/video/share", c -> {
            c.requireUser();
            JsonObject video = anyVideo(st, c.param("busId"));
            if (video == null) {
                throw new ApiError("101", "视频不存在");
            }
            video.addProperty("shareNum", String.valueOf(video.get("shareNum").getAsLong() + 1));
            return "";
        });
        // A report of a video (JSON body) or of a live (form, on the main host): kept for review.
        s.route("base/behavior/userReport/vedio/report", c -> report(c, "VIDEO"));
        s.route("app/live/report", c -> report(c, "LIVE"));
        // Background music: the kinds, the list of a kind (or by name), the user's collection and own uploads.
        s.route("video/commit/musicType/listAll", c -> st.list("musicTypes"));
        s.route("video/commit/music/list", c -> {
            String type = c.param("musicType"), name = c.param("parmName");
            JsonArray found = new JsonArray();
            for (JsonElement e : st.list("musics")) {
                JsonObject m = e.getAsJsonObject();
                if ((type == null || type.isEmpty() || m.get("musicTypeIds").getAsString().contains(type))
                        && (name == null || m.get("musicName").getAsString().contains(name) || m.get("singer").getAsString().contains(name))
                        && !m.has("uploaderPhone")) {
                    found.add(music(c, m));
                }
            }
            return works(State.page(found, c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
        });
        s.route("video/commit/music/collection/list", c -> {
            JsonArray found = new JsonArray();
            for (JsonElement id : collected(me(c))) {
                JsonObject m = st.find("musics", "id", id.getAsString());
                if (m != null) {
                    found.add(music(c, m));
                }
            }
            return works(State.page(found, c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
        });
        s.route("video/commit/music/myMusicList", c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : st.filter(st.list("musics"), "uploaderPhone", me(c).get("phoneNo").getAsString())) {
                found.add(music(c, e.getAsJsonObject()));
            }
            return works(State.page(found, c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
        });
        s.route("video/commit/music/addUserCollection/{musicId}", c -> {
            JsonObject m = st.find("musics", "id", c.param("musicId"));
            if (m == null) {
                throw new ApiError("101", "音乐不存在");
            }
            JsonArray mine = collected(me(c));
            if (!mine.contains(m.get("id"))) {
                mine.add(m.get("id"));
            }
            // The app counts a collect or cancel done only when the answer has no detail.
            return null;
        });
        s.route("video/commit/music/cancelCollection/{musicId}", c -> {
            collected(me(c)).remove(new com.google.gson.JsonPrimitive(c.param("musicId")));
            return null;
        });
        // A music the user uploaded (its file already put to the storage): it joins the user's own list; the answer is its id.
        s.route("video/commit/music/userUploadMusic", c -> {
            JsonObject me = me(c);
            if (c.param("musicUrl") == null || c.param("musicName") == null) {
                throw new ApiError("101", "音乐信息不完整");
            }
            JsonObject m = new JsonObject();
            m.addProperty("id", "mu" + (st.list("musics").size() + 1));
            for (String f : new String[]{"musicName", "musicRealName", "musicImg", "musicUrl", "musicTimeLength", "singer"}) {
                m.addProperty(f, c.param(f) == null ? "" : c.param(f));
            }
            m.addProperty("musicTypeIds", "");
            m.add("uploaderPhone", me.get("phoneNo"));
            st.list("musics").add(m);
            return m.get("id").getAsString();
        });
        // Deletes some of the user's own uploads (ids comma-separated).
        s.route("video/commit/music/deleteUserUploadMusic/{musicIdStr}", c -> {
            String phone = me(c).get("phoneNo").getAsString();
            for (String id : c.param("musicIdStr").split(",")) {
                JsonObject m = st.find("musics", "id", id.trim());
                if (m != null && m.has("uploaderPhone") && m.get("uploaderPhone").getAsString().equals(phone)) {
                    st.list("musics").remove(m);
                }
            }
            return "";
        });
        s.route("video/commit/music/getMusicById/{id}", c -> {
            JsonObject m = st.find("musics", "id", c.param("id"));
            if (m == null) {
                throw new ApiError("101", "音乐不存在");
            }
            JsonObject out = music(c, m);
            out.add("musicTypeIds", m.get("musicTypeIds"));
            out.addProperty("useNum", byMusic(st, m.get("id").getAsString()).size());
            return out;
        });
        // The videos made with a music, paged.
        s.route("video/commit/userVideo/getShortVideoByMusicId", c -> {
            JsonArray videos = byMusic(st, c.param("musicId"));
            JsonObject out = new JsonObject();
            out.addProperty("isHaveFirstVideo", videos.size() > 0 ? "1" : "0");
            out.add("shortVideoDTOList", seenBy(c, State.page(videos, c.intParam("pageNum", 1), c.intParam("numPerPage", 10))));
            return out;
        });
        s.route("video/commit/userCommitVideo/findVideoTag", c -> st.list("videoTags"));
        s.route("base/behavior/message/list", VideoRoutes::messages);
        s.route("base/behavior/message/setRead", c -> {
            JsonObject m = st.find("videoMessages", "id", c.param("messageId"));
            if (m == null || !m.get("userPhone").getAsString().equals(c.requireUser().get("phoneNo").getAsString())) {
                throw new ApiError("101", "消息不存在");
            }
            m.addProperty("isRead", true);
            return "";
        });
        // A like (or its undo) of a video (a short or a food video): the user's likes and the video's count change together; the answer carries no detail.
        s.route("base/behavior/userLike/like/{busId}/{busType}", c -> like(c, true));
        s.route("base/behavior/userLike/unlike/{busId}/{busType}", c -> like(c, false));
        // The videos chosen for promotion (promoteVideos: their ids), paged as the video host pages.
        s.route("video/commit/generalizeVideo/listGeneralizeVideo", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement id : st.list("promoteVideos")) {
                JsonObject v = st.find("videos", "id", id.getAsString());
                if (v != null) {
                    all.add(v);
                }
            }
            int pageNum = c.intParam("pageNum", 1), size = c.intParam("numPerPage", 10);
            JsonObject out = works(seenBy(c, State.page(all, pageNum, size)));
            int pages = (all.size() + size - 1) / size;
            out.addProperty("total", all.size());
            out.addProperty("pageNum", pageNum);
            out.addProperty("pageSize", size);
            out.addProperty("size", out.getAsJsonArray("list").size());
            out.addProperty("pages", pages);
            out.addProperty("isFirstPage", pageNum == 1);
            out.addProperty("isLastPage", pageNum >= pages);
            out.addProperty("hasNextPage", pageNum < pages);
            return out;
        });
        // "我要推广": the user's wish for a video is kept, once a phone.
        s.route("video/commit/UserWantVideoRecord/addUserWantVideoRecord/{userPhone}", c -> {
            c.requireUser();
            String phone = c.param("userPhone");
            if (phone == null || phone.isEmpty()) {
                throw new ApiError("101", "手机号不能为空");
            }
            if (st.find("wantVideoRecords", "userPhone", phone) == null) {
                JsonObject record = new JsonObject();
                record.addProperty("userPhone", phone);
                record.addProperty("createTime", System.currentTimeMillis());
                st.list("wantVideoRecords").add(record);
            }
            return "";
        });
        publishing(s);
        publishChoices(s);
        storage(s);
    }

    /**
     * Publishing a video: the role check (the role code the user chose), the upload token of the
     * video storage, and the video itself, kept in "videos" once its file is in the storage.
     */
    static void publishing(StubServer s) {
        State st = s.state;
        s.route("video/commit/userCommitVideo/judgeRole", c -> {
            String roleId = st.chosenRoles.get(StartRoutes.roleKey(c));
            JsonObject role = roleId == null ? null : st.find("roles", "id", roleId);
            return role == null ? "" : role.get("roleCode").getAsString();
        });
        // An upload token of the storage (seed-video.json "qiniu"): access key, signature, policy;
        // the storage answers an upload with the policy's returnBody: the key, hash and address.
        s.route("video/commit/qiniuAuth/uploadToken", c -> {
            c.requireUser();
            JsonObject qiniu = st.object("qiniu");
            JsonObject policy = new JsonObject();
            policy.add("scope", qiniu.get("bucket"));
            policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
            policy.addProperty("returnBody", "{\"key\":\"$(key)\",\"hash\":\"$(etag)\",\"fsize\":$(fsize),\"uri\":\""
                    + qiniu.get("domain").getAsString().replace("{base}", s.url()) + "/$(key)\"}");
            String encoded = base64(policy.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            JsonObject out = new JsonObject();
            out.addProperty("token", qiniu.get("accessKey").getAsString() + ":" + sign(qiniu, encoded) + ":" + encoded);
            out.add("uriHeader", qiniu.get("domain"));
            out.addProperty("action", "upload");
            return out;
        });
        // A video published: its file must be in the storage; it is kept with its author, tags, music and @users.
        s.route("video/commit/userCommitVideo/add", c -> {
            JsonObject me = me(c);
            String address = c.param("addressUrl");
            String domain = st.object("qiniu").get("domain").getAsString().replace("{base}", s.url());
            String key = address == null || !address.startsWith(domain + "/") ? null : address.substring(domain.length() + 1);
            if (key == null || st.find("qiniuFiles", "key", key) == null) {
                throw new ApiError("101", "视频文件不存在");
            }
            JsonObject video = new JsonObject();
            int n = st.list("videos").size() + 1;
            while (st.find("videos", "id", "v" + n) != null) {
                n++;
            }
            video.addProperty("id", "v" + n);
            video.addProperty("type", "VIDEO");
            String text = c.param("description") == null ? "" : c.param("description");
            video.addProperty("title", text);
            video.addProperty("descriptionStr", text);
            video.addProperty("addressUrl", address);
            video.addProperty("headImgUrl", c.param("headImgUrl") == null ? "" : c.param("headImgUrl"));
            video.add("userId", me.get("userId"));
            video.add("userName", me.get("userName"));
            video.add("userDesc", me.get("userName"));
            video.add("userHeadImg", me.get("headImg"));
            for (String f : new String[]{"likeNum", "commentNum", "shareNum", "browse", "isDianZan", "authorAttentionStatus"}) {
                video.addProperty(f, "0");
            }
            video.addProperty("status", "PASS");
            video.addProperty("location", c.param("location") == null ? "" : c.param("location"));
            video.addProperty("distance", "");
            // The goods linked (its id as busId): the video leads to the goods' detail.
            if (c.param("busId") != null && !c.param("busId").isEmpty()) {
                video.addProperty("busId", c.param("busId"));
                video.addProperty("jumpType", "DETAIL");
            }
            JsonArray tags = new JsonArray();
            JsonArray music = new JsonArray();
            JsonArray alerted = new JsonArray();
            if (c.body != null) {
                for (JsonElement t : list(c.body, "videoType")) {
                    JsonObject tag = st.find("videoTags", "id", t.getAsJsonObject().get("id").getAsString());
                    if (tag != null) {
                        tags.add(tag.get("tagName"));
                    }
                }
                for (JsonElement m : list(c.body, "userVideoMusicVoList")) {
                    music.add(m);
                }
                for (JsonElement u : list(c.body, "alertUserVoList")) {
                    alerted.add(u.getAsJsonObject().get("userId"));
                }
            }
            video.addProperty("videoLabel", tags.size() == 0 ? "" : tags.get(0).getAsString());
            video.add("musicRelationList", music);
            video.add("alertUserIds", alerted);
            st.list("videos").add(video);
            return video.get("id").getAsString();
        });
    }

    /**
     * The publish page's choices: the users one follows to @ (by nickname), and the goods link,
     * allowed to a user with a shop ("200") whose goods are on sale; the answer comes as the
     * error code, as the app reads it ("1034": no shop, "1035": no goods on sale).
     */
    static void publishChoices(StubServer s) {
        State st = s.state;
        s.route("video/commit/userCommitVideo/atUser", c -> {
            JsonObject me = me(c);
            String name = c.param("attentionNickName");
            JsonArray found = new JsonArray();
            for (JsonElement id : me.getAsJsonArray("follows")) {
                JsonObject u = st.find("videoUsers", "userId", id.getAsString());
                if (u != null && (name == null || u.get("userName").getAsString().contains(name))) {
                    JsonObject item = new JsonObject();
                    item.add("attentionUserId", u.get("userId"));
                    item.add("attentionNickName", u.get("userName"));
                    item.add("attentionHeadImg", u.get("headImg"));
                    item.add("attentionIntroduce", u.get("description"));
                    found.add(item);
                }
            }
            JsonObject out = works(State.page(found, c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
            out.addProperty("total", found.size());
            return out;
        });
        s.route("video/commit/videoShop/canAddCommodityLink", c -> {
            JsonObject user = c.requireUser();
            if (!user.has("ableSellGoods") || !user.get("ableSellGoods").getAsBoolean()) {
                throw new ApiError("1034", "您还未申请店铺");
            }
            if (shopGoods(st, user.get("phoneNo").getAsString()).size() == 0) {
                throw new ApiError("1035", "您还未有商品上架");
            }
            throw new ApiError("200", "可以添加商品链接");
        });
        s.route("video/commit/videoShop/list", c -> works(State.page(shopGoods(st, c.requireUser().get("phoneNo").getAsString()),
                c.intParam("pageNo", 1), c.intParam("pageSize", 10))));
    }

    /** The goods the user sells (seed-sell.json "sellGoods"), as the publish page lists them. */
    static JsonArray shopGoods(State st, String phone) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.filter(st.list("sellGoods"), "userPhone", phone)) {
            JsonObject main = e.getAsJsonObject().getAsJsonObject("buyMainDTO");
            JsonObject item = new JsonObject();
            item.add("_goodsId", main.get("busId"));
            item.add("goodsName", main.get("commodityName"));
            item.add("goodsImg", main.get("headImg"));
            out.add(item);
        }
        return out;
    }

    static JsonArray list(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }

    /**
     * The video storage (Qiniu's hosts, an outside service): the zone query that names the upload
     * host (this server), and the form upload: a multipart POST of token, key and file, the token's
     * signature checked, the file kept in "qiniuFiles" under its key, the answer {hash, key}.
     */
    static void storage(StubServer s) {
        State st = s.state;
        s.bare.add("v2/query");
        s.route("v2/query", c -> {
            JsonObject qiniu = st.object("qiniu");
            if (!qiniu.get("accessKey").getAsString().equals(c.param("ak")) || !qiniu.get("bucket").getAsString().equals(c.param("bucket"))) {
                throw new ApiError("612", "no such bucket");
            }
            JsonObject hosts = new JsonObject();
            JsonArray main = new JsonArray();
            main.add(s.url().replaceAll("^http://|/$", ""));
            hosts.add("main", main);
            JsonObject up = new JsonObject();
            for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
                up.add(kind, hosts);
            }
            JsonObject out = new JsonObject();
            out.addProperty("ttl", 86400);
            out.add("up", up);
            return out;
        });
        s.raw.put("", ex -> {
            java.util.Map<String, byte[]> parts = new java.util.HashMap<>();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] body = ex.getRequestBody().readAllBytes();
            int at = type.indexOf("boundary=");
            if (!"POST".equals(ex.getRequestMethod()) || at < 0) {
                answer(ex, 405, "{\"error\":\"only multipart POST\"}");
                return;
            }
            multipart(body, type.substring(at + 9).replace("\"", ""), parts);
            JsonObject qiniu = st.object("qiniu");
            String token = parts.containsKey("token") ? new String(parts.get("token"), java.nio.charset.StandardCharsets.UTF_8) : "";
            String[] t = token.split(":");
            JsonObject policy = null;
            if (t.length == 3 && t[0].equals(qiniu.get("accessKey").getAsString()) && t[1].equals(sign(qiniu, t[2]))) {
                policy = com.google.gson.JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(t[2]),
                        java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
            }
            if (policy == null || policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
                answer(ex, 401, "{\"error\":\"bad token\"}");
                return;
            }
            byte[] file = parts.get("file");
            if (file == null) {
                answer(ex, 400, "{\"error\":\"file is empty\"}");
                return;
            }
            String hash = etag(file);
            String key = parts.containsKey("key") ? new String(parts.get("key"), java.nio.charset.StandardCharsets.UTF_8) : hash;
            JsonObject old = st.find("qiniuFiles", "key", key);
            if (old != null && !old.get("hash").getAsString().equals(hash)) {
                answer(ex, 614, "{\"error\":\"file exists\"}");
                return;
            }
            if (old == null) {
                JsonObject kept = new JsonObject();
                kept.add("bucket", policy.get("scope"));
                kept.addProperty("key", key);
                kept.addProperty("hash", hash);
                kept.addProperty("fsize", file.length);
                kept.addProperty("data", java.util.Base64.getEncoder().encodeToString(file));
                st.list("qiniuFiles").add(kept);
            }
            JsonObject out = new JsonObject();
            out.addProperty("hash", hash);
            out.addProperty("key", key);
            answer(ex, 200, !policy.has("returnBody") ? out.toString() : policy.get("returnBody").getAsString()
                    .replace("$(key)", key).replace("$(etag)", hash).replace("$(fsize)", String.valueOf(file.length))
                    .replace("$(bucket)", policy.get("scope").getAsString()));
        });
    }

    /** The parts of a multipart body by name. */
    static void multipart(byte[] body, String boundary, java.util.Map<String, byte[]> into) {
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            into.put(name.group(1), content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        }
    }

    static void answer(com.sun.net.httpserver.HttpExchange ex, int code, String json) throws java.io.IOException {
        byte[] bytes = json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.getResponseHeaders().set("X-Reqid", java.util.UUID.randomUUID().toString().replace("-", ""));
        ex.sendResponseHeaders(code, bytes.length);
        try (java.io.OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The storage's signature of an encoded policy: URL-safe Base64 of its HMAC-SHA1 with the secret key. */
    static String sign(JsonObject qiniu, String encoded) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(qiniu.get("secretKey").getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The storage's hash of a file under 4 MB: 0x16, then its SHA-1, URL-safe Base64. */
    static String etag(byte[] file) {
        try {
            // Every file gets the single-block form here: 0x16 and then the SHA-1 of the whole
            // content, whatever its size. Qiniu's own etag uses this form only for files up to 4
            // MB. For larger files it hashes the SHA-1s of each 4 MB block under a 0x96 prefix, so
            // an upload bigger than 4 MB gets a different hash here than the service would give.
            byte[] sha1 = java.security.MessageDigest.getInstance("SHA-1").digest(file);
            byte[] tagged = new byte[21];
            tagged[0] = 0x16;
            System.arraycopy(sha1, 0, tagged, 1, 20);
            return base64(tagged);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String base64(byte[] bytes) {
        return java.util.Base64.getUrlEncoder().encodeToString(bytes);
    }

    /** The user's video messages (seed "videoMessages"), newest first, as the message center lists them. */
    static Object messages(Call c) {
        String phone = c.requireUser().get("phoneNo").getAsString();
        JsonArray mine = c.state.filter(c.state.list("videoMessages"), "userPhone", phone);
        JsonArray list = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject m = mine.get(i).getAsJsonObject(), item = m.deepCopy();
            item.add("messageId", m.get("id"));
            item.addProperty("status", m.get("isRead").getAsBoolean() ? "read" : "un_read");
            if (m.has("createTime")) {
                item.addProperty("createTime", String.valueOf(LiveRoutes.millis(m.get("createTime").getAsString())));
            }
            // The seed writes the kinds in capitals, FANS for a new follower.
            String type = m.get("type").getAsString().toLowerCase();
            item.addProperty("type", type.equals("fans") ? "follow" : type);
            JsonObject from = m.has("fromUserId") ? c.state.find("videoUsers", "userId", m.get("fromUserId").getAsString()) : null;
            if (from != null) {
                item.add("userId", from.get("userId"));
                item.add("nickName", from.get("userName"));
                item.add("userImg", from.get("headImg"));
            }
            JsonObject video = m.has("busId") ? c.state.find("videos", "id", m.get("busId").getAsString()) : null;
            if (video != null) {
                item.add("headImgUrl", video.get("headImgUrl"));
            }
            list.add(item);
        }
        return works(State.page(list, c.intParam("pageNo", 1), c.intParam("pageSize", 10)));
    }

    /** A comment as the app lists it: likes counted, whether the user liked it, its replies (all levels, oldest first). */
    static JsonObject commentOut(State st, JsonObject comment, JsonObject me) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"commentId", "userName", "headImg", "commentContent", "createTime"}) {
            out.add(f, comment.get(f));
        }
        JsonArray likers = comment.getAsJsonArray("likers");
        out.addProperty("likeCount", String.valueOf(likers.size()));
        out.addProperty("isLike", me != null && likers.contains(me.get("userId")) ? "1" : "0");
        JsonArray replies = new JsonArray();
        java.util.Deque<String> parents = new java.util.ArrayDeque<>();
        parents.add(comment.get("commentId").getAsString());
        while (!parents.isEmpty()) {
            for (JsonElement e : st.filter(st.list("videoComments"), "parentId", parents.poll())) {
                JsonObject r = e.getAsJsonObject(), item = new JsonObject();
                item.add("commentId", r.get("commentId"));
                item.add("userName", r.get("userName"));
                item.add("commentContent", r.get("commentContent"));
                replies.add(item);
                parents.add(r.get("commentId").getAsString());
            }
        }
        out.add("userCommentLogSecondLevelDTOList", replies);
        return out;
    }

    static JsonArray collected(JsonObject me) {
        if (!me.has("musicCollections")) {
            me.add("musicCollections", new JsonArray());
        }
        return me.getAsJsonArray("musicCollections");
    }

    /** A music as the lists show it, with whether the user collected it. */
    static JsonObject music(Call c, JsonObject m) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"id", "musicName", "musicRealName", "singer", "musicUrl", "musicImg", "musicTimeLength"}) {
            out.add(f, m.get(f));
        }
        JsonObject me = c.user() == null ? null : c.state.find("videoUsers", "phoneNo", c.user().get("phoneNo").getAsString());
        out.addProperty("isCollection", me != null && collected(me).contains(m.get("id")) ? "TRUE" : "FALSE");
        return out;
    }

    /** The videos whose music is the given one (musicRelationList). */
    static JsonArray byMusic(State st, String musicId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("musicRelationList")) {
                for (JsonElement r : v.getAsJsonArray("musicRelationList")) {
                    if (r.getAsJsonObject().get("musicId").getAsString().equals(musicId)) {
                        out.add(v);
                        break;
                    }
                }
            }
        }
        return out;
    }

    static Object report(Call c, String busType) {
        String phone = c.requireUser().get("phoneNo").getAsString();
        String text = c.param("context");
        if (c.param("busId") == null || text == null || text.trim().isEmpty()) {
            throw new ApiError("101", "请输入举报内容");
        }
        JsonObject report = new JsonObject();
        report.addProperty("busType", busType);
        report.addProperty("busId", c.param("busId"));
        report.addProperty("context", text.trim());
        report.addProperty("userPhone", phone);
        c.state.list("reports").add(report);
        return "";
    }

    static Object like(Call c, boolean like) {
        JsonObject me = me(c);
        if ("COMMENT".equals(c.param("busType"))) {
            JsonObject comment = c.state.find("videoComments", "commentId", c.param("busId"));
            if (comment == null) {
                throw new ApiError("101", "评论不存在");
            }
            JsonArray likers = comment.getAsJsonArray("likers");
            if (likers.contains(me.get("userId")) != like) {
                if (like) {
                    likers.add(me.get("userId"));
                } else {
                    likers.remove(me.get("userId"));
                }
            }
            return null;
        }
        JsonObject video = anyVideo(c.state, c.param("busId"));
        if (video == null) {
            throw new ApiError("101", "视频不存在");
        }
        if (!me.has("likes")) {
            me.add("likes", new JsonArray());
        }
        JsonArray likes = me.getAsJsonArray("likes");
        if (likes.contains(video.get("id")) != like) {
            if (like) {
                likes.add(video.get("id"));
            } else {
                likes.remove(video.get("id"));
            }
            video.addProperty("likeNum", String.valueOf(video.get("likeNum").getAsLong() + (like ? 1 : -1)));
        }
        return null;
    }

    /** A short video or a food video of this id, or null. */
    static JsonObject anyVideo(State st, String id) {
        JsonObject video = st.find("videos", "id", id);
        return video != null ? video : st.find("foodVideos", "id", id);
    }

    /** The video account of userId, or the logged-in user's when userId is empty. */
    static JsonObject person(Call c, String userId) {
        if (userId == null || userId.isEmpty()) {
            return me(c);
        }
        JsonObject u = c.state.find("videoUsers", "userId", userId);
        if (u == null) {
            throw new ApiError("101", "用户不存在");
        }
        return u;
    }

    /** "Y" where the caller follows the user, else "N". */
    static String followed(Call c, JsonObject u) {
        JsonObject me = c.user() == null ? null : c.state.find("videoUsers", "phoneNo", c.user().get("phoneNo").getAsString());
        return me != null && me.getAsJsonArray("follows").contains(u.get("userId")) ? "Y" : "N";
    }

    static JsonArray fans(State st, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("videoUsers")) {
            if (e.getAsJsonObject().getAsJsonArray("follows").contains(u.get("userId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The videos the user liked. */
    static JsonArray liked(State st, JsonObject u) {
        JsonArray out = new JsonArray();
        JsonArray likes = u.has("likes") ? u.getAsJsonArray("likes") : new JsonArray();
        for (JsonElement e : st.list("videos")) {
            if (likes.contains(e.getAsJsonObject().get("id"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The videos as the caller sees them: isDianZan "1" where the caller likes the video, else "0". */
    static JsonArray seenBy(Call c, JsonArray videos) {
        JsonObject me = c.user() == null ? null : c.state.find("videoUsers", "phoneNo", c.user().get("phoneNo").getAsString());
        JsonArray out = new JsonArray();
        for (JsonElement e : videos) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("isDianZan", me != null && me.has("likes") && me.getAsJsonArray("likes").contains(v.get("id")) ? "1" : "0");
            out.add(v);
        }
        return out;
    }

    static JsonObject works(JsonArray list) {
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    /** The logged-in user's video account, opened on the user's first visit. */
    static JsonObject me(Call c) {
        JsonObject user = c.requireUser();
        JsonObject me = c.state.find("videoUsers", "phoneNo", user.get("phoneNo").getAsString());
        if (me == null) {
            me = new JsonObject();
            me.addProperty("userId", "u" + user.get("phoneNo").getAsString());
            me.add("phoneNo", user.get("phoneNo"));
            me.add("userName", user.get("userName"));
            me.add("headImg", user.get("headImg"));
            me.addProperty("description", "");
            me.add("follows", new JsonArray());
            c.state.list("videoUsers").add(me);
        }
        return me;
    }
}
