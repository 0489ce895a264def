/*
 * Provider that binds DataManager to AppDataManager. get() takes an implementation from
 * dataManagerProvider and passes it through AppModule.provideDataManager, which returns it
 * unchanged. A null result throws a NullPointerException.
 */
package com.core.mp3.g.b;

import com.core.mp3.f.AppDataManager;
import com.core.mp3.f.DataManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks AppModule.provideDataManager on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class DataManagerModule implements Provider<DataManager> {
  private final AppModule module;

  private final Provider<AppDataManager> dataManagerProvider;

  public DataManagerModule(AppModule module, Provider<AppDataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DataManager get() {
    // No caching happens here, so sharing depends entirely on dataManagerProvider.
    return Preconditions.checkNotNull(module.provideDataManager(dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataManagerModule create(AppModule module, Provider<AppDataManager> dataManagerProvider) {
    return new DataManagerModule(module, dataManagerProvider);
  }
}
