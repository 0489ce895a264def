/*
 * Provider of Gson: each get() calls AppModule.provideGson, which returns a new default Gson, so
 * uncached callers each get their own instance. A null result throws a NullPointerException.
 */
package com.core.mp3.g.b;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks AppModule.provideGson on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class GsonModule implements Provider<Gson> {
  private final AppModule module;

  public GsonModule(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonModule create(AppModule module) {
    return new GsonModule(module);
  }
}
