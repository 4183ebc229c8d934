/*
 * Tabbed coin drawer for cash trading: a ViewPager2 of three CashDrawChildMarketFragment pages for
 * USDT, USD and BTC, kept in step with a TabLayout by a TabLayoutMediator. The view binding is
 * built by hand, and inflation fails with a NullPointerException naming the first required view
 * that is missing. Once the view exists it observes the shared market view model's loading state,
 * listens for page changes and wires the about-USD icon. onDestroyView detaches the mediator,
 * unregisters the page callback and drops the market observers, in that order.
 */
package io.garvotix.exchange.trading.draw.cash;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.TradingCoinDrawerBinding;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.copytrading.myfollow.ClickDispatcher;
import io.garvotix.exchange.trading.draw.util.DrawType;
import io.garvotix.exchange.widget.EmptyLayout;
import io.fubit.exchange.R;

import app.observers.ObserverDispatcher;

import pager.PageChangeCallback;
import pager.TabConfigurator;

public class CashDrawerTabFragment extends BaseLazyFragment {
    public static final int defaultTab = 0;
    public TradingCoinDrawerBinding binding;
    /**
     * Created in onCreateView and detached in onDestroyView, so each view gets its own mediator.
     */
    public TabLayoutMediator tabMediator;
    /**
     * A single instance kept for the fragment's life, so the same object registered in
     * onViewCreated can be unregistered in onDestroyView.
     */
    public final PageChangeCallback pageChangeListener = new PageChangeCallback(this);

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trading_coin_drawer, container, false);
        // id of the required view checked last, reported if it is missing
        int missingId = R.id.empty_layout;
        EmptyLayout emptyLayout = (EmptyLayout) ViewBindings.findChildViewById(view, R.id.empty_layout);
        if (emptyLayout != null) {
            missingId = R.id.iv_about_usd;
            ImageView ivAboutUsd = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_about_usd);
            if (ivAboutUsd != null) {
                missingId = R.id.nav_vp;
                ViewPager2 navVp = (ViewPager2) ViewBindings.findChildViewById(view, R.id.nav_vp);
                if (navVp != null) {
                    missingId = R.id.tab_layout;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
                    if (tabLayout != null) {
                        // Built only after all four required views were found.
                        binding = new TradingCoinDrawerBinding((LinearLayout) view, emptyLayout, ivAboutUsd, navVp,
                                tabLayout);
                        // Each view gets a new adapter; built with this fragment, the
                        // FragmentStateAdapter uses the fragment's child fragment manager and
                        // lifecycle for the pages.
                        MarketPageAdapter adapter = new MarketPageAdapter();
                        binding.navVp.setAdapter(adapter);

                        //sync viewPageMenu and tabLayout, which are in different Views and we need to bind which can control each other
                        tabMediator = new TabLayoutMediator(binding.tabLayout, binding.navVp, new TabConfigurator(this, 0));
                        // attach fills the tabs from the pager's adapter and throws if none is
                        // set, so the adapter must be set first.
                        tabMediator.attach();
                        return binding.getRoot();
                    }
                }
            }
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(s);
    }

    @Override
    public final void lazyInit() {
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Arguments are read without a null check, so the fragment must be given a Bundle before
        // it is attached.
        DrawType drawType = (DrawType) getArguments().getSerializable("drawType");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the mediator from updating tabs for the view being destroyed.
        tabMediator.detach();
        binding.navVp.unregisterOnPageChangeCallback(pageChangeListener);
        // Asks the application-wide market view model to drop the observers tied to this view
        // lifecycle, including the loading observer added in onViewCreated.
        BMApplication.getInstance().getMarketAllViewModel().removeObservers(getViewLifecycleOwner());

    }


    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle owner, so the loading observer ends with the view.
        BMApplication.getInstance().getMarketAllViewModel().loadingLiveData.observe(getViewLifecycleOwner(),
                new ObserverDispatcher(this, 25));
        // Registered once per view and removed again in onDestroyView.
        binding.navVp.registerOnPageChangeCallback(pageChangeListener);
        binding.ivAboutUsd.setOnClickListener(new ClickDispatcher(this, 8));
    }

    public class MarketPageAdapter extends FragmentStateAdapter {

        protected MarketPageAdapter() {
            super(CashDrawerTabFragment.this);
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            // Position 0 gives USDT, 1 gives USD and any other position gives BTC; getItemCount
            // keeps positions to 0 through 2.
            if (position == 0) {
                return CashDrawChildMarketFragment.newInstance(MarketType.USDT);
            } else if (position == 1) {
                return CashDrawChildMarketFragment.newInstance(MarketType.USD);
            } else {
                return CashDrawChildMarketFragment.newInstance(MarketType.BTC);
            }
        }

        @Override
        public final int getItemCount() {
            // Must match the three cases in createFragment.
            return 3;
        }
    }
}
