package com.core.mp3.ui.search;

import com.core.mp3.f.i.SearchSuggestion;
import com.core.mp3.mvp.base.BaseActivity;
import com.core.mp3.mvp.base.MvpPresenter;

/**
 * attachActivity reads the screen's search view, so it must be called after onAttach.
 */
public interface SearchPresenter<V extends SearchScreen> extends MvpPresenter<V> {

    void attachActivity(BaseActivity activity);

    void handleBackPress();

    void submitQuery(SearchSuggestion suggestion);

    /**
     * Called when the result list is scrolled to its bottom.
     */
    void loadMore();
}
