/*
 * Wraps a blocking lookup in a Single, so it runs only on subscription, on the subscriber's
 * scheduler, and any exception it throws goes to onError.
 */
package com.core.mp3.data.network;

import i.c.a.a.k;

import io.reactivex.Single;

import java.util.List;

/**
 * Requests made straight to the media service rather than to the app's backend.
 */
public class ApiRequests {

    /**
     * The service's search suggestions for a text.
     */
    public static Single<List<String>> getSearchSuggestions(int serviceId, String text) {
        return Single.fromCallable(() -> k.d(serviceId).c().a(text));
    }
}
