/*
 * Models one home-page banner slide with its sort weight, device, language, image URL, link and
 * gio string. It is the item type that NBannerAdapter binds, using imgUrl for the picture. It is
 * Parcelable, with writeToParcel() and the Parcel constructor sharing one field order.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel.HomeBannerEntityCreator;

public class HomeBannerEntity implements Parcelable {

    private String gio;
    private int sort;       //权重
    private String imgUrl;  // 图片路径
    private String lang;
    private String href;    // 跳转路径
    private int device;

    public HomeBannerEntity() {
    }

    public int getDevice() {
        return device;
    }

    public String getGio() {
        return gio;
    }

    public String getHref() {
        return href;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLang() {
        return lang;
    }

    public int getSort() {
        return sort;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setGio(String gio) {
        this.gio = gio;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two ints go first, then the four strings: sort, device, lang, imgUrl, href, gio.
        dest.writeInt(this.sort);
        dest.writeInt(this.device);
        dest.writeString(this.lang);
        dest.writeString(this.imgUrl);
        dest.writeString(this.href);
        dest.writeString(this.gio);
    }

    /**
     * Reads in writeToParcel() order. For example, swapping sort and device here would give each
     * field the other's value with no error raised.
     */
    public HomeBannerEntity(Parcel in) {
        this.sort = in.readInt();
        this.device = in.readInt();
        this.lang = in.readString();
        this.imgUrl = in.readString();
        this.href = in.readString();
        this.gio = in.readString();
    }

    public static final Parcelable.Creator<HomeBannerEntity> CREATOR = new HomeBannerEntityCreator();
}
