/*
 * Reports a focus change, with true when focus is gained and false when it is lost.
 */
package com.core.mp3.listener;

public interface SearchFocusListener {
    void onFocusChanged(boolean hasFocus);
}
