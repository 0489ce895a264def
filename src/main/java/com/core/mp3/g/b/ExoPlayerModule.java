/*
 * Static, stateless helper: runs the player presenter through
 * ActivityModule.provideExoPlayerPresenter and throws a NullPointerException instead of returning
 * null.
 */
package com.core.mp3.g.b;

import com.core.mp3.ui.exo.ExoPlayerPresenterFactory;
import com.core.mp3.ui.exo.ExoPlayerPresenterProvider;
import dagger.internal.Preconditions;

/**
 * Hands the built presenter to ActivityModule.provideExoPlayerPresenter, which decides the type the screen gets.
 */
public final class ExoPlayerModule {
  public static ExoPlayerPresenterProvider<Object> providePresenter(ActivityModule module, ExoPlayerPresenterFactory<Object> presenter) {
    return Preconditions.checkNotNull(module.provideExoPlayerPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
