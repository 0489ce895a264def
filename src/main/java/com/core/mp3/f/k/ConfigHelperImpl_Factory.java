/*
 * Provider that creates a new ConfigHelperImpl from the current context on every get().
 * AppComponentImpl wraps it in DoubleCheck, so the app component keeps a single instance.
 */
package com.core.mp3.f.k;

import android.content.Context;

import javax.inject.Provider;

public final class ConfigHelperImpl_Factory implements Provider<ConfigHelperImpl> {
  private final Provider<Context> contextProvider;

  public ConfigHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigHelperImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ConfigHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new ConfigHelperImpl_Factory(contextProvider);
  }

  public static ConfigHelperImpl newInstance(Context context) {
    return new ConfigHelperImpl(context);
  }
}
