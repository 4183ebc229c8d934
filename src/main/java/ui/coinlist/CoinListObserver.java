/*
 * Feeds LiveData results into the views of CoinListActivity. The coin list result fills coinList,
 * the adapter and the empty layout, and the search-history result rebuilds the chips in
 * chipGroupHistory. coinList is the same list that CoinListClickListener filters from, so this
 * observer must fill it before a search can find anything.
 */
package ui.coinlist;

import android.view.View;
import androidx.lifecycle.Observer;

import app.datastate.DataResult;
import app.display.DensityUtil2;
import app.net.RetryCodes;

import com.google.android.material.chip.Chip;
import com.google.android.material.shape.ShapeAppearanceModel;

import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.SearchHistoryChipClickListener;
import io.fubit.exchange.R;

import java.util.List;

/**
 * kind 0 expects results holding the coin list. Any other value expects the list of
 * search-history strings.
 */
public final class CoinListObserver implements Observer {
    // 0: 币种列表，其他: 搜索历史
    public final int kind;
    public final CoinListActivity activity;

    public CoinListObserver(CoinListActivity coinListActivity, int kind) {
        this.kind = kind;
        this.activity = coinListActivity;
    }

    @Override
    public final void onChanged(Object value) {
        DataResult dataResult;
        switch (kind) {
            case 0:
                dataResult = (DataResult) value;
                if (dataResult.isSuccess()) {
                    List list = (List) dataResult.data;
                    // coinList is cleared first, so a null or empty list shows the empty state and
                    // hands the emptied list to the adapter below.
                    activity.coinList.clear();
                    if (list == null || list.size() <= 0) {
                        activity.binding.emptyLayout.showEmpty(R.mipmap.img_empty_data, "");
                    } else {
                        activity.coinList.addAll(list);
                        activity.binding.emptyLayout.hide();
                    }
                    // The adapter is given coinList itself, the list that search later restores,
                    // and is redrawn whether the list ended up filled or empty.
                    activity.adapter.setNewInstance(activity.coinList);
                    activity.adapter.notifyDataSetChanged();
                } else if (dataResult.isError()) {
                    // An error only replaces the screen when no coins are loaded yet, so a failed
                    // reload keeps the list already shown.
                    if (activity.coinList.isEmpty()) {
                        // RetryCodes decides between the network-error view and the generic error
                        // view, and each view gets a CoinListClickListener whose kind marks which
                        // error it came from.
                        if (RetryCodes.isRetryCode(dataResult.code)) {
                            activity.binding.emptyLayout.showNetError(new CoinListClickListener(activity, 2));
                        } else {
                            activity.binding.emptyLayout.showErrorMessage("", new CoinListClickListener(activity, 3));
                        }
                    }
                } else {
                    // A result that is neither success nor error shows the loading state.
                    activity.binding.emptyLayout.showLoading();
                }
                return;
            default:
                dataResult = (DataResult) value;
                if (dataResult.isSuccess()) {
                    List<String> historyList = (List) dataResult.data;
                    // A non-success history result changes nothing, and an empty history hides the
                    // whole section.
                    if (historyList.isEmpty()) {
                        activity.layoutSearchHistory.setVisibility(View.GONE);
                    } else {
                        activity.layoutSearchHistory.setVisibility(View.VISIBLE);
                        // Old chips are removed first, so each update shows the current history
                        // once instead of adding to the last set.
                        activity.chipGroupHistory.removeAllViews();
                        for (String keyword : historyList) {
                            Chip chip = new Chip(activity);
                            chip.setTextColor(activity.getColor(R.color.f_text_2));
                            // Corner radius and height are given in dp and converted to pixels for
                            // this activity, while setMinWidth and setTextSize take their values
                            // as written.
                            chip.setShapeAppearanceModel(new ShapeAppearanceModel().withCornerSize(DensityUtil2.dp2px(activity, 4.0f)));
                            chip.setChipBackgroundColorResource(R.color.f_bg_line3);
                            chip.setTextSize(12.0f);
                            chip.setHeight(DensityUtil2.dp2px(activity, 20.0f));
                            chip.setMinWidth(100);
                            chip.setTextAlignment(4);
                            chip.setText(keyword);
                            activity.chipGroupHistory.addView(chip);
                            // Each chip gets its own listener holding its keyword, so a tap hands
                            // that word to SearchHistoryChipClickListener.
                            chip.setOnClickListener(new SearchHistoryChipClickListener(activity, keyword));
                        }
                    }
                }
                return;
        }
    }
}
