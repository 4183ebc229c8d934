/*
 * One market tab in the cash-trading coin drawer. It builds its view binding by hand: it looks up
 * the sort menu and recycler and throws a NullPointerException naming the first one missing. It
 * takes CashTradingViewModel from the host activity, so the drawer list and the trading screen
 * share one symbol, and it observes symbolLiveData for the view's lifetime. It registers with
 * EventBus when its view is created and unregisters in onDestroy.
 */
package io.garvotix.exchange.trading.draw.cash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import io.garvotix.exchange.databinding.FragmentMarketDataSortBinding;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.trading.draw.BaseDrawUiListFragment;
import io.garvotix.exchange.trading.draw.cash.adapter.CashChildAdapter;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.utils.RecyclerViewAtViewPager2;
import io.garvotix.exchange.widget.MarkerSortMenuView;
import io.fubit.exchange.R;

import app.observers.ObserverDispatcher;

import org.greenrobot.eventbus.EventBus;

public class CashDrawChildMarketFragment extends BaseDrawUiListFragment<FragmentMarketDataSortBinding> {
    public static final int defaultIndex = 0;

    public FragmentMarketDataSortBinding binding;

    /**
     * The market type is stored as a Serializable under the "marketType" argument key;
     * CashDrawerTabFragment creates each of its pages this way.
     */
    public static CashDrawChildMarketFragment newInstance(MarketType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("marketType", type);
        CashDrawChildMarketFragment fg = new CashDrawChildMarketFragment();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public final BaseBindingAdapter createAdapter() {
        // Passes the current viewModel, which onCreateView sets only when an activity is present.
        return new CashChildAdapter(true, viewModel);
    }

    @Override
    public final RecyclerView getRecyclerView() {
        return binding.recycler;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard matters because onCreateView can run again for the same instance when the view
        // is recreated, and EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The activity owns the view model, so this is the instance the trading screen also uses.
        if (getViewModelOwner() != null) {
            viewModel = new ViewModelProvider(getViewModelOwner()).get(CashTradingViewModel.class);
        }
        View view = inflater.inflate(R.layout.fragment_market_data_sort, container, false);
        // id of the required view checked last, reported if it is missing
        int missingId = R.id.marker_sort_menu;
        MarkerSortMenuView sortMenu = (MarkerSortMenuView) ViewBindings.findChildViewById(view, R.id.marker_sort_menu);
        if (sortMenu != null) {
            // The id advances only after the previous view is found, so the exception names the
            // first missing view.
            missingId = R.id.recycler_view;
            RecyclerViewAtViewPager2 recycler = (RecyclerViewAtViewPager2) ViewBindings.findChildViewById(view,
                    R.id.recycler_view);
            if (recycler != null) {
                // The binding takes the inflated root as its LinearLayout.
                LinearLayout root = (LinearLayout) view;
                binding = new FragmentMarketDataSortBinding(root, sortMenu, recycler);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in onCreateView; it runs once per fragment, not once per
        // view.
        EventBus.getDefault().unregister(this);
    }


    public CashTradingViewModel viewModel;

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("cashTradingViewModel:" + (String) viewModel.symbolLiveData.getValue());
        // The drawer list hides the sort menu and shows only the rows.
        binding.sortMenu.setVisibility(View.GONE);

        if (viewModel != null){
            // Bound to the view lifecycle, so the observer goes away with the view;
            // ObserverDispatcher receives each symbol change.
            viewModel.symbolLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 24));
        }
    }
}
