/*
 * Holds API base addresses, a domain, a web domain, a flag and a code, and passes them between
 * components as a Parcelable. Getters run addresses through checkEnd so each ends in a slash, and
 * getArrayWithIO appends a fixed fallback address to the configured list. createInitHost builds a
 * default instance. The parcel constructor and readFromParcel read fields in the same order that
 * writeToParcel writes them.
 */
package io.garvotix.exchange.base.http.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;

import config.parcel.ConfigHostCreator;

public class ConfigHost implements Parcelable {
    public static final Parcelable.Creator<ConfigHost> CREATOR = new ConfigHostCreator();
    private int code;
    private String domainUse;
    private String[] httpUse;
    private boolean inWall;
    private String webDomainUse;

    /**
     * Null or empty input gives an empty string; otherwise a trailing slash is ensured, so "a/b"
     * becomes "a/b/" and "a/b/" stays as it is.
     */
    public static String checkEnd(String url) {
        if (TextUtils.isEmpty(url))
            return "";
        return !url.endsWith("/") ? url + "/" : url;
    }


    public String getDefHostA() {
        return "https://api.example/";
    }


    /**
     * Returns the configured hosts, each normalized, followed by the fallback as the last entry,
     * so two hosts give three entries. The fallback is appended even if it is already listed, and
     * a null array yields the fallback alone.
     */
    public String[] getArrayWithIO() {
        String[] hosts = this.httpUse;
        if (hosts == null) {
            return new String[]{getDefHostA()};
        }
        int length = hosts.length;
        String[] result = new String[(length + 1)];


        // Null or empty entries become empty strings through checkEnd.
        for (int i = 0; i < length; i++) {
            result[i] = checkEnd(this.httpUse[i]);
        }
        result[length] = getDefHostA();
        return result;
    }

    public int getCode() {
        return this.code;
    }

    public String getDomainUse() {
        return checkEnd(this.domainUse);
    }

    /**
     * Unlike getArrayWithIO, a null list stays null and no fallback is added.
     */
    public String[] getHostArray() {
        String[] hosts = this.httpUse;
        if (hosts == null) {
            return null;
        }
        String[] result = new String[hosts.length];
        int i = 0;
        for (String host : hosts) {
            result[i] = checkEnd(host);
            i++;
        }
        return result;
    }

    /**
     * Returns only the host part: a value with a scheme and a path is cut down to its host name,
     * while a value without a scheme fails to parse and comes back unchanged. An empty value gives
     * a fixed fallback host.
     */
    public String getWebDomainUse() {
        if (TextUtils.isEmpty(this.webDomainUse)) {
            return "site.example";
        }
        try {
            return new URL(this.webDomainUse).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return this.webDomainUse;
        }
    }

    /**
     * Returns the raw stored value, without the parsing that getWebDomainUse applies.
     */
    public String getWebUse() {
        return this.webDomainUse;
    }

    /**
     * Fields are read in the exact order writeToParcel writes them; changing one side without the
     * other misreads every field after the change.
     */
    public void readFromParcel(Parcel parcel) {
        this.httpUse = parcel.createStringArray();
        this.domainUse = parcel.readString();
        this.inWall = parcel.readByte() != 0;
        this.webDomainUse = parcel.readString();
        this.code = parcel.readInt();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDomainUse(String domainUse) {
        this.domainUse = domainUse;
    }

    /**
     * Stores the array reference as given and returns this for chaining.
     */
    public ConfigHost updateHttpUse(String[] httpUse) {
        this.httpUse = httpUse;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(this.httpUse);
        parcel.writeString(this.domainUse);
        // The boolean is written as a byte, 1 for true and 0 for false, matching readByte() != 0
        // on the read side.
        parcel.writeByte(this.inWall ? (byte) 1 : 0);
        parcel.writeString(this.webDomainUse);
        parcel.writeInt(this.code);
    }

    public ConfigHost() {
    }

    /**
     * Uses the same read order as readFromParcel.
     */
    public ConfigHost(Parcel parcel) {
        this.httpUse = parcel.createStringArray();
        this.domainUse = parcel.readString();
        this.inWall = parcel.readByte() != 0;
        this.webDomainUse = parcel.readString();
        this.code = parcel.readInt();
    }

    /**
     * Default configuration: two API hosts, the same value for domain and web domain, inWall false
     * and code 0.
     */
    public static ConfigHost createInitHost() {
        ConfigHost configHost = new ConfigHost();
        configHost.httpUse = new String[]{"https://api.example/", "https://api-cn.example/"};
        configHost.domainUse = "https://web.example";
        configHost.inWall = false;
        configHost.code = 0;
        configHost.webDomainUse = "https://web.example";
        return configHost;
    }
}
