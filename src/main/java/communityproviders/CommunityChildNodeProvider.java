/*
 * Binds the rows that sit under an expanded community row, item type 3. Each row shows the child
 * entity's name, and a tap passes its URL to CommunityLinks.open, which ignores an empty URL and
 * only logs when no app can open it.
 */
package communityproviders;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityChildEntity;
import io.fubit.exchange.R;

/**
 * Item type 3: one link under an expanded community row; a tap opens it.
 */
public final class CommunityChildNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_join_community_child;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        holder.setText(R.id.tv_name, ((JoinCommunityChildEntity) item).getName());
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, BaseNode data, int position) {
        // The cast expects only JoinCommunityChildEntity nodes of this type.
        CommunityLinks.open(getContext(), ((JoinCommunityChildEntity) data).getUrl());
    }
}
