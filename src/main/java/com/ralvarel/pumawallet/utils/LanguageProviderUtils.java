/*
 * Singleton giving the language of Locale.getDefault(), read anew on every call so a changed
 * default takes effect at once; the code is lowercase, for example en.
 */
package com.ralvarel.pumawallet.utils;

import java.util.Locale;

public class LanguageProviderUtils {

    private static LanguageProviderUtils instance;

    public static synchronized LanguageProviderUtils getInstance() {
        if (instance == null) {
            instance = new LanguageProviderUtils();
        }
        return instance;
    }

    /**
     * The language code of the app's locale, such as "en".
     */
    public String getAppLocale() {
        return Locale.getDefault().getLanguage();
    }
}
