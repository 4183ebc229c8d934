/*
 * Grid adapter, set to three columns, that shows deposit address or withdrawal chain choices. Each
 * cell shows the item's chain display name. A checked item gets the selected background and
 * primary text colour, and any other item gets the plain line background and secondary text
 * colour. An item of any other type leaves a recycled cell showing its old content.
 */
package selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.display.DensityUtil2;
import io.garvotix.exchange.balance.entity.DepositInfo;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.widget.GridViewMeasureHeight;
import io.fubit.exchange.R;

import java.util.List;

public final class ChainAdapter extends BaseAdapter {

    public final Context context;
    public final List items;

    /**
     * Sets the grid's column count as a side effect. A null items list gives a count of 0.
     */
    public ChainAdapter(Context context, GridViewMeasureHeight gridView, List items) {
        this.context = context;
        this.items = items;
        gridView.setNumColumns(3);
    }

    @Override
    public final int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChainViewHolder holder;
        // Only a new cell is inflated and has its label looked up and its height set to 30dp. The
        // holder is kept in the view's tag, so a recycled convertView reuses it without another
        // lookup.
        if (convertView == null) {
            holder = new ChainViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.order_menu_status_item, null);
            holder.label = view.findViewById(R.id.tv_title);
            holder.label.setHeight(DensityUtil2.dp2px(context, 30.0F));
            view.setTag(holder);
        } else {
            holder = (ChainViewHolder) convertView.getTag();
            view = convertView;
        }
        // Both states set the background and the text colour, so a recycled cell never keeps the
        // selection look of its previous item.
        if (items.get(position) instanceof DepositInfo.AddressBean) {
            DepositInfo.AddressBean item = (DepositInfo.AddressBean) items.get(position);
            holder.label.setText(item.getChainDisplayName());
            if (item.isCheck()) {
                holder.label.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                holder.label.setTextColor(view.getContext().getColor(R.color.f_primary1));
            } else {
                holder.label.setBackgroundResource(R.color.f_bg_line3);
                holder.label.setTextColor(view.getContext().getColor(R.color.f_text_2));
            }
        } else if (items.get(position) instanceof WithdrawInfo.ChainDataBean) {
            WithdrawInfo.ChainDataBean item = (WithdrawInfo.ChainDataBean) items.get(position);
            holder.label.setText(item.getChainDisplayName());
            if (item.isCheck()) {
                holder.label.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                holder.label.setTextColor(view.getContext().getColor(R.color.f_primary1));
            } else {
                holder.label.setBackgroundResource(R.color.f_bg_line3);
                holder.label.setTextColor(view.getContext().getColor(R.color.f_text_2));
            }
        }
        return view;
    }
}
