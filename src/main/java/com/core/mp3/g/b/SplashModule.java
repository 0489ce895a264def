/*
 * Static helper that returns the splash presenter through ActivityModule and rejects null with a
 * NullPointerException.
 */
package com.core.mp3.g.b;

import com.core.mp3.ui.splash.SplashPresenter;
import com.core.mp3.ui.splash.SplashPresenterImpl;
import dagger.internal.Preconditions;

/**
 * Hands the built presenter to ActivityModule.provideSplashPresenter, which decides the type the screen gets.
 */
public final class SplashModule {
  public static SplashPresenter<Object> providePresenter(ActivityModule module, SplashPresenterImpl<Object> presenter) {
    return Preconditions.checkNotNull(module.provideSplashPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
