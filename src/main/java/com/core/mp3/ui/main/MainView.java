/*
 * Callbacks the main presenter uses to switch tabs and to prompt for an update.
 */
package com.core.mp3.ui.main;

import com.core.mp3.mvp.base.BaseView;

public interface MainView extends BaseView {

    void navigateToTab(int id, int selectId);

    void showUpdateDialog();
}
