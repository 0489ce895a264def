/*
 * Receives the answer from BaseActivity.showDialog, with one method per button, called when that
 * button is pressed.
 */
package com.core.mp3.callback;

public interface DialogCallback {
    void onNegative();

    void onPositive();
}
