/*
 * Polling wait for Robolectric tests: each round drains the main looper, checks the condition,
 * then sleeps briefly, failing after 15 s.
 */
package com.core.mp3;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Waits for work done on background threads (requests, downloads) while running the main looper,
 * where their results are delivered.
 */
public final class TestWait {

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            // Checked after idling so results just posted to the main thread count; the deadline
            // is tested only afterwards, so a last-moment success still passes.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
