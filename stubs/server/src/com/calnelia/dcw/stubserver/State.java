package com.calnelia.dcw.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's data: the seed (seed.json beside this class on the class path, one JSON
 * object whose members are the collections and settings), changed in memory by the requests, plus
 * the tokens handed out and the roles chosen. A test may edit {@link #data} before the app runs.
 */
public class State {

    public final JsonObject data;

    /** tokenId -> phone of the logged-in user ("" for a not-logged-in "normal" token). */
    public final Map<String, String> tokens = new HashMap<>();

    /** paramId (the device's push id) or phone -> chosen role id. */
    public final Map<String, String> chosenRoles = new HashMap<>();

    public State(JsonObject data) {
        this.data = data;
    }

    /**
     * The seed: seed.json, then each seed-*.json beside it (one a job area), whose lists are
     * appended to the lists of the same name and whose other entries are added.
     */
    public static State load() {
        JsonObject data = read("seed.json");
        try {
            java.io.File dir = new java.io.File(State.class.getResource("seed.json").toURI()).getParentFile();
            String[] more = dir.list((d, name) -> name.startsWith("seed-") && name.endsWith(".json"));
            java.util.Arrays.sort(more);
            for (String name : more) {
                for (Map.Entry<String, JsonElement> e : read(name).entrySet()) {
                    if (e.getValue().isJsonArray() && data.has(e.getKey()) && data.get(e.getKey()).isJsonArray()) {
                        data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        data.add(e.getKey(), e.getValue());
                    }
                }
            }
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return new State(data);
    }

    private static JsonObject read(String name) {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream(name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(name + " not on the class path beside " + State.class.getName(), e);
        }
    }

    /** Back to the seed, with no token handed out and no role chosen: the host calls it before each test. */
    public synchronized void reset() {
        JsonObject seed = load().data;
        data.entrySet().clear();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        tokens.clear();
        chosenRoles.clear();
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    /** First element of the list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Elements whose field equals the value (a null value matches every element). */
    public JsonArray filter(JsonArray from, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : from) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Page pageNum (counted from 1) of numPerPage elements; past the end an empty page. */
    public static JsonArray page(JsonArray from, int pageNum, int numPerPage) {
        JsonArray out = new JsonArray();
        int start = Math.max(pageNum - 1, 0) * numPerPage;
        for (int i = start; i < from.size() && i < start + numPerPage; i++) {
            out.add(from.get(i));
        }
        return out;
    }

    public String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        return token;
    }

    public JsonObject userOfToken(String tokenId) {
        String phone = tokenId == null ? null : tokens.get(tokenId);
        return phone == null || phone.isEmpty() ? null : find("users", "phoneNo", phone);
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
