/*
 * Static helper that returns the search presenter through ActivityModule.provideSearchPresenter,
 * throwing a NullPointerException instead of returning null.
 */
package com.core.mp3.g.b;

import com.core.mp3.ui.search.SearchPresenter;
import com.core.mp3.ui.search.SearchPresenterImpl;
import com.core.mp3.ui.search.SearchScreen;
import dagger.internal.Preconditions;

/**
 * Hands the built presenter to ActivityModule.provideSearchPresenter, which decides the type the screen gets.
 */
public final class SearchModule {
  public static SearchPresenter<SearchScreen> providePresenter(ActivityModule module, SearchPresenterImpl<SearchScreen> presenter) {
    return Preconditions.checkNotNull(module.provideSearchPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
