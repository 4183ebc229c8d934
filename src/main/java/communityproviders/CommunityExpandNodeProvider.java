package communityproviders;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.fubit.exchange.R;

import java.util.List;

/**
 * Item type 2: a community row. A row with children (for example Telegram groups per language)
 * expands or collapses on a tap; a row without children opens its link.
 */
public final class CommunityExpandNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_join_community;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        JoinCommunityEntity entity = (JoinCommunityEntity) item;
        holder.setImageResource(R.id.iv_icon, entity.getIcImage());
        holder.setText(R.id.tv_title, entity.getTitle());
        holder.setText(R.id.tv_content, entity.getContent());
        // An expanded row points its arrow down.
        holder.getView(R.id.iv_arrow).setRotation(hasChildren(entity) && entity.isExpanded() ? 90f : 0f);
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, BaseNode data, int position) {
        JoinCommunityEntity entity = (JoinCommunityEntity) data;
        if (hasChildren(entity)) {
            getAdapter().expandOrCollapse(position, true, true, null);
        } else {
            CommunityLinks.open(getContext(), entity.getLink());
        }
    }

    private static boolean hasChildren(JoinCommunityEntity entity) {
        List<BaseNode> children = entity.getChildNode();
        return children != null && !children.isEmpty();
    }
}
