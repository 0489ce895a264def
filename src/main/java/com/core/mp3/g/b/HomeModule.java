/*
 * Static helper that returns the home presenter as its contract type by way of ActivityModule,
 * throwing a NullPointerException on a null result.
 */
package com.core.mp3.g.b;

import com.core.mp3.ui.home.HomePresenter;
import com.core.mp3.ui.home.HomePresenterContract;
import com.core.mp3.ui.home.HomeView;
import dagger.internal.Preconditions;

/**
 * Hands the built presenter to ActivityModule.provideHomePresenter, which decides the type the screen gets.
 */
public final class HomeModule {
  public static HomePresenterContract<HomeView> providePresenter(ActivityModule module, HomePresenter<HomeView> presenter) {
    return Preconditions.checkNotNull(module.provideHomePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
