// Stand-in for the Fetch download manager library: com.tonyodev.fetch2.NetworkType, which networks
// downloads may use.
package com.tonyodev.fetch2;

public enum NetworkType {
    /**
     * Fetch's NetworkType also has GLOBAL_OFF and UNMETERED, which this stub lacks.
     */
    ALL, WIFI_ONLY
}
