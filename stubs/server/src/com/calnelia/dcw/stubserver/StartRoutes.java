package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The paths of the app's start (splash, update check, identity choice) and of the home page:
 * module switches, banners, roles, the recommend page and the activity floats.
 */
class StartRoutes {

    static void register(StubServer s) {
        State st = s.state;
        s.route("app/homepage/queryModualShow", c -> st.object("modualShow"));
        s.route("app/project/queryFarmShow", c -> st.data.get("farmShow").getAsBoolean());
        // Launch advertisement
        s.route("group/home/homePage/initHomeAdvert", c -> st.filter(st.list("banners"), "scene", "ADVERT"));
        s.route("app/project/queryIndexBannerList", c ->
                st.filter(st.filter(st.list("banners"), "scene", c.param("scene")), "theme", c.param("theme")));
        s.route("app/about/banner/list", c ->
                st.filter(st.filter(st.list("banners"), "scene", c.param("bannerScene")), "theme", c.param("bannerTheme")));
        s.route("app/live/homePage/banner", c -> st.filter(st.list("banners"), "scene", "LIVE"));
        s.route("app/about/checkForUpdate", StartRoutes::checkForUpdate);
        s.route("group/home/homePage/initRoleList", c -> st.list("roles"));
        s.route("group/home/homePage/chooseRole", StartRoutes::chooseRole);
        s.route("group/home/homePage/findUserRole", StartRoutes::findUserRole);
        s.route("group/home/homePage/index", StartRoutes::homePage);
        s.route("app/activity/daily/getOtherAct", c -> st.filter(st.list("acts"), "groupKey", c.param("groupKey")));
    }

    /** The recommend page: its sections from the seed, filled with the home banners and the first videos. */
    static Object homePage(Call c) {
        State st = c.state;
        JsonObject page = st.object("homePage").deepCopy();
        page.getAsJsonObject("bannerDict").add("bannerDTOList",
                st.filter(st.filter(st.list("banners"), "scene", "HOME"), "theme", "HOME"));
        page.getAsJsonObject("shortVideoDict").add("shortVideoDTO", State.page(st.list("videos"), 1, 4));
        return page;
    }

    /** Compares the app's version with the latest one; below minVersion the update is forced. */
    static Object checkForUpdate(Call c) {
        JsonObject latest = c.state.object("appVersion");
        String version = c.param("version");
        String last = latest.get("lastVersion").getAsString();
        boolean updatable = version != null && compareVersions(version, last) < 0;
        JsonObject out = new JsonObject();
        out.addProperty("lastVersion", last);
        out.addProperty("updatable", updatable);
        out.addProperty("forceUpdate", updatable && compareVersions(version, latest.get("minVersion").getAsString()) < 0);
        out.addProperty("updateInfo", latest.get("updateInfo").getAsString());
        out.addProperty("updateUrl", latest.get("updateUrl").getAsString());
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** Whose role: the logged-in user's phone, else the device's push id (paramId). */
    static String roleKey(Call c) {
        JsonObject user = c.user();
        return user != null ? user.get("phoneNo").getAsString() : c.param("paramId");
    }

    static Object chooseRole(Call c) {
        String roleId = c.param("roleId");
        JsonObject role = roleId == null ? null : c.state.find("roles", "id", roleId);
        if (role == null) {
            throw new ApiError("101", "角色id为空");
        }
        c.state.chosenRoles.put(roleKey(c), roleId);
        return role;
    }

    /** The chosen role, with the ids and descriptions of the consumer and farmer roles. */
    static Object findUserRole(Call c) {
        String key = roleKey(c);
        String roleId = key == null ? null : c.state.chosenRoles.get(key);
        if (roleId == null) {
            throw new ApiError("101", "角色id为空");
        }
        JsonObject out = c.state.find("roles", "id", roleId).deepCopy();
        for (JsonElement e : c.state.list("roles")) {
            JsonObject r = e.getAsJsonObject();
            String kind = r.get("roleCode").getAsString().equals("FARMERS") ? "farmer" : "consumer";
            out.add(kind + "Id", r.get("id"));
            out.add(kind + "Desc", r.get("desc"));
        }
        return out;
    }

    static JsonArray sortedBy(JsonArray in, String field) {
        java.util.List<JsonElement> l = new java.util.ArrayList<>();
        in.forEach(l::add);
        l.sort(java.util.Comparator.comparingInt(e -> e.getAsJsonObject().get(field).getAsInt()));
        JsonArray out = new JsonArray();
        l.forEach(out::add);
        return out;
    }
}
