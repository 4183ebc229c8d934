/*
 * Lists assets for a picker and routes a tapped coin according to the page that opened it.
 * onCreate reads the page and the highlighted asset, then builds the adapter with a search-history
 * header. It hands the activity, with a numeric code, to shared listener and observer classes:
 * CoinListClickListener 0 for list taps and 1 for searches, and CoinListObserver 0 for the coin
 * list and 1 for the history. Only deposit and withdraw pages attach the header and load history,
 * and reload can be called again to refresh it.
 */
package io.garvotix.exchange.balance.ui.wallet.coinlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.chip.ChipGroup;

import app.account3.ClickRouter;
import app.country.search.DispatchConsumer;
import clicks.ViewClicks;

import io.garvotix.exchange.balance.entity.CoinAsset;
import io.garvotix.exchange.balance.ui.wallet.adapter.CoinListAdapter;
import io.garvotix.exchange.balance.ui.wallet.viewmodel.CoinListViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityCoinListBinding;
import io.garvotix.exchange.databinding.HeaderSearchCoinListBinding;

import java.util.ArrayList;
import java.util.List;

import ui.coinlist.CoinListClickListener;
import ui.coinlist.CoinListObserver;

/**
 * Coin picker. FROM_DEPOSIT opens the deposit screen of the tapped coin, FROM_WITH_DRAW the
 * withdraw screen, FROM_ADD_ADDRESS the add-address screen; any other page gets the coin back
 * through EventBus. Deposit and withdraw pickers show their search history as chips above the list.
 */
public class CoinListActivity extends BaseActivity {
    public static final String TAG = "CoinListActivity";
    /**
     * Keys under which start puts the extras that onCreate reads.
     */
    public static final String EXTRA_FROM_PAGE = "from_page";
    public static final String EXTRA_ASSET_CODE = "asset_code";

    /**
     * FROM_DEPOSIT_OR_WITHDRAW_HISTORY gets neither the history header nor a history load.
     */
    public enum FromPage {
        FROM_DEPOSIT,
        FROM_WITH_DRAW,
        FROM_ADD_ADDRESS,
        FROM_DEPOSIT_OR_WITHDRAW_HISTORY
    }

    public ActivityCoinListBinding binding;
    public CoinListViewModel viewModel;
    public CoinListAdapter adapter;
    /**
     * Null when the intent lacks the extra; then no header or history is shown.
     */
    public FromPage fromPage;
    /** The asset selected on the page that opened this one; its row is highlighted. */
    public String assetCode;
    public final List<CoinAsset> coinList = new ArrayList<>();
    public final List<CoinAsset> searchList = new ArrayList<>();
    /**
     * Header views kept on the activity, which the observers and listeners receive.
     */
    public View layoutSearchHistory;
    public ChipGroup chipGroupHistory;

    public static void start(Context context, FromPage fromPage, String assetCode) {
        Intent intent = new Intent(context, CoinListActivity.class);
        intent.putExtra(EXTRA_FROM_PAGE, fromPage);
        intent.putExtra(EXTRA_ASSET_CODE, assetCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoinListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fromPage = (FromPage) getIntent().getSerializableExtra(EXTRA_FROM_PAGE);
        assetCode = getIntent().getStringExtra(EXTRA_ASSET_CODE);
        viewModel = new ViewModelProvider(this).get(CoinListViewModel.class);

        adapter = new CoinListAdapter(new ArrayList<>(), fromPage);
        adapter.selectedCode = assetCode;
        HeaderSearchCoinListBinding header = HeaderSearchCoinListBinding.inflate(getLayoutInflater());
        layoutSearchHistory = header.layoutSearchHistory;
        chipGroupHistory = header.chipGroupHistory;
        // The header is inflated for every page, even when it is not attached; ClickRouter 15
        // handles its delete-history icon.
        header.ivDeleteHistory.setOnClickListener(new ClickRouter(this, 15));
        // reload uses the same deposit/withdraw test, so history loads only when its header is
        // shown.
        if (fromPage == FromPage.FROM_DEPOSIT || fromPage == FromPage.FROM_WITH_DRAW) {
            adapter.addHeaderView(header.getRoot());
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CoinListClickListener(this, 0));
        binding.searchEditText.setOnSearchListener(new CoinListClickListener(this, 1));
        // Clicks on the cancel button go to DispatchConsumer 14.
        ViewClicks.clicks(binding.searchCancel).subscribe(new DispatchConsumer(this, 14));

        viewModel.coinListResult.observe(this, new CoinListObserver(this, 0));
        viewModel.searchHistoryResult.observe(this, new CoinListObserver(this, 1));
        // The list is requested with fromPage, which the view model passes on to its mapping step.
        viewModel.loadCoinList(fromPage);
        reload();
    }

    /** Reads the search history again, e.g. after it was cleared. */
    public void reload() {
        if (fromPage == FromPage.FROM_DEPOSIT || fromPage == FromPage.FROM_WITH_DRAW) {
            // loadSearchHistory disposes its previous subscription, so repeated reloads keep only
            // one live history stream.
            viewModel.loadSearchHistory(fromPage);
        }
    }
}
