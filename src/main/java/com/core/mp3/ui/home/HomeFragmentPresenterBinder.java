package com.core.mp3.ui.home;

/**
 * Sets the fragment's package-private presenter field. This must run before the fragment's
 * bindViews calls onAttach on it.
 */
public final class HomeFragmentPresenterBinder {
  public static void injectPresenter(HomeFragment target,
      HomePresenterContract<HomeView> presenter) {
    target.presenter = presenter;
  }
}
