/*
 * Reads the app's remote settings from Firebase Remote Config and turns them into typed values,
 * URLs and models for the rest of the app. setFirebaseConfig either fetches and activates remote
 * values or installs the bundled defaults, and each successful path calls init. init parses the
 * SERVERS JSON, resolves the selected environment, and then sets an initialized flag and emits on
 * a subject. The server URL getters and the environment-dependent lookups read the servers and
 * selectedEnvironment fields that init fills, so they expect init to have completed first. Most
 * JSON-valued keys are maps keyed by the brand string "ralvarel", parsed with Gson on each call,
 * and yield null or an empty list when absent or unparsable; plain keys are read straight through
 * as strings, longs, doubles or booleans.
 */
package com.ralvarel.pumawallet.services.firebase;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvarel.pumawallet.R;
import com.ralvarel.pumawallet.models.AccountRegistrationConfig;
import com.ralvarel.pumawallet.models.Environment;
import com.ralvarel.pumawallet.models.Servers;
import com.ralvarel.pumawallet.models.ShuftiConfig;
import com.ralvarel.pumawallet.models.aboutapp.AboutAppModel;
import com.ralvarel.pumawallet.models.banners.Banner;
import com.ralvarel.pumawallet.models.buyCrypto.BuyCryptoMethod;
import com.ralvarel.pumawallet.models.buyCrypto.OtcProvider;
import com.ralvarel.pumawallet.models.intercom.IntercomConfig;
import com.ralvarel.pumawallet.models.intercom.IntercomEvents;
import com.ralvarel.pumawallet.models.onboarding.onboarding.OnboardingScreenDetails;
import com.ralvarel.pumawallet.models.whitelabel.Feature;
import com.ralvarel.pumawallet.services.wallet.helpers.WalletManagerHelper;
import com.ralvarel.pumawallet.utils.NetworkProviderUtils;
import com.ralvarel.pumawallet.utils.PreferencesManagerUtils;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The nested holder classes hold key strings and the singleton state follows them. Remote config
 * is queried with the string values, not the Java names, so renaming a constant changes nothing,
 * but changing its value points a getter at a different key.
 */
public class FirebaseRemoteConfigService {

    /**
     * Holds values that are returned directly, with no remote lookup behind them.
     */
    public static class DEFAULT_VALUES {
        public static final String DEFAULT_ABOUT_RALVAREL_URL = "https://vendor.example/#/home";
    }

    /**
     * These names are compared with selectedEnvironment in the switch statements of
     * getIntercomApiKey, getIntercomAppId and getShuftiConfig. A stored or default server name
     * that matches none of them takes the default branch, which reads the production entry.
     */
    public static class ENVIRONMENTS {
        public static final String LOCAL = "Local";
        public static final String DEVELOPMENT = "Development";
        public static final String STAGING = "Staging";
        public static final String PRE_PRODUCTION = "Pre-production";
        public static final String PRODUCTION = "Production";
    }

    /**
     * SERVERS is the top-level remote key parsed by init. The other values are field keys handed
     * to Servers.getServerUrl together with the selected environment. COIN_BASE_URL carries the
     * value COIN_SERVICE_URL, so match remote data against the value rather than the constant
     * name.
     */
    public static class SERVERS {
        public static final String SERVERS = "SERVERS";
        public static final String DEFAULT = "default";
        public static final String SERVER_NAME = "SERVER_NAME";
        public static final String BASE_URL = "BASE_URL";
        public static final String AUTH_SERVICE_URL = "AUTH_SERVICE_URL";
        public static final String COIN_BASE_URL = "COIN_SERVICE_URL";
        public static final String NOTIFICATION_SERVICE_URL = "NOTIFICATION_SERVICE_URL";
        public static final String PULL_PAYMENT_URL = "PULL_PAYMENT_URL";
        public static final String ENVIRONMENTS = "environments";
        public static final String WALLET_API_URL = "WALLET_API_URL";
        public static final String BANNER_SERVICE = "BANNER_SERVICE";
    }

    public static class THEME {
        public static final String THEME = "theme";
        public static final String THEME_NAME = "name";
        public static final String COLORS = "colors";
        public static final String PRIMARY_TEXT_COLOR = "primaryTextColor";
        public static final String SECONDARY_TEXT_COLOR = "secondaryTextColor";
        public static final String MAIN_BACKGROUND_COLOR = "mainBackgroundColor";
        public static final String SECONDARY_BACKGROUND_COLOR = "secondaryBackgroundColor";
        public static final String BORDER_COLOR = "borderColor";
        public static final String DIALOG_BACKGROUND = "dialogBackground";
        public static final String PRIMARY = "primary";
    }

    /**
     * The DEFAULT_* values and FAST_EXCHANGE_TRANSACTION are top-level remote keys read by the
     * exchange getters near the end of the class.
     */
    public static class EXCHANGES {
        public static final String DEFAULT_EXCHANGE_PROVIDER = "DEFAULT_EXCHANGE_PROVIDER";
        public static final String DEFAULT_EXCHANGE_LOGO_URL = "DEFAULT_EXCHANGE_LOGO_URL";
        public static final String DEFAULT_EXCHANGE_URL = "DEFAULT_EXCHANGE_URL";
        public static final String DEFAULT_EXCHANGE_TERMS_AND_CONDITIONS_URL = "DEFAULT_EXCHANGE_TERMS_AND_CONDITIONS_URL";
        public static final String EXCHANGES = "exchanges";
        public static final String EXCHANGE = "exchange";
        public static final String PNG_ICON_URL = "pngIconUrl";
        public static final String URL = "url";
        public static final String IS_FAST_EXCHANGE_TRANSACTION = "FAST_EXCHANGE_TRANSACTION";
    }

    /**
     * Mainnet and testnet keys come in pairs. getBSCScanURL and getBSCURL read both keys of a pair
     * and pick one by the current network.
     */
    public static class BSC {
        public static final String BINANCE_SCAN_URL_MAINNET = "BINANCE_SCAN_URL_MAINNET";
        public static final String BINANCE_SCAN_URL_TESTNET = "BINANCE_SCAN_URL_TESTNET";
        public static final String BINANCE_URL_MAINNET = "BINANCE_URL_MAINNET";
        public static final String BINANCE_URL_TESTNET = "BINANCE_URL_TESTNET";
        public static final String BINANCE_CHAIN_URL = "BINANCE_CHAIN_URL";
    }

    /**
     * Top-level remote keys for scalar settings. Two values differ from their constant names:
     * REFRESH_BALANCES_INTERVAL reads BTC_REFRESH_BALANCE_INTERVAL, and
     * REFRESH_ERC20_BALANCE_INTERVAL reads REFRESH_BALANCE_INTERVAL.
     */
    public static class KEYS {
        public static final String DEFAULT_NETWORK = "DEFAULT_NETWORK";
        public static final String REFRESH_RATES_INTERVAL = "REFRESH_RATES_INTERVAL";
        public static final String REFRESH_BALANCES_INTERVAL = "BTC_REFRESH_BALANCE_INTERVAL";
        public static final String REFRESH_ERC20_BALANCE_INTERVAL = "REFRESH_BALANCE_INTERVAL";
        public static final String PENDING_TRANSACTION_INTERVAL = "PENDING_TRANSACTION_INTERVAL";
        public static final String PAYEE_TRANSACTION_EXPIRE_INTERVAL = "PAYEE_TRANSACTION_EXPIRE_INTERVAL";
        public static final String SEND_FUNDS_FIAT_TRANSACTION_FEE_DECIMAL_PLACES = "SEND_FUNDS_FIAT_TRANSACTION_FEE_DECIMAL_PLACES";
        public static final String CONTRACT_HISTORY_FIAT_TRANSACTION_FEE_DECIMAL_PLACES = "CONTRACT_HISTORY_FIAT_TRANSACTION_FEE_DECIMAL_PLACES";
        public static final String DECIMAL_PLACES_CRYPTO_CURRENCY = "DECIMAL_PLACES_CRYPTO_CURRENCY";
        public static final String DECIMAL_PLACES_FIAT_CURRENCY = "DECIMAL_PLACES_FIAT_CURRENCY";
        public static final String SEED_COPY_DIALOG_DURATION = "SEED_COPY_DIALOG_DURATION";
        public static final String WALLET_LOGOUT_TIME = "WALLET_LOGOUT_TIME";
        public static final String PLACEHOLDER_CURRENCY = "PLACEHOLDER_CURRENCY";
        public static final String PLACEHOLDER_CURRENCY_ZERO = "PLACEHOLDER_CURRENCY_ZERO";
        public static final String ABOUT_RALVAREL_URL = "ABOUT_RALVAREL_URL";
        public static final String SUPPORTED_EXCHANGES = "SUPPORTED_EXCHANGES";
        public static final String FAQ_URL = "FAQ_URL";
        public static final String PREFERRED_LANGUAGE = "PREFERRED_LANGUAGE";

    }

    /**
     * KEY names the two-level map read by getAboutApp. The other three name brand-keyed URL maps,
     * read by getTermsAndConditions, getTermsOfUse and getPrivacyPolicy.
     */
    public static class ABOUT_APP {
        public static final String KEY = "ABOUT";
        public static final String TERMS_AND_CONDITIONS = "TERMS_AND_CONDITIONS";
        public static final String TERMS_OF_USE = "TERMS_OF_USE";
        public static final String PRIVACY_POLICY = "PRIVACY_POLICY";
    }

    /**
     * INTERCOM is the remote key for the brand-keyed and environment-keyed config read by
     * getIntercomApiKey and getIntercomAppId.
     */
    public static class INTERCOM {
        /**
         * Holds event name strings. INTERCOM_EVENTS is the remote key whose JSON getIntercomEvents
         * parses into one IntercomEvents object.
         */
        public static class EVENTS {
            public static final String MENU_HOME = "MENU_HOME";
            public static final String MENU_SETTINGS = "MENU_SETTINGS";
            public static final String MENU_ABOUT = "MENU_ABOUT";
            public static final String MENU_LOGOUT = "MENU_LOGOUT";
            public static final String MENU_CHAT_WITH_US = "MENU_CHAT_WITH_US";
            public static final String MENU_EXCHANGE = "MENU_EXCHANGE";
            public static final String MENU_BUY_CRYPTO = "MENU_BUY_CRYPTO";
            public static final String MENU_CONTRACTS = "MENU_CONTRACTS";
            public static final String MENU_SPEND_CRYPTO = "MENU_SPEND_CRYPTO";
            public static final String SETTINGS_NETWORK = "SETTINGS_NETWORK";
            public static final String SETTINGS_CHANGE_PASSWORD = "SETTINGS_CHANGE_PASSWORD";
            public static final String SETTINGS_PUSH_NOTIFICATION = "SETTINGS_PUSH_NOTIFICATION";
            public static final String SETTINGS_LANGUAGE = "SETTINGS_LANGUAGE";
            public static final String SETTINGS_LOGIN_WITH_FINGERPRINT = "SETTINGS_LOGIN_WITH_FINGERPRINT";
            public static final String SETTINGS_LOCAL_CURRENCY = "SETTINGS_LOCAL_CURRENCY";
            public static final String SETTINGS_SHOW_SEED_PHRASE = "SETTINGS_SHOW_SEED_PHRASE";
            public static final String SETTINGS_SERVER = "SETTINGS_SERVER";
            public static final String SETTINGS_YOUR_COINS_LIST = "SETTINGS_YOUR_COINS_LIST";
            public static final String SETTINGS_ADD_COIN = "SETTINGS_ADD_COIN";
            public static final String SETTINGS_NETWORK_SELECTED = "SETTINGS_NETWORK_SELECTED";
            public static final String SETTINGS_SERVER_SELECTED = "SETTINGS_SERVER_SELECTED";
            public static final String SETTINGS_LOCAL_CURRENCY_SELECTED = "SETTINGS_LOCAL_CURRENCY_SELECTED";
            public static final String SETTINGS_LANGUAGE_SELECTED = "SETTINGS_LANGUAGE_SELECTED";
            public static final String RECEIVE_FUNDS = "RECEIVE_FUNDS_";
            public static final String SEND_FUNDS = "SEND_FUNDS_";
            public static final String DETAILS = "DETAILS_";
            public static final String BOTTOM_TAB_BEST_DEALS = "BOTTOM_TAB_BEST_DEALS";
            public static final String BOTTOM_TAB_SCAN_QR = "BOTTOM_TAB_SCAN_QR";
            public static final String BOTTOM_TAB_BUY_CRYPTO = "BOTTOM_TAB_BUY_CRYPTO";
            public static final String BOTTOM_TAB_EXCHANGE = "BOTTOM_TAB_EXCHANGE";
            public static final String BOTTOM_TAB_CONTRACTS = "BOTTOM_TAB_CONTRACTS";
            public static final String BOTTOM_TAB_HOME = "BOTTOM_TAB_HOME";
            /**
             * Has the same value as SETTINGS_ADD_COIN, so both constants give one event name.
             */
            public static final String HOME_ADD_COIN = "SETTINGS_ADD_COIN";
            public static final String MENU_RESET_WALLET = "MENU_RESET_WALLET";
            public static final String MASTER_PULL_PAYMENT_ACCOUNT_APPROVAL = "MASTER_PULL_PAYMENT_ACCOUNT_APPROVAL";
            public static final String APP_LOCATION_EVENT = "APP_LOCATION_EVENT";
            public static final String SUBSCRIBE = "SUBSCRIBE";

            public static final String INTERCOM_EVENTS = "INTERCOM_EVENTS";
        }

        public static final String INTERCOM = "INTERCOM";
    }

    /**
     * Remote keys that only this class reads. Their values are the key strings passed to
     * mFirebaseRemoteConfig.
     */
    private static final String ON_BOARDING_SCREENS = "ON_BOARDING_SCREENS";
    private static final String PMA_TRANSACTION_GAS_LIMIT_THRESHOLD = "PMA_TRANSACTION_GAS_LIMIT_THRESHOLD";
    private static final String GAS_LIMIT_OFFSET = "GAS_LIMIT_OFFSET";
    /**
     * One Gson instance is reused by every parser in this class except getAppsFlyerDevKey, which
     * builds its own.
     */
    private final Gson gson = new Gson();
    private static final String ACCOUNT_REGISTRATION = "ACCOUNT_REGISTRATION";
    private static final String BUY_CRYPTO_METHODS = "BUY_CRYPTO_METHODS";
    private static final String BUY_CRYPTO_METHOD_SELECTION_ENABLED = "BUY_CRYPTO_METHOD_SELECTION_ENABLED";
    private static final String OTC_PROVIDERS = "OTC_PROVIDERS";
    private static final String SUPPORTED_FEATURES = "SUPPORTED_FEATURES";
    private static final String APPSFLYER_DEV_KEY = "APPSFLYER_DEV_KEY";
    private static final String APP_CONFIG = "APP_CONFIG";
    private static final String BANNERS = "BANNERS";
    private static final String SHUFTI = "SHUFTI";

    /**
     * Set on the first getInstance call and not replaced afterwards.
     */
    private static FirebaseRemoteConfigService instance = null;
    /**
     * Obtained once in the constructor. Every getter reads through this handle, so results reflect
     * whichever values were last activated or set as defaults.
     */
    private final FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Null until init finds and parses the "ralvarel" entry. Most URL getters dereference it
     * without a check, so they need init to have succeeded first.
     */
    private Servers servers;
    /**
     * Cache for getAccountRegistrationConfig. Nothing in this class clears it, so values activated
     * later do not reach that getter.
     */
    private AccountRegistrationConfig accountRegistrationConfig;
    /**
     * Environment name used to pick server URLs and to choose testing or production entries. init
     * sets it from preferences or from the default server, and updateSelectedEnvironment overrides
     * it in memory.
     */
    private String selectedEnvironment;
    /**
     * Polled state that mirrors the subject below. It serves callers that subscribe after the
     * emission has already happened.
     */
    private boolean isRemoteConfigManagerInitialized;
    /**
     * A PublishSubject does not replay, so a subscriber added after init emits receives nothing;
     * check isRemoteConfigManagerInitialized() before relying on the stream. Each successful init
     * emits true again.
     */
    private final Subject<Boolean> remoteConfigManagerInitialized = PublishSubject.create();

    /**
     * Private, so getInstance is the only way to create the object.
     */
    private FirebaseRemoteConfigService() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Synchronized so that two threads cannot each build an instance. The WalletManagerHelper
     * registration sits inside the creation branch, so it runs once and hands over the object
     * before any config has been applied.
     */
    public static synchronized FirebaseRemoteConfigService getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfigService();
            WalletManagerHelper.getInstance().setRemoteConfigManager(instance);
        }
        return instance;
    }

    /**
     * Precondition: init has already set servers. The same holds for getServerUrls and for every
     * URL getter below except getBaseUrl.
     */
    public List<Environment> getEnvironments() {
        return this.servers.getEnvironments();
    }

    public boolean isRemoteConfigManagerInitialized() {
        return isRemoteConfigManagerInitialized;
    }

    /**
     * The stream form of the flag above; see the note on the subject field about late subscribers.
     */
    public Subject<Boolean> isRemoteConfigManagerInitialized$() {
        return remoteConfigManagerInitialized;
    }

    /**
     * Loads the SERVERS JSON, which maps a brand key to a Servers object, and keeps only the
     * "ralvarel" entry. It then resolves which environment the URL getters use.
     */
    private void init() {
        try {
            String serverString = mFirebaseRemoteConfig.getString(SERVERS.SERVERS);
            // Remote config reads an absent key as an empty string. This returns early without
            // touching the fields, setting the flag or emitting.
            if (TextUtils.isEmpty(serverString)) return;

            // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson
            // builds Servers values instead of plain maps.
            Map<String, Servers> map = gson.fromJson(serverString, new TypeToken<HashMap<String, Servers>>(){}.getType());

            if (map != null && !map.isEmpty()) {
                String key = "ralvarel";

                // Other brand keys in SERVERS are ignored. A map without "ralvarel" leaves
                // servers, the environment and the flag as they were.
                if (map.containsKey(key)) {
                    // A successful parse replaces any earlier servers object, so a later init
                    // changes the URLs that existing callers get from then on.
                    servers = map.get(key);

                    servers.initEnvironments();

                    // A stored choice takes priority over the remote default. For example, on a
                    // first run nothing is stored, so the default server name is saved and used;
                    // the next init reads that stored name back, so a later change to the remote
                    // default does not affect this device.
                    selectedEnvironment = PreferencesManagerUtils.getServerProvider();

                    if (selectedEnvironment == null) {
                        PreferencesManagerUtils.setServerProvider(servers.getDefaultServer());
                        selectedEnvironment = servers.getDefaultServer();
                    }

                    // The flag and the emission are reached only after a "ralvarel" entry was found
                    // and parsed. An empty SERVERS value, a missing entry or any exception leaves
                    // the flag false and emits nothing.
                    isRemoteConfigManagerInitialized = true;

                    remoteConfigManagerInitialized.onNext(true);
                }
            }
        } catch (Exception e) {
            // Failures are only printed. Callers notice them only as a flag that does not change
            // and fields left as they were.
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list, not null, when the key is absent or parsing throws.
     */
    public ArrayList<BuyCryptoMethod> getBuyCryptoMethods() {
        try {
            String buyCryptoMethods = mFirebaseRemoteConfig.getString(BUY_CRYPTO_METHODS);

            if (TextUtils.isEmpty(buyCryptoMethods)) {
                return new ArrayList<>();
            }

            return  gson.fromJson(buyCryptoMethods, new TypeToken<ArrayList<BuyCryptoMethod>>(){}.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * The raw string is read first, so an absent key returns false before any boolean conversion
     * runs.
     */
    public boolean isBuyCryptoMethodEnabled() {
        try {
            String buyCryptoMethodEnabled = mFirebaseRemoteConfig.getString(BUY_CRYPTO_METHOD_SELECTION_ENABLED);
            if (TextUtils.isEmpty(buyCryptoMethodEnabled)) {
                return false;
            }
            return mFirebaseRemoteConfig.getBoolean(BUY_CRYPTO_METHOD_SELECTION_ENABLED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Parses once and then serves the cached object. A null result, from an absent key or a failed
     * parse, is not cached, so later calls try again.
     */
    public AccountRegistrationConfig getAccountRegistrationConfig() {
        try {
            if (accountRegistrationConfig != null) {
                return accountRegistrationConfig;
            }

            String accountRegistrationConfigString = mFirebaseRemoteConfig.getString(ACCOUNT_REGISTRATION);

            if (TextUtils.isEmpty(accountRegistrationConfigString)) {
                return null;
            }

            accountRegistrationConfig = gson.fromJson(accountRegistrationConfigString, AccountRegistrationConfig.class);

            return accountRegistrationConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the reset task without waiting for it. The servers field, the environment and the
     * initialized flag in this class stay as they were.
     */
    public synchronized Task<Void> resetFirebase() {
        return mFirebaseRemoteConfig.reset();
    }

    /**
     * The argument only picks the path: true fetches from the server, false installs the bundled
     * defaults. Either path calls init when its task succeeds, so the flag and the emission arrive
     * asynchronously, after this method has returned.
     */
    public synchronized void setFirebaseConfig(boolean isWalletInitialized) {

        // With a 3600-second setting, a fetch within one hour of the last successful one is served
        // from the cache instead of the network.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

        if (isWalletInitialized) {
            // Both listeners are attached to the same task. The complete listener also runs on
            // failure but calls init only on success, and the failure listener handles the
            // fallback.
            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task->{
                    // isComplete is true inside a complete listener, so isSuccessful is what
                    // decides.
                    if (task.isComplete() && task.isSuccessful()) {
                        init();
                    }
                })
                .addOnFailureListener(e->{
                    e.printStackTrace();
                    // When the fetch fails, the bundled XML defaults are installed and init runs
                    // on them, so servers can still be resolved without a network.
                    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                            .addOnCompleteListener(task -> {
                                if (task.isComplete() && task.isSuccessful()) {
                                    init();
                                }
                            })
                            .addOnFailureListener(Throwable::printStackTrace);
                });
        } else {
            // No fetch happens on this path. init parses whatever SERVERS value is in effect once
            // the defaults have been set.
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener(task -> {
                    if (task.isComplete() && task.isSuccessful()) {
                        init();
                    }
                })
                .addOnFailureListener(Throwable::printStackTrace);
        }
    }

    /**
     * Changes only the in-memory field and writes nothing to preferences. The next init overwrites
     * it with the stored choice. Until then, every URL getter and every testing-or-production
     * choice uses the new value from its next call on.
     */
    public void updateSelectedEnvironment(String environment) {
        selectedEnvironment = environment;
    }

    public ArrayList<String> getServerUrls() {
        return this.servers.getServerUrls(this.selectedEnvironment);
    }

    /**
     * This getter and the ones down to getPullPaymentUrl share one pattern: a field key from
     * SERVERS and the selected environment go to Servers.getServerUrl.
     */
    public String getAuthServiceUrl() {
        return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.AUTH_SERVICE_URL);
    }

    public String getCoinServiceUrl() {
        return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.COIN_BASE_URL);
    }

    public String getNotificationServiceUrl() {
        return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.NOTIFICATION_SERVICE_URL);
    }

    /**
     * The only URL getter guarded against running before init. In that case it returns an empty
     * string instead of touching servers.
     */
    public String getBaseUrl() {
        if (servers != null && selectedEnvironment != null) {
            return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.BASE_URL);
        }

        return "";
    }

    public String getWalletApiServiceUrl() {
        return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.WALLET_API_URL);
    }

    public String getBannerServiceUrl() {
        return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.BANNER_SERVICE);
    }

    /**
     * Appends the query string as is, with address in jwt-mobile-token and userToken in
     * fcm-mobile-token. For a WALLET_API_URL of base, address A and token T, the result is
     * base?jwt-mobile-token=A&fcm-mobile-token=T.
     */
    public String getWalletApiWebSocketUrl(String address, String userToken) {
        return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.WALLET_API_URL)
                + "?jwt-mobile-token=" + address + "&fcm-mobile-token=" + userToken;
    }

    /**
     * Adds the /ws/wallet path to the notification service URL, with deviceToken in token and
     * ralvaRelToken in address. For example, base, D and R give base/ws/wallet?token=D&address=R.
     */
    public String getNotificationServiceWebSocketUrl(String deviceToken, String ralvaRelToken) {
        return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.NOTIFICATION_SERVICE_URL)
                + "/ws/wallet?token=" + deviceToken + "&address=" + ralvaRelToken;
    }

    public String getPullPaymentUrl() {
        return this.servers.getServerUrl(this.selectedEnvironment, SERVERS.PULL_PAYMENT_URL);
    }

    public String getBinanceChainURL(){
        return this.mFirebaseRemoteConfig.getString(BSC.BINANCE_CHAIN_URL);
    }

    /**
     * These plain string getters return the remote value unchanged. An absent key gives an empty
     * string, not null.
     */
    public String getPlaceholderCurrency() {
        return mFirebaseRemoteConfig.getString(KEYS.PLACEHOLDER_CURRENCY);
    }

    public String getPlaceholderCurrencyZero() {
        return mFirebaseRemoteConfig.getString(KEYS.PLACEHOLDER_CURRENCY_ZERO);
    }

    /**
     * The value is a JSON object mapping a brand key to a URL string, and only "ralvarel" is read.
     * It returns null when the value is absent, unparsable, an empty object or missing that key.
     * getTermsOfUse, getPrivacyPolicy and getFaqUrl follow the same rule.
     */
    public String getTermsAndConditions() {
        try {
            String termsAndConditionsPairsString = mFirebaseRemoteConfig.getString(ABOUT_APP.TERMS_AND_CONDITIONS);

            if (TextUtils.isEmpty(termsAndConditionsPairsString)) {
                return null;
            }

            // Gson turns a JSON null literal into a null map, which the check below sends to the
            // final null return.
            Map<String, String>  termsAndConditionsMap = gson.fromJson(termsAndConditionsPairsString, new TypeToken<HashMap<String, String>>(){}.getType());

            if (termsAndConditionsMap != null && !termsAndConditionsMap.isEmpty()) {
                if (!termsAndConditionsMap.containsKey("ralvarel")) {
                    return null;
                }
                return termsAndConditionsMap.get("ralvarel");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getTermsOfUse() {
        try {
            String termsOfUsePairsString = mFirebaseRemoteConfig.getString(ABOUT_APP.TERMS_OF_USE);

            if (TextUtils.isEmpty(termsOfUsePairsString)) {
                return null;
            }

            Map<String, String>  termsOfUseMap = gson.fromJson(termsOfUsePairsString, new TypeToken<HashMap<String, String>>(){}.getType());

            if (termsOfUseMap != null && !termsOfUseMap.isEmpty()) {
                if (!termsOfUseMap.containsKey("ralvarel")) {
                    return null;
                }
                return termsOfUseMap.get("ralvarel");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPrivacyPolicy() {
        try {
            String privacyPolicyPairsString = mFirebaseRemoteConfig.getString(ABOUT_APP.PRIVACY_POLICY);

            if (TextUtils.isEmpty(privacyPolicyPairsString)) {
                return null;
            }

            Map<String, String>  privacyPolicyMap = gson.fromJson(privacyPolicyPairsString, new TypeToken<HashMap<String, String>>(){}.getType());

            if (privacyPolicyMap != null && !privacyPolicyMap.isEmpty()) {
                if (!privacyPolicyMap.containsKey("ralvarel")) {
                    return null;
                }
                return privacyPolicyMap.get("ralvarel");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getFaqUrl() {
        try {
            String faqUrlPairsString = mFirebaseRemoteConfig.getString(KEYS.FAQ_URL);

            if (TextUtils.isEmpty(faqUrlPairsString)) {
                return null;
            }

            Map<String, String> faqUrlMap = gson.fromJson(faqUrlPairsString, new TypeToken<HashMap<String, String>>(){}.getType());

            if (faqUrlMap != null && !faqUrlMap.isEmpty()) {
                if (!faqUrlMap.containsKey("ralvarel")) {
                    return null;
                }
                return faqUrlMap.get("ralvarel");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A plain string with no brand map around it; an absent key gives an empty string.
     */
    public String getPreferredLanguage() {
        return this.mFirebaseRemoteConfig.getString(KEYS.PREFERRED_LANGUAGE);
    }

    /**
     * The value is a single IntercomEvents object, not a brand map, and populateEventMap has to
     * run after parsing. Gson returns null for an empty value, so the populateEventMap call then
     * throws and the catch returns null.
     */
    public IntercomEvents getIntercomEvents() {
        try {
            IntercomEvents result = gson.fromJson(this.getIntercomEventsString(), IntercomEvents.class);
            result.populateEventMap();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes three lookups: the "ralvarel" brand, then a testing or production bucket chosen by
     * selectedEnvironment, then the Android API key of that IntercomConfig.
     */
    public String getIntercomApiKey() {
        try {
            String intercomPairsString = mFirebaseRemoteConfig.getString(INTERCOM.INTERCOM);

            if (TextUtils.isEmpty(intercomPairsString)) {
                return null;
            }

            Map<String, Map<String, IntercomConfig>>  intercomPairsMap = gson.fromJson(intercomPairsString, new TypeToken<HashMap<String, HashMap<String, IntercomConfig>>>(){}.getType());

            if (intercomPairsMap != null && !intercomPairsMap.isEmpty() && intercomPairsMap.containsKey("ralvarel")) {
                Map<String, IntercomConfig> intercomConfigMap = intercomPairsMap.get("ralvarel");

                if (intercomConfigMap != null && !intercomConfigMap.isEmpty()) {

                    // Switching on a null selectedEnvironment throws, and the catch turns that
                    // into a null result. This happens when no environment has been set yet.
                    switch (this.selectedEnvironment) {
                        case ENVIRONMENTS.LOCAL:
                        case ENVIRONMENTS.DEVELOPMENT:
                        case ENVIRONMENTS.STAGING:
                        case ENVIRONMENTS.PRE_PRODUCTION:
                            if (intercomConfigMap.containsKey("testing")) {
                                IntercomConfig intercomConfig = intercomConfigMap.get("testing");
                                return intercomConfig.getAndroidApiKey();
                            }
                            // no testing entry: fall back to the production config
                        case ENVIRONMENTS.PRODUCTION:
                        // Names outside ENVIRONMENTS also land here and read the production entry.
                        // For example, Staging with only a production entry returns the production
                        // key.
                        default:
                            if (intercomConfigMap.containsKey("production")) {
                                IntercomConfig intercomConfig = intercomConfigMap.get("production");
                                if (intercomConfig != null) {
                                    return intercomConfig.getAndroidApiKey();
                                }
                            }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same path as getIntercomApiKey but returns the app id of the chosen entry.
     */
    public String getIntercomAppId() {
        try {
            String intercomPairsString = mFirebaseRemoteConfig.getString(INTERCOM.INTERCOM);

            if (TextUtils.isEmpty(intercomPairsString)) {
                return null;
            }

            Map<String, Map<String, IntercomConfig>>  intercomPairsMap = gson.fromJson(intercomPairsString, new TypeToken<HashMap<String, HashMap<String, IntercomConfig>>>(){}.getType());

            if (intercomPairsMap != null && !intercomPairsMap.isEmpty() && intercomPairsMap.containsKey("ralvarel")) {
                Map<String, IntercomConfig> intercomConfigMap = intercomPairsMap.get("ralvarel");

                if (intercomConfigMap != null && !intercomConfigMap.isEmpty()) {

                    // The four non-production names try testing first, and any other name goes
                    // straight to production.
                    switch (this.selectedEnvironment) {
                        case ENVIRONMENTS.LOCAL:
                        case ENVIRONMENTS.DEVELOPMENT:
                        case ENVIRONMENTS.STAGING:
                        case ENVIRONMENTS.PRE_PRODUCTION:
                            if (intercomConfigMap.containsKey("testing")) {
                                IntercomConfig intercomConfig = intercomConfigMap.get("testing");
                                return intercomConfig.getAppId();
                            }
                            // no testing entry: fall back to the production config
                        case ENVIRONMENTS.PRODUCTION:
                        default:
                            if (intercomConfigMap.containsKey("production")) {
                                IntercomConfig intercomConfig = intercomConfigMap.get("production");
                                if (intercomConfig != null) {
                                    return intercomConfig.getAppId();
                                }
                            }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the raw JSON string, which getIntercomEvents parses.
     */
    private String getIntercomEventsString() {
        return this.mFirebaseRemoteConfig.getString(INTERCOM.EVENTS.INTERCOM_EVENTS);
    }

    /**
     * getLong gives 0 when the key is absent, so callers get 0 decimal places rather than an
     * error.
     */
    public long getDecimalPlacesCryptoCurrency() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.DECIMAL_PLACES_CRYPTO_CURRENCY);
    }

    public long getDecimalPlacesFiatCurrency() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.DECIMAL_PLACES_FIAT_CURRENCY);
    }

    /**
     * The interval getters return the stored number as is; this class applies no unit or
     * conversion. An absent key gives 0.
     */
    public long getRefreshBalancesInterval() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.REFRESH_BALANCES_INTERVAL);
    }

    public long getRefreshErc20BalanceInterval() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.REFRESH_ERC20_BALANCE_INTERVAL);
    }

    public long getRefreshRatesInterval() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.REFRESH_RATES_INTERVAL);
    }

    public long getPendingTransactionInterval() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.PENDING_TRANSACTION_INTERVAL);
    }

    public long getPayeeTransactionExpireInterval() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.PAYEE_TRANSACTION_EXPIRE_INTERVAL);
    }

    /**
     * The fee decimal-place getters follow the same rule and give 0 when their key is absent.
     */
    public long getSendFundsFiatTransactionFeeDecimalPlaces() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.SEND_FUNDS_FIAT_TRANSACTION_FEE_DECIMAL_PLACES);
    }

    public long getContractHistoryFiatTransactionFeeDecimalPlaces() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.CONTRACT_HISTORY_FIAT_TRANSACTION_FEE_DECIMAL_PLACES);
    }

    /**
     * The return type is boxed, but getDouble returns a primitive, so an absent key gives 0.0, not
     * null.
     */
    public Double getGasLimitOffset() {
        return this.mFirebaseRemoteConfig.getDouble(GAS_LIMIT_OFFSET);
    }

    /**
     * Boxed the same way; an absent key gives 0, not null.
     */
    public Long getPmaTransactionGasLimitThreshold() {
        return this.mFirebaseRemoteConfig.getLong(PMA_TRANSACTION_GAS_LIMIT_THRESHOLD);
    }

    /**
     * Both this value and the seed dialog duration are raw longs, 0 when their key is absent.
     */
    public long getWalletLogoutTime() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.WALLET_LOGOUT_TIME);
    }

    public long getSeedCopyDialogDuration() {
        return this.mFirebaseRemoteConfig.getLong(KEYS.SEED_COPY_DIALOG_DURATION);
    }

    /**
     * Remote value with no fallback to DEFAULT_ABOUT_RALVAREL_URL; an absent key gives an empty
     * string.
     */
    public String getAboutRalvaRelUrl() {
        return this.mFirebaseRemoteConfig.getString(KEYS.ABOUT_RALVAREL_URL);
    }

    /**
     * Returns the built-in constant no matter what remote config holds. getAboutRalvaRelUrl is the
     * remote-controlled value.
     */
    public String getDefaultAboutRalvaRelUrl() {
        return DEFAULT_VALUES.DEFAULT_ABOUT_RALVAREL_URL;
    }

    /**
     * Takes two lookups, the "ralvarel" brand and then the caller's key. A miss at either level,
     * or an empty inner map, returns null.
     */
    public AboutAppModel getAboutApp(String key) {
        try {
            String aboutPairsString = mFirebaseRemoteConfig.getString(ABOUT_APP.KEY);

            if (TextUtils.isEmpty(aboutPairsString)) {
                return null;
            }

            Map<String, Map<String, AboutAppModel>> aboutPairsMap = gson.fromJson(
                    aboutPairsString,
                    new TypeToken<HashMap<String, HashMap<String, AboutAppModel>>>(){}.getType()
            );

            if (aboutPairsMap != null && !aboutPairsMap.isEmpty() && aboutPairsMap.containsKey("ralvarel")) {
                Map<String, AboutAppModel> aboutAppModel = aboutPairsMap.get("ralvarel");

                if (aboutAppModel != null && !aboutAppModel.isEmpty() && aboutAppModel.containsKey(key)){
                    return aboutAppModel.get(key);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the "ralvarel" inner map of provider name to OtcProvider. It returns null, not an
     * empty map, when nothing is configured.
     */
    public HashMap<String, OtcProvider> getOtcProviders() {
        try {
            String otcProvidersString = mFirebaseRemoteConfig.getString(OTC_PROVIDERS);
            if (TextUtils.isEmpty(otcProvidersString)) {
                return null;
            }
            HashMap<String, HashMap<String, OtcProvider>> otcProviders = gson.fromJson(
                    otcProvidersString,
                    new TypeToken<HashMap<String, HashMap<String, OtcProvider>>>(){}.getType()
            );
            // Other brand keys are ignored. A present but empty "ralvarel" object comes back as an
            // empty map.
            if (otcProviders != null && !otcProviders.isEmpty() && otcProviders.containsKey("ralvarel")) {
                return otcProviders.get("ralvarel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both keys are read first, and isMainnet is asked on each call, so switching network changes
     * the result without a new fetch.
     */
    public String getBSCScanURL() {
        String mainNet_binanceScanURL = this.mFirebaseRemoteConfig.getString(BSC.BINANCE_SCAN_URL_MAINNET);
        String testNet_binanceScanURL = this.mFirebaseRemoteConfig.getString(BSC.BINANCE_SCAN_URL_TESTNET);
        boolean isMainNet = NetworkProviderUtils.getInstance().isMainnet();
        return isMainNet?mainNet_binanceScanURL:testNet_binanceScanURL;
    }

    /**
     * Same choice as getBSCScanURL, applied to the node URL keys.
     */
    public String getBSCURL() {
        String mainNet_binanceURL = this.mFirebaseRemoteConfig.getString(BSC.BINANCE_URL_MAINNET);
        String testNet_binanceURL = this.mFirebaseRemoteConfig.getString(BSC.BINANCE_URL_TESTNET);

        boolean isMainNet = NetworkProviderUtils.getInstance().isMainnet();
        return isMainNet?mainNet_binanceURL:testNet_binanceURL;
    }


    /**
     * A plain string; an absent key gives an empty string.
     */
    public String getDefaultNetwork() {
        return this.mFirebaseRemoteConfig.getString(KEYS.DEFAULT_NETWORK);
    }

    public String getSupportedExchanges() {
        return this.mFirebaseRemoteConfig.getString(KEYS.SUPPORTED_EXCHANGES);
    }

    /**
     * Joins the two values with a slash, so URL U and provider P give U/P. Neither value is
     * checked, so the slash is there even when one of them is absent.
     */
    public String getExchangeUrl() {
        return this.mFirebaseRemoteConfig.getString(EXCHANGES.DEFAULT_EXCHANGE_URL) + "/" + this.mFirebaseRemoteConfig.getString(EXCHANGES.DEFAULT_EXCHANGE_PROVIDER);
    }

    public String getDefaultExchangeProvider() {
        return this.mFirebaseRemoteConfig.getString(EXCHANGES.DEFAULT_EXCHANGE_PROVIDER);
    }

    public String getDefaultExchangeUrl() {
        return this.mFirebaseRemoteConfig.getString(EXCHANGES.DEFAULT_EXCHANGE_URL);
    }

    public String getDefaultExchangeLogoUrl() {
        return this.mFirebaseRemoteConfig.getString(EXCHANGES.DEFAULT_EXCHANGE_LOGO_URL);
    }

    public String getDefaultExchangeTermsAndConditionsUrl() {
        return this.mFirebaseRemoteConfig.getString(EXCHANGES.DEFAULT_EXCHANGE_TERMS_AND_CONDITIONS_URL);
    }

    /**
     * getBoolean gives false when the key is absent.
     */
    public boolean getIsFastExchangeTransaction() {
        return this.mFirebaseRemoteConfig.getBoolean(EXCHANGES.IS_FAST_EXCHANGE_TRANSACTION);
    }

    /**
     * Returns null, not an empty list, when the key is absent, fails to parse or has no "ralvarel"
     * entry. Callers must tell this apart from an empty feature list.
     */
    public ArrayList<String> getSupportedFeatures() {
        try {
            String supportedFeaturesPairsString = mFirebaseRemoteConfig.getString(SUPPORTED_FEATURES);

            if (TextUtils.isEmpty(supportedFeaturesPairsString)) {
                return null;
            }

            // Each brand maps to a list of feature name strings, and only the "ralvarel" list is
            // returned.
            Map<String, ArrayList<String>>  supportedFeaturesPairsMap = gson.fromJson(supportedFeaturesPairsString, new TypeToken<HashMap<String, ArrayList<String>>>(){}.getType());

            if (supportedFeaturesPairsMap != null && !supportedFeaturesPairsMap.isEmpty() &&
                    supportedFeaturesPairsMap.containsKey("ralvarel")) {
                return supportedFeaturesPairsMap.get("ralvarel");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same null rule as getSupportedFeatures. The list belongs to the "ralvarel" entry of
     * APP_CONFIG.
     */
    public ArrayList<Feature> getAppConfig() {
        try {
            String appConfigPairsString = mFirebaseRemoteConfig.getString(APP_CONFIG);

            if (TextUtils.isEmpty(appConfigPairsString)) {
                return null;
            }

            Map<String, ArrayList<Feature>>  appConfigPairsMap = gson.fromJson(appConfigPairsString, new TypeToken<HashMap<String, ArrayList<Feature>>>(){}.getType());

            if (appConfigPairsMap != null && !appConfigPairsMap.isEmpty() &&
                    appConfigPairsMap.containsKey("ralvarel")) {
                return appConfigPairsMap.get("ralvarel");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a new Gson for this parse instead of using the shared field; the lookup itself is the
     * same single "ralvarel" string.
     */
    public String getAppsFlyerDevKey() {
        try {
            String appsFlyerDevKeyServer = mFirebaseRemoteConfig.getString(APPSFLYER_DEV_KEY);
            if (TextUtils.isEmpty(appsFlyerDevKeyServer)) {
                return null;
            }
            HashMap<String, String> appsFlyerDevKeyServerMap = new Gson().fromJson(appsFlyerDevKeyServer, new TypeToken<HashMap<String, String>>() {}.getType());
            if (appsFlyerDevKeyServerMap != null && !appsFlyerDevKeyServerMap.isEmpty() && appsFlyerDevKeyServerMap.containsKey("ralvarel")) {
                return appsFlyerDevKeyServerMap.get("ralvarel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the "ralvarel" inner map, whose values are lists of onboarding screens. It returns
     * null when the key is absent or cannot be parsed.
     */
    public HashMap<String, ArrayList<OnboardingScreenDetails>> getOnboardingScreens() {
        try {
            String onboardingScreensString = mFirebaseRemoteConfig.getString(ON_BOARDING_SCREENS);

            if (TextUtils.isEmpty(onboardingScreensString)) {
                return null;
            }
            // The outer map is keyed by brand. The inner map returned to callers keeps whatever
            // keys the remote JSON uses for its screen lists.
            HashMap<String, HashMap<String, ArrayList<OnboardingScreenDetails>>> onboardingScreensMap =
                    gson.fromJson(onboardingScreensString, new TypeToken<HashMap<String, HashMap<String, ArrayList<OnboardingScreenDetails>>>>(){}.getType());

            if (onboardingScreensMap != null && !onboardingScreensMap.isEmpty() &&
                    onboardingScreensMap.containsKey("ralvarel")) {
                return onboardingScreensMap.get("ralvarel");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other lookups, the outer key here is the language passed in, not the brand.
     */
    public HashMap<String, LinkedList<Banner>> getBanners(String lang) {
        try {
            String bannersPairsString = mFirebaseRemoteConfig.getString(BANNERS);

            if (TextUtils.isEmpty(bannersPairsString)) {
                return null;
            }

            Map<String, HashMap<String, LinkedList<Banner>>>  bannersPairsMap = gson.fromJson(bannersPairsString, new TypeToken<HashMap<String, HashMap<String, LinkedList<Banner>>>>(){}.getType());

            // For example, BANNERS holding en and es maps, called with en, returns the en map. A
            // language that is not present returns null, with no fallback to another language.
            if (bannersPairsMap != null && !bannersPairsMap.isEmpty() && bannersPairsMap.containsKey(lang)) {
                return bannersPairsMap.get(lang);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the ShuftiConfig chosen the same way as in getIntercomApiKey: non-production names
     * prefer testing, and every other name reads production.
     */
    public ShuftiConfig getShuftiConfig() {
        try {
            String shuftiConfigPairsString = mFirebaseRemoteConfig.getString(SHUFTI);

            if (TextUtils.isEmpty(shuftiConfigPairsString)) {
                return null;
            }

            Map<String, Map<String, ShuftiConfig>>  shuftiConfigMap = gson.fromJson(shuftiConfigPairsString, new TypeToken<HashMap<String, HashMap<String, ShuftiConfig>>>(){}.getType());

            if (shuftiConfigMap != null && !shuftiConfigMap.isEmpty() && shuftiConfigMap.containsKey("ralvarel")) {
                Map<String, ShuftiConfig> shuftiConfig = shuftiConfigMap.get("ralvarel");

                if (shuftiConfig != null && !shuftiConfig.isEmpty()) {

                    // A null selectedEnvironment throws here, and the catch returns null.
                    switch (this.selectedEnvironment) {
                        case ENVIRONMENTS.LOCAL:
                        case ENVIRONMENTS.DEVELOPMENT:
                        case ENVIRONMENTS.STAGING:
                        case ENVIRONMENTS.PRE_PRODUCTION:
                            if (shuftiConfig.containsKey("testing")) {
                                return shuftiConfig.get("testing");
                            }
                            // no testing entry: fall back to the production config
                        case ENVIRONMENTS.PRODUCTION:
                        // Reached for PRODUCTION, for unknown names, and for testing names that
                        // have no testing entry. If production is also missing, the method falls
                        // out of the switch and returns null.
                        default:
                            if (shuftiConfig.containsKey("production")) {
                                return shuftiConfig.get("production");
                            }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
