/*
 * Provider for ApiHelper: get() asks retrofitProvider for a Retrofit, passes it to
 * AppModule.provideApiHelper, and throws a NullPointerException if the result is null. create is a
 * static factory for the same constructor.
 */
package com.core.mp3.g.b;

import com.core.mp3.data.network.ApiHelper;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Asks AppModule.provideApiHelper on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class ApiHelperModule implements Provider<ApiHelper> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiHelperModule(AppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiHelper get() {
    // Every get() also calls retrofitProvider.get(), so an unshared Retrofit provider builds a new
    // Retrofit each time.
    return Preconditions.checkNotNull(module.provideApiHelper(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiHelperModule create(AppModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiHelperModule(module, retrofitProvider);
  }
}
