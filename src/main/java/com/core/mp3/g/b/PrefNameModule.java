/*
 * Provider of a String: each get() returns the fixed name from AppModule.providePrefName, the same
 * value every time, after a null check.
 */
package com.core.mp3.g.b;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks AppModule.providePrefName on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class PrefNameModule implements Provider<String> {
  private final AppModule module;

  public PrefNameModule(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(module.providePrefName(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrefNameModule create(AppModule module) {
    return new PrefNameModule(module);
  }
}
