/*
 * Provider of Context: every get() returns the same Application that AppModule holds, after a null
 * check that throws a NullPointerException.
 */
package com.core.mp3.g.b;

import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks AppModule.provideContext on every get(); sharing comes from the caller's DoubleCheck.
 */
public final class ContextModule implements Provider<Context> {
  private final AppModule module;

  public ContextModule(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextModule create(AppModule module) {
    return new ContextModule(module);
  }
}
