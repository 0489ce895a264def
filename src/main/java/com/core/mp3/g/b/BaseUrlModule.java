/*
 * Provider of the base URL String: each get() calls AppModule.provideBaseUrl, which reads the
 * system property again, and throws a NullPointerException if the result is null.
 */
package com.core.mp3.g.b;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks AppModule.provideBaseUrl on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class BaseUrlModule implements Provider<String> {
  private final AppModule module;

  public BaseUrlModule(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseUrlModule create(AppModule module) {
    return new BaseUrlModule(module);
  }
}
