/*
 * Provider that binds ConfigHelper to ConfigHelperImpl. get() takes an implementation from
 * configHelperProvider and hands it to AppModule.provideConfigHelper, which returns it unchanged.
 * A null result throws a NullPointerException.
 */
package com.core.mp3.g.b;

import com.core.mp3.f.k.ConfigHelper;
import com.core.mp3.f.k.ConfigHelperImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks AppModule.provideConfigHelper on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class ConfigHelperModule implements Provider<ConfigHelper> {
  private final AppModule module;

  private final Provider<ConfigHelperImpl> configHelperProvider;

  public ConfigHelperModule(AppModule module, Provider<ConfigHelperImpl> configHelperProvider) {
    this.module = module;
    this.configHelperProvider = configHelperProvider;
  }

  @Override
  public ConfigHelper get() {
    // This class adds no caching, so whether the implementation is shared depends on
    // configHelperProvider.
    return Preconditions.checkNotNull(module.provideConfigHelper(configHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigHelperModule create(AppModule module, Provider<ConfigHelperImpl> configHelperProvider) {
    return new ConfigHelperModule(module, configHelperProvider);
  }
}
