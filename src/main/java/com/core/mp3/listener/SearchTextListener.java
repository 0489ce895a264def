/*
 * Called with the full current text on every change.
 */
package com.core.mp3.listener;

public interface SearchTextListener {
    void onTextChanged(String text);
}
