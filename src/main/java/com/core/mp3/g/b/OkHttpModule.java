/*
 * Provider of OkHttpClient: each get() builds a new client with 30-second connect and read
 * timeouts, and clients built separately do not share a connection pool. A null result throws a
 * NullPointerException.
 */
package com.core.mp3.g.b;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Asks AppModule.provideOkHttpClient on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class OkHttpModule implements Provider<OkHttpClient> {
  private final AppModule module;

  public OkHttpModule(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpModule create(AppModule module) {
    return new OkHttpModule(module);
  }
}
