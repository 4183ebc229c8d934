/*
 * Renders the community list through one node adapter backed by four providers. getItemType maps
 * each node to a view type number, and that number selects which provider draws the row. Three of
 * the providers span the full row, while the child provider is registered normally.
 */
package io.garvotix.exchange.account.ui.mine.community.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import communityproviders.CommunityChildNodeProvider;
import communityproviders.CommunityExpandNodeProvider;
import communityproviders.CommunityNodeProvider;
import communityproviders.TrainingCampNodeProvider;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityChildEntity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.garvotix.exchange.account.ui.mine.community.entity.JoinTrainingCampEntity;

import java.util.List;

public class JoinCommuityAdapter extends BaseNodeAdapter {
    public JoinCommuityAdapter() {
        addFullSpanNodeProvider(new CommunityNodeProvider());
        addFullSpanNodeProvider(new CommunityExpandNodeProvider());
        addFullSpanNodeProvider(new TrainingCampNodeProvider());
        addNodeProvider(new CommunityChildNodeProvider());
    }

    @Override
    public final int getItemType(List list, int position) {
        BaseNode node = (BaseNode) list.get(position);
        if (node instanceof JoinCommunityEntity) {
            if (((JoinCommunityEntity) node).getType() == 1) {
                return 1;
            }
            return 2;
        }
        if (node instanceof JoinCommunityChildEntity) {
            return 3;
        }
        if (node instanceof JoinTrainingCampEntity) {
            return 4;
        }
        return 2;
    }
}
