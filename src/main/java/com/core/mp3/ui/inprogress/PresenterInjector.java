/*
 * Sets the fragment's presenter field directly, outside component injection.
 */
package com.core.mp3.ui.inprogress;

public final class PresenterInjector {
  public static void setPresenter(DIProgressFragment target, ProgressPresenter<Object> presenter) {
    target.presenter = presenter;
  }
}
