/*
 * Tests FirebaseRemoteConfigService, taken as a singleton, by feeding it JSON templates through
 * TestApp and checking what its getters derive from them. Every template begins with the SERVERS
 * fragment, and load appends each test's own keys after it, so the server URLs are always present.
 * setUp calls TestApp.reset before getInstance, and the bundled-defaults test repeats that order
 * mid-test. Where a call's effect is queued, the main looper is idled before the assertions.
 */
package com.ralvarel.pumawallet.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralvarel.pumawallet.TestApp;
import com.ralvarel.pumawallet.models.AccountRegistrationConfig;
import com.ralvarel.pumawallet.utils.PreferencesManagerUtils;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FirebaseRemoteConfigServiceTest {

    /**
     * A key-and-value fragment, not a whole JSON object; load wraps it in braces. Only the
     * ralvarel entry lists environments, defaulting to Production, and its Staging environment
     * sets just BASE_URL, which the environment tests rely on.
     */
    private static final String SERVERS = """
            "SERVERS": {"other": {"default": "Staging", "environments": []},
              "ralvarel": {"default": "Production", "environments": [
                {"SERVER_NAME": "Production", "BASE_URL": "https://base/", "AUTH_SERVICE_URL": "https://auth/",
                 "COIN_SERVICE_URL": "https://coin/", "NOTIFICATION_SERVICE_URL": "https://notify",
                 "PULL_PAYMENT_URL": "https://pull/", "WALLET_API_URL": "wss://wallet", "BANNER_SERVICE": "https://banner/"},
                {"SERVER_NAME": "Staging", "BASE_URL": "https://staging-base/"}]}}""";

    private FirebaseRemoteConfigService service;

    @Before
    public void setUp() throws Exception {
        TestApp.reset();
        service = FirebaseRemoteConfigService.getInstance();
    }

    /**
     * Joins SERVERS and values with a comma inside one pair of braces; an empty values string adds
     * no comma, so load("") gives {"SERVERS": {...}} alone, while load of "A": 1 gives {"SERVERS":
     * {...}, "A": 1}.
     */
    private void load(String values) throws Exception {
        TestApp.loadTemplate("{" + SERVERS + (values.isEmpty() ? "" : ", " + values) + "}");
    }

    @Test
    public void fetchActivatesTheTemplateAndInitializes() throws Exception {
        // Subscribed before load; assertValue(true) then demands exactly one emission, true, so no
        // false may be emitted along the way.
        TestObserver<Boolean> initialized = service.isRemoteConfigManagerInitialized$().test();
        load("\"DEFAULT_NETWORK\": \"mainnet\"");

        assertTrue(service.isRemoteConfigManagerInitialized());
        initialized.assertValue(true);
        assertEquals("mainnet", service.getDefaultNetwork());
        assertEquals("https://base/", service.getBaseUrl());
        // With no provider saved beforehand, the template's default environment, Production, is
        // expected to become the saved server provider.
        assertEquals("Production", PreferencesManagerUtils.getServerProvider());

        // The idle runs the main-thread work queued by resetFirebase before the network is
        // expected to read empty.
        service.resetFirebase();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", service.getDefaultNetwork());
    }

    @Test
    public void bundledDefaultsWhenTheFetchFailsOrTheWalletIsNotInitialized() throws Exception {
        // No template is loaded here, the failing-fetch case of the test's name; the service must
        // still report itself initialized and give the bundled default banner URL.
        service.setFirebaseConfig(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isRemoteConfigManagerInitialized());
        assertEquals("http://localhost:8090/", service.getBannerServiceUrl());

        TestApp.reset();
        service = FirebaseRemoteConfigService.getInstance();
        TestApp.setTemplate("{" + SERVERS + "}");
        service.setFirebaseConfig(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.isRemoteConfigManagerInitialized());
        assertEquals("http://localhost:8090/", service.getBannerServiceUrl());
    }

    @Test
    public void serverUrlsOfTheSelectedEnvironment() throws Exception {
        assertEquals("", service.getBaseUrl());
        load("");

        // getServerUrls lists the seven Production URLs in the order base, auth, coin,
        // notification, pull payment, wallet API, banner.
        assertEquals(Arrays.asList("https://base/", "https://auth/", "https://coin/", "https://notify",
                "https://pull/", "wss://wallet", "https://banner/"), service.getServerUrls());
        assertEquals("https://auth/", service.getAuthServiceUrl());
        assertEquals("https://coin/", service.getCoinServiceUrl());
        assertEquals("https://notify", service.getNotificationServiceUrl());
        assertEquals("https://base/", service.getBaseUrl());
        assertEquals("wss://wallet", service.getWalletApiServiceUrl());
        assertEquals("https://banner/", service.getBannerServiceUrl());
        assertEquals("https://pull/", service.getPullPaymentUrl());
        assertEquals("wss://wallet?jwt-mobile-token=0xa&fcm-mobile-token=t", service.getWalletApiWebSocketUrl("0xa", "t"));
        assertEquals("https://notify/ws/wallet?token=d&address=r", service.getNotificationServiceWebSocketUrl("d", "r"));
        assertEquals(2, service.getEnvironments().size());

        // Switching to Staging changes the URLs at once but must leave the saved server provider
        // at Production, so this call does not persist the selection.
        service.updateSelectedEnvironment("Staging");
        assertEquals("https://staging-base/", service.getBaseUrl());
        assertEquals("Production", PreferencesManagerUtils.getServerProvider());
    }

    @Test
    public void savedEnvironmentWinsOverTheRemoteDefault() throws Exception {
        // A provider saved before the fetch overrides the template default, Production.
        PreferencesManagerUtils.setServerProvider("Staging");
        load("");
        assertEquals("https://staging-base/", service.getBaseUrl());
    }

    @Test
    public void brandKeyedLookupsReadTheRalvarelEntry() throws Exception {
        load("""
                "TERMS_AND_CONDITIONS": {"ralvarel": "https://terms"}, "TERMS_OF_USE": {"ralvarel": "https://use"},
                "PRIVACY_POLICY": {"ralvarel": "https://privacy"}, "FAQ_URL": {"other": "https://faq"},
                "ABOUT": {"ralvarel": {"TERMS_OF_USE": {}}}, "OTC_PROVIDERS": {"ralvarel": {"desk": {}}},
                "SUPPORTED_FEATURES": {"ralvarel": ["swap", "buy"]}, "APP_CONFIG": {"ralvarel": [{}, {}]},
                "APPSFLYER_DEV_KEY": {"ralvarel": "flyer-key"}, "ON_BOARDING_SCREENS": {"ralvarel": {"en": [{}]}},
                "BUY_CRYPTO_METHODS": [{}, {}, {}], "BUY_CRYPTO_METHOD_SELECTION_ENABLED": true,
                "ACCOUNT_REGISTRATION": {}""");

        assertEquals("https://terms", service.getTermsAndConditions());
        assertEquals("https://use", service.getTermsOfUse());
        assertEquals("https://privacy", service.getPrivacyPolicy());
        // FAQ_URL has only an other entry, so the lookup gives null rather than another brand's
        // value.
        assertNull(service.getFaqUrl());
        assertNotNull(service.getAboutApp("TERMS_OF_USE"));
        // getAboutApp reads a key under the ralvarel ABOUT map; PRIVACY_POLICY is absent there,
        // hence null.
        assertNull(service.getAboutApp("PRIVACY_POLICY"));
        assertEquals(1, service.getOtcProviders().size());
        assertEquals(Arrays.asList("swap", "buy"), service.getSupportedFeatures());
        assertEquals(2, service.getAppConfig().size());
        assertEquals("flyer-key", service.getAppsFlyerDevKey());
        assertEquals(1, service.getOnboardingScreens().get("en").size());
        assertEquals(3, service.getBuyCryptoMethods().size());
        assertTrue(service.isBuyCryptoMethodEnabled());

        AccountRegistrationConfig accountRegistrationConfig = service.getAccountRegistrationConfig();
        assertNotNull(accountRegistrationConfig);
        // The reload lacks every key above: the account registration config must stay the same
        // object, kept from the first fetch, while the other lookups fall back to null, empty and
        // false.
        load("");
        assertSame(accountRegistrationConfig, service.getAccountRegistrationConfig());
        assertNull(service.getTermsAndConditions());
        assertTrue(service.getBuyCryptoMethods().isEmpty());
        assertFalse(service.isBuyCryptoMethodEnabled());
    }

    @Test
    public void environmentKeyedLookupsTakeTestingThenProduction() throws Exception {
        load("""
                "INTERCOM": {"ralvarel": {"testing": {"androidApiKey": "test-key", "appId": "test-app"},
                                          "production": {"androidApiKey": "prod-key", "appId": "prod-app"}}},
                "SHUFTI": {"ralvarel": {"production": {}}},
                "INTERCOM_EVENTS": {"events": [{"key": "MENU_HOME", "name": "opened-home"}]}""");

        assertEquals("prod-key", service.getIntercomApiKey());
        assertEquals("prod-app", service.getIntercomAppId());
        assertEquals("opened-home", service.getIntercomEvents().getEventName("MENU_HOME"));
        // Any other environment reads testing first; SHUFTI has only production, and
        // getShuftiConfig still gives a value, so a missing testing entry falls back to
        // production.
        service.updateSelectedEnvironment("Staging");
        assertEquals("test-key", service.getIntercomApiKey());
        assertEquals("test-app", service.getIntercomAppId());
        assertNotNull(service.getShuftiConfig());

        // This template has no INTERCOM testing entry, so Pre-production gets the production
        // values, and INTERCOM_EVENTS and SHUFTI, now absent, give null.
        load("\"INTERCOM\": {\"ralvarel\": {\"production\": {\"androidApiKey\": \"prod-key\", \"appId\": \"prod-app\"}}}");
        service.updateSelectedEnvironment("Pre-production");
        assertEquals("prod-key", service.getIntercomApiKey());
        assertEquals("prod-app", service.getIntercomAppId());
        assertNull(service.getIntercomEvents());
        assertNull(service.getShuftiConfig());
    }

    @Test
    public void plainValuesAndTheNetworkOfTheBscUrls() throws Exception {
        // The backslash before the last quote keeps the value's closing quote apart from the text
        // block's closing delimiter.
        load("""
                "WALLET_LOGOUT_TIME": 300, "BTC_REFRESH_BALANCE_INTERVAL": 60, "REFRESH_BALANCE_INTERVAL": 30,
                "GAS_LIMIT_OFFSET": 1.5, "FAST_EXCHANGE_TRANSACTION": "true", "PLACEHOLDER_CURRENCY": "USD",
                "DEFAULT_EXCHANGE_URL": "https://exchange", "DEFAULT_EXCHANGE_PROVIDER": "swapper",
                "DEFAULT_NETWORK": "mainnet", "BINANCE_SCAN_URL_MAINNET": "https://scan", "BINANCE_SCAN_URL_TESTNET": "https://test-scan",
                "BINANCE_URL_MAINNET": "https://bsc", "BINANCE_URL_TESTNET": "https://test-bsc\"""");

        assertEquals(300, service.getWalletLogoutTime());
        // BTC_REFRESH_BALANCE_INTERVAL backs getRefreshBalancesInterval and
        // REFRESH_BALANCE_INTERVAL backs getRefreshErc20BalanceInterval; the rates interval has no
        // key here and is expected to be 0.
        assertEquals(60, service.getRefreshBalancesInterval());
        assertEquals(30, service.getRefreshErc20BalanceInterval());
        assertEquals(0, service.getRefreshRatesInterval());
        assertEquals(1.5, service.getGasLimitOffset(), 0);
        // The string "true" counts as true; the second template drops the key and gives false.
        assertTrue(service.getIsFastExchangeTransaction());
        assertEquals("USD", service.getPlaceholderCurrency());
        assertEquals("", service.getPlaceholderCurrencyZero());
        assertEquals("https://exchange/swapper", service.getExchangeUrl());
        assertEquals(FirebaseRemoteConfigService.DEFAULT_VALUES.DEFAULT_ABOUT_RALVAREL_URL, service.getDefaultAboutRalvaRelUrl());
        // DEFAULT_NETWORK mainnet selects the _MAINNET URLs; after the reload with testnet, the
        // _TESTNET ones are read.
        assertEquals("https://scan", service.getBSCScanURL());
        assertEquals("https://bsc", service.getBSCURL());

        load("\"DEFAULT_NETWORK\": \"testnet\", \"BINANCE_SCAN_URL_TESTNET\": \"https://test-scan\", \"BINANCE_URL_TESTNET\": \"https://test-bsc\"");
        assertEquals("https://test-scan", service.getBSCScanURL());
        assertEquals("https://test-bsc", service.getBSCURL());
        assertFalse(service.getIsFastExchangeTransaction());
    }

    @Test
    public void bannersOfALanguage() throws Exception {
        load("\"BANNERS\": {\"en\": {\"merchant\": [{}, {}], \"ralvaRel\": [{}]}}");
        assertEquals(2, service.getBanners("en").get("merchant").size());
        assertEquals(1, service.getBanners("en").get("ralvaRel").size());
        assertNull(service.getBanners("fr"));
    }
}
