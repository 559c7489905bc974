/*
 * Singleton helper whose isInternetAvailable reports true only when ConnectivityManager has an
 * active network that is connected. No active network gives false, which BannersPresenterTest sets
 * up to check that no request is sent.
 */
package com.ralvarel.pumawallet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonUtils {

    private static CommonUtils instance;

    public static synchronized CommonUtils getInstance() {
        if (instance == null) {
            instance = new CommonUtils();
        }
        return instance;
    }

    public boolean isInternetAvailable(Context ctx) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
