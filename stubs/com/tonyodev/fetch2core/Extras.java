// Stand-in for the Fetch download manager library: com.tonyodev.fetch2core.Extras, the string map
// a request carries along with its download record.
package com.tonyodev.fetch2core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Extras implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<String, String> data;

    public Extras(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    /**
     * This is the sole getter here; Fetch's Extras also reads numbers and booleans.
     */
    public String getString(String key, String defaultValue) {
        String value = data.get(key);
        return value != null ? value : defaultValue;
    }
}
