package io.garvotix.exchange.account.ui.mine.community.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * One link under a community row (for example one Telegram group): its name and its URL.
 */
public class JoinCommunityChildEntity extends BaseNode {
    private final String name;
    private final String url;

    public JoinCommunityChildEntity(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        return null;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
