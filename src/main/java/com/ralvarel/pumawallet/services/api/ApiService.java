/*
 * Lazily created singleton, synchronized so concurrent first calls still build one instance; it
 * owns one BannerService that all callers share.
 */
package com.ralvarel.pumawallet.services.api;

/**
 * The app's HTTP services.
 */
public class ApiService {

    private static ApiService instance;
    private final BannerService bannerService = new BannerService();

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    public BannerService getBannerService() {
        return bannerService;
    }
}
