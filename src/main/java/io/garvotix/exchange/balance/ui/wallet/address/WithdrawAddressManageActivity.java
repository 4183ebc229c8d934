/*
 * Shows every saved withdraw address across assets and lets the user delete them. Loading happens
 * only in onResume and on pull-to-refresh, and each result goes into addressResult, whose
 * dispatcher is bound to this activity. A row's child button opens a confirm dialog whose ok
 * button sends the delete request. Only a successful reply removes the row from the adapter,
 * without a reload. assetCode and chainType are read once from the intent and kept on public
 * fields for the add button's router.
 */
package io.garvotix.exchange.balance.ui.wallet.address;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.account3.ClickRouter;
import app.api.WalletApi;
import app.datastate.DataResult;
import app.display.JsonBodyUtils;
import app.network.ApiClientHolder;
import livedata.LiveDataDispatcher;
import toast.ToastUtil;

import io.garvotix.exchange.balance.entity.AllWithdrawAddressEntity;
import io.garvotix.exchange.balance.ui.wallet.adapter.WithdrawAddressEditAdapter;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.viewmodel.AutoDisposViewModel;
import io.garvotix.exchange.databinding.ActivityWithdrawAddressManageBinding;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.EmptyLayout;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The whole withdraw address book (GET wallet/withdraw/address/list, LiveDataDispatcher 27), with
 * a button that adds an address for this screen's asset and chain (extras "parent_asset_code",
 * "asset_code", "chain_type"; ClickRouter 14). The book is reloaded on every return.
 */
public class WithdrawAddressManageActivity extends BaseActivity {
    public ActivityWithdrawAddressManageBinding binding;
    public WithdrawAddressEditAdapter adapter;
    /** Shown by the adapter when the book is empty. */
    public View emptyView;
    /**
     * Read from "asset_code"; the "parent_asset_code" extra is not read here.
     */
    public String assetCode;
    public String chainType;

    private AutoDisposViewModel viewModel;
    /**
     * Filled by the view model's observer on each load and handed to LiveDataDispatcher 27.
     */
    private final MutableLiveData<DataResult<List<AllWithdrawAddressEntity.WalletsBean>>> addressResult = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithdrawAddressManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        assetCode = getIntent().getStringExtra("asset_code");
        chainType = getIntent().getStringExtra("chain_type");
        viewModel = new ViewModelProvider(this).get(AutoDisposViewModel.class);

        binding.toolbar.setTitle(R.string.app_withdraw_address_manage);
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.tvAdd.setOnClickListener(new ClickRouter(this, 14));

        EmptyLayout emptyLayout = new EmptyLayout(this);
        emptyLayout.showEmpty();
        emptyView = emptyLayout;
        adapter = new WithdrawAddressEditAdapter(new ArrayList<>());
        // The adapter starts empty, and the position given to the child click indexes the
        // adapter's own data list.
        adapter.setOnItemChildClickListener((a, view, position) -> askDelete(adapter.getData().get(position)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Pull-to-refresh runs the same load as onResume.
        binding.refreshLayout.setOnRefreshListener(layout -> load());

        addressResult.observe(this, new LiveDataDispatcher(this, 27));
    }

    @Override
    protected void onResume() {
        // onResume also follows onCreate, so this is the first load as well; onCreate fetches
        // nothing itself.
        super.onResume();
        // Also after the add screen.
        load();
    }

    /** The row's edit button offers to take the address out of the book. */
    private void askDelete(AllWithdrawAddressEntity.WalletsBean wallet) {
        SampleDialogFragment dialog = SampleDialogFragment.newInstance();
        // The dialog shows only the bare address as its content.
        dialog.content = wallet.getAddressInfo().getAddrData().getAddress();
        dialog.okText = getString(R.string.fav_edit_delete);
        // The delete runs only from the ok button; dismissing the dialog sends nothing.
        dialog.buttonClickListener = () -> delete(wallet);
        dialog.show(getSupportFragmentManager(), "SampleDialogFragment");
    }

    /** DELETE wallet/withdraw/address/{asset} with the address's chain and address; the row goes on success. */
    private void delete(AllWithdrawAddressEntity.WalletsBean wallet) {
        HashMap<String, Object> body = new HashMap<>();
        // The asset in the path comes from the wallet itself, not from assetCode, because the book
        // spans all assets. The body carries only the chain and the address, with no tag.
        body.put("blockChain", wallet.getChainName());
        HashMap<String, String> addrData = new HashMap<>();
        addrData.put("address", wallet.getAddressInfo().getAddrData().getAddress());
        body.put("addrData", addrData);
        ApiClientHolder.createService(WalletApi.class)
                .deleteWithdrawAddress(wallet.getAsset(), JsonBodyUtils.createJson(body))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(result -> {
                    if (((BaseHttpResult) result).isSuccess()) {
                        // Success removes this very object from the adapter; the next onResume
                        // reload replaces the list anyway.
                        adapter.remove(wallet);
                    } else {
                        ToastUtil.show(((BaseHttpResult) result).getErrorMsg());
                    }
                }, e -> ToastUtil.show(e.getMessage()));
    }

    public void load() {
        ApiClientHolder.createService(WalletApi.class)
                .getWithdrawAddressList()
                .compose(RxSchedulersHelper.<List<AllWithdrawAddressEntity.WalletsBean>>ObsResultWithMain())
                .subscribe(viewModel.createObserver(addressResult));
    }
}
