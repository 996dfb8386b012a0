/*
 * The first call of getApiService builds a Retrofit client that converts bodies with Gson and
 * returns RxJava 2 types, then keeps the generated ApiService in a static field; the method is
 * synchronized so two first callers cannot build two.
 */
package com.calsalin.engilsh.service;

import com.calsalin.engilsh.common.Constants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService once, on Constants.BASE_URL, and hands out the same instance afterwards.
 */
public class ApiStrategy {

    private static ApiService apiService;

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
