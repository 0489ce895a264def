/*
 * Screen callbacks shared by presenters; messages come as resource ids.
 */
package com.core.mp3.mvp.base;

/**
 * What every screen can show for its presenter.
 */
public interface BaseView {

    void showMessage(int resId);

    void showError(int resId);

    void hideKeyboard();
}
