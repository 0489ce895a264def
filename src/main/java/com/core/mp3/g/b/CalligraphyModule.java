/*
 * Provider of the font config: each get() calls AppModule.provideCalligraphyConfig, which builds a
 * new default config, and throws a NullPointerException on null. Unless the caller caches it,
 * every get() yields a separate object.
 */
package com.core.mp3.g.b;

import dagger.internal.Preconditions;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import javax.inject.Provider;

/**
 * Asks AppModule.provideCalligraphyConfig on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class CalligraphyModule implements Provider<CalligraphyConfig> {
  private final AppModule module;

  public CalligraphyModule(AppModule module) {
    this.module = module;
  }

  @Override
  public CalligraphyConfig get() {
    return Preconditions.checkNotNull(module.provideCalligraphyConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CalligraphyModule create(AppModule module) {
    return new CalligraphyModule(module);
  }
}
