package io.garvotix.exchange.balance.ui.wallet.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.WalletApi;
import app.datastate.DataResult;
import app.network.ApiClientHolder;
import livedata.LiveDataDispatcher;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.garvotix.exchange.balance.entity.WithdrawInfo;
import io.garvotix.exchange.balance.ui.wallet.adapter.WithdrawAddressListAdapter;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.databinding.ActivityWithdrawAddressListBinding;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.EmptyLayout;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book of one asset (extra "parent_asset_code") on the withdraw screen's chain (extra
 * "coin_suffix"): the saved addresses of that chain (LiveDataDispatcher 26 filters them). Picking
 * one returns its "address" and "dest_tag" with RESULT_OK; "manage" opens the editable book.
 */
public class WithdrawAddressListActivity extends BaseActivity {
    public ActivityWithdrawAddressListBinding binding;
    public WithdrawAddressListAdapter adapter;
    /** The addresses shown, the adapter's own list. */
    public final List<AllWithdrawAddressEntity.WalletsBean> addresses = new ArrayList<>();
    /** The chain chosen on the withdraw screen; only its addresses are listed. */
    public WithdrawInfo.ChainDataBean selectedChain;
    /** Shown by the adapter when the chain has no saved address. */
    public View emptyView;

    private String assetCode;
    private AutoDisposViewModel viewModel;
    private final MutableLiveData<DataResult<AllWithdrawAddressEntity>> addressResult = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawAddressListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        assetCode = getIntent().getStringExtra("parent_asset_code");
        selectedChain = (WithdrawInfo.ChainDataBean) getIntent().getSerializableExtra("coin_suffix");
        viewModel = new ViewModelProvider(this).get(AutoDisposViewModel.class);

        binding.toolbar.setTitle(R.string.app_withdraw_address_book);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.tvManage.setOnClickListener(v -> openManage());

        EmptyLayout emptyLayout = new EmptyLayout(this);
        emptyLayout.showEmpty();
        emptyView = emptyLayout;
        adapter = new WithdrawAddressListAdapter(addresses, assetCode);
        adapter.setOnItemClickListener((a, view, position) -> pick(addresses.get(position)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(layout -> load());

        addressResult.observe(this, new LiveDataDispatcher(this, 26));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also after the manage screen, where addresses may have been added.
        load();
    }

    /** The asset's saved addresses (GET wallet/withdraw/address/{asset}). */
    public void load() {
        ApiClientHolder.createService(WalletApi.class)
                .getWithdrawAddresses(assetCode)
                .compose(RxSchedulersHelper.<AllWithdrawAddressEntity>ObsResultWithMain())
                .subscribe(viewModel.createObserver(addressResult));
    }

    private void pick(AllWithdrawAddressEntity.WalletsBean wallet) {
        Intent data = new Intent();
        data.putExtra("address", wallet.getAddressInfo().getAddrData().getAddress());
        data.putExtra("dest_tag", wallet.getAddressInfo().getAddrData().getDestTag());
        setResult(RESULT_OK, data);
        finish();
    }

    private void openManage() {
        Intent intent = new Intent(this, WithdrawAddressManageActivity.class);
        intent.putExtra("parent_asset_code", assetCode);
        intent.putExtra("asset_code", assetCode);
        intent.putExtra("chain_type", selectedChain == null ? null : selectedChain.getChainName());
        startActivity(intent);
    }
}
