package app.search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import app.futures.info.CacheRegistry;

import com.google.android.material.chip.Chip;
import com.google.android.material.shape.ShapeAppearanceModel;

import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.search.SearchHotFragment;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.fubit.exchange.R;

import java.util.List;

/**
 * Observes one of two streams chosen by type. Type 0 is the hot market list; any other value is
 * the hot keyword list.
 */
public final class SearchHotObserver implements Observer {
    public final int type;
    public final SearchHotFragment fragment;

    public SearchHotObserver(SearchHotFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        switch (type) {
            case 0: {
                DataResult<List<MarketDataUIEntity>> result =
                        (DataResult<List<MarketDataUIEntity>>) value;
                if (result.isSuccess()) {
                    List<MarketDataUIEntity> data = result.data;
                    // Each success replaces the list rather than merging into it, then the adapter
                    // is notified.
                    fragment.hotList.clear();
                    fragment.hotList.addAll(data);
                    fragment.adapter.notifyDataSetChanged();
                }

                // While loading, the spinner shows only when nothing is cached, so a refresh keeps
                // old content visible.
                if (result.isLoading()) {
                    if (fragment.hotList.isEmpty()) {
                        fragment.binding.statusView.showLoading();
                    } else {
                        fragment.binding.statusView.hide();
                    }
                } else if (result.isError()) {
                    // An error with cached items keeps them on screen. Only an empty list shows
                    // the error view with its retry.
                    if (fragment.hotList.isEmpty()) {
                        fragment.binding.statusView.showNetError(new SearchHotClickListener(fragment));
                    }
                } else if (result.isSuccess()) {
                    fragment.binding.statusView.hide();
                }
                break;
            }

            default: {
                DataResult<List<String>> dataResult = (DataResult<List<String>>) value;
                if (dataResult.isSuccess()) {
                    List<String> data = dataResult.data;
                    // Chips are rebuilt on each success, so old keywords never stay.
                    fragment.binding.keywordChipGroup.removeAllViews();
                    // An empty keyword list hides the whole keyword section.
                    if (data.isEmpty()) {
                        fragment.binding.keywordLayout.setVisibility(View.GONE);
                    } else {
                        fragment.binding.keywordLayout.setVisibility(View.VISIBLE);
                        for (String str : data) {
                            Chip chip = new Chip(fragment.getContext());
                            chip.setTextColor(fragment.getResources().getColor(R.color.theme_title));
                            chip.setShapeAppearanceModel(
                                    ShapeAppearanceModel.builder().setAllCornerSizes(6.0f).build());
                            chip.setChipBackgroundColorResource(R.color.f_bg_line4);

                            SpannableString ss = new SpannableString(str);
                            String symbol = str;
                            // Pair symbols show the quote part in the secondary color
                            if (symbol.contains("/")) {
                                // The span runs from the slash to the end. For example, in
                                // "BTC/USDT" it colors "/USDT", from index 3 to 8.
                                int index = symbol.indexOf("/");
                                ss.setSpan(new ForegroundColorSpan(fragment.getResources()
                                        .getColor(R.color.theme_txt_color_sub)),
                                        index, symbol.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                chip.setText(ss);
                            } else {
                                // Keywords without a slash are shown by their futures product
                                // display name.
                                CacheRegistry.getInstance();
                                chip.setText(CacheRegistry.getFuturesProductCache().getDisplayName(symbol));
                            }

                            fragment.binding.keywordChipGroup.addView(chip);
                            chip.setOnClickListener(
                                    // A pair keyword opens its spot chart, any other its futures chart.
                                    v -> KLineNewActivity.start(fragment.getHostActivity(), str,
                                            str.contains("/") ? ExchangeType.CASH : ExchangeType.FUTURES));
                        }
                    }
                }
            }
        }
    }
}
