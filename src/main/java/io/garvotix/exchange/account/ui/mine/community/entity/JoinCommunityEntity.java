/*
 * Holds one top-level community row: an icon resource id, a title, content text, a link, a type
 * code read by the adapter, and an optional list of child nodes. It extends BaseExpandNode so the
 * node library can expand and collapse it. The constructor starts every instance collapsed.
 */
package io.garvotix.exchange.account.ui.mine.community.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.io.Serializable;
import java.util.List;

public class JoinCommunityEntity extends BaseExpandNode implements Serializable {
    /**
     * Null until setList is called. getChildNode and getList both return this same reference, so
     * changing the list changes the children the adapter sees.
     */
    private List<BaseNode> list;
    private int icImage;
    private String title;
    private String content;
    private String link;
    /**
     * The adapter only checks whether this equals 1; every other value leads to the same view
     * type.
     */
    private int type;

    public JoinCommunityEntity(int icImage, String title, String content, String link, int type) {
        this.icImage = icImage;
        this.title = title;
        this.content = content;
        this.link = link;
        this.type = type;
        // Every new row starts collapsed, whether or not a child list is set later.
        setExpanded(false);
    }

    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        return list;
    }

    public String getContent() {
        return content;
    }

    public int getIcImage() {
        return icImage;
    }

    public String getLink() {
        return link;
    }

    public List<BaseNode> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcImage(int icImage) {
        this.icImage = icImage;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setList(List<BaseNode> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
