package io.garvotix.exchange.balance.ui.transferecord;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.observers2.TransferListListener;
import app.observers2.TransferListObserver;
import app.sort.popup.SortCallback;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentTransferRecordBinding;
import io.garvotix.exchange.widget.sort.SortMenuKind;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Event transfer records, page by page, with a filter bar for asset, transfer type and time. The
 * records come from TrasferListViewModel; TransferListObserver fills the list and the filter menus,
 * TransferListListener handles refresh, load-more and retry.
 */
public class TransferListFragment extends BaseFragment implements SortCallback {
    public static final String TAG = "TransferListFragment";
    public static int initMarker;

    public FragmentTransferRecordBinding binding;
    public TrasferListViewModel viewModel;
    public TransferRecordAdapter adapter;
    /** The rows shown; the adapter holds this same list. */
    public final ArrayList dataList = new ArrayList<>();

    public String asset;
    public String type;
    public long startTime = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTransferRecordBinding.inflate(inflater, container, false);
        binding.filterMenu.setItemChoseLisenter(this);
        binding.filterMenu.setStyle(SortMenuKind.SORT_MENU_TRANSFER);
        binding.filterMenu.setPopWindowHeight(binding.refreshLayout);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TransferRecordAdapter(dataList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setEnableLoadMore(false);
        TransferListListener listener = new TransferListListener(this, 0);
        binding.refreshLayout.setOnRefreshListener(listener);
        binding.refreshLayout.setOnLoadMoreListener(listener);

        viewModel = new ViewModelProvider(this).get(TrasferListViewModel.class);
        viewModel.recordResult.observe(getViewLifecycleOwner(), new TransferListObserver(this, 0));
        viewModel.transferLiveData.observe(getViewLifecycleOwner(), new TransferListObserver(this, 1));
        viewModel.assetsLiveData.observe(getViewLifecycleOwner(), new TransferListObserver(this, 2));

        viewModel.loadTransferTypes();
        viewModel.loadAssets();
        loadData(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** A refresh starts again at page 1; otherwise the next page is loaded. */
    public final void loadData(boolean isRefresh) {
        HashMap<String, String> filters = new HashMap<>();
        if (!TextUtils.isEmpty(asset)) {
            filters.put("asset", asset);
        }
        if (!TextUtils.isEmpty(type)) {
            filters.put("type", type);
        }
        if (startTime > 0) {
            filters.put("startTime", String.valueOf(startTime));
        }
        viewModel.loadRecords(isRefresh, filters);
    }

    /**
     * The asset comes as the main or parent type, the transfer type as the child type and the
     * time as a span in milliseconds back from now (0 means all). The list restarts at page 1.
     */
    @Override
    public final void onSortSelected(SortMenuKind menuKind, String mainType, long time, String parentType, String childType) {
        if (mainType != null) {
            asset = mainType;
        } else if (parentType != null) {
            asset = parentType;
        } else if (childType != null) {
            type = childType;
        } else if (time >= 0) {
            startTime = time > 0 ? System.currentTimeMillis() - time : 0;
        }
        loadData(true);
    }
}
