/*
 * Hosts the favorites screen as two swipeable pages with tabs: futures at position 0 and cash at
 * position 1. Each page is a FavoriteFragment whose market type is the home or full variant,
 * depending on the isHome argument. The edit icon is shown only for logged-in, non-home use when
 * editing is not disabled and the favorite count is positive, and it opens the editor for the
 * current side. On home, child pages show the add-all button when their cache is empty, and its
 * click is forwarded to the current page's help fragment.
 */
package io.garvotix.exchange.market.ui.favorite;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.account2.AccountStore;
import app.analytics.Analytics;
import ui.login.listeners.LoginLauncher;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentMarketFavoriteTabLayoutBinding;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedActivity;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.fubit.exchange.R;

public class FavoriteTabFragment extends BaseFragment {
    public class MarketPageAdapter extends FragmentStateAdapter {
        public MarketPageAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 1 is cash and every other position is futures. isHome is read each time a
            // page is created, so it must already be set by initView.
            if (position == 1) {
                return FavoriteFragment.newInstance(isHome ? MarketType.FAVORITE_CASH_HOME : MarketType.FAVORITE_CASH);
            } else {
                return FavoriteFragment.newInstance(isHome ? MarketType.FAVORITE_FUTURES_HOME : MarketType.FAVORITE_FUTURES);
            }
        }

        @Override
        public int getItemCount() {
            // configureTabAction, onEditClickAction and onAddAllClickAction rely on this same
            // order of futures first, cash second.
            return 2;
        }
    }

    private MarketPageAdapter marketPageAdapter;
    private TabLayoutMediator mediator;
    FragmentMarketFavoriteTabLayoutBinding binding;
    /**
     * Stays false when no arguments are set.
     */
    private boolean isHome;

    public static FavoriteTabFragment newInstance(boolean isHome) {
        Bundle args = new Bundle();
        args.putBoolean("isHome", isHome);
        FavoriteTabFragment fragment = new FavoriteTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding =  FragmentMarketFavoriteTabLayoutBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mediator is attached in initView during onCreateView, so detaching here unlinks tabs
        // and pager for each destroyed view.
        mediator.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkIsNeedShowEditedButton();
        Analytics.logFragmentScreen(this,"自选页");
    }

    public void onEditedCountChangedAction(Integer count) throws Exception {
        // A positive favorite count shows the edit icon and zero hides it.
        binding.ivEdit.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("CheckResult")
    public void checkIsNeedShowEditedButton() {
        // If any condition fails, the icon is hidden without querying. Otherwise the count arrives
        // on the main thread through io_main.
        if (AccountStore.instance.isLoggedIn() && !BMApplication.getInstance().getMarketAllViewModel().isFavoriteEditDisabled() && !isHome) {
            FavoriteHelper.INSTANCE.getTotalFavoriteCount(true)
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(this::onEditedCountChangedAction);
        } else {
            binding.ivEdit.setVisibility(View.GONE);
        }
    }

    private void initView() {
        if (getArguments() != null) {
            // Read before the adapter is built because createFragment consults isHome.
            isHome = getArguments().getBoolean("isHome", false);
        }
        marketPageAdapter = new MarketPageAdapter(this);
        binding.marketVp.setAdapter(marketPageAdapter);
        // The mediator labels each tab through configureTabAction and keeps the selected tab and
        // the pager page in step.
        mediator = new TabLayoutMediator(
                binding.tabLayout,
                binding.marketVp,
                this::configureTabAction
        );
        mediator.attach();
        binding.ivEdit.setOnClickListener(v->onEditClickAction(v));
        binding.mbtAddAll.setOnClickListener(v-> onAddAllClickAction(v));

    }

    public void configureTabAction(TabLayout.Tab tab, int position) {
        if (position == 1) {
            // Both tabs use the same custom text layout; only the label differs.
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            tv.setText(getString(R.string.app_cash));
            tab.setCustomView(tv);
        } else if (position == 0) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_tab_nav_plate_layout, null);
            tv.setText(getString(R.string.tab_futures));
            tab.setCustomView(tv);
        }
    }


    public int getCurrentIndex() {
        return binding.marketVp.getCurrentItem();
    }

    private void onEditClickAction(View v) {
        if (AccountStore.instance.isLoggedIn()) {
            // The editor opens for cash when the cash page at position 1 is current, and for
            // futures otherwise.
            FavoriteEditedActivity.goFavoriteEditedActivity(getHostActivity(),binding.marketVp.getCurrentItem()==1);
        } else {
            LoginLauncher.startLoginWithPosition(requireActivity(),1);
        }
    }
    private void onAddAllClickAction(View v){
        // Always uses the home market types, matching the tags FavoriteFragment gives the help
        // fragments it adds only for home types. The page is found by "f" plus its position, the
        // tag ViewPager2's FragmentStateAdapter gives pages with default item ids. For example, on
        // the cash tab it looks up "f1" and then "favorite_help_fragment_FAVORITE_CASH_HOME". If
        // either fragment is absent, the click does nothing.
        MarketType marketType = getCurrentIndex() == 0 ? MarketType.FAVORITE_FUTURES_HOME : MarketType.FAVORITE_CASH_HOME;
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f"+getCurrentIndex());
        if(fragment!=null && fragment instanceof FavoriteFragment){
            Fragment helpFragment = ((FavoriteFragment) fragment).getChildFragmentManager().findFragmentByTag("favorite_help_fragment_"+marketType.name());
            if(helpFragment!=null&&helpFragment instanceof FavoriteHelpFragment){
                ((FavoriteHelpFragment) helpFragment).addAllButtonClick();
            }
        }
    }
    @SuppressLint("CheckResult")
    public void updateAddAssetButtonShow(boolean isEmpty){

        // Visible only on home with an empty favorites cache; child pages call this after each
        // delivery and on resume.
        if(isHome && isEmpty){
            binding.mbtAddAll.setVisibility(View.VISIBLE);
        }else {
            binding.mbtAddAll.setVisibility(View.GONE);
        }
    }
}
