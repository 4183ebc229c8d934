/*
 * Two-column grid adapter that shows the underlying tokens for a withdrawal or a deposit. Each
 * cell shows the asset code and name, and marks selection through the checkView background and the
 * colour of the code. When the item has a logo URL, Glide loads it with 4dp rounded corners. The
 * two token types are drawn the same way, and cells are recycled through a TokenViewHolder kept in
 * the view tag.
 */
package selector;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import app.display.DensityUtil2;

import com.bumptech.glide.Glide;

import io.garvotix.exchange.balance.entity.DepositSyntheticInfo;
import io.garvotix.exchange.balance.entity.WithdrawSyntheticInfo;
import io.garvotix.exchange.widget.GridViewMeasureHeight;
import io.fubit.exchange.R;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public final class TokenAdapter extends BaseAdapter {

    public final Context context;
    public final List tokens;

    /**
     * Sets two columns on the grid as a side effect; the activity is kept as the Context for
     * inflating views and converting dp.
     */
    public TokenAdapter(FragmentActivity context, GridViewMeasureHeight gridView, List tokens) {
        this.context = context;
        this.tokens = tokens;
        gridView.setNumColumns(2);
    }

    @Override
    public final int getCount() {
        // A null tokens list gives a count of 0.
        if (tokens != null) {
            return tokens.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return tokens.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        TokenViewHolder holder;
        // A new cell is inflated once, and its four views are looked up and cached in the tag. The
        // 30dp height of the code view is set only here, and recycled cells keep it.
        if (convertView == null) {
            holder = new TokenViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.withdraw_select_currency_item, null);
            holder.assetCodeView = view.findViewById(R.id.tv_asset_code);
            holder.checkView = view.findViewById(R.id.view_choose_coin);
            holder.assetNameView = view.findViewById(R.id.tv_asset_name);
            holder.logoView = view.findViewById(R.id.iv_logo_url);
            holder.assetCodeView.setHeight(DensityUtil2.dp2px(context, 30.0F));
            view.setTag(holder);
        } else {
            holder = (TokenViewHolder) convertView.getTag();
            view = convertView;
        }
        // An item of neither token type leaves a recycled cell showing the previous item's
        // content.
        if (tokens.get(position) instanceof WithdrawSyntheticInfo.UnderlyingToken) {
            WithdrawSyntheticInfo.UnderlyingToken item = (WithdrawSyntheticInfo.UnderlyingToken) tokens.get(position);
            holder.assetCodeView.setText(item.getAsset());
            holder.assetNameView.setText(item.getAssetName());
            // Both states are written so that a recycled cell drops the selection look of its
            // previous item.
            if (item.isCheck()) {
                holder.checkView.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                holder.assetCodeView.setTextColor(view.getContext().getColor(R.color.f_primary1));
            } else {
                holder.checkView.setBackgroundResource(R.color.f_bg_line3);
                holder.assetCodeView.setTextColor(view.getContext().getColor(R.color.f_text_2));
            }
            // A null or empty logo URL skips loading and clears whatever image the cell showed
            // before.
            if (!TextUtils.isEmpty(item.getLogoUrl())) {
                // Calling into on the same ImageView replaces any earlier Glide request for it, so
                // a recycled cell does not end up showing the last item's logo.
                Glide.with(view.getContext())
                        .load(item.getLogoUrl())
                        .transform(new RoundedCorners(DensityUtil2.dp2px(view.getContext(), 4.0F)))
                        .into(holder.logoView);
            } else {
                // Clearing first cancels a pending load, so a request still in flight cannot later
                // set an old logo over the empty image.
                Glide.with(view.getContext()).clear(holder.logoView);
                holder.logoView.setImageDrawable(null);
            }
        } else if (tokens.get(position) instanceof DepositSyntheticInfo.UnderlyingToken) {
            DepositSyntheticInfo.UnderlyingToken item = (DepositSyntheticInfo.UnderlyingToken) tokens.get(position);
            holder.assetCodeView.setText(item.getAsset());
            holder.assetNameView.setText(item.getAssetName());
            if (item.isCheck()) {
                holder.checkView.setBackgroundResource(R.drawable.bg_order_history_menu_select);
                holder.assetCodeView.setTextColor(view.getContext().getColor(R.color.f_primary1));
            } else {
                holder.checkView.setBackgroundResource(R.color.f_bg_line3);
                holder.assetCodeView.setTextColor(view.getContext().getColor(R.color.f_text_2));
            }
            // Same logo handling as the withdrawal branch: load with rounded corners, or cancel
            // and blank the image when no URL is given.
            if (!TextUtils.isEmpty(item.getLogoUrl())) {
                Glide.with(view.getContext())
                        .load(item.getLogoUrl())
                        .transform(new RoundedCorners(DensityUtil2.dp2px(view.getContext(), 4.0F)))
                        .into(holder.logoView);
            } else {
                Glide.with(view.getContext()).clear(holder.logoView);
                holder.logoView.setImageDrawable(null);
            }
        }
        return view;
    }
}
