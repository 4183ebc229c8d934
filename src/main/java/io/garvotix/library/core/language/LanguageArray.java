/*
 * Lists the sixteen languages the app offers, each with a short tag and a display name.
 */
package io.garvotix.library.core.language;

public enum LanguageArray {
    ENGLISH ("en", "English"),
    FRENCH("fr", "Français"),
    RUSSIAN("ru", "P\u0443\u0441\u0441\u043a\u0438\u0439"),
    TURKISH("tr", "Türkçe"),
    SPAIN("es", "Español"),
    PORTUGUESE("pt", "Português(Brasil)"),
    GERMAN("de", "Deutsch"),
    ITALIAN("it", "Italiano"),
    HINDI("hi", "हिंदी"),
    JAPANESE("ja", "日本語"),
    KOREAN("ko", "한국어"),
    VIETNAM("vi", "Tiếng Việt"),
    THAI("th", "ภาษาไทย"),
    INDONESIA("in", "Indonesia"),
    SIMPLIFIED_CHINESE("zh", "简体中文"),
    TRADITIONAL_CHINESE("zh_TW", "繁體中文（台灣）");
    /**
     * The tag is the key used by LocalManageUtil's locale map and the stored language preference;
     * Traditional Chinese uses "zh_TW" with an underscore, not a BCP 47 tag.
     */
    private final String shortTag;
    private final String languageName;
    LanguageArray(String shortTag, String languageName) {
        this.shortTag = shortTag;
        this.languageName = languageName;
    }

    public String getLanguageName() {
        return this.languageName;
    }
    public String getShortTag() {
        return this.shortTag;
    }
}
