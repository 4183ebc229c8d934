/*
 * Same picker flow, built over TransactionFutureCoinListAdapter. The "coin_list" entries fill
 * coinList, a copy of them feeds the adapter together with "selected_asset", and one
 * TransactionFutureCoinListListener handles item taps and search input. An empty or missing list
 * shows the no-result state.
 */
package io.garvotix.exchange.balance.ui.transactionhistory;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.account3.ClickRouter;
import app.transactions.TransactionFutureCoinListListener;

import io.garvotix.exchange.balance.ui.transactionhistory.adapter.TransactionFutureCoinListAdapter;
import io.garvotix.exchange.balance.ui.transferfund.entity.TransferEntity;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityTransactionCoinListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Coin picker of the transfer screen, showing the futures max transferable amount of each asset. The
 * entries come in "coin_list", the current one in "selected_asset"; the tapped entry goes back as
 * "coin".
 */
public class TransactionFutureCoinListActivity extends BaseActivity {
    public ActivityTransactionCoinListBinding binding;
    public TransactionFutureCoinListAdapter adapter;
    public final List<TransferEntity> coinList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionCoinListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the intent carries no "coin_list", which leaves coinList empty.
        ArrayList<TransferEntity> entities = getIntent().getParcelableArrayListExtra("coin_list");
        if (entities != null) {
            coinList.addAll(entities);
        }
        // A separate copy, so coinList still holds every received entry whatever the adapter does
        // with its own rows.
        adapter = new TransactionFutureCoinListAdapter(new ArrayList<>(coinList));
        // Null when no current asset is passed.
        adapter.selectedAsset = getIntent().getStringExtra("selected_asset");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        TransactionFutureCoinListListener listener = new TransactionFutureCoinListListener(this);
        adapter.setOnItemClickListener(listener);
        binding.searchEditText.setOnSearchListener(listener);
        // Uses the same layout as the spot picker, but its cancel button goes to ClickRouter with
        // code 10 instead of 9.
        binding.searchCancel.setOnClickListener(new ClickRouter(this, 10));
        // Checked once, from the entries received at creation.
        if (coinList.isEmpty()) {
            binding.stateView.showNoResult();
        } else {
            binding.stateView.hide();
        }
    }
}
