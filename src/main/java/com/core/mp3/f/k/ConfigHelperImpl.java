/*
 * Implements ConfigHelper, which has no methods, so an instance carries no behavior.
 */
package com.core.mp3.f.k;

import android.content.Context;

public class ConfigHelperImpl implements ConfigHelper {

    public ConfigHelperImpl(Context context) {
    }
}
