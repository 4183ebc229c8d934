/*
 * Holds the state of one sign-up, password-reset or password-change flow and carries it between
 * Android components as a Parcelable. The fields are phone, email, code, password, invite code,
 * country code, dial code and a JSON string. Setters fill the fields as the user moves through the
 * forms. buildParams then starts from the map parsed out of gtJson and adds whichever contact
 * fields and country code are set, so setGtJson must run before buildParams or getGtParams.
 * writeToParcel and the Parcel constructor must keep the same field order, and RegisterType
 * travels as its ordinal through RegisterTypeCreator.
 */
package io.garvotix.exchange.account.ui.regist.util;

import app.regist.RegisterContentCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.garvotix.exchange.account.ui.login.fragment.base.GTFragment;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterContent implements Parcelable {

    public static final Creator<io.garvotix.exchange.account.ui.regist.util.RegisterContent> CREATOR = new RegisterContentCreator();
    private String phone;
    private String email;
    private String code;
    private boolean isCodeVerfy;
    private String mInviteCode;
    private io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType registerType;
    private String password;
    /**
     * The JSON object given to setGtJson, kept in its string form so it can go into a Parcel as a
     * plain string.
     */
    private String gtJson;
    private String countryCode;
    private String dialCode;

    public RegisterContent(io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType registerType) {
        this.registerType = registerType;
    }

    // 构造参数
    public final HashMap buildParams() {
        // Starts from the map parsed from gtJson, so this throws IllegalArgumentException when
        // gtJson is null or not valid JSON; the keys added below replace any of the same name in
        // that map.
        HashMap params = this.getGtParams();
        // Email and phone are each added only when non-empty, so a flow with only one of them set
        // sends just that key; the email goes as stored, not lower-cased.
        if (!TextUtils.isEmpty(this.email)) {
            params.put("email", this.email);
        }

        if (!TextUtils.isEmpty(this.phone)) {
            params.put("phone", this.phone);
        }

        // The invite code is put even when null, so the key is always present in the result.
        params.put("inviteCode", this.mInviteCode);

        if(!TextUtils.isEmpty(countryCode)){
            params.put("countryCode", countryCode);
        }

        return params;
    }

    // GET FUNC
    // -------------------------------------------------------------------\

    // 验证码
    public final String getCode() {
        return this.code;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getDialCode() {
        return this.dialCode;
    }

    // 获取邮箱小写格式
    public final String getEmailLowerCase() {
        // Returns "" rather than null for a null or empty email, so callers can compare or send it
        // without a null check.
        String lowerCaseEmail;
        if (TextUtils.isEmpty(this.email)) {
            lowerCaseEmail = "";
        } else {
            String email = this.email;
            lowerCaseEmail = email.toLowerCase();
        }

        return lowerCaseEmail;
    }

    public final HashMap getGtParams() {
        String json = this.gtJson;
        if (json != null) {
		    // A non-null but malformed string surfaces as IllegalArgumentException wrapping the
		    // JSONException, the same type thrown for a null string, so callers handle one
		    // exception type.
		    try {
		        return GTFragment.toHashMap(new JSONObject(json));
		    } catch (org.json.JSONException e) {
		        throw new IllegalArgumentException(e);
		    }
        }

        throw (new IllegalArgumentException("gtJson not be null"));
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPhone() {
        String result;
        // Like getEmailLowerCase, maps null or empty to "" so the result is never null.
        if (TextUtils.isEmpty(this.phone)) {
            result = "";
        } else {
            String phone = this.phone;
            result = phone;
        }

        return result;
    }

    public final io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType getRegisterType() {
        return this.registerType;
    }

    /**
     * Callers can check this before buildParams or getGtParams, which throw when gtJson is null.
     */
    public final boolean hasGtJson() {
        return !TextUtils.isEmpty(this.gtJson);
    }

    // SET FUNC
    // --------------------------------------------------\

    // 设置验证码
    public final void setCode(String code) {
        this.code = code;
    }

    // 设置国家
    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    // 设置国家拨号码
    public final void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    // The email as typed so far in the sign-up form (not parcelled).
    private String confirmEmail;

    public final String getConfirmEmail() {
        return this.confirmEmail;
    }

    public final void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public final void setGtJson(JSONObject gtJson) {
        // A null object clears the stored string, after which getGtParams and buildParams throw.
        this.gtJson = gtJson == null ? null : gtJson.toString();
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setRegisterType(io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType registerType) {
        this.registerType = registerType;
    }

    public final String getInviteCode() {
        return this.mInviteCode;
    }

    public final void setInviteCode(String inviteCoded) {
        this.mInviteCode = inviteCoded;
    }


    // Register Type 相关
    public enum RegisterType implements Parcelable {
        /**
         * Each constant's value equals its ordinal, 0 to 4.
         */
        EMAIL_REGISTER(0), // email注册
        EMAIL_RESET(1), // email重置密码 ＼ 重置登陆密码
        PHONE_REGISTER(2), // 手机注册
        PHONE_RESET(3), // 手机号重置密码
        UPDATE_PWD(4); // 修改密码

        public static final Creator<io.garvotix.exchange.account.ui.regist.util.RegisterContent.RegisterType> CREATOR = new RegisterTypeCreator();
        public int value;

        RegisterType(int value) {
            this.value = value;
        }

        /**
         * True for EMAIL_RESET (1) and PHONE_RESET (3) only; UPDATE_PWD (4) also changes a
         * password but returns false.
         */
        public boolean isResetPwd() {
            return value == 1 || value == 3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the ordinal is written; RegisterTypeCreator reads it back as an index into
            // values(), so both sides depend on the declared order of the constants.
            dest.writeInt(this.ordinal());
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor exactly, since
        // Parcel entries carry no names; a field added on one side must be added on the other at
        // the same position.
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.code);
        dest.writeByte((byte) (this.isCodeVerfy ? 1 : 0));
        dest.writeString(this.mInviteCode);
        // Written as a nested Parcelable, so it is read back below with readParcelable and the
        // enum's class loader.
        dest.writeParcelable(this.registerType, flags);
        dest.writeString(this.password);
        dest.writeString(this.gtJson);
        dest.writeString(this.countryCode);
        dest.writeString(this.dialCode);
    }

    public RegisterContent(Parcel in) {
        this.phone = in.readString();
        this.email = in.readString();
        this.code = in.readString();
        this.isCodeVerfy = in.readByte() != 0;
        this.mInviteCode = in.readString();
        // The class loader lets the framework find RegisterType's CREATOR while unparcelling; a
        // null written above reads back as null.
        this.registerType = (RegisterType) in.readParcelable(RegisterType.class.getClassLoader());
        this.password = in.readString();
        this.gtJson = in.readString();
        this.countryCode = in.readString();
        this.dialCode = in.readString();
    }
}
