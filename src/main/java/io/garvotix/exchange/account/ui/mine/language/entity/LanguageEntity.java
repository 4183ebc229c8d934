/*
 * Holds a picker row's display name and locale tag and carries them through a Parcel; both fields
 * stay fixed after construction.
 */
package io.garvotix.exchange.account.ui.mine.language.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.language.LanguageEntityCreator;

/**
 * One choice of the language picker: the name shown and the locale tag it selects.
 */
public class LanguageEntity implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<LanguageEntity> CREATOR = new LanguageEntityCreator();

    private String name;
    private String language;

    /**
     * Either value may be null, and readString and writeString carry null through.
     */
    public LanguageEntity(String name, String language) {
        this.name = name;
        this.language = language;
    }

    /**
     * Reads in the order writeToParcel writes them: name first, then the tag.
     */
    public LanguageEntity(Parcel in) {
        name = in.readString();
        language = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(language);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }
}
