/*
 * Grid adapter that shows KLineTime entries as text cells and highlights those marked checked. The
 * constructor sets the column count on the given GridView. getView inflates a cell once, caches
 * its TextView in a TimeItemViewHolder tag, and rebinds text, background and color each time the
 * cell is reused.
 */
package kline.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.List;

import app.display.DensityUtil2;

public final class TimeGridAdapter extends BaseAdapter {
    public final Context context;
    public final List items;

    /**
     * gridView is used only for its column count and is not stored.
     */
    public TimeGridAdapter(Context context, GridView gridView, ArrayList items, int numColumns) {
        this.context = context;
        this.items = items;
        gridView.setNumColumns(numColumns);
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A null items reports zero rows, so the grid never asks getItem for one.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // Like List.get, this throws for an index outside 0 to getCount()-1.
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return i;
    }

    @Override // android.widget.BaseAdapter
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            TimeItemViewHolder newHolder = new TimeItemViewHolder();
            // Inflated without a parent, so the root's XML layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.order_menu_status_item, (ViewGroup) null);
            newHolder.textView = (TextView) convertView.findViewById(R.id.tv_title);
            newHolder.textView.setHeight(DensityUtil2.dp2px(context, 30.0f));
            convertView.setTag(newHolder);
        }
        TimeItemViewHolder holder = (TimeItemViewHolder) convertView.getTag();

        if (this.items.get(position) instanceof KLineTime) {
            // Overrides the 30dp set at creation, so every bound KLineTime cell ends up 28dp tall.
            holder.textView.setHeight(DensityUtil2.dp2px(context, 28.0f));
            KLineTime kLineTime = (KLineTime) this.items.get(position);
            holder.textView.setText(kLineTime.getName());
            // Both branches set the background and the color, so a recycled cell never keeps the
            // other state's look.
            if (kLineTime.isCheck()) {
                holder.textView.setBackgroundResource(R.drawable.show_order_select_radius_2dp);
                holder.textView.setTextColor(convertView.getContext().getResources().getColor(R.color.f_primary1));
            } else {
                holder.textView.setBackgroundResource(R.drawable.show_order_unselect_radius_2dp);
                holder.textView.setTextColor(convertView.getContext().getResources().getColor(R.color.f_text_3));
            }
        }
        return convertView;
    }
}
