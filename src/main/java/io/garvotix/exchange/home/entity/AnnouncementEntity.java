/*
 * Holds one announcement's title, article id, locale, slug, pinned and in-process flags and update
 * time, and carries it between Android components as a Parcelable. The Parcel constructor reads
 * the fields in exactly the order writeToParcel() writes them, and CREATOR is the static field
 * Android uses to rebuild instances.
 */
package io.garvotix.exchange.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import app.home.parcel.AnnouncementEntityCreator;

public class AnnouncementEntity implements Parcelable {
    private String title;
    private String articleId;
    private String locale;
    private String slug;
    private boolean top;
    private boolean inProcess;
    private long updateAt;

    /**
     * Sets only the title; the other strings stay null, the flags false and updateAt 0 until the
     * setters run.
     */
    public AnnouncementEntity(String title) {
        this.title = title;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getLocale() {
        return locale;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public long getUpdateAt() {
        return updateAt;
    }

    public boolean isInProcess() {
        return inProcess;
    }

    public boolean isTop() {
        return top;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setInProcess(boolean inProcess) {
        this.inProcess = inProcess;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    /**
     * Reading order must match writeToParcel() field for field: articleId, top, inProcess, locale,
     * title, updateAt, slug. A swap would shift every later value.
     */
    public AnnouncementEntity(Parcel in) {
        this.articleId = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.top = in.readByte() != 0;
        this.inProcess = in.readByte() != 0;
        this.locale = in.readString();
        this.title = in.readString();
        this.updateAt = in.readLong();
        this.slug = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleId);
        dest.writeByte((byte) (this.top ? 1 : 0));
        dest.writeByte((byte) (this.inProcess ? 1 : 0));
        dest.writeString(this.locale);
        dest.writeString(this.title);
        dest.writeLong(this.updateAt);
        dest.writeString(this.slug);
    }

    public static final Parcelable.Creator<AnnouncementEntity> CREATOR = new AnnouncementEntityCreator();

}
