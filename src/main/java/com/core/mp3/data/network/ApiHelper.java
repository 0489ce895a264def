/*
 * Each method becomes a GET on the base URL plus its path, with the argument sent as the named
 * query parameter.
 */
package com.core.mp3.data.network;

import com.core.mp3.f.i.LogResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Calls to the app's backend, made through Retrofit.
 */
public interface ApiHelper {

    @GET("parser")
    Observable<Object> parser(@Query("url") String url);

    @GET("logIp")
    Observable<LogResponse> logIp(@Query("package") String packageName);
}
