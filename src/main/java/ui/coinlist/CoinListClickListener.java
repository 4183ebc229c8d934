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
 * Handles item clicks, search text and retry clicks. Only onClick reads switching_field. The
 * observer passes 2 for network errors and 3 for other errors, and both reload the list.
 */
public final class CoinListClickListener implements OnItemClickListener, SearchListener, ItemClickListener {
    public final int switching_field;
    public final CoinListActivity activity;

    public CoinListClickListener(CoinListActivity coinListActivity, int i) {
        this.switching_field = i;
        this.activity = coinListActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        CoinListActivity coinListActivity = this.activity;
        // The position indexes the adapter's current data, which may be the filtered searchList
        // rather than coinList.
        CoinAsset coinAsset = (CoinAsset) coinListActivity.adapter.getData().get(i);
        CoinListActivity.FromPage fromPage = coinListActivity.fromPage;
        if (fromPage == CoinListActivity.FromPage.FROM_DEPOSIT) {
            DepositCoinActivity.start(coinListActivity, coinAsset.getAssetCode());
            // The deposit and withdraw origins each record the code in their own search history.
            SearchHistoryManger.getInstance().saveSearchHistory(coinAsset.getAssetCode(), SearchHistoryAction.DEPOSIT_SEARCH_HISTORY);
        } else if (fromPage == CoinListActivity.FromPage.FROM_WITH_DRAW) {
            WithdrawActivity.start(coinListActivity, coinAsset.getAssetCode(), coinAsset.getAssetName());
            SearchHistoryManger.getInstance().saveSearchHistory(coinAsset.getAssetCode(), SearchHistoryAction.WITHDRAW_SEARCH_HISTORY);
        } else if (fromPage == CoinListActivity.FromPage.FROM_ADD_ADDRESS) {
            WithdrawInfo withdrawInfo = new WithdrawInfo();
            withdrawInfo.setAsset(coinAsset.getAssetCode());
            WithdrawAddressAddActivity.start(coinListActivity, coinAsset.getAssetCode(), coinAsset.getAssetCode(), "");
        } else {
            // Any other origin, including a null fromPage, hands the chosen asset back through the
            // default EventBus.
            EventBus.getDefault().post(coinAsset);
            Utils.hideKeyBoard(coinListActivity);
        }
        // Every branch closes this screen after acting.
        coinListActivity.finish();
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        CoinListActivity coinListActivity = this.activity;
        if (i != 2) {
            coinListActivity.viewModel.loadCoinList(coinListActivity.fromPage);
        } else {
            coinListActivity.viewModel.loadCoinList(coinListActivity.fromPage);
        }
    }

    @Override
    public final void onSearchTextChanged(String text) {
        CoinListActivity coinListActivity = this.activity;
        // Searching does nothing until coinList holds items.
        if (!coinListActivity.coinList.isEmpty()) {
            // An empty query restores the full list.
            if (TextUtils.isEmpty(text)) {
                coinListActivity.adapter.setNewData(coinListActivity.coinList);
                coinListActivity.adapter.notifyDataSetChanged();
                coinListActivity.binding.emptyLayout.hide();
            } else {
                // searchList is cleared each time, so it holds only matches for the current query.
                coinListActivity.searchList.clear();
                Iterator it = coinListActivity.coinList.iterator();
                while (it.hasNext()) {
                    CoinAsset coinAsset = (CoinAsset) it.next();
                    // A match is a case-insensitive substring of the search code. Failing that,
                    // the code must exactly equal the query as mapped by NameUtil.DCDPtoUSD,
                    // case-sensitive.
                    if (coinAsset.getSearchAssetCode().toLowerCase().contains(text.toLowerCase())) {
                        coinListActivity.searchList.add(coinAsset);
                    } else if (TextUtils.equals(coinAsset.getSearchAssetCode(), NameUtil.DCDPtoUSD(text))) {
                        coinListActivity.searchList.add(coinAsset);
                    }
                }
                coinListActivity.adapter.setNewInstance(coinListActivity.searchList);
                coinListActivity.adapter.notifyDataSetChanged();
                if (coinListActivity.searchList.isEmpty()) {
                    coinListActivity.binding.emptyLayout.showEmpty(R.mipmap.img_empty_search, coinListActivity.getResources().getString(R.string.app_no_record));
                } else {
                    coinListActivity.binding.emptyLayout.hide();
                }
            }
        }
    }
}
