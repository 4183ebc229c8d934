package io.garvotix.exchange.home.ui.msg.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One message-centre message (GET getMessages). The MessageInfo table keeps the messages a user
 * has read: id, user, title, publish time and the locale it was read in.
 */
@Entity(tableName = "MessageInfo")
public class MessageInfo implements Serializable {

    @PrimaryKey
    private long id;
    @ColumnInfo(name = "user_id")
    private String userId;
    private String title;
    @ColumnInfo(name = "publish_time")
    private long publishTime;
    @ColumnInfo(name = "locale_set")
    private String localeSet;
    /** Path of the web page of the message; empty for messages shown natively. Not stored. */
    @Ignore
    private String contentUrl;
    /** Text of the message, shown on the native detail screen. Not stored. */
    @Ignore
    private String content;
    /** Optional link of the message, opened from the detail screen. Not stored. */
    @Ignore
    private String linkUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getLocaleSet() {
        return localeSet;
    }

    public void setLocaleSet(String localeSet) {
        this.localeSet = localeSet;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
