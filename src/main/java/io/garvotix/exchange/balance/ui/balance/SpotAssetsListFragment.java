/*
 * Shows the spot-wallet asset list under a header that holds the totals, a search box and a
 * hide-small-balances checkbox. initView builds the adapter, the header and the listeners, then
 * observes the activity-scoped BalanceViewModel through SpotAssetsObserver. That observer fills
 * allAssets and calls filterAssets, which rebuilds the visible assets list from allAssets through
 * CashValuePredicate and AssetSubscriber. updateTotals writes the header figures from the latest
 * balances value and the rate the observer stored.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import io.garvotix.exchange.balance.adapter.SpotAssetsAdapter;
import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.databinding.BalanceFragmentSpotAssetsBinding;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RecyclerViewLayoutManager;
import io.garvotix.exchange.utils.Utils;
import io.garvotix.exchange.widget.search.SearchEditText;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import balance.summary.AssetSummary;
import app.datastate.DataResult;
import tracking.PageTracker;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class SpotAssetsListFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so code that uses it must run while the
     * view exists.
     */
    public BalanceFragmentSpotAssetsBinding binding;
    /**
     * The list the adapter displays; filterAssets clears and refills it in place.
     */
    public ArrayList<NewCoinAsset> assets;
    public SpotAssetsAdapter adapter;
    public ArrayList<NewCoinAsset> loadedAssets;
    /**
     * The unfiltered, sorted source for filterAssets; after an update it is the same list object
     * as loadedAssets.
     */
    public List<NewCoinAsset> allAssets;
    public CheckBox hideCoinCheckBox;
    public TextView chargeWithdrawView;
    public TextView totalSpotText;
    public TextView totalSpotCnyText;
    public SearchEditText searchEdit;
    public BalanceViewModel viewModel;
    public RateEntity rate;  // rate of the first entry in the other assets list
    public static final int DEFAULT_TYPE = 0;
    public TextView cashBalanceNameText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BalanceFragmentSpotAssetsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (chargeWithdrawView != null) {
            chargeWithdrawView.setVisibility(View.VISIBLE);
        }

        // Reports this screen to PageTracker under a fixed screen name.
        PageTracker.logFragmentScreen(this, "\u8d44\u4ea7-\u73b0\u8d27\u94b1\u5305");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }



    private void initView() {
        RecyclerViewLayoutManager layoutManager = new RecyclerViewLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setFocusableInTouchMode(false);

        // The adapter keeps this list, so later filtering must change its contents rather than
        // replace it.
        assets = new ArrayList<>();
        adapter = new SpotAssetsAdapter(assets);
        adapter.setOnItemClickListener(new AssetClickListener(this));
        // Three separate listener instances serve row taps, child-view taps and search changes;
        // each one only holds this fragment.
        adapter.setOnItemChildClickListener(new AssetClickListener(this));

        View headerView = View.inflate(getContext(), R.layout.balance_item_spot_assets_header, null);
        searchEdit = headerView.findViewById(R.id.et_search);
        searchEdit.setOnSearchListener(new AssetClickListener(this));
        chargeWithdrawView = headerView.findViewById(R.id.tv_charge_and_withdraw);
        chargeWithdrawView.setOnClickListener(v -> {
            PageTracker.logClickEvent(this, "\u8d44\u4ea7\u9875-\u8d44\u4ea7-\u4f11\u6807\u533a-\u5145\u63d0\u94fe\u63a5");
        });

        totalSpotText = headerView.findViewById(R.id.tv_total_spot);
        totalSpotCnyText = headerView.findViewById(R.id.tv_total_spot_cny);
        cashBalanceNameText = headerView.findViewById(R.id.tv_cash_balance_name);

        hideCoinCheckBox = headerView.findViewById(R.id.cb_hide_coin);
        // Toggling the checkbox re-filters with the new state and the current search text.
        hideCoinCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            filterAssets(isChecked);
        });
        totalSpotText.setText("--");
        totalSpotCnyText.setText("--");

        // The header is added before the adapter is attached, so adapter position 0 is the header
        // and the assets start at position 1.
        adapter.addHeaderView(headerView);

        binding.recyclerView.setAdapter(adapter);

        // Scoped to the activity, so fragments of the same activity that ask for BalanceViewModel
        // share one instance.
        viewModel = new ViewModelProvider(requireActivity()).get(BalanceViewModel.class);
        // The second argument selects the branch in SpotAssetsObserver: 0 balances, 1 hideBalance, 2
        // isEmpty.
        viewModel.balances.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 0));
        // The observers use the view lifecycle owner, so they stop receiving updates once this
        // view is destroyed.
        viewModel.hideBalance.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 1));
        viewModel.isEmpty.observe(getViewLifecycleOwner(), new SpotAssetsObserver(this, 2));
    }

    public final void filterAssets(boolean isChecked) {
        // Does nothing before initView has built the adapter or before any balances have been
        // loaded.
        if (adapter == null) return;
        // filter the assets by the search box text
        if (allAssets == null || allAssets.size() == 0) {
            return;
        }
        String searchKey = searchEdit.getText();

        assets.clear();
        // Without a scheduler the stream runs synchronously, so assets is refilled and the list
        // refreshed before this method returns. The search is a case-insensitive substring test on
        // assetCode. An empty search keeps every asset, and assets with a null code are dropped
        // whenever the search is not empty.
        Observable.fromIterable(allAssets)
                .filter(asset -> TextUtils.isEmpty(searchKey)
                        || (asset.assetCode != null && asset.assetCode.toUpperCase().contains(searchKey.toUpperCase())))
                .filter(new CashValuePredicate(isChecked))
                .subscribe(new AssetSubscriber(this));
    }

    /**
     * When the flag is true, both header figures are replaced with Utils.getBalanceHideString
     * values. Otherwise they are computed from the latest balances and rate, and nothing changes
     * while the rate or the balances data is missing.
     */
    public final void updateTotals(boolean isEmptyOrLoading) {
        if (isEmptyOrLoading) {
            totalSpotText.setText(Utils.getBalanceHideString(false));
            totalSpotCnyText.setText(Utils.getBalanceHideString(true));
        } else {
            boolean isCny = ConfigManager.getInstance().isNotUsd();
            boolean isUsdt = ConfigManager.getInstance().isUsd();
            if (rate != null && ((DataResult) viewModel.balances.getValue()).data != null) {
                double usdPrice = rate.getUsdPrice();
                double result = isCny ? rate.getCnyPrice() : usdPrice;
                // isUsd takes precedence: when it is true, the USD price is used whatever isNotUsd
                // returns.
                result = isUsdt ? rate.getUsdPrice() : result;
                Double cost = ((AssetSummary) ((DataResult) viewModel.balances.getValue()).data).totalValueUsdt();
                if (null == cost) return;
                if (ConfigManager.getInstance().isUsdtAsset()) {
                    totalSpotText.setText(DecimalUtil.formatSmallDecimal(cost));
                    cashBalanceNameText.setText(String.format(getString(R.string.balance_total_assets_stock), "USDT"));
                } else {
                    double priceInBtc = rate.getBtcPrice();
                    // Converts the USDT total with the BTC rate, e.g. 100 USDT at 0.00002 gives
                    // 0.002, shown with 9 decimals rounded half up.
                    double cost1 = cost * priceInBtc;
                    totalSpotText.setText(DecimalUtil.formatValue(cost1, 9, RoundingMode.HALF_UP, true));
                    cashBalanceNameText.setText(String.format(getString(R.string.balance_total_assets_stock), "BTC"));
                }

                // The secondary line passes the USDT total and the chosen fiat rate to
                // DecimalUtil.formatUSDT, with a prefix picked by isCny.
                CharSequence string = DecimalUtil.formatUSDT(cost, result, isCny ? "\u2248 \u00a5 " : "\u2248 $ ", "");

                totalSpotCnyText.setText(string);
            }
        }
    }

}
