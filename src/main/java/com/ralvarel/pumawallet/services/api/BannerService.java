/*
 * Builds a new Retrofit client on every call, so the base URL is the banner service URL that
 * remote config gives at that moment. JSON bodies are parsed with Gson, and calls come back as
 * RxJava 3 Observables.
 */
package com.ralvarel.pumawallet.services.api;

import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The banner API on the banner service URL of the selected environment.
 */
public class BannerService {

    public BannerApis getBannerApis() {
        return new Retrofit.Builder()
                .baseUrl(FirebaseRemoteConfigService.getInstance().getBannerServiceUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(BannerApis.class);
    }
}
