/*
 * Loads locale-specific banner groups and shows a rotating subset of them in a slider. With the
 * ralvarel flavor the groups come from the banner API, queried with the ETH wallet address, and
 * with the mrCrypto and drCrypto flavors they come from remote config. Either source pushes its
 * map into a BehaviorSubject, and the subscription made in onResume copies that map into banners
 * and calls updateBanners. fetchBanners must run first, because it stores the callback that both
 * the fetch and updateBanners report to.
 */
package com.ralvarel.pumawallet.controllers;

import android.text.TextUtils;

import com.ralvarel.pumawallet.BuildConfig;
import com.ralvarel.pumawallet.adapters.SliderAdapter;
import com.ralvarel.pumawallet.base.BaseActivity;
import com.ralvarel.pumawallet.di.modules.ModuleInjector;
import com.ralvarel.pumawallet.enums.AppFlavors;
import com.ralvarel.pumawallet.models.api.Callback;
import com.ralvarel.pumawallet.models.banners.Banner;
import com.ralvarel.pumawallet.models.banners.BannerResponse;
import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;
import com.ralvarel.pumawallet.services.wallet.helpers.CryptoCurrencyHelper;
import com.ralvarel.pumawallet.services.wallet.managers.CryptoCurrencyManager;
import com.ralvarel.pumawallet.utils.CommonUtils;
import com.ralvarel.pumawallet.utils.LanguageProviderUtils;
import com.ralvarel.pumawallet.utils.LoggerUtils;
import com.ralvarel.pumawallet.utils.PreferencesManagerUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Loads banners for the current app locale, either from the banner API or from remote config
 * depending on the build flavor, and gives the slider adapter up to three merchant and three
 * RalvaRel banners per refresh.
 */
public class BannersPresenter extends ModuleInjector {

    /**
     * Owned here and refilled by every updateBanners call; callers get it through
     * getSliderAdapter.
     */
    private final SliderAdapter sliderAdapter = new SliderAdapter();
    /**
     * Because it is a BehaviorSubject, a subscription made in onResume after a fetch has finished
     * still gets the latest banner map.
     */
    private final BehaviorSubject<HashMap<String, LinkedList<Banner>>> bannersResponse
            = BehaviorSubject.create();
    /**
     * Latest map from group key to banner list, replaced wholesale whenever bannersResponse emits.
     */
    private final HashMap<String, LinkedList<Banner>> banners = new HashMap<>();
    /**
     * Working copy of the merchant group, refilled from banners only when it is empty or on a
     * first-query refresh.
     */
    private final LinkedList<Banner> merchantBanners = new LinkedList<>();
    private final LinkedList<Banner> ralvaRelBanners = new LinkedList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stored by fetchBanners; the fetch and updateBanners call it without a null check, so it has
     * to be set before either runs.
     */
    private Callback<Boolean> callback;
    private Disposable bannerSubscription;

    /**
     * Needs a non-null ETH wallet with an address; fetchBanners checks for this before calling.
     */
    private void fetchRalvarelBanners() {

        apiService.getBannerService().getBannerApis()
                .getBanners(CryptoCurrencyHelper.getInstance().getETH().getAddress())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BannerResponse>() {

                    @Override
                    public void onComplete() {
                        // Disposes the observer so it holds no reference after the single
                        // response.
                        dispose();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoggerUtils.e("Fetching the bannersResponse has failed. Error Message:" + e.getMessage());
                        LoggerUtils.e("Additional Message:" + e.getMessage());

                        callback.onError(false);
                    }

                    @Override
                    public void onNext(@NonNull BannerResponse response) {
                        // The response is keyed first by locale, then by banner group such as
                        // "merchant".
                        HashMap<String, HashMap<String, LinkedList<Banner>>> responseMap = response.getData();
                        if (responseMap != null && !responseMap.isEmpty()) {

                            String locale = LanguageProviderUtils.getInstance().getAppLocale();
                            if (locale == null || locale.isEmpty()) {
                                // An empty locale ends the fetch without calling the callback, so
                                // the caller gets neither success nor error.
                                return;
                            }

                            if (responseMap.containsKey(locale)) {

                                HashMap<String, LinkedList<Banner>> values = responseMap.get(locale);
                                if (values == null || values.isEmpty()) {
                                    callback.onError(false);
                                } else {
                                    // Success is not reported here; the onResume subscription
                                    // reports it through updateBanners.
                                    bannersResponse.onNext(values);
                                }

                            } else {
                                callback.onError(false);
                            }

                        } else {
                            callback.onError(false);
                        }
                    }
                });
    }

    /**
     * Returns up to three merchant banners followed by up to three RalvaRel banners, starting each
     * group just after its stored last-viewed index.
     */
    private ArrayList<Banner> getFilteredBannerList(boolean firstQueryFlow) {

        int merchantLastBannerViewedIndex = PreferencesManagerUtils.getMerchantLastBannerViewedIndex();
        int ralvaRelLastBannerViewedIndex = PreferencesManagerUtils.getRalvaRelLastBannerViewedIndex();
        ArrayList<Banner> filteredBanners = new ArrayList<>();

        if (merchantBanners.isEmpty() || firstQueryFlow) {
            merchantBanners.clear();
            if (banners.containsKey("merchant"))
                merchantBanners.addAll(banners.get("merchant"));
        }

        if (ralvaRelBanners.isEmpty() || firstQueryFlow) {
            ralvaRelBanners.clear();
            // The RalvaRel group key differs by flavor: "ralvaRel" for the ralvarel flavor, "ralvarel"
            // otherwise.
            if (AppFlavors.valueOf(BuildConfig.FLAVOR) == AppFlavors.ralvarel) {

                if (banners.containsKey("ralvaRel"))
                    ralvaRelBanners.addAll(banners.get("ralvaRel"));

            } else {

                if (banners.containsKey("ralvarel"))
                    ralvaRelBanners.addAll(banners.get("ralvarel"));
            }
        }

        // Show up to 3 banners per group, continuing after the last viewed one and wrapping around
        if (merchantBanners != null) {

            // Starts over at 0 when nothing has been viewed yet (-1) or the last banner of the
            // list was the last one viewed. For example, with 5 banners and last viewed 4,
            // fromIndex is 0 and subList(0, 3) is shown.
            int fromIndex = (merchantLastBannerViewedIndex == -1 || merchantLastBannerViewedIndex == (merchantBanners.size() - 1)) ? 0 : (merchantLastBannerViewedIndex + 1);
            int toIndex = fromIndex + 3;
            int remainingItems = merchantBanners.size() - fromIndex;

            List<Banner> list;
            if (merchantBanners.size() <= 3)
                list = merchantBanners;
            else {
                // With 5 banners and last viewed 1, fromIndex is 2 and exactly three remain, so
                // the tail 2..4 is shown.
                if (remainingItems == 3) {
                    list = merchantBanners.subList(fromIndex, merchantBanners.size());
                } else if (remainingItems > 3 && toIndex < merchantBanners.size()) {
                    list = merchantBanners.subList(fromIndex, toIndex);
                } else {

                    // Wraps around. With 5 banners and last viewed 2, fromIndex is 3 and 2 items
                    // remain, so banners 3 and 4 are added and then banner 0 fills the third slot.
                    int remaining = 3 - remainingItems;

                    if (remainingItems == 1)
                        filteredBanners.add(merchantBanners.get(fromIndex));
                    else
                        filteredBanners.addAll(merchantBanners.subList(fromIndex, merchantBanners.size()));

                    list = merchantBanners.subList(0, remaining);
                }
            }

            // addAll copies the elements, so the returned list does not depend on the subList
            // views.
            filteredBanners.addAll(list);

            // Only the first-ever view is recorded here; this method does not advance the index
            // further.
            if (merchantLastBannerViewedIndex == -1)
                PreferencesManagerUtils.setMerchantLastBannerViewedIndex(0);
        }

        if (ralvaRelBanners != null) {

            // Same windowing as the merchant group, using the RalvaRel last-viewed index.
            int fromIndex = (ralvaRelLastBannerViewedIndex == -1 || ralvaRelLastBannerViewedIndex == (ralvaRelBanners.size() - 1)) ? 0 : (ralvaRelLastBannerViewedIndex + 1);
            int toIndex = fromIndex + 3;
            int remainingItems = ralvaRelBanners.size() - fromIndex;

            List<Banner> list;
            if (ralvaRelBanners.size() <= 3)
                list = ralvaRelBanners;
            else {
                if (remainingItems == 3) {
                    list = ralvaRelBanners.subList(fromIndex, ralvaRelBanners.size());
                } else if (remainingItems > 3 && toIndex < ralvaRelBanners.size()) {
                    list = ralvaRelBanners.subList(fromIndex, toIndex);
                } else {

                    int remaining = 3 - remainingItems;

                    if (remainingItems == 1)
                        filteredBanners.add(ralvaRelBanners.get(fromIndex));
                    else
                        filteredBanners.addAll(ralvaRelBanners.subList(fromIndex, ralvaRelBanners.size()));

                    list = ralvaRelBanners.subList(0, remaining);
                }
            }

            filteredBanners.addAll(list);

            if (ralvaRelLastBannerViewedIndex == -1)
                PreferencesManagerUtils.setRalvaRelLastBannerViewedIndex(0);
        }

        // Merchant banners come first, then RalvaRel banners, at most six in all.
        return filteredBanners;
    }

    private void subscribeToBannerUpdates() {
        try {
            // Each call replaces bannerSubscription, so the previous one is disposed first.
            unsubscribeToBannerUpdates();
            // Delivers on the main thread because the handler mutates banners and feeds the slider
            // adapter.
            bannerSubscription = bannersResponse
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(map -> {

                        // An empty map leaves the current banners and the slider untouched.
                        if (map != null && !map.isEmpty()) {
                            banners.clear();
                            banners.putAll(map);
                            // A new map always forces both lists to be rebuilt from it and reports
                            // success.
                            updateBanners(true, true);
                        }

                    }, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unsubscribeToBannerUpdates() {
        if (bannerSubscription != null && !bannerSubscription.isDisposed())
            bannerSubscription.dispose();
    }

    /**
     * Each call overwrites the stored callback, so only the most recent caller is notified.
     */
    public void fetchBanners(BaseActivity ctx, Callback<Boolean> callback) {

        try {
            this.callback = callback;

            switch (AppFlavors.valueOf(BuildConfig.FLAVOR)) {
                case ralvarel:

                    // Without internet nothing is fetched and the callback is not called.
                    if (CommonUtils.getInstance().isInternetAvailable(ctx)) {

                        if (CryptoCurrencyHelper.getInstance().getETH() != null && !TextUtils.isEmpty(CryptoCurrencyHelper.getInstance().getETH().getAddress())) {
                            fetchRalvarelBanners();
                        } else {

                            // A wait for the ETH wallet is already pending, so this call adds no
                            // second subscription.
                            if (disposables.size() > 0) {
                                return;
                            }

                            // wait until the ETH wallet is available before fetching
                            disposables.add(CryptoCurrencyManager.getInstance().getCryptoCurrenciesObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(cryptoCurrencyMap -> {

                                        if (cryptoCurrencyMap.containsKey("ETH") && cryptoCurrencyMap.get("ETH") != null) {
                                            if (CryptoCurrencyHelper.getInstance().getETH() != null && !TextUtils.isEmpty(CryptoCurrencyHelper.getInstance().getETH().getAddress())) {
                                                fetchRalvarelBanners();

                                                // end the wait but keep the composite for a later one
                                                if (disposables != null && !disposables.isDisposed()) {
                                                    // clear() disposes the wait but, unlike dispose(),
                                                    // leaves the composite usable for a later wait.
                                                    disposables.clear();
                                                }
                                            }
                                        }
                                    }, Throwable::printStackTrace));
                        }
                    }

                    break;

                case mrCrypto:

                // Falls through: both flavors read banners for the app locale from remote config
                // instead of the network.
                case drCrypto:

                    HashMap<String, LinkedList<Banner>> values = FirebaseRemoteConfigService
                            .getInstance().getBanners(LanguageProviderUtils.getInstance().getAppLocale());

                    if (values == null || values.isEmpty()) {
                        callback.onError(false);
                    } else {
                        bannersResponse.onNext(values);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public LinkedList<Banner> getMerchantBanners() {
        return merchantBanners;
    }

    public LinkedList<Banner> getRalvaRelBanners() {
        return ralvaRelBanners;
    }

    public SliderAdapter getSliderAdapter() {
        return sliderAdapter;
    }

    /**
     * After this the composite is disposed, so RxJava disposes at once anything later added to it.
     */
    public void onDestroy() {

        unsubscribeToBannerUpdates();

        // dispose subs
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    /**
     * Pairs with onDestroy. Calling it again only replaces the subscription, because
     * subscribeToBannerUpdates disposes the old one first.
     */
    public void onResume() {
        subscribeToBannerUpdates();
    }

    /**
     * isSuccessful false refreshes the slider without notifying the callback; firstQueryFlow true
     * rebuilds both lists from the latest map.
     */
    public void updateBanners(boolean isSuccessful, boolean firstQueryFlow) {
        sliderAdapter.setData(getFilteredBannerList(firstQueryFlow));

        if (isSuccessful)
            callback.onSuccess(true);
    }

}
