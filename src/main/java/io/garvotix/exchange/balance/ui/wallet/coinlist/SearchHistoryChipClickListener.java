package io.garvotix.exchange.balance.ui.wallet.coinlist;

import android.view.View;

/**
 * A tapped history chip puts its asset code into the search box, which filters the list.
 */
public final class SearchHistoryChipClickListener implements View.OnClickListener {
    public final CoinListActivity activity;
    public final String text;

    public SearchHistoryChipClickListener(CoinListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        activity.binding.searchEditText.getEditText().setText(text);
        activity.binding.searchEditText.setSelection(text.length());
    }
}
