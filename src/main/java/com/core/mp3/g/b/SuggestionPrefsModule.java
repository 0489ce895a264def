/*
 * Provider that binds SuggestionStore to SearchSuggestionStore. get() takes an instance from
 * storeProvider and passes it through AppModule.provideSuggestionStore, which returns it
 * unchanged. A null result throws a NullPointerException.
 */
package com.core.mp3.g.b;

import com.core.mp3.f.j.SearchSuggestionStore;
import com.core.mp3.f.j.SuggestionStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks AppModule.provideSuggestionStore on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class SuggestionPrefsModule implements Provider<SuggestionStore> {
  private final AppModule module;

  private final Provider<SearchSuggestionStore> storeProvider;

  public SuggestionPrefsModule(AppModule module, Provider<SearchSuggestionStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public SuggestionStore get() {
    // This adds no caching, so whether callers share one store depends on storeProvider.
    return Preconditions.checkNotNull(module.provideSuggestionStore(storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SuggestionPrefsModule create(AppModule module, Provider<SearchSuggestionStore> storeProvider) {
    return new SuggestionPrefsModule(module, storeProvider);
  }
}
