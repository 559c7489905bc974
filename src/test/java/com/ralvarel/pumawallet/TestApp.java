/*
 * Test helper that puts process-wide state back and pumps the main looper. reset clears the
 * template setting, drops the FirebaseRemoteConfigService singleton by reflection, resets
 * FirebaseRemoteConfig and empties the currency map. setTemplate writes JSON to a temp file and
 * names that file in the template setting; loadTemplate also starts loading. idleUntil and settle
 * run the main looper so that work posted from background threads gets delivered.
 */
package com.ralvarel.pumawallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralvarel.pumawallet.models.CryptoCurrency;
import com.ralvarel.pumawallet.services.firebase.FirebaseRemoteConfigService;
import com.ralvarel.pumawallet.services.wallet.managers.CryptoCurrencyManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Puts the app's process-wide state back between tests, which share one Robolectric sandbox.
 */
public final class TestApp {

    public static void reset() throws Exception {
        System.clearProperty(FirebaseRemoteConfig.TEMPLATE_PROPERTY);
        // The field is private and static; nulling it makes the next getInstance build a new
        // service instead of reusing the previous test's.
        Field instance = FirebaseRemoteConfigService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FirebaseRemoteConfig.getInstance().reset();
        // An empty map rather than null, so getETH finds no ETH instead of throwing.
        CryptoCurrencyManager.getInstance().setCryptoCurrencies(new HashMap<>());
    }

    /**
     * Writes the template, names it in the setting and loads remote config as an initialized wallet does.
     */
    public static void loadTemplate(String json) throws Exception {
        setTemplate(json);
        // true, as MainActivity passes when ETH is present; idle then runs what the load has
        // posted to the main looper.
        FirebaseRemoteConfigService.getInstance().setFirebaseConfig(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setTemplate(String json) throws Exception {
        // A new temp file on every call, so earlier templates stay untouched.
        Path template = Files.createTempFile("remote-config", ".json");
        Files.writeString(template, json, StandardCharsets.UTF_8);
        System.setProperty(FirebaseRemoteConfig.TEMPLATE_PROPERTY, template.toString());
    }

    public static void handInEth(String address) {
        HashMap<String, CryptoCurrency> currencies = new HashMap<>();
        currencies.put("ETH", new CryptoCurrency(address));
        CryptoCurrencyManager.getInstance().setCryptoCurrencies(currencies);
    }

    /**
     * Runs the main looper until the condition holds or five seconds pass.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms sleep make the five seconds. The loop ends without failing when time
        // runs out, leaving the caller's assertions to report it. The last idle runs work that
        // arrived during the final sleep.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives background work a moment, then runs the main looper.
     */
    public static void settle() throws InterruptedException {
        // A fixed wait for checks that something does not happen, where there is no condition to
        // wait on.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
