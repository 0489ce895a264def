/*
 * Logging helpers. Errors are serialized to JSON with Gson before going to logcat, and logEvent
 * sends a Firebase Analytics event named name_value with name as the parameter key, so
 * ("screen","home") logs screen_home with screen=home.
 */
package com.core.mp3.utils;

import android.os.Bundle;
import android.util.Log;

import com.core.mp3.ApplicationImpl;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

public class Tracker {
    private static Gson gson = new Gson();

    public static void logError(Object error) {
        Log.e("InstaTag", gson.toJson(error));
    }

    public static void logEvent(final String name, final String value) {
        String eventName = name + "_" + value;
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        FirebaseAnalytics.getInstance(ApplicationImpl.getContext()).logEvent(eventName, bundle);
    }


    public static void logMessage(String message) {
        Log.e("InstaTag", message);
    }
}
