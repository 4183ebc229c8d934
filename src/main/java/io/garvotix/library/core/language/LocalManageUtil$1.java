package io.garvotix.library.core.language;

import java.util.HashMap;
import java.util.Locale;

/**
 * Initial contents of LocalManageUtil.localeMap, one Locale per LanguageArray shortTag. A language
 * added to LanguageArray needs an entry here too. Without one, a stored tag for it is treated as
 * unknown and replaced by English.
 */
class LocalManageUtil$1 extends HashMap<String, Locale> {
    public LocalManageUtil$1(int i) {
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
