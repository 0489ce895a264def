/*
 * Sets the application's font config field, which onCreate later passes to the font interceptor.
 */
package com.core.mp3;

import io.github.inflationx.calligraphy3.CalligraphyConfig;

public final class ApplicationImplInjector {
    public static void injectCalligraphyConfig(ApplicationImpl instance, CalligraphyConfig calligraphyConfig) {
        instance.calligraphyConfig = calligraphyConfig;
    }
}
