package communityproviders;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.fubit.exchange.R;

/**
 * Item type 4: the trading camp row, a fixed title and description without a link.
 */
public final class TrainingCampNodeProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_join_training_camp;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
    }
}
