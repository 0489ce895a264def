/*
 * Calls ActivityModule.provideCompositeDisposable and throws a NullPointerException with the given
 * message if it returns null.
 */
package com.core.mp3.g.b;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A new CompositeDisposable for every presenter built, so detaching one screen cancels only its own
 * requests.
 */
public final class ActivityModuleLifecycle {
  public static CompositeDisposable provideDisposable(ActivityModule module) {
    return Preconditions.checkNotNull(module.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
