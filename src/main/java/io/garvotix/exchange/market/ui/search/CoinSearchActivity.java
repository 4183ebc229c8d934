/*
 * Runs the market coin search screen. A single CoinSearchController listens to the search bar and
 * also sets up the tabs for the two result pages. The start page is added into its own container
 * only on the first creation, and the keyboard is opened by a delayed dispatch. Both result tabs
 * come from SearchResultFragment.newInstance, told apart by position.
 */
package io.garvotix.exchange.market.ui.search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.country.search.DispatchConsumer;
import app.search.CoinSearchController;

import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityCoinSearchBinding;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Market coin search: a search box over the start page (history and hot list, SearchHotFragment)
 * and two result tabs, cash and futures (SearchResultFragment), filtered by CoinSearchController.
 */
public class CoinSearchActivity extends BaseActivity {
    public ActivityCoinSearchBinding binding;
    private Disposable keyboardDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCoinSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The home and market search boxes open this screen with the shared element "search".
        ViewCompat.setTransitionName(binding.searchBar, "search");

        // One controller serves as both the search bar's listener and the tab mediator's strategy,
        // so it is the link between the text typed and the tabs.
        CoinSearchController controller = new CoinSearchController(this);
        binding.searchBar.setOnSearchListener(controller);

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is the cash tab and position 1 the futures tab.
                return SearchResultFragment.newInstance(position == 1);
            }

            @Override
            public int getItemCount() {
                // This count must match the two positions handled in createFragment.
                return 2;
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, controller).attach();

        // After recreation the fragment manager restores the start page itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.search_default_layout, new SearchHotFragment())
                    .commit();
        }

        // The keyboard opens once the enter transition has settled.
        keyboardDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, 28));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the 300 ms timer, so it cannot dispatch to a destroyed activity.
        if (keyboardDisposable != null) {
            keyboardDisposable.dispose();
        }
        super.onDestroy();
    }
}
