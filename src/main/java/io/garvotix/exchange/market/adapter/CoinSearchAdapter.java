/*
 * Binds search-result rows of market data: symbol text, last price, favorite icon and 24-hour
 * change with its sign and color. The constructor fixes the mode and reads login state once, so an
 * adapter built before login keeps showing unselected favorite icons until a new one is made.
 * Symbol text may be set twice per row: first a plain or display name, then, for symbols
 * containing a slash, a colored span that replaces it.
 */
package io.garvotix.exchange.market.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.account2.AccountStore;
import app.futures.info.CacheRegistry;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.utils.Constants;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.fubit.exchange.R;

import java.util.ArrayList;

public class CoinSearchAdapter extends BaseQuickAdapter {

    public final boolean futuresMode;
    public final boolean favoriteEnabled;


    public CoinSearchAdapter(ArrayList<MarketDataUIEntity> list, boolean futuresMode) {
        super(R.layout.coin_search_adapter, list);
        this.futuresMode = futuresMode;
        favoriteEnabled = AccountStore.instance.isLoggedIn();
        // Registers the favorite icon for child clicks, so the host handles favorite toggling
        // through the adapter's child click listener.
        this.addChildClickViewIds(R.id.iv_fav_click);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object object) {
        // The adapter is raw, so any item that is not a MarketDataUIEntity fails here with a
        // ClassCastException.
        MarketDataUIEntity item = (MarketDataUIEntity) object;

        if (futuresMode) {
            // In futures mode the cached display name is shown instead of the raw symbol.
            helper.setText(R.id.tv_symbol, CacheRegistry.getFuturesProductCache().getDisplayName(item.getS()));
        } else {
            helper.setText(R.id.tv_symbol, item.getS());
        }

        // Slash symbols override the text set above: ETF products get their own coloring, and
        // others pass the base part (for example "ETH" from "ETH/USDT") with the title color.
        if (item.getS().contains("/")) {
            String[] SymbolList = item.getS().split("/");
            // The length check matters because a symbol of just "/" splits into an empty array.
            if (SymbolList != null && SymbolList.length > 0) {
                CacheRegistry.getInstance();
                Product product = CacheRegistry.getProductCache().getProduct(item.getS());
                if (product != null && product.isEtf()) {
                    helper.setText(R.id.tv_symbol, SpannableStringUtil.etfSymbolColor(item.getS()));
                } else {
                    helper.setText(R.id.tv_symbol, SpannableStringUtil.applayColor(Constants.showFilter(item.getS()),
                            SymbolList[0], getContext().getResources().getColor(R.color.theme_title, null)));
                }
            }
        }


        // Percent change from open to close, computed on each call rather than stored.
        double appreciate = item.getH24();

        helper.setText(R.id.tv_price, item.getC());

        //收藏
        ImageView fav = helper.getView(R.id.iv_fav_click);

        int favResId;
        if (favoriteEnabled && item.isAddFavorite) { //登录状态且已添加到自选，则设置为已经添加过了
            favResId = R.mipmap.home_btn_optional_sel;
        } else {
            favResId = R.mipmap.home_btn_optional_nol;
        }
        fav.setImageResource(favResId);

        TextView tvChange = helper.getView(R.id.tv_h24);
        //设置涨跌
        if (appreciate > 0) {
            tvChange.setText("+" + DecimalUtil.format2f(appreciate));
            tvChange.setTextColor(getContext().getResources().getColor(R.color.f_green));
        } else if (appreciate == 0) {
            tvChange.setTextColor(getContext().getResources().getColor(R.color.theme_original));
            tvChange.setText("0.00%");
        } else {
            tvChange.setTextColor(getContext().getResources().getColor(R.color.f_red));
            tvChange.setText(DecimalUtil.format2f(appreciate));
        }

    }
}
