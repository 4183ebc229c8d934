/*
 * Adapter that shows the given list in item_takeover_layout rows and hands each bound item to
 * StringUtils2.checkItem.
 */
package io.garvotix.exchange.trading.ui.order.adapter;

import app.callback.StringUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.fubit.exchange.R;

import java.util.ArrayList;

public class TakeoverAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public TakeoverAdapter(ArrayList mList) {
        super(R.layout.item_takeover_layout, mList);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object entity) {
        StringUtils2.checkItem(entity);
        throw null;
    }
}
