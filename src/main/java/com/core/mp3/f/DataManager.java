/*
 * Joins the SuggestionStore, ApiHelper and ConfigHelper contracts into one type and adds the
 * search, suggestion and getSongDetails lookups, so presenters need only this one dependency.
 */
package com.core.mp3.f;

import com.core.mp3.data.network.ApiHelper;
import com.core.mp3.f.i.SearchSuggestion;
import com.core.mp3.f.j.SuggestionStore;
import com.core.mp3.f.k.ConfigHelper;

import io.reactivex.Observable;

import i.c.a.a.d_2;
import i.c.a.a.l;

import java.util.List;

public interface DataManager extends SuggestionStore, ApiHelper, ConfigHelper {

    Observable<i.c.a.a.g_2.a_2<d_2>> searchNextPage(int serviceId, String query, List<String> contentFilters, String sortFilter,
                                                l page);

    Observable<i.c.a.a.v.c_2> searchFirstPage(int serviceId, String query, List<String> contentFilters, String sortFilter);

    /**
     * Emits one list that pairs each remote suggestion with whether it is already in the saved
     * history.
     */
    Observable<List<SearchSuggestion>> getSuggestedItems(int serviceId, final String query);

    Observable<i.c.a.a.x.e_2> getSongDetails(int serviceId, String url);

}
