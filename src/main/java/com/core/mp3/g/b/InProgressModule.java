/*
 * Static helper that returns the progress presenter through
 * ActivityModule.provideProgressPresenter and rejects null with a NullPointerException.
 */
package com.core.mp3.g.b;

import com.core.mp3.ui.inprogress.ProgressPresenter;
import com.core.mp3.ui.inprogress.ProgressPresenterImpl;
import dagger.internal.Preconditions;

/**
 * Hands the built presenter to ActivityModule.provideProgressPresenter, which decides the type the screen gets.
 */
public final class InProgressModule {
  public static ProgressPresenter<Object> providePresenter(ActivityModule module, ProgressPresenterImpl<Object> presenter) {
    return Preconditions.checkNotNull(module.provideProgressPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
