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
        s.route("video/commit/userVideo/getMyList", c -> works(State.page(st.filter(st.list("videos"), "userId",
                person(c, c.param("userId")).get("userId").getAsString()), c.intParam("pageNo", 1), c.intParam("pageSize", 10))));
        s.route("video/commit/userVideo/getMyLikeList", c -> works(State.page(liked(st, person(c, c.param("userId"))),
                c.intParam("pageNo", 1), c.intParam("pageSize", 10))));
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
            return commentOut(st, comment, me);
        });
        // A share of a video that reached its target: the video's count goes up.
        s.route("base/behavior/userShare/video/share", c -> {
            c.requireUser();
            JsonObject video = st.find("videos", "id", c.param("busId"));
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
            return "";
        });
        s.route("video/commit/music/cancelCollection/{musicId}", c -> {
            collected(me(c)).remove(new com.google.gson.JsonPrimitive(c.param("musicId")));
            return "";
        });
        // A music the user uploaded (its file already put to the storage): it joins the user's own list.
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
            return "";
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
            out.add("shortVideoDTOList", State.page(videos, c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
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
        // A like (or its undo) of a video: the user's likes and the video's count change together.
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
            JsonObject out = works(State.page(all, pageNum, size));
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
            return "";
        }
        JsonObject video = c.state.find("videos", "id", c.param("busId"));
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
        return "";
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
