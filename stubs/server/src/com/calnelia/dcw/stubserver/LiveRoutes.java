package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The live streaming paths: paged live lists, anchors (search, page, follows), the live room
 * (detail, goods, coupons), broadcasting (start, close, the anchor's socket), the goods window,
 * notices and results (seed.json "lives"; seed-live.json: anchors, liveGoods, liveNotices,
 * liveOrders; liveSockets the anchor sockets made).
 */
class LiveRoutes {

    static void register(StubServer s) {
        State st = s.state;
        // Lives of one state (LIVE on air, NOTICE announced, VIDEO replays), HOT all or ATTENTION the followed anchors', paged.
        s.route("app/live/recordList", c -> {
            String status = "VIDEO".equals(c.param("busType")) ? "END" : c.param("busType");
            JsonArray lives = TabRoutes.byStatus(st.list("lives"), status);
            if ("ATTENTION".equals(c.param("tagType"))) {
                lives = followed(c.requireUser(), lives);
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : lives) {
                JsonObject live = e.getAsJsonObject().deepCopy();
                live.add("liveRecordDTO", recordOut(live.getAsJsonObject("liveRecordDTO")));
                out.add(live);
            }
            return TabRoutes.pageBean(out, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // Anchors whose name holds the word, with whether each is on air now.
        s.route("app/live/homePage/searchAnchor", c -> {
            String word = c.param("userName");
            JsonArray found = new JsonArray();
            for (JsonElement e : st.list("anchors")) {
                JsonObject a = e.getAsJsonObject();
                if (word != null && a.get("userName").getAsString().contains(word)) {
                    JsonObject item = room(st, a);
                    item.add("roomHeadImg", item.get("headImg"));
                    item.add("liveRecordTitle", item.get("title"));
                    for (java.util.Map.Entry<String, JsonElement> f : anchorDTO(a).entrySet()) {
                        item.add(f.getKey(), f.getValue());
                    }
                    item.addProperty("status", onAir(st, a) == null ? "END" : "LIVE");
                    found.add(item);
                }
            }
            return TabRoutes.pageBean(found, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // An anchor's page: the anchor, the room, the live on air, the announced ones, and whether the user follows.
        s.route("app/live/anchorUserInfo", c -> {
            JsonObject a = anchor(st, c.param("anchorId"));
            JsonObject out = new JsonObject();
            out.add("liveAnchorDTO", anchorDTO(a));
            out.add("liveAnchorRoomDTO", room(st, a));
            JsonObject live = onAir(st, a);
            out.add("hotLiveRecord", live == null ? null : recordOut(live.getAsJsonObject("liveRecordDTO")));
            out.addProperty("pullStreamUrl", live == null ? "" : live.get("pullStreamUrl").getAsString());
            out.add("noticeLiveRecord", records(st, a, "NOTICE"));
            boolean follows = follows(c.user(), a);
            out.addProperty("attention", follows);
            out.addProperty("status", follows);
            return out;
        });
        s.route("app/live/anchorRecordList", c -> {
            JsonObject out = new JsonObject();
            out.add("recordList", State.page(records(st, anchor(st, c.param("anchorId")), "END"),
                    c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
            return out;
        });
        // The anchors the user follows, paged.
        s.route("app/live/attention/anchorList", c -> {
            JsonArray follows = c.requireUser().has("followAnchors") ? c.requireUser().getAsJsonArray("followAnchors") : new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonElement id : follows) {
                list.add(anchorDTO(anchor(st, id.getAsString())));
            }
            return TabRoutes.pageBean(list, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // A live room as a user enters it: anchor, room, the pushed good, the user's IM account and whether the user follows.
        s.route("app/live/liveRoom/detail", c -> {
            JsonObject live = live(st, c.param("liveRecordId"));
            JsonObject a = anchor(st, live.getAsJsonObject("liveAnchorDTO").get("anchorId").getAsString());
            JsonObject user = c.user();
            JsonObject out = new JsonObject();
            out.add("anchorDTO", anchorDTO(a));
            JsonObject room = room(st, a);
            room.addProperty("currentViewersNum", live.getAsJsonObject("liveRecordDTO").get("viewersNum").getAsInt());
            out.add("anchorRoomDTO", room);
            JsonArray window = window(st, a);
            out.addProperty("commodityCounts", String.valueOf(window.size()));
            for (JsonElement e : window) {
                JsonObject dto = e.getAsJsonObject().getAsJsonObject("liveSellGoodsDTO");
                if (dto.get("push").getAsBoolean()) {
                    out.add("sellGoodsDTO", dto);
                }
            }
            out.addProperty("follow", follows(user, a));
            out.addProperty("mySelf", user != null && user.get("phoneNo").equals(a.get("phoneNo")));
            out.addProperty("hasSellPermission", a.has("windowGoods") && a.getAsJsonArray("windowGoods").size() > 0);
            if (user != null) {
                out.addProperty("imUserId", user.get("phoneNo").getAsString());
                out.addProperty("imUserLoginSign", State.md5("im:" + user.get("phoneNo").getAsString()));
                out.add("level", user.get("gradeName"));
                out.add("levelName", user.get("gradeName"));
            }
            // The stream is pulled as HTTP-FLV from the stand-in, by the room's stream id.
            String pull = live.get("pullStreamUrl").getAsString();
            out.addProperty("liveUrl", pull.isEmpty() ? "{base}live/" + room.get("streamId").getAsString() + ".flv" : pull);
            out.add("statusEnum", live.getAsJsonObject("liveRecordDTO").get("status"));
            return out;
        });
        // The anchor's notices (its announced lives), the start time in ms.
        s.route("app/live/anchor/notice/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : records(st, myAnchor(c), "NOTICE")) {
                JsonObject r = e.getAsJsonObject(), n = new JsonObject();
                n.add("recordId", r.get("recordId"));
                n.add("title", r.get("title"));
                n.add("headImg", r.get("headImg"));
                n.addProperty("startTime", r.get("startTime").getAsLong());
                out.add(n);
            }
            return out;
        });
        // Publishes a notice (liveNoticeId empty) or changes one of the anchor's notices.
        s.route("app/live/anchor/notice/release", c -> {
            JsonObject a = myAnchor(c);
            for (String f : new String[]{"startTime", "headImg", "title"}) {
                if (c.param(f) == null || c.param(f).trim().isEmpty()) {
                    throw new ApiError("101", f + "不能为空");
                }
            }
            String id = c.param("liveNoticeId");
            JsonObject live = id == null || id.isEmpty() ? null : mine(st, a, id, "NOTICE");
            if (live == null) {
                live = new JsonObject();
                JsonObject record = new JsonObject();
                record.addProperty("recordId", "r" + (st.list("lives").size() + 1) + "_" + System.nanoTime() % 100000);
                record.addProperty("status", "NOTICE");
                record.addProperty("viewersNum", 0);
                record.addProperty("sellGoodsNum", 0);
                live.add("liveRecordDTO", record);
                live.add("liveAnchorDTO", anchorDTO(a));
                live.addProperty("pullStreamUrl", "");
                st.list("lives").add(live);
            }
            JsonObject record = live.getAsJsonObject("liveRecordDTO");
            record.addProperty("title", c.param("title"));
            record.addProperty("headImg", c.param("headImg"));
            record.addProperty("startTime", c.param("startTime"));
            return record.get("recordId").getAsString();
        });
        s.route("app/live/anchor/notice/delete", c -> {
            st.list("lives").remove(mine(st, myAnchor(c), c.param("liveNoticeId"), "NOTICE"));
            return "";
        });
        // A notice's page: the notice, its anchor, whether the user follows.
        s.route("app/live/noticeDetail", c -> {
            JsonObject live = live(st, c.param("liveNoticeId"));
            JsonObject a = anchor(st, live.getAsJsonObject("liveAnchorDTO").get("anchorId").getAsString());
            JsonObject r = live.getAsJsonObject("liveRecordDTO"), room = room(st, a);
            JsonObject out = new JsonObject();
            out.add("anchorId", a.get("anchorId"));
            out.add("anchorUserId", a.get("userId"));
            out.add("userName", a.get("userName"));
            out.add("userHeadImg", a.get("headImg"));
            out.add("title", r.get("title"));
            out.add("description", room.get("description"));
            out.add("headImg", r.get("headImg"));
            out.add("startTime", recordOut(r).get("startTime"));
            out.add("totalLiveTime", room.get("totalLiveTime"));
            out.add("fansNum", room.get("fansNum"));
            out.addProperty("follow", follows(c.user(), a));
            return out;
        });
        // The notice as its page asks: DELETE once it is gone, LIVE while its anchor is on air (the
        // live's record id then), else NOT_START before its start time and NOT_LIVE after it.
        s.route("app/live/anchorStatus", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("liveRecordId", "");
            out.addProperty("status", "DELETE");
            for (JsonElement e : st.list("lives")) {
                JsonObject live = e.getAsJsonObject(), r = live.getAsJsonObject("liveRecordDTO");
                if (r.get("recordId").getAsString().equals(c.param("liveNoticeId"))) {
                    JsonObject on = onAir(st, anchor(st, live.getAsJsonObject("liveAnchorDTO").get("anchorId").getAsString()));
                    if (on != null) {
                        out.add("liveRecordId", on.getAsJsonObject("liveRecordDTO").get("recordId"));
                    }
                    out.addProperty("status", on != null ? "LIVE"
                            : Long.parseLong(recordOut(r).get("startTime").getAsString()) > System.currentTimeMillis() ? "NOT_START" : "NOT_LIVE");
                }
            }
            return out;
        });
        // The anchor's ended lives, paged, for the results page.
        s.route("app/live/anchor/summary/recordList", c -> {
            JsonObject out = new JsonObject();
            out.add("recordList", State.page(records(st, myAnchor(c), "END"), c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
            return out;
        });
        // Deletes some of the anchor's ended lives (ids comma-separated).
        s.route("app/live/anchor/batchDeleteRecord", c -> {
            JsonObject a = myAnchor(c);
            String ids = c.param("recordIds");
            if (ids == null || ids.trim().isEmpty()) {
                throw new ApiError("101", "请选择要删除的记录");
            }
            for (String id : ids.split(",")) {
                st.list("lives").remove(mine(st, a, id.trim(), "END"));
            }
            return "";
        });
        // An anchor asks to sell goods: the request is kept and, the anchor being verified, granted.
        s.route("app/live/anchor/sellPermission/apply", c -> {
            JsonObject a = myAnchor(c);
            JsonObject request = new JsonObject();
            request.add("anchorId", a.get("anchorId"));
            request.addProperty("createTime", System.currentTimeMillis());
            st.list("sellPermissionApplies").add(request);
            c.requireUser().addProperty("ableSellGoods", true);
            return "";
        });
        // The goods window (no scene) or the shop's goods not yet in it (scene addCommodity), by name, paged.
        s.route("app/live/anchor/sellGoods/list", c -> {
            JsonObject a = myAnchor(c);
            String name = c.param("commodityName") == null ? "" : c.param("commodityName");
            JsonArray all = new JsonArray();
            if ("addCommodity".equals(c.param("scene"))) {
                for (JsonElement e : st.list("commodities")) {
                    JsonObject commodity = e.getAsJsonObject();
                    if (!inWindow(a, commodity.get("buyMainId").getAsString()) && commodity.get("commodityName").getAsString().contains(name)) {
                        all.add(goodsItem(st, commodity, false));
                    }
                }
            } else {
                all = window(st, a);
            }
            return goodsPage(all, c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        // ADD a good to the window, REMOVE it, or PUSH it (the one good pushed).
        s.route("app/live/anchor/sellGoods/handle", c -> {
            JsonObject a = myAnchor(c);
            if (!c.requireUser().has("ableSellGoods") || !c.requireUser().get("ableSellGoods").getAsBoolean()) {
                throw new ApiError("101", "您还没有带货权限");
            }
            String id = c.param("shopBuyMainId");
            if (id == null || st.find("commodities", "buyMainId", id) == null) {
                throw new ApiError("101", "商品不存在");
            }
            JsonArray window = windowOf(a);
            switch (String.valueOf(c.param("type"))) {
                case "ADD":
                    if (!inWindow(a, id)) {
                        JsonObject w = new JsonObject();
                        w.addProperty("buyMainId", id);
                        w.addProperty("push", false);
                        window.add(w);
                    }
                    break;
                case "REMOVE":
                    for (int i = window.size() - 1; i >= 0; i--) {
                        if (window.get(i).getAsJsonObject().get("buyMainId").getAsString().equals(id)) {
                            window.remove(i);
                        }
                    }
                    break;
                case "PUSH":
                    if (!inWindow(a, id)) {
                        throw new ApiError("101", "商品不在橱窗中");
                    }
                    for (JsonElement e : window) {
                        e.getAsJsonObject().addProperty("push", e.getAsJsonObject().get("buyMainId").getAsString().equals(id));
                    }
                    break;
                default:
                    throw new ApiError("101", "操作类型不正确");
            }
            return "";
        });
        s.route("app/live/anchor/sellGoods/couponList", c -> couponList(c, c.param("buyMainId")));
        // The live's goods: its anchor's window, paged.
        s.route("app/live/liveRoom/goodsList", c -> {
            JsonObject live = live(st, c.param("liveRecordId"));
            JsonObject a = anchor(st, live.getAsJsonObject("liveAnchorDTO").get("anchorId").getAsString());
            return goodsPage(window(st, a), c.intParam("pageNum", 1), c.intParam("numPerPage", 10));
        });
        s.route("app/live/liveRoom/goodsCouponList", c -> couponList(c, c.param("buyMainId")));
        // A coupon of a good taken in the room: once a user (up to its maxCount).
        s.route("app/live/liveRoom/receiveCoupon", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            live(st, c.param("liveRecordId"));
            JsonArray coupons = coupons(st, c.param("buyMainId"));
            if (coupons.size() == 0) {
                throw new ApiError("101", "该商品没有优惠券");
            }
            int taken = 0;
            for (JsonElement e : coupons) {
                JsonObject coupon = e.getAsJsonObject();
                if (received(st, phone, coupon) < coupon.get("maxCount").getAsInt()) {
                    JsonObject r = new JsonObject();
                    r.addProperty("userPhone", phone);
                    r.add("couponId", coupon.get("couponId"));
                    r.addProperty("liveRecordId", c.param("liveRecordId"));
                    st.list("liveReceivedCoupons").add(r);
                    taken++;
                }
            }
            if (taken == 0) {
                throw new ApiError("101", "您已领取过该优惠券");
            }
            return "领取成功";
        });
        // The anchor goes on air: a new live in the anchor's room, pushed to the room's stream and
        // chatted in the room's IM group (both named by the stream id). One room has one stream, so
        // a live of the room still marked on air ends.
        s.route("app/live/anchor/startLive", c -> {
            JsonObject a = myAnchor(c);
            for (String f : new String[]{"title", "headImg"}) {
                if (c.param(f) == null || c.param(f).trim().isEmpty()) {
                    throw new ApiError("101", f + "不能为空");
                }
            }
            JsonObject earlier = onAir(st, a);
            if (earlier != null) {
                earlier.getAsJsonObject("liveRecordDTO").addProperty("status", "END");
            }
            String streamId = a.getAsJsonObject("room").get("streamId").getAsString();
            JsonObject record = new JsonObject();
            record.addProperty("recordId", "r" + (st.list("lives").size() + 1) + "_" + System.nanoTime() % 100000);
            record.addProperty("title", c.param("title"));
            record.addProperty("status", "LIVE");
            record.addProperty("headImg", c.param("headImg"));
            record.addProperty("viewersNum", 0);
            record.addProperty("likePeopleNum", 0);
            record.addProperty("sellGoodsNum", windowOf(a).size());
            record.addProperty("startTime", String.valueOf(System.currentTimeMillis()));
            record.addProperty("fansAtStart", fans(st, a));
            JsonObject live = new JsonObject();
            live.add("liveRecordDTO", record);
            live.add("liveAnchorDTO", anchorDTO(a));
            live.addProperty("pullStreamUrl", "");
            st.list("lives").add(live);
            String phone = c.requireUser().get("phoneNo").getAsString();
            JsonObject out = new JsonObject();
            out.add("anchorId", a.get("anchorId"));
            out.add("roomNumber", a.get("roomNumber"));
            out.add("recordId", record.get("recordId"));
            out.addProperty("streamId", streamId);
            out.addProperty("livePushStreamUrl", s.url().replaceFirst("^http", "rtmp") + "live/" + streamId);
            // The user's IM account, as liveRoom/detail hands it to viewers.
            out.addProperty("userId", phone);
            out.addProperty("imUserLoginSign", State.md5("im:" + phone));
            return out;
        });
        // The anchor ends the live: its socket is closed; the answer is its numbers, the fans won
        // while on air and its orders (liveOrders).
        s.route("app/live/anchor/closeLive", c -> {
            JsonObject record = mine(st, myAnchor(c), c.param("liveRecordId"), "LIVE").getAsJsonObject("liveRecordDTO");
            record.addProperty("status", "END");
            for (SocketServer.Connection conn : s.sockets.connections()) {
                if (conn.path.equals("webSocket/liveAnchorHandler") && record.get("recordId").getAsString().equals(conn.params.get("liveRecordId"))) {
                    conn.close();
                }
            }
            int orders = 0;
            double amount = 0;
            for (JsonElement e : st.filter(st.list("liveOrders"), "liveRecordId", record.get("recordId").getAsString())) {
                orders += e.getAsJsonObject().get("sales").getAsInt();
                amount += e.getAsJsonObject().get("price").getAsDouble() * e.getAsJsonObject().get("sales").getAsInt();
            }
            JsonObject out = new JsonObject();
            out.addProperty("viewersNum", record.get("viewersNum").getAsString());
            out.addProperty("likePeopleNum", record.get("likePeopleNum").getAsString());
            out.addProperty("newFansNum", String.valueOf(Math.max(0, fans(st, myAnchor(c)) - record.get("fansAtStart").getAsInt())));
            out.addProperty("orderNum", String.valueOf(orders));
            out.addProperty("orderAmountNum", money(amount));
            return out;
        });
        // The anchor's phone keeps a socket to its live on air (liveSockets: each connection, open
        // or not): greeted on opening, it reports the room's numbers, which the live keeps.
        s.sockets.route("webSocket/liveAnchorHandler", new SocketServer.Handler() {
            @Override
            public void open(SocketServer.Connection conn) {
                synchronized (st) {
                    JsonObject user = st.userOfToken(conn.params.get("tokenId"));
                    if (user == null) {
                        throw new ApiError("1001", "token失效");
                    }
                    JsonObject a = st.find("anchors", "phoneNo", user.get("phoneNo").getAsString());
                    if (a == null) {
                        throw new ApiError("101", "您还不是主播");
                    }
                    mine(st, a, conn.params.get("liveRecordId"), "LIVE");
                    JsonObject socket = new JsonObject();
                    socket.addProperty("liveRecordId", conn.params.get("liveRecordId"));
                    socket.add("userPhone", user.get("phoneNo"));
                    socket.addProperty("open", true);
                    st.list("liveSockets").add(socket);
                    conn.session = socket;
                }
                conn.send("{\"webSocketType\":\"SUCCESS\"}");
            }

            @Override
            public void text(SocketServer.Connection conn, String text) {
                JsonObject msg = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
                if (!msg.has("webSocketType") || !"LIVE_REAL_TIME_DATA".equals(msg.get("webSocketType").getAsString())) {
                    return;
                }
                synchronized (st) {
                    JsonObject record = live(st, conn.params.get("liveRecordId")).getAsJsonObject("liveRecordDTO");
                    for (String f : new String[]{"viewersNum", "likePeopleNum"}) {
                        if (msg.has(f) && !msg.get(f).isJsonNull()) {
                            record.add(f, msg.get(f));
                        }
                    }
                }
            }

            @Override
            public void closed(SocketServer.Connection conn) {
                synchronized (st) {
                    ((JsonObject) conn.session).addProperty("open", false);
                }
            }
        });
        // The orders of one live (liveOrders), summed per good.
        s.route("app/live/anchor/summary/orderStatistics", c -> {
            mine(st, myAnchor(c), c.param("liveRecordId"), "END");
            JsonArray goods = new JsonArray();
            double sale = 0, returned = 0;
            int sales = 0, returns = 0;
            for (JsonElement e : st.filter(st.list("liveOrders"), "liveRecordId", c.param("liveRecordId"))) {
                JsonObject o = e.getAsJsonObject(), g = new JsonObject();
                double price = o.get("price").getAsDouble();
                int n = o.get("sales").getAsInt(), back = o.get("returnNum").getAsInt();
                g.add("goodsName", o.get("goodsName"));
                g.add("goodsImg", o.get("goodsImg"));
                g.addProperty("price", money(price));
                g.addProperty("sales", String.valueOf(n));
                g.addProperty("returnNum", String.valueOf(back));
                g.addProperty("totalSaleAmount", money(price * n));
                g.addProperty("totalReturnAmount", money(price * back));
                goods.add(g);
                sale += price * n;
                returned += price * back;
                sales += n;
                returns += back;
            }
            JsonObject out = new JsonObject();
            out.addProperty("totalSaleAmount", money(sale));
            out.addProperty("totalSales", String.valueOf(sales));
            out.addProperty("totalReturnAmount", money(returned));
            out.addProperty("totalReturnNum", String.valueOf(returns));
            out.add("rule", st.data.get("liveOrderRule"));
            out.add("liveRecordOrderDTOList", goods);
            return out;
        });
    }

    /** A live's record as the server sends it: the start time in ms. */
    static JsonObject recordOut(JsonObject record) {
        JsonObject out = record.deepCopy();
        String time = record.get("startTime").getAsString();
        if (!time.matches("\\d+")) {
            out.addProperty("startTime", String.valueOf(millis(time)));
        }
        // An ended live is kept as a recording on the stand-in's video path.
        if ("END".equals(record.get("status").getAsString()) && !record.has("videoUrl")) {
            out.addProperty("videoUrl", "{base}video/live/" + record.get("recordId").getAsString() + ".mp4");
        }
        return out;
    }

    /** The shop's good as the live goods item, with whether it has coupons. */
    static JsonObject goodsItem(State st, JsonObject commodity, boolean push) {
        JsonObject dto = new JsonObject();
        dto.addProperty("buyMainId", commodity.get("buyMainId").getAsString());
        dto.add("commodityName", commodity.get("commodityName"));
        dto.add("commodityImg", commodity.get("commodityImg"));
        dto.addProperty("minPrice", money(commodity.get("price").getAsDouble()));
        dto.addProperty("maxPrice", money(commodity.get("price").getAsDouble()));
        dto.add("sumStock", commodity.get("stock"));
        dto.addProperty("specNum", 1);
        dto.addProperty("push", push);
        JsonObject item = new JsonObject();
        item.add("liveSellGoodsDTO", dto);
        item.addProperty("haveCoupon", coupons(st, commodity.get("buyMainId").getAsString()).size() > 0);
        return item;
    }

    /** The anchor's goods window (windowGoods: buyMainId, push) as live goods items. */
    static JsonArray window(State st, JsonObject a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : windowOf(a)) {
            JsonObject w = e.getAsJsonObject();
            JsonObject commodity = st.find("commodities", "buyMainId", w.get("buyMainId").getAsString());
            if (commodity != null) {
                out.add(goodsItem(st, commodity, w.get("push").getAsBoolean()));
            }
        }
        return out;
    }

    static JsonArray windowOf(JsonObject a) {
        if (!a.has("windowGoods")) {
            a.add("windowGoods", new JsonArray());
        }
        return a.getAsJsonArray("windowGoods");
    }

    /** The coupons (seed goodsCoupons) that a good can use. */
    static JsonArray coupons(State st, String buyMainId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("goodsCoupons")) {
            JsonObject coupon = e.getAsJsonObject();
            for (JsonElement id : coupon.getAsJsonArray("buyMainIds")) {
                if (id.getAsString().equals(buyMainId)) {
                    out.add(coupon);
                }
            }
        }
        return out;
    }

    /** Paged the way the live goods lists page (numbers as text). */
    static JsonObject goodsPage(JsonArray all, int pageNum, int numPerPage) {
        JsonObject out = new JsonObject();
        out.addProperty("totalCount", String.valueOf(all.size()));
        out.addProperty("currentPage", String.valueOf(pageNum));
        out.addProperty("numPerPage", String.valueOf(numPerPage));
        out.addProperty("pageCount", String.valueOf((all.size() + numPerPage - 1) / numPerPage));
        out.add("recordList", State.page(all, pageNum, numPerPage));
        return out;
    }

    static boolean inWindow(JsonObject a, String buyMainId) {
        for (JsonElement e : windowOf(a)) {
            if (e.getAsJsonObject().get("buyMainId").getAsString().equals(buyMainId)) {
                return true;
            }
        }
        return false;
    }

    static int received(State st, String phone, JsonObject coupon) {
        return st.filter(st.filter(st.list("liveReceivedCoupons"), "userPhone", phone), "couponId", coupon.get("couponId").getAsString()).size();
    }

    /** A good's coupons, with whether the user has taken each. */
    static JsonArray couponList(Call c, String buyMainId) {
        JsonArray out = new JsonArray();
        JsonObject user = c.user();
        for (JsonElement e : coupons(c.state, buyMainId)) {
            JsonObject coupon = e.getAsJsonObject().deepCopy();
            coupon.remove("buyMainIds");
            coupon.addProperty("isHaveReceived", user != null && received(c.state, user.get("phoneNo").getAsString(), coupon) > 0);
            out.add(coupon);
        }
        return out;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The logged-in user's anchor account, or an error when the user is no anchor. */
    static JsonObject myAnchor(Call c) {
        JsonObject user = c.requireUser();
        JsonObject a = c.state.find("anchors", "phoneNo", user.get("phoneNo").getAsString());
        if (a == null && user.has("whetherAnchor") && user.get("whetherAnchor").getAsBoolean()) {
            // An anchor made by its authentication gets its room on first use.
            a = new JsonObject();
            a.addProperty("anchorId", "an" + (c.state.list("anchors").size() + 1));
            a.add("userId", VideoRoutes.me(c).get("userId"));
            for (String f : new String[]{"phoneNo", "userName", "headImg"}) {
                a.add(f, user.get(f));
            }
            a.addProperty("roomNumber", String.valueOf(1000 + c.state.list("anchors").size() + 1));
            JsonObject room = new JsonObject();
            room.addProperty("title", user.get("userName").getAsString() + "的直播间");
            room.addProperty("description", "");
            room.addProperty("totalLiveTime", "0");
            room.addProperty("totalLikePeople", 0);
            room.addProperty("totalViewers", 0);
            room.addProperty("streamId", "s_" + a.get("anchorId").getAsString());
            a.add("room", room);
            c.state.list("anchors").add(a);
        }
        if (a == null) {
            throw new ApiError("101", "您还不是主播");
        }
        return a;
    }

    static JsonObject live(State st, String recordId) {
        for (JsonElement e : st.list("lives")) {
            if (e.getAsJsonObject().getAsJsonObject("liveRecordDTO").get("recordId").getAsString().equals(recordId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("101", "直播不存在");
    }

    /** The anchor's own live of the given id and state. */
    static JsonObject mine(State st, JsonObject a, String recordId, String status) {
        JsonObject live = live(st, recordId);
        if (!live.getAsJsonObject("liveAnchorDTO").get("anchorId").equals(a.get("anchorId"))
                || !status.equals(live.getAsJsonObject("liveRecordDTO").get("status").getAsString())) {
            throw new ApiError("101", "直播不存在");
        }
        return live;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or with minutes only) as ms. */
    static long millis(String time) {
        try {
            String pattern = time.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm";
            return new java.text.SimpleDateFormat(pattern).parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new ApiError("101", "时间格式不正确");
        }
    }

    static JsonObject anchor(State st, String anchorId) {
        JsonObject a = st.find("anchors", "anchorId", anchorId);
        if (a == null) {
            throw new ApiError("101", "主播不存在");
        }
        return a;
    }

    /** The anchor as the app's LiveAnchorDTO. */
    static JsonObject anchorDTO(JsonObject a) {
        JsonObject dto = new JsonObject();
        for (String f : new String[]{"anchorId", "userId", "userName", "headImg", "roomNumber"}) {
            dto.add(f, a.get(f));
        }
        return dto;
    }

    /** The anchor's room: its own fields, and the fans counted from the users who follow. */
    static JsonObject room(State st, JsonObject a) {
        JsonObject room = a.getAsJsonObject("room").deepCopy();
        room.add("roomNumber", a.get("roomNumber"));
        room.add("headImg", a.get("headImg"));
        room.addProperty("fansNum", fans(st, a));
        JsonObject live = onAir(st, a);
        room.addProperty("currentViewersNum", live == null ? 0 : live.getAsJsonObject("liveRecordDTO").get("viewersNum").getAsInt());
        return room;
    }

    static int fans(State st, JsonObject a) {
        int n = 0;
        for (JsonElement u : st.list("users")) {
            if (follows(u.getAsJsonObject(), a)) {
                n++;
            }
        }
        return n;
    }

    static boolean follows(JsonObject user, JsonObject a) {
        return user != null && user.has("followAnchors") && user.getAsJsonArray("followAnchors").contains(a.get("anchorId"));
    }

    /** The anchor's live on air, or null. */
    static JsonObject onAir(State st, JsonObject a) {
        for (JsonElement e : TabRoutes.byStatus(st.list("lives"), "LIVE")) {
            if (e.getAsJsonObject().getAsJsonObject("liveAnchorDTO").get("anchorId").equals(a.get("anchorId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The records (liveRecordDTO) of the anchor's lives in one state. */
    static JsonArray records(State st, JsonObject a, String status) {
        JsonArray out = new JsonArray();
        for (JsonElement e : TabRoutes.byStatus(st.list("lives"), status)) {
            if (e.getAsJsonObject().getAsJsonObject("liveAnchorDTO").get("anchorId").equals(a.get("anchorId"))) {
                out.add(recordOut(e.getAsJsonObject().getAsJsonObject("liveRecordDTO")));
            }
        }
        return out;
    }

    /** The lives whose anchor the user follows. */
    static JsonArray followed(JsonObject user, JsonArray lives) {
        JsonArray follows = user.has("followAnchors") ? user.getAsJsonArray("followAnchors") : new JsonArray();
        JsonArray kept = new JsonArray();
        for (JsonElement e : lives) {
            if (follows.contains(e.getAsJsonObject().getAsJsonObject("liveAnchorDTO").get("anchorId"))) {
                kept.add(e);
            }
        }
        return kept;
    }
}
