package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The home tab's own paths: the recommend page's headline and VR sections and its "换一换" batch of
 * short videos, the app search (content by type, short videos), the VR list and the information
 * articles (seed-home.json: searchTypes, vrs, articles, homeSections).
 */
class HomeRoutes {

    static void register(StubServer s) {
        State st = s.state;
        s.route("group/home/homePage/index", HomeRoutes::homePage);
        s.route("video/commit/clickVideo/front/videoChange", HomeRoutes::videoChange);
        s.route("app/search/content", c -> st.list("searchTypes"));
        s.route("app/search/result", HomeRoutes::search);
        // Short videos whose title or text holds the word, paged.
        s.route("video/commit/userVideo/search", c -> VideoRoutes.seenBy(c, State.page(matching(st.list("videos"), c.param("content"), "title", "descriptionStr"),
                c.intParam("pageNum", 1), c.intParam("numPerPage", 10))));
        s.route("app/vr/queryMoreVr", c -> TabRoutes.pageBean(st.list("vrs"), c.intParam("pageNum", 1), c.intParam("numPerPage", 10)));
        // Videos and articles of one type (FILE: articles, FOODVIDEO, VIDEO...), paged.
        s.route("video/commit/userVideo/getVideoByType", c -> {
            JsonArray all = new JsonArray();
            all.addAll(st.list("videos"));
            all.addAll(st.list("articles"));
            all.addAll(st.list("foodVideos"));
            JsonObject out = new JsonObject();
            out.add("list", VideoRoutes.seenBy(c, State.page(st.filter(all, "type", c.param("type")), c.intParam("pageNum", 1), c.intParam("numPerPage", 10))));
            return out;
        });
        s.route("video/commit/userVideo/getUserVideoById", c -> {
            String id = c.param("id");
            JsonObject found = id == null ? null : st.find("articles", "id", id);
            if (found == null && id != null) {
                found = st.find("videos", "id", id);
            }
            if (found == null) {
                throw new ApiError("101", "内容不存在");
            }
            return found;
        });
    }

    /** The start's recommend page, with the headline (articles) and VR sections of homeSections added. */
    static Object homePage(Call c) {
        State st = c.state;
        JsonObject page = (JsonObject) StartRoutes.homePage(c);
        JsonObject sections = st.object("homeSections");
        JsonObject imageText = sections.getAsJsonObject("imageTextDict").deepCopy();
        JsonArray items = new JsonArray();
        for (JsonElement e : st.list("articles")) {
            JsonObject a = e.getAsJsonObject(), item = new JsonObject();
            item.add("imageTextId", a.get("id"));
            item.add("title", a.get("title"));
            item.add("headImgUrl", a.get("headImgUrl"));
            item.add("browseCount", a.get("browse"));
            item.addProperty("uploadTime", a.get("createTime").getAsString());
            items.add(item);
        }
        imageText.add("imageTextDTOList", items);
        page.add("imageTextDict", imageText);
        JsonObject vr = sections.getAsJsonObject("vrVideoDict").deepCopy();
        JsonArray vrs = new JsonArray();
        for (JsonElement e : st.list("vrs")) {
            JsonObject v = e.getAsJsonObject(), item = new JsonObject();
            item.add("vrId", v.get("id"));
            item.add("vrImgPath", v.get("img"));
            item.add("vrUrl", v.get("url"));
            item.add("firstVRTitle", v.get("name"));
            item.add("secondVRTitle", v.get("description"));
            vrs.add(item);
        }
        vr.add("vrDTOList", vrs);
        page.add("vrVideoDict", vr);
        return page;
    }

    /**
     * "换一换": a page of the short videos the recommend page does not show, counted from 1; past
     * the last page it starts again from the first (the button can be pressed forever).
     */
    static Object videoChange(Call c) {
        State st = c.state;
        JsonArray shown = ((JsonObject) StartRoutes.homePage(c)).getAsJsonObject("shortVideoDict").getAsJsonArray("shortVideoDTO");
        JsonArray others = new JsonArray();
        for (JsonElement e : st.list("videos")) {
            if (!shown.contains(e)) {
                others.add(e);
            }
        }
        int size = Math.max(c.intParam("numPerPage", 10), 1);
        int pages = Math.max((others.size() + size - 1) / size, 1);
        int pageNum = (Math.max(c.intParam("pageNum", 1), 1) - 1) % pages + 1;
        JsonArray list = State.page(others, pageNum, size);
        JsonObject out = new JsonObject();
        out.addProperty("total", others.size());
        out.addProperty("pageNum", pageNum);
        out.addProperty("pageSize", size);
        out.addProperty("size", list.size());
        out.addProperty("pages", pages);
        out.addProperty("isFirstPage", pageNum == 1);
        out.addProperty("isLastPage", pageNum == pages);
        out.addProperty("hasPreviousPage", pageNum > 1);
        out.addProperty("hasNextPage", pageNum < pages);
        out.add("list", list);
        return out;
    }

    /**
     * The app search: for each search type (all, or the one asked for), the seed's entries whose
     * name holds the word: type2 strict goods, type5 VR, type7 articles (with the id as videoId).
     */
    static Object search(Call c) {
        State st = c.state;
        String word = c.param("content");
        if (word == null || word.trim().isEmpty()) {
            throw new ApiError("101", "请输入搜索内容");
        }
        String type = c.param("type");
        JsonObject out = new JsonObject();
        if (type == null || type.isEmpty() || type.equals("type2")) {
            out.add("type2", matching(st.list("commodities"), word, "commodityName"));
        }
        if (type == null || type.isEmpty() || type.equals("type5")) {
            out.add("type5", matching(st.list("vrs"), word, "name", "description"));
        }
        if (type == null || type.isEmpty() || type.equals("type7")) {
            JsonArray articles = new JsonArray();
            for (JsonElement e : matching(st.list("articles"), word, "title", "descriptionStr")) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.add("videoId", a.get("id"));
                articles.add(a);
            }
            out.add("type7", articles);
        }
        int pageNum = c.intParam("pageNum", 1), size = c.intParam("numPerPage", 10);
        for (String key : out.keySet().toArray(new String[0])) {
            out.add(key, State.page(out.getAsJsonArray(key), pageNum, size));
        }
        return out;
    }

    /** Elements one of whose fields holds the word. */
    static JsonArray matching(JsonArray from, String word, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : from) {
            JsonObject o = e.getAsJsonObject();
            for (String f : fields) {
                if (word != null && o.has(f) && !o.get(f).isJsonNull() && o.get(f).getAsString().contains(word)) {
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }
}
