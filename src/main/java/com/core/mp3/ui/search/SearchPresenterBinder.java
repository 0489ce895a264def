package com.core.mp3.ui.search;

/**
 * Binder for {@link com.core.mp3.ui.search.SearchActivity SearchActivity}
 */
public final class SearchPresenterBinder {

    /**
     * Sets the field directly. It must run before bindViews calls presenter.onAttach.
     */
    public static void bindPresenter(SearchActivity searchActivity, SearchPresenter<SearchScreen> presenter) {
        searchActivity.presenter = presenter;

    }
}
