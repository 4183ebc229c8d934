package io.garvotix.exchange.account.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.CountryCreator;

/**
 * One entry of the country list (AccountApi.getCountries / the verify info): ISO code, dial code,
 * Chinese and English names. Goes back from the country search screen under the "country" extra.
 */
public class Country implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<Country> CREATOR = new CountryCreator();

    private String code;
    private String dialCode;
    private String ch;
    private String en;
    private boolean disableRegistration;

    public Country() {
    }

    public Country(String code, String dialCode, String ch, String en) {
        this.code = code;
        this.dialCode = dialCode;
        this.ch = ch;
        this.en = en;
    }

    public Country(Parcel in) {
        code = in.readString();
        dialCode = in.readString();
        ch = in.readString();
        en = in.readString();
        disableRegistration = in.readByte() != 0;
    }

    /**
     * The default under simplified Chinese, before any list is loaded.
     */
    public static Country createChineseCountry() {
        return new Country("CN", "+86", "中国", "China");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(dialCode);
        dest.writeString(ch);
        dest.writeString(en);
        dest.writeByte((byte) (disableRegistration ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getCh() {
        return ch;
    }

    public String getEn() {
        return en;
    }

    public boolean isDisableRegistration() {
        return disableRegistration;
    }
}
