package ui.coinlist;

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
 * switching_field 0 expects results holding the coin list. Any other value expects the list of
 * search-history strings.
 */
public final class CoinListObserver implements Observer {
    // 0: 币种列表，其他: 搜索历史
    public final int switching_field;
    public final CoinListActivity activity;

    public CoinListObserver(CoinListActivity coinListActivity, int switchingField) {
        this.switching_field = switchingField;
        this.activity = coinListActivity;
    }

    @Override
    public final void onChanged(Object value) {
        int switchingField = this.switching_field;
        CoinListActivity coinListActivity = this.activity;
        DataResult dataResult;
        switch (switchingField) {
            case 0:
                dataResult = (DataResult) value;
                if (dataResult.isSuccess()) {
                    List list = (List) dataResult.data;
                    // coinList is cleared first, so a null or empty list shows the empty state and
                    // hands the emptied list to the adapter below.
                    coinListActivity.coinList.clear();
                    if (list == null || list.size() <= 0) {
                        coinListActivity.binding.emptyLayout.showEmpty(R.mipmap.img_empty_data, "");
                    } else {
                        coinListActivity.coinList.addAll(list);
                        coinListActivity.binding.emptyLayout.hide();
                    }
                    coinListActivity.adapter.setNewInstance(coinListActivity.coinList);
                    coinListActivity.adapter.notifyDataSetChanged();
                } else if (dataResult.isError()) {
                    // Errors replace the view only when nothing has loaded. Already shown items
                    // stay.
                    if (coinListActivity.coinList.isEmpty()) {
                        if (RetryCodes.isRetryCode(dataResult.code)) {
                            coinListActivity.binding.emptyLayout.showNetError(new CoinListClickListener(coinListActivity, 2));
                        } else {
                            coinListActivity.binding.emptyLayout.showErrorMessage("", new CoinListClickListener(coinListActivity, 3));
                        }
                    }
                } else {
                    // Any state that is neither success nor error counts as loading.
                    coinListActivity.binding.emptyLayout.showLoading();
                }
                return;
            default:
                dataResult = (DataResult) value;
                if (dataResult.isSuccess()) {
                    List<String> historyList = (List) dataResult.data;
                    // History data must be non-null on success, or this throws.
                    if (historyList.isEmpty()) {
                        coinListActivity.layoutSearchHistory.setVisibility(8);
                    } else {
                        coinListActivity.layoutSearchHistory.setVisibility(0);
                        // Chips are rebuilt on every emission so old entries never remain.
                        coinListActivity.chipGroupHistory.removeAllViews();
                        for (String keyword : historyList) {
                            Chip chip = new Chip(coinListActivity);
                            chip.setTextColor(coinListActivity.getColor(R.color.f_text_2));
                            chip.setShapeAppearanceModel(new ShapeAppearanceModel().withCornerSize(DensityUtil2.dp2px(coinListActivity, 4.0f)));
                            chip.setChipBackgroundColorResource(R.color.f_bg_line3);
                            chip.setTextSize(12.0f);
                            chip.setHeight(DensityUtil2.dp2px(coinListActivity, 20.0f));
                            // The min width is raw pixels, not dp. Alignment 4 is
                            // View.TEXT_ALIGNMENT_CENTER.
                            chip.setMinWidth(100);
                            chip.setTextAlignment(4);
                            chip.setText(keyword);
                            coinListActivity.chipGroupHistory.addView(chip);
                            chip.setOnClickListener(new SearchHistoryChipClickListener(coinListActivity, keyword));
                        }
                    }
                }
                return;
        }
    }
}
