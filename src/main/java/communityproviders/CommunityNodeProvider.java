package communityproviders;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.garvotix.exchange.account.ui.mine.community.entity.JoinCommunityEntity;
import io.fubit.exchange.R;

/**
 * Item type 1: a community row with its content (for example the contact name of a QR code
 * channel) shown on the right; a tap opens its link.
 */
public final class CommunityNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 1;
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
        holder.setGone(R.id.iv_arrow, TextUtils.isEmpty(entity.getLink()));
    }

    @Override
    public void onClick(BaseViewHolder holder, View view, BaseNode data, int position) {
        CommunityLinks.open(getContext(), ((JoinCommunityEntity) data).getLink());
    }
}
