package io.garvotix.exchange.account.ui.mine.community.entity;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * The training-camp row of the community list (item type 4); a leaf without children.
 */
public class JoinTrainingCampEntity extends BaseNode {

    @Override
    @Nullable
    public List<BaseNode> getChildNode() {
        return null;
    }
}
