/*
 * Runs a drop-down search list over market data and leaves the row adapter and draw type to
 * subclasses. onAttach caches getDrawType() in drawType and onCreateView inflates the binding.
 * initData reads that binding, so it needs the view; it sets up the RecyclerView and subscribes to
 * the shared market view model's search and market LiveData. Those observers and the item-child
 * click callback are all given this fragment, and onDestroyView detaches the observers again.
 */
package io.garvotix.exchange.trading.draw.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flutter.bridge.CallbackDispatcher;

import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.ViewSerarchDropDownLayoutBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.trading.draw.util.DrawType;
import io.fubit.exchange.R;

import search.SearchDataObserver;

import java.util.ArrayList;

public abstract class SearchFragment
        extends BaseLazyFragment {

    public BaseQuickAdapter adapter;
    public ViewSerarchDropDownLayoutBinding binding;
    /**
     * The reference is final, so observers and callbacks holding this fragment keep seeing the
     * same list object; only its contents change.
     */
    public final ArrayList items = new ArrayList<>();

    /** The draw type of the list (drawType): which markets it may offer. */
    public final DrawType getExchangeType() {
        return drawType;
    }

    /** The market list the search filters (items). */
    public final ArrayList getDataList() {
        return items;
    }
    public DrawType drawType;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read once per attach, before any view exists, so drawType is set by the time initData
        // builds the list.
        drawType = getDrawType();
    }

    @Override
    public final void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL,
                false);
        binding.recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list does not drive a surrounding scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getContext().getResources().getColor(R.color.f_bg_line3), 1));

        adapter = newAdapter();
        binding.recyclerView.setAdapter(adapter);

        BMApplication.getInstance().getMarketAllViewModel().searchList.observe(getViewLifecycleOwner(), new SearchDataObserver(this, 0));
        binding.emptyLayout.hide();
        // The market feed is observed only when the list is still empty at setup, such as on the
        // first open. If items already holds data, only the search feed is followed.
        if (items.isEmpty()) {
            BMApplication.getInstance().getMarketAllViewModel().marketLiveData.observe(getViewLifecycleOwner(), new SearchDataObserver(this, 1));
        }
        adapter.setOnItemChildClickListener(new CallbackDispatcher(this, 17));
    }

    public abstract BaseQuickAdapter newAdapter();

    public abstract DrawType getDrawType();

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ViewSerarchDropDownLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BMApplication.getInstance().getMarketAllViewModel().removeObservers(getViewLifecycleOwner());
    }


}
