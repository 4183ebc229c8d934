/*
 * Describes one promotional banner: its activity type, background colors and images, title,
 * description, link and hot flag, kept as plain getter and setter properties. It is Parcelable so
 * it can be passed between Android components. writeToParcel() and the Parcel constructor must
 * visit the nine fields in the same order, with the hot flag stored as one byte.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel.BannerEntityCreator;

public class BannerEntity implements Parcelable{

    private String activityType;
    private String bgColorCode;     // 背景色
    private String bgUrl;           // 大图url
    private String bgUrlMobile;     // mobile 大图
    private String colorCode;
    private String content;         // 详细描述
    private boolean isHot;
    private String title;
    private String url;

    /**
     * Leaves every string null and isHot false, so the fields are filled through the setters.
     */
    public BannerEntity() {
    }

    public String getActivityType() {
        return activityType;
    }

    public String getBgColorCode() {
        return bgColorCode;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public String getBgUrlMobile() {
        return bgUrlMobile;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBgColorCode(String bgColorCode) {
        this.bgColorCode = bgColorCode;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setBgUrlMobile(String bgUrlMobile) {
        this.bgUrlMobile = bgUrlMobile;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The parameter is named hot because the field is isHot, and isHot() and setHot() together
     * form the boolean property.
     */
    public void setHot(boolean hot) {
        isHot = hot;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: activityType, bgColorCode, bgUrl, bgUrlMobile,
        // colorCode, content, isHot, title, url.
        dest.writeString(this.activityType);
        dest.writeString(this.bgColorCode);
        dest.writeString(this.bgUrl);
        dest.writeString(this.bgUrlMobile);
        dest.writeString(this.colorCode);
        dest.writeString(this.content);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.url);
    }

    /**
     * Must read back in the same order writeToParcel() wrote. Reading isHot as a string or
     * skipping a field would misalign every value after it.
     */
    public BannerEntity(Parcel in) {
        this.activityType = in.readString();
        this.bgColorCode = in.readString();
        this.bgUrl = in.readString();
        this.bgUrlMobile = in.readString();
        this.colorCode = in.readString();
        this.content = in.readString();
        this.isHot = in.readByte() != 0;
        this.title = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<BannerEntity> CREATOR = new BannerEntityCreator();
}
