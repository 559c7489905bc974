/*
 * Retrofit contract: GET banners relative to the base URL, for example banners?address=0xabc.
 */
package com.ralvarel.pumawallet.services.api;

import com.ralvarel.pumawallet.models.banners.BannerResponse;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BannerApis {

    @GET("banners")
    Observable<BannerResponse> getBanners(@Query("address") String address);
}
