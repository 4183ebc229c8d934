/*
 * Resolves the app language and builds Contexts whose resources use it. getSavedLanguage reads the
 * "bf_language" preference, or, when none is stored, matches the device locale against localeMap
 * and stores the matching key. The Chinese checks, getCurrentLocale and in turn getLanguageTag and
 * getLanguageCode build on it through BaseCoreApplication.instance, so the Application must have
 * run onCreate first. wrapContext turns a language key into a Locale through localeFor and returns
 * a Context configured with it on API 24 and above.
 */
package io.garvotix.library.core.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.util2.FutureUtils;
import io.garvotix.library.core.BaseCoreApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public final class LocalManageUtil {
    /**
     * Keys are LanguageArray short tags, and every LanguageArray value has one entry; filled once
     * when the class loads.
     */
    public static final HashMap<String, Locale> localeMap = new LocaleMap(10);

    public static boolean isSimplifiedChinese() {
        String language = getSavedLanguage(BaseCoreApplication.instance);
        return language.equalsIgnoreCase(LanguageArray.SIMPLIFIED_CHINESE.getShortTag());
    }

    public static boolean isTraditionalChinese() {
        String language = getSavedLanguage(BaseCoreApplication.instance);
        return language.equalsIgnoreCase(LanguageArray.TRADITIONAL_CHINESE.getShortTag());
    }

    public static boolean isChinese() {
        return isSimplifiedChinese() || isTraditionalChinese();
    }

    /**
     * Lowercases the current locale's language tag and shortens the regional English and
     * Portuguese forms. For example, the "en" key maps to Locale.US, whose tag "en-US" becomes
     * "en", while "zh_TW" maps to Locale.TAIWAN and yields "zh-tw".
     */
    public static String getLanguageCode() {
        String result = getLanguageTag().toLowerCase();
        if (TextUtils.equals(result, "en-us")){
            return "en";
        } else if (TextUtils.equals(result, "pt-br")) {
            return "pt";
        }
        return result;
    }

    public static String getLanguageTag(){
        return getCurrentLocale().toLanguageTag();
    }

    /**
     * Below API 24 the Context is returned unchanged, so this method does not apply the language
     * there.
     */
    public static Context wrapContext(Context mContext, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigurationContext(mContext, language);
        }
        
        return mContext;
    }

    private static Context createConfigurationContext(Context context, String language) {
        Resources res = context.getResources();
        
        Locale locale = localeFor(language);
        
        // Sets the locale both as the single locale and as a one-entry locale list, then builds a
        // new Context from the changed configuration.
        Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);
        FutureUtils.doNothing();
        configuration.setLocales(FutureUtils.createLocaleList(new Locale[]{locale}));
        
        return context.createConfigurationContext(configuration);
    }


    /**
     * A stored value is used only when it is a key of localeMap; otherwise "en" is returned and
     * the preference is left as it is.
     */
    public static String getSavedLanguage(final Context mContext) {
        if (PreferenceManager.getDefaultSharedPreferences(mContext).contains("bf_language")) {
            String lg =
                PreferenceManager.getDefaultSharedPreferences(mContext).getString("bf_language",
                    LanguageArray.ENGLISH.getShortTag());

            if (!localeMap.containsKey(lg)) {
                lg = LanguageArray.ENGLISH.getShortTag();
            }

            return lg;
        }

        // No stored choice, so the device default is compared as language plus country. Locale.US
        // gives "enUS" and matches a device set to en_US, but a device set to fr_FR gives "frFR",
        // which does not equal "fr" from Locale.FRENCH, so it falls through to "en". No two
        // entries share a language and country, so the HashMap's iteration order does not change
        // the result.
        final Locale lccale = getLocale();

        Set<String> keys = localeMap.keySet();

        for (String key : keys) {
            Locale value = localeMap.get(key);
            if (value != null) {
                if (TextUtils.equals(value.getLanguage() + value.getCountry(),
                        lccale.getLanguage() + lccale.getCountry())) {
                    // commit writes synchronously, so later calls take the stored branch; the
                    // English fallback below is not stored, so the device locale is matched again
                    // on the next call.
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString("bf_language", key).commit();

                    return key;
                }
            }
        }

        return LanguageArray.ENGLISH.getShortTag();
    }

    /**
     * Unlike getSavedLanguage, an unknown key falls back to the device locale's match and finally
     * to Locale.ENGLISH, which has no country, rather than the Locale.US used for "en".
     */
    public static Locale localeFor(final String language) {
        if (localeMap.containsKey(language)) {
            return localeMap.get(language);
        }

        final Locale lccale = getLocale();

        final Set<String> keys = localeMap.keySet();

        for (String key : keys) {
            Locale value = localeMap.get(key);
            if (value != null) {
                if (TextUtils.equals(value.getLanguage() + value.getCountry(),
                    lccale.getLanguage() + lccale.getCountry())) {
                    return value;
                }
            }
        }

        return Locale.ENGLISH;
    }

    /**
     * getSavedLanguage only returns keys of localeMap, so this lookup finds an entry.
     */
    public static Locale getCurrentLocale() {
        final String locale = getSavedLanguage(BaseCoreApplication.instance);
        return localeMap.get(locale);
    }

    private static Locale getLocale() {
        return Locale.getDefault();
    }

    /**
     * The initial capacity of 10 is only a sizing hint; the map grows to hold all sixteen entries.
     */
    private static final class LocaleMap extends HashMap<String, Locale> {
        LocaleMap(int i) {
            super(i);
            put(LanguageArray.ENGLISH.getShortTag(), Locale.US);
            put(LanguageArray.SIMPLIFIED_CHINESE.getShortTag(), Locale.SIMPLIFIED_CHINESE);
            put(LanguageArray.TRADITIONAL_CHINESE.getShortTag(), Locale.TAIWAN);
            put(LanguageArray.FRENCH.getShortTag(), Locale.FRENCH);
            put(LanguageArray.KOREAN.getShortTag(), Locale.KOREAN);
            put(LanguageArray.TURKISH.getShortTag(), new Locale("tr"));
            put(LanguageArray.GERMAN.getShortTag(), Locale.GERMAN);
            put(LanguageArray.VIETNAM.getShortTag(), new Locale("vi"));
            put(LanguageArray.RUSSIAN.getShortTag(), new Locale("ru"));
            put(LanguageArray.SPAIN.getShortTag(), new Locale("es"));
            put(LanguageArray.JAPANESE.getShortTag(), Locale.JAPANESE);
            put(LanguageArray.HINDI.getShortTag(), new Locale("hi"));
            put(LanguageArray.THAI.getShortTag(), new Locale("th"));
            put(LanguageArray.PORTUGUESE.getShortTag(), new Locale("pt"));
            put(LanguageArray.ITALIAN.getShortTag(), Locale.ITALIAN);
            put(LanguageArray.INDONESIA.getShortTag(), new Locale("in"));
        }
    }
}
