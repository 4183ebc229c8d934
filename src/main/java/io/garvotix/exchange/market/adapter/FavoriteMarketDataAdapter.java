/*
 * Binds each MarketDataUIEntity into one MarketDataItemBinding row: symbol, close price with its
 * colour, optional volume and converted price, the favourite star and the 24h change badge. The
 * display options are final fields set once by the constructors, so other options need a new
 * adapter. getDefItemCount caps the count the base adapter reports without trimming the data.
 */
package io.garvotix.exchange.market.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.account2.AccountStore;
import app.futures.info.CacheRegistry;

import io.garvotix.exchange.databinding.MarketDataItemBinding;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.trading.copytrading.adapter.VBViewHolder;
import io.garvotix.exchange.utils.CurrencyTool;
import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

/**
 * Rows of the favorites market lists, bound like the market list rows.
 * <ul>
 * <li>(showVolume, maxCount): the compact home list, showing at most maxCount rows; favorites
 * need no star there.</li>
 * <li>(showVolume, showFavoriteIcon, quoteMarket): the full list. The star is shown for logged-in
 * favorites when showFavoriteIcon is set. In a single quote market's list (quoteMarket) the
 * "/quote" suffix is left out, since the tab already names the quote.</li>
 * </ul>
 */
public class FavoriteMarketDataAdapter extends BaseBindingAdapter<MarketDataUIEntity, MarketDataItemBinding> {
    public final boolean showVolume;
    public final boolean showFavoriteIcon;
    public final boolean quoteMarket;
    /** Upper bound on the rows shown; Integer.MAX_VALUE for the full list. */
    public final int maxCount;

    /**
     * Compact form: star off and the /quote suffix kept, since quoteMarket is false.
     */
    public FavoriteMarketDataAdapter(boolean showVolume, int maxCount) {
        this(showVolume, false, false, maxCount);
    }

    public FavoriteMarketDataAdapter(boolean showVolume, boolean showFavoriteIcon, boolean quoteMarket) {
        // Integer.MAX_VALUE makes the cap in getDefItemCount a no-op.
        this(showVolume, showFavoriteIcon, quoteMarket, Integer.MAX_VALUE);
    }

    private FavoriteMarketDataAdapter(boolean showVolume, boolean showFavoriteIcon, boolean quoteMarket, int maxCount) {
        super(MarketDataItemBinding::inflate, 0);
        this.showVolume = showVolume;
        this.showFavoriteIcon = showFavoriteIcon;
        this.quoteMarket = quoteMarket;
        this.maxCount = maxCount;
        // Click and long click are both reported for the same row cell id, so the host tells them
        // apart by listener.
        addChildClickViewIds(R.id.marker_rl_cell);
        addChildLongClickViewIds(R.id.marker_rl_cell);
    }

    @Override
    protected int getDefItemCount() {
        // E.g. 12 favorites with maxCount 6 give 6 rows; 3 favorites give 3.
        return Math.min(super.getDefItemCount(), maxCount);
    }

    @Override
    protected void convert(@NonNull VBViewHolder<MarketDataItemBinding> holder, MarketDataUIEntity item) {
        MarketDataItemBinding binding = holder.getBinding();
        if (item.isFutures()) {
            // Futures rows take their name from the futures product cache by symbol, whatever
            // quoteMarket says.
            binding.symbolText.setText(CacheRegistry.getFuturesProductCache().getDisplayName(item.getS()));
        } else if (quoteMarket) {
            binding.symbolText.setText(item.getBa());
        } else {
            SpannableStringBuilder symbol = new SpannableStringBuilder(item.getBa());
            // start is the base length, so for base BTC and quote USDT both spans cover indices 3
            // to 8, the "/USDT" part, drawn smaller and in a muted colour.
            int start = symbol.length();
            symbol.append("/").append(item.getQuote());
            symbol.setSpan(new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(R.dimen.sp_12)),
                    start, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            symbol.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.f_text_3)),
                    start, symbol.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.symbolText.setText(symbol);
        }

        // Both branches set visibility, because holders are recycled.
        if (showVolume) {
            binding.volumeText.setVisibility(View.VISIBLE);
            binding.closePriceCnyText.setVisibility(View.VISIBLE);
            // Volume is formatted from both the volume and the close price.
            binding.volumeText.setText(getContext().getString(R.string.app_market_deal_volume)
                    + DecimalUtil.formatMarketVolume(item.getV(), item.getC()));
            // The close price is parsed with getSafeDouble and described against its quote through
            // CurrencyTool.
            binding.closePriceCnyText.setText(CurrencyTool.getInstance().getDescription(item.getQuote(),
                    DecimalUtil.getSafeDouble(item.getC()), ""));
        } else {
            binding.volumeText.setVisibility(View.GONE);
            binding.closePriceCnyText.setVisibility(View.GONE);
        }

        binding.closePriceText.setText(item.getC());
        // The star needs all three: the option, a logged-in account and the row's own favorite
        // flag.
        boolean star = showFavoriteIcon && AccountStore.getInstance().isLoggedIn() && item.isAddFavorite();
        binding.favIcon.setVisibility(star ? View.VISIBLE : View.GONE);

        double h24 = item.getH24();
        // Only the positive branch adds "+"; negative values are passed as they are, so their sign
        // comes from the formatting.
        if (h24 > 0) {
            binding.h24Text.setBackgroundResource(R.drawable.app_bg_btn_green);
            binding.h24Text.setText("+" + DecimalUtil.format2f(h24));
            binding.h24Text.setTextColor(getContext().getColor(R.color.f_green));
        } else if (h24 == 0.0) {
            binding.h24Text.setBackgroundResource(R.drawable.app_bg_btn_gray);
            // "--" rather than "0.00%" when there is no price yet.
            binding.h24Text.setText(DecimalUtil.getSafeDouble(item.getC()) == 0.0 ? "--" : "0.00%");
            binding.h24Text.setTextColor(getContext().getColor(R.color.f_text_2));
        } else {
            binding.h24Text.setBackgroundResource(R.drawable.app_bg_btn_red);
            binding.h24Text.setText(DecimalUtil.format2f(h24));
            binding.h24Text.setTextColor(getContext().getColor(R.color.f_red));
        }

        // -1 paints the close price red, 1 green, and any other value the neutral colour, so a row
        // never keeps a stale colour from a recycled holder.
        if (item.priceChange == -1) {
            binding.closePriceText.setTextColor(getContext().getColor(R.color.f_red));
        } else if (item.priceChange == 1) {
            binding.closePriceText.setTextColor(getContext().getColor(R.color.f_green));
        } else {
            binding.closePriceText.setTextColor(getContext().getColor(R.color.f_text_2));
        }
    }
}
