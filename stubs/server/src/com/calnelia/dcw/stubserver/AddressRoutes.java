package com.calnelia.dcw.stubserver;

import com.calnelia.dcw.stubserver.StubServer.ApiError;
import com.calnelia.dcw.stubserver.StubServer.Call;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The user's delivery addresses (list "addresses", one per user phone; flag "2" marks the
 * default, "1" any other) and the province/city/area lists they are chosen from (list "regions",
 * each region's parentId is the id of the region above it; the provinces' parent is 1).
 * The order areas read the same list for the address of an order.
 */
class AddressRoutes {

    static final String DEFAULT = "2";

    static void register(StubServer s) {
        State st = s.state;
        s.route("app/address/queryList", c -> list(c, c.param("addressType")));
        // The user's addresses for a business (a project's goods claimed or sent): each with its
        // id as the text addressId, and whether it can be sent to (isDispatching 0, unless the
        // address says otherwise).
        s.route("app/address/queryAllList", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : list(c, c.param("addressType"))) {
                JsonObject a = e.getAsJsonObject().deepCopy();
                a.addProperty("addressId", a.get("id").getAsString());
                if (!a.has("isDispatching")) {
                    a.addProperty("isDispatching", 0);
                }
                out.add(a);
            }
            return out;
        });
        s.route("app/address/queryRegion", c -> st.filter(st.list("regions"), "parentId", c.param("parentId")));
        s.route("app/address/add", c -> {
            String phone = c.requireUser().get("phoneNo").getAsString();
            JsonObject a = new JsonObject();
            int id = 0;
            for (JsonElement e : st.list("addresses")) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            a.addProperty("id", id + 1);
            a.addProperty("userId", phone);
            a.addProperty("userPhone", phone);
            fill(c, a);
            // The user's first address becomes the default.
            if (own(c, null).size() == 0) {
                a.addProperty("flag", DEFAULT);
            }
            a.addProperty("createTime", System.currentTimeMillis());
            st.list("addresses").add(a);
            return "";
        });
        s.route("app/address/edit", c -> {
            JsonObject a = mine(c, c.param("userAddressId"));
            String flag = a.get("flag").getAsString();
            fill(c, a);
            a.addProperty("flag", flag);
            a.addProperty("updateTime", System.currentTimeMillis());
            return "";
        });
        s.route("app/address/delete", c -> {
            JsonObject a = mine(c, c.param("id"));
            st.list("addresses").remove(a);
            JsonArray left = own(c, null);
            // The default gone, the next address takes its place.
            if (DEFAULT.equals(a.get("flag").getAsString()) && left.size() > 0) {
                left.get(0).getAsJsonObject().addProperty("flag", DEFAULT);
            }
            return list(c, null);
        });
        s.route("app/address/default", c -> {
            JsonObject chosen = mine(c, c.param("id"));
            for (JsonElement e : own(c, null)) {
                e.getAsJsonObject().addProperty("flag", "1");
            }
            chosen.addProperty("flag", DEFAULT);
            return list(c, c.param("addressType"));
        });
    }

    /** The form fields of an add or edit, checked as the app's server would. */
    private static void fill(Call c, JsonObject a) {
        String[] required = {"userName", "phone", "province", "city", "address"};
        for (String f : required) {
            if (c.param(f) == null || c.param(f).trim().isEmpty()) {
                throw new ApiError("101", "请完善收货信息");
            }
        }
        String[] fields = {"userName", "phone", "province", "provinceName", "city", "cityName", "area", "areaName",
                "address", "flag", "addressType"};
        for (String f : fields) {
            a.addProperty(f, c.param(f));
        }
    }

    /** The user's addresses (of one type when given), the default first. */
    static JsonArray list(Call c, String addressType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : own(c, addressType)) {
            if (DEFAULT.equals(e.getAsJsonObject().get("flag").getAsString())) {
                out.add(e);
            }
        }
        for (JsonElement e : own(c, addressType)) {
            if (!DEFAULT.equals(e.getAsJsonObject().get("flag").getAsString())) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray own(Call c, String addressType) {
        State st = c.state;
        JsonArray mine = st.filter(st.list("addresses"), "userPhone", c.requireUser().get("phoneNo").getAsString());
        return addressType == null || addressType.isEmpty() ? mine : st.filter(mine, "addressType", addressType);
    }

    private static JsonObject mine(Call c, String id) {
        for (JsonElement e : own(c, null)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("101", "地址不存在");
    }
}
