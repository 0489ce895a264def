/*
 * Writes a presenter into ExoPlayerActivity's package-private field, so it must stay in this
 * package.
 */
package com.core.mp3.ui.exo;

public final class ExoPlayerActivityInjector {
    public static void injectPresenter(ExoPlayerActivity target, ExoPlayerPresenterProvider<Object> presenter) {
        target.presenter = presenter;
    }
}
