/*
 * Builds AppDataManager instances from four javax.inject providers. get() pulls a fresh value from
 * every provider and constructs a new AppDataManager on each call. Any caching comes from whoever
 * wraps this factory; AppComponentImpl wraps it in DoubleCheck. create and newInstance are static
 * entry points that hold no state of their own.
 */
package com.core.mp3.f;

import android.content.Context;

import com.core.mp3.data.network.ApiHelper;
import com.core.mp3.f.j.SuggestionStore;
import com.core.mp3.f.k.ConfigHelper;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Provider<AppDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SuggestionStore> suggestionStoreProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  public AppDataManager_Factory(
      Provider<Context> contextProvider,
      Provider<SuggestionStore> suggestionStoreProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<ConfigHelper> configHelperProvider) {
    this.contextProvider = contextProvider;
    this.suggestionStoreProvider = suggestionStoreProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.configHelperProvider = configHelperProvider;
  }

  @Override
  public AppDataManager get() {
    // Each provider's get() is called here, not in the constructor, so dependencies are resolved
    // only when an instance is requested.
    return newInstance(
        contextProvider.get(),
        suggestionStoreProvider.get(),
        apiHelperProvider.get(),
        configHelperProvider.get());
  }

  public static AppDataManager_Factory create(
      Provider<Context> contextProvider,
      Provider<SuggestionStore> suggestionStoreProvider,
      Provider<ApiHelper> apiHelperProvider,
      Provider<ConfigHelper> configHelperProvider) {
    return new AppDataManager_Factory(
        contextProvider, suggestionStoreProvider, apiHelperProvider, configHelperProvider);
  }

  public static AppDataManager newInstance(
      Context context,
      SuggestionStore suggestionStore,
      ApiHelper apiHelper,
      ConfigHelper configHelper) {
    return new AppDataManager(context, suggestionStore, apiHelper, configHelper);
  }
}
