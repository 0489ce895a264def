/*
 * Provider that builds a SearchSuggestionStore from a context and a preferences file name. It
 * reads both providers on every get(), so it returns a new store each time. AppComponentImpl wraps
 * it in DoubleCheck so that one store is shared.
 */
package com.core.mp3.f.j;

import android.content.Context;

import javax.inject.Provider;

public final class SearchSuggestionStore_Factory implements Provider<SearchSuggestionStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> prefNameProvider;

  public SearchSuggestionStore_Factory(
      Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    this.contextProvider = contextProvider;
    this.prefNameProvider = prefNameProvider;
  }

  @Override
  public SearchSuggestionStore get() {
    return newInstance(contextProvider.get(), prefNameProvider.get());
  }

  public static SearchSuggestionStore_Factory create(
      Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    return new SearchSuggestionStore_Factory(contextProvider, prefNameProvider);
  }

  public static SearchSuggestionStore newInstance(Context context, String prefName) {
    return new SearchSuggestionStore(context, prefName);
  }
}
