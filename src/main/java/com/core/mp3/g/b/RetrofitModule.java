/*
 * Provider of Retrofit: get() gathers its three inputs from the given providers and passes them to
 * AppModule.provideRetrofit. A null result throws a NullPointerException, and create is a static
 * factory for the same constructor.
 */
package com.core.mp3.g.b;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Asks AppModule.provideRetrofit on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class RetrofitModule implements Provider<Retrofit> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<String> baseUrlProvider;

  public RetrofitModule(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are asked in the order Gson, client, base URL on every get(). With unshared
    // providers, each Retrofit therefore gets its own Gson and OkHttpClient and a freshly read
    // base URL.
    return Preconditions.checkNotNull(module.provideRetrofit(gsonProvider.get(), clientProvider.get(), baseUrlProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RetrofitModule create(AppModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new RetrofitModule(module, gsonProvider, clientProvider, baseUrlProvider);
  }
}
