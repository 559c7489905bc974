/*
 * Singleton that publishes the wallet's currency map through a BehaviorSubject.
 * getCryptoCurrencies reads the current map; the Observable replays that map to each new
 * subscriber and then pushes every later one. It starts with an empty map, so readers find no
 * currencies rather than a null map.
 */
package com.ralvarel.pumawallet.services.wallet.managers;

import com.ralvarel.pumawallet.models.CryptoCurrency;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.HashMap;

/**
 * Holds the wallet's currencies, keyed by symbol such as "ETH", and replays the latest map.
 */
public class CryptoCurrencyManager {

    private static CryptoCurrencyManager instance;
    private final BehaviorSubject<HashMap<String, CryptoCurrency>> cryptoCurrencies
            = BehaviorSubject.createDefault(new HashMap<>());

    public static synchronized CryptoCurrencyManager getInstance() {
        if (instance == null) {
            instance = new CryptoCurrencyManager();
        }
        return instance;
    }

    public Observable<HashMap<String, CryptoCurrency>> getCryptoCurrenciesObservable() {
        return cryptoCurrencies;
    }

    public HashMap<String, CryptoCurrency> getCryptoCurrencies() {
        return cryptoCurrencies.getValue();
    }

    /**
     * Called by the wallet when it has loaded its currencies.
     */
    public void setCryptoCurrencies(HashMap<String, CryptoCurrency> currencies) {
        // Replaces the whole map rather than merging into it; each call emits to every subscriber,
        // so handing in 0xabc and then 0xdef emits twice. RxJava 3 rejects a null map with an
        // exception.
        cryptoCurrencies.onNext(currencies);
    }
}
