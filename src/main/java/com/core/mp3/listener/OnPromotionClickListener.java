/*
 * The callback receives only the package name string, not the promotion object.
 */
package com.core.mp3.listener;

/**
 * A tap on a promotion opens its store listing by package name.
 */
public interface OnPromotionClickListener {
    void openPlayStore(String packageName);
}
