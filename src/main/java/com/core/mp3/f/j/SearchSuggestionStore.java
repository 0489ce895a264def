package com.core.mp3.f.j;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Keeps recent entries newest first as one ';'-joined string under PREF_SUGGESTION.
 */
public class SearchSuggestionStore implements SuggestionStore {

    private final SharedPreferences preferences;

    public SearchSuggestionStore(Context context, String prefName) {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    @Override
    public String[] getSuggestions() {
        // A missing key gives "", which becomes an empty array. split drops trailing empty
        // strings, so a trailing ';' adds no entry.
        String strFilePaths = preferences.getString("PREF_SUGGESTION", "");
        if (strFilePaths == null || TextUtils.isEmpty(strFilePaths)) {
            return new String[]{};
        }
        return strFilePaths.split(";");
    }

    @Override
    public void saveSuggestion(String filePath) {
        String strFilePaths = preferences.getString("PREF_SUGGESTION", "");
        if (strFilePaths == null || TextUtils.isEmpty(strFilePaths)) {
            // On the first save the result ends with ';'. For example, "rock" is stored as
            // "rock;".
            strFilePaths = filePath + ";" + strFilePaths;
            // apply() writes to disk asynchronously, but the in-memory value updates at once, so
            // the next getString sees it.
            preferences.edit().putString("PREF_SUGGESTION", strFilePaths).apply();
        } else {
            final String[] items = strFilePaths.split(";");
            boolean exists = false;
            for (String cloud_path : items) {
                // Matching ignores case. "Rock" is not added when "rock" exists, and the existing
                // entry keeps its position.
                if (cloud_path.equalsIgnoreCase(filePath)) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                return;
            } else {
                if (items.length < 25) {
                    strFilePaths = filePath + ";" + strFilePaths;
                    preferences.edit().putString("PREF_SUGGESTION", strFilePaths).apply();
                } else {
                    // Cuts from the ';' before the last entry (skipping a trailing ';'), trimming the
                    // oldest entry before the new entry goes in front.
                    int endIndex = strFilePaths.lastIndexOf(";", strFilePaths.length() - 2);
                    strFilePaths = strFilePaths.substring(0, endIndex);
                    strFilePaths = filePath + ";" + strFilePaths;
                    preferences.edit().putString("PREF_SUGGESTION", strFilePaths).apply();
                }
            }
        }
    }
}
