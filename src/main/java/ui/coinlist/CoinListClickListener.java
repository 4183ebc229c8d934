/*
 * Serves the coin picker screen of CoinListActivity by reacting to a row tap, a change in search
 * text and a tap on the empty layout's retry button. A row tap reads fromPage to choose the next
 * screen. When no page matches, it posts the coin on the default EventBus instead. Every row tap
 * then finishes the activity. Search filters the activity's coinList into its searchList and hands
 * the result to the shared adapter, so the rows the adapter reports change with each search.
 */
package ui.coinlist;

import android.text.TextUtils;
import android.view.View;

import app.search.SearchListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.balance.ui.wallet.address.WithdrawAddressAddActivity;
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction;
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger;
import io.garvotix.exchange.utils.NameUtil;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.ItemClickListener;
import io.fubit.exchange.R;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles item clicks, search text and retry clicks. Only onClick reads kind. The
 * observer passes 2 for network errors and 3 for other errors, and both reload the list.
 */
public final class CoinListClickListener implements OnItemClickListener, SearchListener, ItemClickListener {
    public final int kind;
    public final CoinListActivity activity;

    public CoinListClickListener(CoinListActivity coinListActivity, int kind) {
        this.kind = kind;
        this.activity = coinListActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes the adapter's current data. That is searchList after a filtered search
        // and coinList otherwise, so the tapped coin is read from the adapter and not from either
        // list.
        CoinAsset coinAsset = (CoinAsset) activity.adapter.getData().get(position);
        CoinListActivity.FromPage fromPage = activity.fromPage;
        if (fromPage == CoinListActivity.FromPage.FROM_DEPOSIT) {
            DepositCoinActivity.start(activity, coinAsset.getAssetCode());
            // The asset code goes into the deposit search history after the deposit screen is
            // started; the withdraw branch does the same with the withdraw history.
            SearchHistoryManger.getInstance().saveSearchHistory(coinAsset.getAssetCode(), SearchHistoryAction.DEPOSIT_SEARCH_HISTORY);
        } else if (fromPage == CoinListActivity.FromPage.FROM_WITH_DRAW) {
            WithdrawActivity.start(activity, coinAsset.getAssetCode(), coinAsset.getAssetName());
            SearchHistoryManger.getInstance().saveSearchHistory(coinAsset.getAssetCode(), SearchHistoryAction.WITHDRAW_SEARCH_HISTORY);
        } else if (fromPage == CoinListActivity.FromPage.FROM_ADD_ADDRESS) {
            WithdrawInfo withdrawInfo = new WithdrawInfo();
            withdrawInfo.setAsset(coinAsset.getAssetCode());
            WithdrawAddressAddActivity.start(activity, coinAsset.getAssetCode(), coinAsset.getAssetCode(), "");
        } else {
            // With no page to open, the chosen coin goes to any EventBus subscriber, and the soft
            // keyboard is hidden before the screen closes.
            EventBus.getDefault().post(coinAsset);
            Utils.hideKeyBoard(activity);
        }
        activity.finish();
    }

    @Override
    public final void onClick(View view) {
        if (kind != 2) {
            // Reloads with the current fromPage, so a retry fetches the same kind of list the
            // screen first asked for.
            activity.viewModel.loadCoinList(activity.fromPage);
        } else {
            activity.viewModel.loadCoinList(activity.fromPage);
        }
    }

    @Override
    public final void onSearchTextChanged(String text) {
        // Nothing is filtered while coinList is empty, so the empty or error state set by
        // CoinListObserver stays in place.
        if (!activity.coinList.isEmpty()) {
            if (TextUtils.isEmpty(text)) {
                // Clearing the text restores the full list and hides any no-result state left by
                // an earlier search.
                activity.adapter.setNewData(activity.coinList);
                activity.adapter.notifyDataSetChanged();
                activity.binding.emptyLayout.hide();
            } else {
                // searchList is reused, so it is emptied before each pass instead of keeping
                // matches from earlier texts.
                activity.searchList.clear();
                Iterator it = activity.coinList.iterator();
                while (it.hasNext()) {
                    CoinAsset coinAsset = (CoinAsset) it.next();
                    // A coin matches when its search code contains the text, ignoring case; for
                    // example text "bt" matches code "BTC". Otherwise it still matches when the
                    // code equals the text as converted by NameUtil.DCDPtoUSD.
                    if (coinAsset.getSearchAssetCode().toLowerCase().contains(text.toLowerCase())) {
                        activity.searchList.add(coinAsset);
                    } else if (TextUtils.equals(coinAsset.getSearchAssetCode(), NameUtil.DCDPtoUSD(text))) {
                        activity.searchList.add(coinAsset);
                    }
                }
                activity.adapter.setNewInstance(activity.searchList);
                activity.adapter.notifyDataSetChanged();
                if (activity.searchList.isEmpty()) {
                    // No match shows the search empty image with the no-record text; any match
                    // hides that state.
                    activity.binding.emptyLayout.showEmpty(R.mipmap.img_empty_search, activity.getResources().getString(R.string.app_no_record));
                } else {
                    activity.binding.emptyLayout.hide();
                }
            }
        }
    }
}
