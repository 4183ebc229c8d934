/*
 * Holds the account record that the login, verification and bind flows read, and moves it through
 * an Android Parcel so it can be stored and restored. The Parcel constructor and writeToParcel are
 * a pair that must list the same fields in the same order: the strings, the account group, the
 * authorization token, six flags, the two terms counters and the nested verify instruction. The
 * no-arg constructor leaves every field at its default. After creation only username and the
 * anti-phishing flag have setters; the three public flags can also be changed directly. All of
 * these changes travel in the parcel.
 */
package io.garvotix.exchange.account.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.parcel.UserCreator;

/**
 * The account as the auth endpoints return it (login, register verify, user info, bind and
 * unbind results). Kept by AccountStore as a Parcelable in its key-value store.
 */
public class User implements Parcelable {

    /**
     * Android finds this public static field by its name when it rebuilds a User from a parcel, so
     * it must keep that name and stay public and static.
     */
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    private String userId;
    private String uid;
    private String username;
    private String usernameOriginal;
    private String email;
    private String phone;
    private String dialCode;
    private String areaCode;
    private String emailOrPhone;
    // "email" or "phone": how the account was registered
    private String registration;
    // where notifications go: an email address / "email", or the phone
    private String notification;
    private int accountGroup;
    private String authorization;
    /**
     * These three flags are public and can be written directly, unlike the other fields, yet they
     * are still written to and read from the parcel like the others.
     */
    public boolean loginSuccessful;
    private boolean twoFactorRequired;
    public boolean useAdminTwoFactor;
    private boolean antiPhishingCodeSet;
    private boolean phoneAuthVerifiedLogin;
    public boolean chainDreamMiningUser;
    /**
     * Terms acceptance is an int and not a boolean. This class stores it and passes it through
     * without reading its value.
     */
    private int marginTermsAccepted;
    private int futureTermsAccepted;
    // A login the server has not finished: the codes it wants (a new device), all together when highVerify
    private VerifyInstruction verifyInstruction;

    public User() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. If a field is added or moved on one side
     * only, every later read shifts and the restored user gets wrong values.
     */
    public User(Parcel in) {
        userId = in.readString();
        uid = in.readString();
        username = in.readString();
        usernameOriginal = in.readString();
        email = in.readString();
        phone = in.readString();
        dialCode = in.readString();
        areaCode = in.readString();
        emailOrPhone = in.readString();
        registration = in.readString();
        notification = in.readString();
        accountGroup = in.readInt();
        authorization = in.readString();
        // Each boolean travels as one byte, and any non-zero byte reads back as true.
        loginSuccessful = in.readByte() != 0;
        twoFactorRequired = in.readByte() != 0;
        useAdminTwoFactor = in.readByte() != 0;
        antiPhishingCodeSet = in.readByte() != 0;
        phoneAuthVerifiedLogin = in.readByte() != 0;
        chainDreamMiningUser = in.readByte() != 0;
        marginTermsAccepted = in.readInt();
        futureTermsAccepted = in.readInt();
        // The nested instruction is read with its own class's loader so that its CREATOR can be
        // found. A null instruction written out comes back as null.
        verifyInstruction = in.readParcelable(VerifyInstruction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(usernameOriginal);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(dialCode);
        dest.writeString(areaCode);
        dest.writeString(emailOrPhone);
        dest.writeString(registration);
        dest.writeString(notification);
        dest.writeInt(accountGroup);
        dest.writeString(authorization);
        dest.writeByte((byte) (loginSuccessful ? 1 : 0));
        dest.writeByte((byte) (twoFactorRequired ? 1 : 0));
        dest.writeByte((byte) (useAdminTwoFactor ? 1 : 0));
        dest.writeByte((byte) (antiPhishingCodeSet ? 1 : 0));
        dest.writeByte((byte) (phoneAuthVerifiedLogin ? 1 : 0));
        dest.writeByte((byte) (chainDreamMiningUser ? 1 : 0));
        dest.writeInt(marginTermsAccepted);
        dest.writeInt(futureTermsAccepted);
        dest.writeParcelable(verifyInstruction, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getUID() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernameOriginal() {
        return usernameOriginal;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * The login name the verification codes are bound to: the server's emailOrPhone when it sends
     * one, else the email, else the phone.
     */
    public String getEmailOrPhone() {
        if (!TextUtils.isEmpty(emailOrPhone)) {
            return emailOrPhone;
        }
        if (!TextUtils.isEmpty(email)) {
            return email;
        }
        // Example: an empty emailOrPhone with an email set returns that email. If emailOrPhone and
        // email are both empty and phone is null, the result is "" and never null.
        return phone == null ? "" : phone;
    }

    public String getRegistration() {
        return registration;
    }

    public String getNotification() {
        return notification;
    }

    public int getAccountGroup() {
        return accountGroup;
    }

    public String getAuthorization() {
        return authorization;
    }

    public boolean isTwoFactorRequired() {
        return twoFactorRequired;
    }

    public boolean isAntiPhishingCodeSet() {
        return antiPhishingCodeSet;
    }

    public void setAntiPhishingCodeSet(boolean antiPhishingCodeSet) {
        this.antiPhishingCodeSet = antiPhishingCodeSet;
    }

    public boolean isPhoneAuthVerifiedLogin() {
        return phoneAuthVerifiedLogin;
    }

    public int getMarginTermsAccepted() {
        return marginTermsAccepted;
    }

    public int getFutureTermsAccepted() {
        return futureTermsAccepted;
    }

    public VerifyInstruction getVerifyInstruction() {
        return verifyInstruction;
    }
}
