/*
 * Drives the coin picker of TransactionFutureCoinListActivity. Typing narrows the activity's
 * coinList into the adapter by asset code. Tapping a row marks it and sets it as the RESULT_OK
 * extra "coin". 200 ms later DispatchConsumer receives the activity with code 12.
 */
package app.transactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.country.search.DispatchConsumer;
import app.search.SearchListener;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionFutureCoinListActivity;
import io.garvotix.exchange.balance.ui.transactionhistory.adapter.TransactionFutureCoinListAdapter;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class TransactionFutureCoinListListener implements OnItemClickListener, SearchListener {

    public final TransactionFutureCoinListActivity activity;

    public TransactionFutureCoinListListener(TransactionFutureCoinListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(String searchValue) {
        // Nothing happens while coinList is empty, so no empty state is shown in that case.
        if (!activity.coinList.isEmpty()) {
            List<TransferEntity> filterList = new ArrayList<>();
            for (TransferEntity transferEntity : activity.coinList) {
                // Case-insensitive substring match: "eth" keeps ETH and SETH, and "" keeps all
                // coins.
                if (transferEntity.getAssetCode().toLowerCase().contains(searchValue.toLowerCase()))
                    filterList.add(transferEntity);
            }
            // The adapter's own list is cleared and refilled in place before the single refresh
            // below.
            activity.adapter.getData().clear();
            if (!TextUtils.isEmpty(searchValue) || !filterList.isEmpty()) {
                activity.adapter.getData().addAll(filterList);
            } else {
                activity.adapter.getData().addAll(activity.coinList);
            }
            if (activity.adapter.getData().isEmpty()) {
                activity.binding.stateView.showNoResult();
            } else {
                activity.binding.stateView.hide();
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TransactionFutureCoinListAdapter coinAdapter = activity.adapter;
        // Stored first, so the refresh repaints the tapped row as the selected asset.
        coinAdapter.selectedAsset = coinAdapter.getData().get(position).getAssetCode();
        coinAdapter.notifyDataSetChanged();

        Intent intent = new Intent();
        // The entity is put as a Parcelable, so it must implement that interface or the cast
        // throws.
        intent.putExtra("coin", (Parcelable) activity.adapter.getData().get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        // The timer emits once on RxJava's computation scheduler after 200 ms, and only then does
        // DispatchConsumer receive the activity and code 12.
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this.activity, 12));
    }

}
