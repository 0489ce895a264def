/*
 * Static helper that returns the main presenter through ActivityModule.provideMainPresenter and
 * rejects null with a NullPointerException.
 */
package com.core.mp3.g.b;

import com.core.mp3.ui.main.MainPresenter;
import com.core.mp3.ui.main.MainPresenterImpl;
import com.core.mp3.ui.main.MainView;
import dagger.internal.Preconditions;

/**
 * Hands the built presenter to ActivityModule.provideMainPresenter, which decides the type the screen gets.
 */
public final class MainModule {
  public static MainPresenter<MainView> providePresenter(ActivityModule module, MainPresenterImpl<MainView> presenter) {
    return Preconditions.checkNotNull(module.provideMainPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
