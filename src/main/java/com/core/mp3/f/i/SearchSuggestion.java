/*
 * Plain mutable holder; both fields are public and can change after construction.
 */
package com.core.mp3.f.i;

/**
 * One row of the suggestion list: its text, and whether it comes from the search history.
 */
public class SearchSuggestion {

    public boolean isHistory;

    public String text;

    public SearchSuggestion(boolean isHistory, String text) {
        this.isHistory = isHistory;
        this.text = text;
    }
}
