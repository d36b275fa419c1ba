package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Web pages and share: the share information of a page or item by its share type
 * ("shareConfigs" of the seeds: seed-web.json, seed-share.json and the areas' own), each request
 * kept in "shareJumps" with the title it was answered.
 */
class WebRoutes {

    static void register(StubServer s) {
        s.route("about/share/shareJump", WebRoutes::shareJump);
        s.route("base/behavior/share/shareJump", WebRoutes::shareJump);
        s.route("about/share/shareJumpWithLogin", c -> {
            c.requireUser();
            return shareJump(c);
        });
    }

    /**
     * The share text, picture and page of the type; the page names the item (businessId) when there is one,
     * and a config's "item" (its records list, the item's id field and the answer's fields, each a path in
     * the record; or a list of such, one for each kind of item) puts that item's own name, picture... into the answer;
     * an item's "via" (a records list, its id field and the field naming the item) finds the item through another record
     * (a group's goods), and a config's "sharer" names the answer's field for the caller's own head picture.
     */
    static Object shareJump(Call c) {
        String type = c.param("type");
        JsonObject config = type == null ? null : c.state.find("shareConfigs", "type", type);
        if (config == null) {
            throw new ApiError("101", "分享类型不存在");
        }
        String businessId = c.param("businessId");
        JsonObject out = config.deepCopy();
        out.remove("item");
        out.remove("sharer");
        JsonObject user = c.user();
        if (config.has("sharer") && user != null) {
            out.add(config.get("sharer").getAsString(), user.get("headImg"));
        }
        out.addProperty("busId", businessId);
        if (businessId != null && !businessId.isEmpty() && config.has("url")) {
            out.addProperty("url", config.get("url").getAsString() + "?id=" + businessId);
        }
        JsonElement items = config.get("item");
        if (items != null && businessId != null) {
            for (JsonElement one : items.isJsonArray() ? items.getAsJsonArray() : java.util.Collections.singletonList(items)) {
                JsonObject item = one.getAsJsonObject();
                JsonObject via = item.getAsJsonObject("via");
                JsonObject by = via == null ? null : c.state.find(via.get("list").getAsString(), via.get("id").getAsString(), businessId);
                String id = via == null ? businessId : at(by, via.get("to").getAsString());
                for (JsonElement e : c.state.list(item.get("list").getAsString())) {
                    if (id != null && id.equals(at(e, item.get("id").getAsString()))) {
                        for (Map.Entry<String, JsonElement> f : item.getAsJsonObject("fields").entrySet()) {
                            out.addProperty(f.getKey(), at(e, f.getValue().getAsString()));
                        }
                    }
                }
            }
        }
        JsonObject asked = new JsonObject();
        asked.addProperty("type", type);
        asked.addProperty("businessId", businessId);
        asked.addProperty("registrationId", c.param("registrationId"));
        asked.add("title", out.get("title"));
        asked.addProperty("phoneNo", user == null ? null : user.get("phoneNo").getAsString());
        c.state.list("shareJumps").add(asked);
        return out;
    }

    /** The text at a dotted path of a record (e.g. liveRecordDTO.title), or null. */
    private static String at(JsonElement record, String path) {
        for (String key : path.split("\\.")) {
            record = record != null && record.isJsonObject() ? record.getAsJsonObject().get(key) : null;
        }
        return record == null || record.isJsonNull() ? null : record.getAsString();
    }
}
