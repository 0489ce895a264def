/*
 * Static helper that passes the presenter to ActivityModule.provideDownloadedPresenter and returns
 * the result, throwing a NullPointerException if it is null. It keeps no state, so the presenter's
 * lifetime is set by whoever builds it.
 */
package com.core.mp3.g.b;

import com.core.mp3.ui.downloaded.DownloadedPresenterContract;
import com.core.mp3.ui.downloaded.DownloadedPresenterImpl;
import dagger.internal.Preconditions;

/**
 * Hands the built presenter to ActivityModule.provideDownloadedPresenter, which decides the type the screen gets.
 */
public final class DownloadedModule {
  public static DownloadedPresenterContract<Object> providePresenter(ActivityModule module, DownloadedPresenterImpl<Object> presenter) {
    return Preconditions.checkNotNull(module.provideDownloadedPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
