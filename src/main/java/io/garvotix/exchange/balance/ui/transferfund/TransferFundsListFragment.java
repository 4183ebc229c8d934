package io.garvotix.exchange.balance.ui.transferfund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.sort.popup.SortCallback;

import io.garvotix.exchange.balance.ui.transferecord.TransferRecordAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentTransferFundsListBinding;
import io.garvotix.exchange.widget.sort.SortMenuKind;

import java.util.ArrayList;

import transfer.TransferRecordListener;
import transfer.TransferRecordObserver;

/**
 * Spot <-> futures transfer records, page by page, filtered by asset and time.
 * TransferRecordObserver fills the list and the asset filter; TransferRecordListener handles
 * refresh, load-more and retry.
 */
public class TransferFundsListFragment extends BaseFragment implements SortCallback {
    public static final String TAG = "TransferFundsListFragment";
    public static int $r8$clinit;

    public FragmentTransferFundsListBinding binding;
    public TransferFundsListViewModel viewModel;
    public TransferRecordAdapter adapter;
    /** The rows shown; the adapter holds this same list. */
    public final ArrayList records = new ArrayList<>();
    public final int pageSize = 20;
    /** The last page received; a load-more asks for the one after it. */
    public int currentPage = 1;

    public String asset;
    public long startTime = -1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTransferFundsListBinding.inflate(inflater, container, false);
        binding.filterView.setItemChoseLisenter(this);
        binding.filterView.setStyle(SortMenuKind.SORT_MENU_TRANSFER);
        binding.filterView.setPopWindowHeight(binding.refreshLayout);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TransferRecordAdapter(records);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setEnableLoadMore(false);
        TransferRecordListener listener = new TransferRecordListener(this, 0);
        binding.refreshLayout.setOnRefreshListener(listener);
        binding.refreshLayout.setOnLoadMoreListener(listener);

        viewModel = new ViewModelProvider(this).get(TransferFundsListViewModel.class);
        viewModel.q.observe(getViewLifecycleOwner(), new TransferRecordObserver(this, 0));
        viewModel.assetList.observe(getViewLifecycleOwner(), new TransferRecordObserver(this, 1));

        viewModel.loadAssets();
        loadData(true);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * A refresh asks for page 1; a load-more moves currentPage on first (a failed load-more moves
     * it back, see TransferRecordObserver).
     */
    public final void loadData(boolean isRefresh) {
        int page;
        if (isRefresh) {
            currentPage = 1;
            page = 1;
        } else {
            currentPage++;
            page = currentPage;
        }
        viewModel.loadRecords(isRefresh, page, pageSize, asset, startTime);
    }

    /**
     * The asset comes as the main or parent type and the time as a span in milliseconds back from
     * now (0 means all). The list restarts at page 1.
     */
    @Override
    public final void onSortSelected(SortMenuKind menuKind, String mainType, long time, String parentType, String childType) {
        if (mainType != null) {
            asset = mainType;
        } else if (parentType != null) {
            asset = parentType;
        } else if (time >= 0) {
            startTime = time > 0 ? System.currentTimeMillis() - time : 0;
        }
        loadData(true);
    }
}
