/*
 * Keeps a search history as one ';'-joined string under the PREF_SUGGESTION key in a private
 * SharedPreferences file. saveSuggestion puts new entries in front, ignores duplicates that differ
 * only in case, and caps the list at 25 by dropping the last entry. getSuggestions splits the
 * string back into an array, newest first.
 */
package com.core.mp3.f.j;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SearchSuggestionStore implements SuggestionStore {

    private final SharedPreferences preferences;

    public SearchSuggestionStore(Context context, String prefName) {
        preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    @Override
    public String[] getSuggestions() {
        String storedSuggestions = preferences.getString("PREF_SUGGESTION", "");
        // A missing or empty value yields an empty array, rather than the one-element array
        // holding an empty string that splitting an empty string would give.
        if (storedSuggestions == null || TextUtils.isEmpty(storedSuggestions)) {
            return new String[]{};
        }
        // A trailing ';' produces no empty last element, because String.split drops trailing empty
        // strings; for example "rock;pop;" gives [rock, pop].
        return storedSuggestions.split(";");
    }

    @Override
    public void saveSuggestion(String suggestion) {
        String storedSuggestions = preferences.getString("PREF_SUGGESTION", "");
        if (storedSuggestions == null || TextUtils.isEmpty(storedSuggestions)) {
            // On the first save of "rock" the stored value becomes "rock;", leaving a trailing
            // separator that later reads ignore.
            storedSuggestions = suggestion + ";" + storedSuggestions;
            preferences.edit().putString("PREF_SUGGESTION", storedSuggestions).apply();
        } else {
            final String[] items = storedSuggestions.split(";");
            boolean exists = false;
            for (String storedSuggestion : items) {
                if (storedSuggestion.equalsIgnoreCase(suggestion)) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                return;
            } else {
                // With 24 entries the new one is simply added in front, reaching 25. From 25 on,
                // each new entry replaces the last one, so the count stays at 25.
                if (items.length < 25) {
                    storedSuggestions = suggestion + ";" + storedSuggestions;
                    preferences.edit().putString("PREF_SUGGESTION", storedSuggestions).apply();
                } else {
                    // Cuts from the ';' before the last entry (skipping a trailing ';'), trimming the
                    // oldest entry before the new entry goes in front.
                    int endIndex = storedSuggestions.lastIndexOf(";", storedSuggestions.length() - 2);
                    storedSuggestions = storedSuggestions.substring(0, endIndex);
                    storedSuggestions = suggestion + ";" + storedSuggestions;
                    preferences.edit().putString("PREF_SUGGESTION", storedSuggestions).apply();
                }
            }
        }
    }
}
