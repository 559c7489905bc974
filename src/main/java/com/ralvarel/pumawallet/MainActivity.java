/*
 * Sets the screen-two layout and loads banners through BannersPresenter once remote config is
 * ready. If remote config already reports itself initialized, fetchBanners runs at once; otherwise
 * it runs on the first initialization signal. Remote config loading is started only after that
 * check and subscription are in place. The fetch outcome is only logged under the PumaWallet tag,
 * which the tests read back. Resume and destroy are passed on to the presenter.
 */
package com.ralvarel.pumawallet;

import android.os.Bundle;

import com.ralvarel.pumawallet.base.BaseActivity;
import com.ralvarel.pumawallet.controllers.BannersPresenter;
import com.ralvarel.pumawallet.databinding.LayoutMrCryptoScreenTwoBinding;
import com.ralvarel.pumawallet.models.api.Callback;
import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;
import com.ralvarel.pumawallet.services.wallet.helpers.CryptoCurrencyHelper;
import com.ralvarel.pumawallet.utils.LoggerUtils;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Launcher: shows screen two, loads remote config and fetches the banners once it is initialized.
 */
public class MainActivity extends BaseActivity {

    private final BannersPresenter bannersPresenter = new BannersPresenter();
    private Disposable remoteConfigSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutMrCryptoScreenTwoBinding.inflate(getLayoutInflater()).getRoot());

        FirebaseRemoteConfigService remoteConfig = FirebaseRemoteConfigService.getInstance();
        if (remoteConfig.isRemoteConfigManagerInitialized()) {
            fetchBanners();
        } else {
            // take(1) makes the first signal start exactly one fetch and end the subscription,
            // whatever value the signal carries.
            remoteConfigSubscription = remoteConfig.isRemoteConfigManagerInitialized$()
                    .take(1)
                    .subscribe(initialized -> fetchBanners(), Throwable::printStackTrace);
        }
        // Passes true only when the wallet already holds an ETH currency; with an empty currency
        // map getETH gives null, so false is passed.
        remoteConfig.setFirebaseConfig(CryptoCurrencyHelper.getInstance().getETH() != null);
    }

    private void fetchBanners() {
        bannersPresenter.fetchBanners(this, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Counts the adapter's list: with 2 merchant banners and 1 ralvaRel banner,
                // MainActivityTest reads "Banners loaded: 3".
                LoggerUtils.i("Banners loaded: " + bannersPresenter.getSliderAdapter().getData().size());
            }

            @Override
            public void onError(Boolean result) {
                LoggerUtils.e("Banners could not be loaded");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannersPresenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // The subscription is null when fetchBanners ran at once; disposing it stops a fetch from
        // starting after the activity is gone.
        if (remoteConfigSubscription != null) {
            remoteConfigSubscription.dispose();
        }
        bannersPresenter.onDestroy();
        super.onDestroy();
    }
}
