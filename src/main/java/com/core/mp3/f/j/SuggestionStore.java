/*
 * Contract for reading the saved suggestion list and for adding one entry to it.
 */
package com.core.mp3.f.j;

public interface SuggestionStore {
    String[] getSuggestions();

    void saveSuggestion(String suggestion);
}
