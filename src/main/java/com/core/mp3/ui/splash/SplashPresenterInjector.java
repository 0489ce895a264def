package com.core.mp3.ui.splash;

// Assigns the injected presenter to the activity.
public final class SplashPresenterInjector {
	public static void setPresenter(SplashActivity dependencyTarget, SplashPresenter<Object> presenter) {
		// This writes the package-private field directly, so this class must stay in
		// SplashActivity's package.
		dependencyTarget.presenter = presenter;
	}
}
