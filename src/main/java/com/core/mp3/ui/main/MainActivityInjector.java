/*
 * Assigns the given presenter straight to the activity's package-private presenter field.
 */
package com.core.mp3.ui.main;

public final class MainActivityInjector {
    public static void injectPresenter(MainActivity injectionTarget, MainPresenter<MainView> injectedField) {
        injectionTarget.presenter = injectedField;
    }
}
