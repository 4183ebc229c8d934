/*
 * Shows the user's favorite markets for one market type as a sortable list, where the type is cash
 * or futures and the home or full variant. favRefresh fetches the online favorite list and saves
 * it through FavoriteHelper. It then either re-parses the market data already held by the shared
 * application view model or asks the base class to reload. Rows reaching onReceiveData update the
 * empty state, sort menu, footer and the parent's add-all button. Loading and error views follow
 * the shared view model's loading LiveData, and EventBus login events trigger a fresh fetch while
 * logout events trigger an empty list.
 */
package io.garvotix.exchange.market.ui.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import refresh.listeners.RefreshListener;

import app.account2.AccountStore;
import app.analytics.Analytics;
import app.datastate.StatusResult;
import app.dialog.BaseObserver;
import app.net.RetryCodes;
import loginevent.LoginStateEvent;
import toast.ToastUtil;
import ui.login.listeners.LoginLauncher;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentFavMarketDataBinding;
import io.garvotix.exchange.databinding.MarketDataItemBinding;
import io.garvotix.exchange.home.ui.NewHomeFragment;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.market.adapter.FavoriteMarketDataAdapter;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.helper.MarketSortType;
import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;
import io.garvotix.exchange.market.ui.search.CoinSearchActivity;
import io.garvotix.exchange.trading.copytrading.adapter.BaseBindingAdapter;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.widget.ItemChildClickListener;
import io.fubit.exchange.R;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteFragment extends BaseMarketUIListFragment<MarketDataItemBinding> implements ItemChildClickListener {

    private FragmentFavMarketDataBinding binding;



    /**
     * Stores the market type as a serializable argument under "marketType", so it is restored with
     * the fragment when the system recreates it.
     */
    public static FavoriteFragment newInstance(MarketType marketType) {
        Bundle args = new Bundle();
        args.putSerializable("marketType", marketType);
        FavoriteFragment fragment = new FavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public MarketSortType getDefaultSortType() {
        // Favorites open sorted by H24_H until the sort menu picks another type.
        return MarketSortType.H24_H;
    }

    @Override
    public boolean isCanClick() {
        // The list counts as clickable only once the adapter exists and holds at least one row; a
        // null adapter, null data or empty data all give false.
        if (adapter == null) {
            return false;
        }
        return adapter.getData() != null && adapter.getData().size() > 0;
    }


    @Override
    public void OnItemChildClickListener(MarketDataUIEntity data) {
        // Futures rows open the K-line screen in futures mode and every other row opens it in cash
        // mode, passing the value from getS; the click is then logged under "market".
        if (data.isFutures()) {
            KLineNewActivity.start(getHostActivity(), data.getS(), ExchangeType.FUTURES);
        } else {
            KLineNewActivity.start(getHostActivity(), data.getS(), ExchangeType.CASH);
        }

        Analytics.logKlineClick("market");

    }

    private void addFavoriteHelpFragment(MarketType marketType) {
        // The help fragment is attached only for home market types; other types return right away.
        if(!marketType.isHome()){
            return ;
        }
        // The tag includes the market type name, so each home type gets at most one help fragment,
        // and no second copy is added when the child fragment manager has already restored one.
        // FavoriteTabFragment finds it by this same tag to forward its add-all click.
        if (getChildFragmentManager().findFragmentByTag("favorite_help_fragment_"+marketType.name()) != null) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .add(R.id.f_container,
                        FavoriteHelpFragment.Companion.newInstance(marketType),
                        "favorite_help_fragment_"+marketType.name()).commit();
    }

    @Override
    public BaseBindingAdapter<MarketDataUIEntity, MarketDataItemBinding> createAdapter() {
        // Home lists use the two-argument adapter constructor, while other types pass the market
        // type's isCanShow as the third flag.
        if(marketType.isHome()){
            return new FavoriteMarketDataAdapter(true,4);
        }
        return new FavoriteMarketDataAdapter(true, true,marketType.isCanShow());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must be assigned first because the favRefresh callbacks started below use
        // binding.refreshLayout.
        this.binding = FragmentFavMarketDataBinding.inflate(inflater, container, false);
        addFavoriteHelpFragment(marketType);
        favRefresh(false);
        // Registration here is paired with the unregister in onDestroyView, so each new view
        // registers once and EventBus does not reject a duplicate subscriber.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void favRefresh(boolean isPullRefresh) {
        // flatMap chains the online fetch for the current side into saveAllFav, so the success
        // branch runs only after both the fetch and the save succeed. A failure in either step
        // lands in onFailure.
        FavoriteHelper.INSTANCE.getOnLineFavoriteList(getMarketType().isFutures())
                .flatMap(data ->
                        FavoriteHelper.INSTANCE.saveAllFav(getMarketType().isFutures(), data)
                ).subscribe(new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adding the subscription to the base class's disposables lets it be disposed
                // along with the fragment's other subscriptions.
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object aBoolean) {
                // If the shared view model already holds market data, the new favorites are
                // applied by re-parsing that data locally. Otherwise the base class reloads, and
                // it shows its loading state only for a pull refresh or retry.
                if (hasOriginData()) {
                    parseData(BMApplication.getInstance().getMarketAllViewModel().marketLiveData.getValue());
                } else {
                    refreshData(isPullRefresh);
                }
            }


            @Override
            public void onFailure(int code, String message) {
                // Only a user-started pull refresh or retry shows the error text, so the first
                // load and login-triggered loads fail silently. The refresh spinner is stopped
                // with a failure result in every case.
                if(isPullRefresh) {
                    ToastUtil.show(message);
                }
                binding.refreshLayout.finishRefresh(false);
            }
        });

    }

    @Override
    public void onReceiveData(List data) {
        super.onReceiveData(data);
        // Nothing is updated if either binding view is null.
        if (binding.refreshLayout == null || binding.emptyLayout == null) {
            return;
        }
        binding.markerSortMenu.setVisibility(View.VISIBLE);
        // The empty view shows only when the delivered list is empty and the page has no rows, and
        // the sort menu is hidden with it. Its add button leads to addFavButtonClick, and a logout
        // reaches this branch through userLoginStateChange passing an empty list.
        if (data.isEmpty() && !hasDataInPage()) {
            binding.emptyLayout.showFavoriteEmpty(v -> onAddFavClickAction(v));
            binding.markerSortMenu.setVisibility(View.GONE);
        }else {
            binding.emptyLayout.hide();
        }
        // Any delivery ends a pending pull refresh as successful, then rebuilds the footer and
        // updates the parent's add-all button.
        binding.refreshLayout.finishRefresh(true);
        updateFooterView();
        updateAddAssetButtonShow();
        updateHeight();
    }

    private void updateAddAssetButtonShow(){
        // Only a FavoriteTabFragment parent is told. It receives whether the cached favorites for
        // this side are empty, which decides its add-all button on home tabs.
        if(getParentFragment() instanceof  FavoriteTabFragment){
            ((FavoriteTabFragment) getParentFragment()).updateAddAssetButtonShow(FavoriteHelper.INSTANCE.getCache(marketType.isFutures()).isEmpty());
        }
    }

    private void updateFooterView() {
        // Old footers are removed first so repeated deliveries never stack footers. A footer is
        // re-added only when the page has rows and the type is not a home one.
        adapter.removeAllFooterView();
        if (!hasDataInPage()) {
            return;
        }
        if(marketType.isHome()){
            return;
        }
        // The footer is inflated with no parent because the adapter places it. The id lookup
        // throws a NullPointerException naming the missing id if the layout lacks the add button.
        View footerView = LayoutInflater.from(requireContext()).inflate(R.layout.view_market_favorite_footer_view, null);
        TextView footerAddFav = (TextView) ViewBindings.findChildViewById(footerView, R.id.tv_footer_add_fav);
        if (footerAddFav == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(footerView.getResources().getResourceName(R.id.tv_footer_add_fav)));
        }
        FrameLayout footerTvAddFav = (FrameLayout) footerView;
        footerAddFav.setOnClickListener(v -> onFooterAddClickAction(v));
        adapter.addFooterView(footerView);
    }
    private void updateHeight() {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED && getParentFragment() instanceof NewHomeFragment) {
            NewHomeFragment parentFragment = (NewHomeFragment) getParentFragment();
            View rootView = binding.getRoot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // One screen name is logged for FAVORITE_CASH and the other for every other type,
        // including both home variants.
        if(getMarketType()==MarketType.FAVORITE_CASH){
            Analytics.logFragmentScreen(this,"现货自选页");
        }else {
            Analytics.logFragmentScreen(this,"合约自选页");
        }
        // The add-all button is updated on resume so that it reflects the page now resumed.
        updateAddAssetButtonShow();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The sort menu reports choices back through onSelectSortType, and re-selecting its
        // current type applies that sort right away.
        binding.markerSortMenu.bind(getMarketType(),this);
        binding.refreshLayout.setOnRefreshListener((RefreshListener) this::onPullRefreshAction);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.markerSortMenu.selectSortType(binding.markerSortMenu.currentSortType);
        // Pull refresh is enabled only for logged-in users. The later NewHomeFragment check turns
        // it off entirely, and it runs after the login check so that it overrides it.
        binding.refreshLayout.setEnableRefresh(AccountStore.instance.isLoggedIn());
        // Observing with the view lifecycle owner stops updates when the view is destroyed and
        // avoids stacking an observer per recreated view.
        BMApplication.getInstance().getMarketAllViewModel().loadingLiveData.observe(getViewLifecycleOwner(), data -> onLoadStateChangedAction(data));
        if(getParentFragment() instanceof NewHomeFragment){
            binding.refreshLayout.setEnableRefresh(false);
        }
    }

    public void onLoadStateChangedAction(StatusResult data) {
        if (binding.emptyLayout == null || binding.refreshLayout == null) {
            return;
        }
        // Loading and error views appear only when the page has no rows, so a reload over existing
        // data leaves the list visible. Codes accepted by RetryCodes show the network error view,
        // whose refresh runs a silent favRefresh(false). Any other error shows its message with a
        // retry that runs favRefresh(true), which toasts on failure.
        if (data.isLoading() && !hasDataInPage()) {
            binding.emptyLayout.showLoading();
        } else if (data.isError() && !hasDataInPage()) {
            if (RetryCodes.isRetryCode(data.code)) {
                binding.emptyLayout.showNetError(v -> onRefreshClickAction(v));
            } else {
                binding.emptyLayout.showErrorMessage(data.message, v -> onRetryClickAction(v));
            }
            binding.refreshLayout.finishRefresh(false);
        } else {
            // Any other state ends the pull refresh as successful, including loading or error
            // while rows exist.
            binding.refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void onSelectSortType(MarketSortType sortType) {
        // UN_RANK is applied by storing it and re-parsing the raw market data, which is skipped
        // while none has loaded. Every other type goes through the base class's sort-and-render
        // path.
        if (sortType == MarketSortType.UN_RANK) {
            marketSortType = sortType;
            List data = (List) BMApplication.getInstance().getMarketAllViewModel().marketLiveData.getValue();
            if (data != null) {
                parseData(data);
            }
        } else {
            changeSortAfterRenderData(sortType);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.marketDataRcy;
    }

    @Override
    public void refreshData(boolean showLoading) {
        super.refreshData(showLoading);
    }


    private void onRetryClickAction(View v) {
        favRefresh(true);
    }

    private void onRefreshClickAction(View v) {
        favRefresh(false);
    }


    public void onFooterAddClickAction(View v) {
        addFavButtonClick();
    }


    private void onAddFavClickAction(View v) {
        addFavButtonClick();
    }

    private void onPullRefreshAction(SmartRefreshLayout refreshLayout) {
        favRefresh(true);
    }

    private void addFavButtonClick(){

        // Logged-in users go to coin search, with futures preselected when this page is a futures
        // type, but nothing opens until market data has loaded. Logged-out users go to login.
        if (AccountStore.instance.isLoggedIn()) {
            if (BMApplication.getInstance().getMarketAllViewModel().marketLiveData.getValue() != null) {
                Activity activity = this.getHostActivity();
                boolean isDefFutures = getMarketType().isFutures();
                Intent intent = new Intent(activity, CoinSearchActivity.class);
                intent.putExtra("isDefFutures", isDefFutures);
                activity.startActivity(intent);
            }
        } else {
            LoginLauncher.startLoginWithPosition(getHostActivity(),1);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginStateChange(LoginStateEvent eventMessage) {
        // A login refetches favorites silently, and a logout renders an empty list so the empty
        // view replaces old rows. Pull refresh is then toggled to match the new login state.
        if (eventMessage.loggedIn) {
            favRefresh(false);
        } else {
            onReceiveData(new ArrayList<>());
        }
        binding.refreshLayout.setEnableRefresh(AccountStore.instance.isLoggedIn());
    }

}
