// Stand-in for Firebase Remote Config: answers what a fresh install without fetched values gets
// (0, false, "") unless a value was set through setValue; reset() empties it again.
package com.google.firebase.remoteconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public static void reset() {
        INSTANCE.values.clear();
    }

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    /** The string value, or "" when unset. */
    public String i(String key) {
        String value = values.get(key);
        return value != null ? value : "";
    }

    /** The value as a long, or 0 when unset or not a number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(i(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** True only for "true" (any case) or "1". */
    public boolean getBoolean(String key) {
        String value = i(key).trim();
        // Firebase Remote Config also reads "t", "yes", "y" and "on" as true; here only "true" and
        // "1" count.
        return value.equalsIgnoreCase("true") || value.equals("1");
    }
}
