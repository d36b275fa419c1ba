package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonObject;

/**
 * Web pages and share: the share information of a page or item by its share type
 * (seed-web.json "shareConfigs"), each request kept in "shareJumps".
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

    /** The share text, picture and page of the type; the page names the item (businessId) when there is one. */
    static Object shareJump(Call c) {
        String type = c.param("type");
        JsonObject config = type == null ? null : c.state.find("shareConfigs", "type", type);
        if (config == null) {
            throw new ApiError("101", "分享类型不存在");
        }
        String businessId = c.param("businessId");
        JsonObject out = config.deepCopy();
        out.addProperty("busId", businessId);
        if (businessId != null && !businessId.isEmpty()) {
            out.addProperty("url", config.get("url").getAsString() + "?id=" + businessId);
        }
        JsonObject asked = new JsonObject();
        asked.addProperty("type", type);
        asked.addProperty("businessId", businessId);
        asked.addProperty("registrationId", c.param("registrationId"));
        JsonObject user = c.user();
        asked.addProperty("phoneNo", user == null ? null : user.get("phoneNo").getAsString());
        c.state.list("shareJumps").add(asked);
        return out;
    }
}
