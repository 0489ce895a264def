/*
 * Assigns the presenter to the fragment's package-private field, so it must stay in the fragment's
 * package.
 */
package com.core.mp3.ui.downloaded;

public final class DownloadedFragmentInjector {
  public static void setPresenter(DownloadedFragment fragment,
      DownloadedPresenterContract<Object> presenter) {
    fragment.presenter = presenter;
  }
}
