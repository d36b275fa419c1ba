// Stand-in for PLDroidPlayer's AVOptions (com.pili.pldroid.player, not served).
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/** Player options by name ("timeout", "live-streaming", "mediacodec", ...). */
public class AVOptions {

    final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = options.get(key);
        return value == null ? defaultValue : value;
    }
}
