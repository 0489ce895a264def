/*
 * Declares what the presenter may ask of the search screen: supply the search field, render
 * suggestions and result pages, toggle the progress and empty views, switch between the two list
 * modes, and close.
 */
package com.core.mp3.ui.search;

import com.core.mp3.f.i.SearchSuggestion;
import com.core.mp3.mvp.base.BaseView;
import com.core.mp3.ui.widget.SearchView;

import i.c.a.a.d_2;

import java.util.List;

public interface SearchScreen extends BaseView {

    void showSuggestions(List<SearchSuggestion> suggestions);

    SearchView getSearchView();


    void showSearchResults(List<d_2> searchResults, boolean hasMore);

    void appendSearchResults(List<d_2> searchResults, boolean hasMore);

    void setProgressVisibility(int visibility);

    void clearResults();

    void setEmptyVisibility(int visibility);

    void closeScreen();

    void showMode(int mode);
}
