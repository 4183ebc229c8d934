/*
 * Abstract base for paged invite-history lists. It inflates a layout with a header frame, a
 * RecyclerView and a SmartRefreshLayout, and subclasses supply the header, the adapter and the
 * loading. onViewCreated builds the view model, installs the header and the adapter, and then
 * calls loadData(true). Each ListResult passed to handlePageResult updates records, the adapter,
 * the empty-state layout and page.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import listener.SharedScreenListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.datastate.ListResult;

import app.callback.MultiTypeCallback;

import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentInviteHistoryBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseInviteHistroyFragment<T> extends BaseFragment {

    public static final int defaultIndex = 0x0;
    public FragmentInviteHistoryBinding binding;
    /**
     * Holds every page received so far; it is cleared only when a successful result arrives while
     * page is 1.
     */
    public final ArrayList<T> records = new ArrayList<>();
    public InviteViewModel viewModel;
    /**
     * One-based page counter. handlePageResult increments it after each successful result, and
     * nothing in this class resets it.
     */
    public int page = 1;
    public BaseQuickAdapter adapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentInviteHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to this fragment, so each history fragment gets its own InviteViewModel.
        viewModel = new ViewModelProvider(this).get(InviteViewModel.class);

        View headerView = getHeaderView();
        // removeAllViews leaves the supplied header as the only child of frameLayout.
        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(headerView);

        // 1. 调用抽象方法创建 adapter
        adapter = createAdapter();

        // 2. RecyclerView 配置
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(
                getResources().getColor(R.color.f_bg_line3), 1));
        binding.recyclerView.setAdapter(adapter);

        // 3. SmartRefreshLayout 设置
        binding.smartRefreshLayout.setEnableLoadMore(true);
        // A single MultiTypeCallback with index 0 handles both pull-to-refresh and load-more.
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new MultiTypeCallback(this, 0));

        // 4. 首次加载数据
        loadData(true);
    }

    public abstract BaseQuickAdapter createAdapter();

    public abstract View getHeaderView();

    public abstract void loadData(boolean reset);

    // isError() 且列表为空：显示错误页，可点击重试
    // isSuccess()：无数据且列表为空时显示空态，否则刷新列表，页码加一
    // isLoading() 且列表为空：显示加载中
    public final void handlePageResult(ListResult result) {
        // fromCache picks which spinner stops: true ends the load-more footer, false ends the
        // pull-to-refresh header.
        if (result.fromCache) {
            binding.smartRefreshLayout.finishLoadMore(true);
        } else {
            binding.smartRefreshLayout.finishRefresh(true);
        }
        // An error replaces the content only when nothing is shown yet. When records already
        // exist, control falls through to the success and loading checks.
        if (result.isError() && records.isEmpty()) {
            if (records.isEmpty()) {
                binding.emptyLayout.showStatus(result.code, result.message, new SharedScreenListener(this, 15));
            }
        } else if (result.isSuccess()) {
            List<T> data = (List<T>) result.data;
            if (records.isEmpty() && data.isEmpty()) {
                binding.emptyLayout.showEmpty(R.drawable.svg_f_no_data, getString(R.string.app_no_data));
            } else {
                // Example: on page 1 with 10 items, records is cleared and 10 are added, and page
                // becomes 2. The next success appends its items, giving 20.
                if (page == 1) {
                    records.clear();
                }
                records.addAll(data);
                adapter.notifyDataSetChanged();
                binding.emptyLayout.hide();
            }
            // Incremented even after the empty state is shown, so page counts successful results
            // rather than non-empty ones.
            page++;
            // A result with refreshing false ends paging by switching the footer to its
            // no-more-data state.
            if (!result.refreshing) {
                // 不允许加载更多
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (result.isLoading() && records.isEmpty()) {
            binding.emptyLayout.showLoading();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter goes away with the view; createAdapter builds a new one on the next
        // onViewCreated.
        adapter = null;
    }

}
