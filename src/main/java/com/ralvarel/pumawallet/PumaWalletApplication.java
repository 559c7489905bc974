/*
 * Stores the running Application in a static field during onCreate so getContext can return it;
 * before onCreate runs, getContext returns null.
 */
package com.ralvarel.pumawallet;

import android.app.Application;
import android.content.Context;

/**
 * Hands the application context to the static utilities that need one.
 */
public class PumaWalletApplication extends Application {

    private static PumaWalletApplication instance;

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
