/*
 * Binds the hot-search list: a rank marker, base and quote, price, favorite icon and 24-hour
 * change. The change text and color follow the sign of the percent change, and the price color
 * follows the item's priceChange flag. Login state is read once when the adapter is built, so
 * favorite icons do not react to later logins.
 */
package io.garvotix.exchange.market.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.account2.AccountStore;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.util.List;

public class SearchHotAdapter extends BaseQuickAdapter {


    public final boolean favoriteEnabled;

    public SearchHotAdapter(List<MarketDataUIEntity> data) {
        super(R.layout.item_market_search_hot_layout, data);
        // Makes the favorite icon deliver child clicks to the host's child click listener.
        this.addChildClickViewIds(R.id.iv_fav_click);
        favoriteEnabled = AccountStore.instance.isLoggedIn();
    }

    @Override
    public final void convert(BaseViewHolder helper, Object object) {
        MarketDataUIEntity item = (MarketDataUIEntity) object;
        // The rank is looked up from the item's index in the data, not from the holder, so it
        // follows list order.
        int position = getItemPosition(object);
        // The first three rows show the hot icon and later rows a number one above their index.
        // Example: index 2 shows the icon, while index 3 hides it and shows "4" through the
        // integer formatter.
        helper.setVisible(R.id.iv_hot, position < 3);
        helper.setVisible(R.id.tv_hot_index, position >= 3);
        helper.setText(R.id.tv_hot_index, DecimalUtil.getFormatInteger(position + 1));
        helper.setText(R.id.icon_fu, item.getBa())
                .setText(R.id.icon_zhu, " /" + item.getQuote())
                .setText(R.id.tv_price_dollar, item.getC());

        double appreciate = item.getH24();

        int favResId;
        if (favoriteEnabled && item.isAddFavorite) { //登录状态且已添加到自选，则设置为已经添加过了
            favResId = R.mipmap.home_btn_optional_sel;
        } else {
            favResId = R.mipmap.home_btn_optional_nol;
        }

        //收藏
        helper.setImageResource(R.id.iv_fav_click, favResId);
        //设置涨跌
        TextView tvChange = helper.getView(R.id.tv_quote_change);

        if (appreciate > 0) {
            tvChange.setText("+" + DecimalUtil.format2f(appreciate));
            tvChange.setTextColor(getContext().getResources().getColor(R.color.f_green, null));
        } else if (appreciate == 0) {
            // A zero change shows "--" when the price also reads as 0, and "0.00%" otherwise.
            if (DecimalUtil.getSafeDouble(item.getC()) == 0) {

                tvChange.setText("--");
            } else {

                tvChange.setText("0.00%");
            }

            tvChange.setTextColor(getContext().getResources().getColor(R.color.theme_txt_color_secondary, null));
        } else {
            tvChange.setText(DecimalUtil.format2f(appreciate));

            tvChange.setTextColor(getContext().getResources().getColor(R.color.f_red, null));
        }

        TextView priceTextView = helper.getView(R.id.tv_price_dollar);
        // priceChange of -1 colors the price red, 1 green, and any other value the title color.
        // This adapter only reads the flag.
        if (item.priceChange == -1) {
            priceTextView.setTextColor(getContext().getResources().getColor(R.color.f_red, null));

        } else if (item.priceChange == 1) {
            priceTextView.setTextColor(getContext().getResources().getColor(R.color.f_green, null));

        } else {
            priceTextView.setTextColor(getContext().getResources().getColor(R.color.theme_title, null));
        }


    }
}
