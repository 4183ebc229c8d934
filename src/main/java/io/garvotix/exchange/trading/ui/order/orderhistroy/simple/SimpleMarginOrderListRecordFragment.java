/*
 * Shows the filled-order history for one symbol and category in a pull-to-refresh list. onAttach
 * reads the symbol, category and time window from the arguments. onCreateView and onViewCreated
 * then build the list and its empty state. onActivityCreated binds the activity-scoped
 * OrderHistoryListViewModel and requests the first page. Refresh and load-more from the
 * SmartRefreshLayout both go through loadOrders, and results come back through the view model's
 * orderListData.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import refresh.RefreshEvent;

import refresh.listeners.RefreshLoadListener;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogDataObserver;
import io.garvotix.exchange.trading.ui.order.adapter.OrderListHistoryAdapter;
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel;
import io.garvotix.exchange.widget.EmptyLayout;
import io.fubit.exchange.R;

import java.util.ArrayList;

/**
 * 订单成交记录
 */
public class SimpleMarginOrderListRecordFragment extends BaseFragment implements RefreshLoadListener {

    public SmartRefreshLayout refreshLayout;

    public RecyclerView orderRecyclerView;
    public EmptyLayout emptyLayout;


    public OrderListHistoryAdapter adapter;


    public String symbol;

    public String category;
    public long startTime;
    public long endTime;
    /**
     * Page number sent with each query. loadOrders resets it to 1 for a head load; otherwise the
     * current value is sent unchanged.
     */
    public int page = 1;

    /**
     * Stays false when there is no arguments bundle at all, but becomes true when a bundle exists
     * without the is_sell key.
     */
    public boolean isSell;


    public  OrderHistoryListViewModel viewModel;

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        loadOrders(true);
    }

    /**
     * Sends the window length endTime - startTime together with endTime as the end point, so the
     * view model rebuilds the start from them. For example, start 1000 and end 5000 send 4000 and
     * 5000, which gives the range 1000 to 5000. If both times are 0 the length is 0 and no time
     * range is sent. Status is fixed to "WithFill" and page size to 1000.
     */
    public final void loadOrders(boolean head){
        if (head){
            page = 1;
        }
        viewModel.queryOrderHistory(symbol,category,"WithFill",endTime - startTime,page,1000,endTime);

    }

    @Override
    public void onLoadMore(RefreshEvent refreshEvent) {
        loadOrders(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the host activity rather than this fragment, so other fragments of the same
        // activity share this instance and its orderListData.
        viewModel = new ViewModelProvider(getHostActivity()).get(OrderHistoryListViewModel.class);
        // Bound to the view lifecycle, so the observer stops when the view is destroyed and is
        // added again if the view is rebuilt.
        viewModel.orderListData.observe(getViewLifecycleOwner(), new DialogDataObserver(this, 13));

        BMApplication.getInstance().getMarketAllViewModel().setActive(true);
        // Must come after the view model setup above, since loadOrders calls through viewModel.
        loadOrders(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: null symbol and category, zero times
        // and isSell false.
        if (null == arguments){
            return;
        }
        symbol = arguments.getString("symbol");
        category = arguments.getString("category");
        startTime = arguments.getLong("start_time",0);
        endTime = arguments.getLong("end_time",0);
        isSell = arguments.getBoolean("is_sell",true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_simple_margin_order_list_record, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        orderRecyclerView = view.findViewById(R.id.rcv_histroy_order);
        emptyLayout = view.findViewById(R.id.empty_layout);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every observer registered under the view lifecycle owner on the shared market
        // live data.
        BMApplication.getInstance().getMarketAllViewModel().marketLiveData.removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        orderRecyclerView.setLayoutManager(layoutManager);
        orderRecyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.edited_bg), 1));

        orderRecyclerView.setHasFixedSize(true);
        orderRecyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);


        adapter = new OrderListHistoryAdapter(new ArrayList<>());

        orderRecyclerView.setAdapter(adapter);

        // The loading state shows until results arrive; the adapter starts with an empty list.
        emptyLayout.showLoading();
    }

    public static final int DEFAULT_INDEX = 0;

}
