package app.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.search.SearchListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.ui.search.CoinSearchActivity;
import io.garvotix.exchange.market.ui.search.SearchResultFragment;
import io.fubit.exchange.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters each SearchResultFragment's market list as the search text changes, and sets the cash
 * and futures tab titles.
 */
public final class CoinSearchController implements SearchListener, TabLayoutMediator.TabConfigurationStrategy {

    public final CoinSearchActivity activity;

    public CoinSearchController(CoinSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchTextChanged(String text) {
        activity.binding.searchDefaultLayout.setVisibility(TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE);

        // Every result fragment is refiltered, so both tabs follow the same text.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SearchResultFragment) {
                SearchResultFragment searchResultFragment = (SearchResultFragment) fragment;

                ArrayList searchResultList = searchResultFragment.resultList;
                // Results are cleared first, so a fragment with no market list yet shows nothing.
                searchResultList.clear();
                if (searchResultFragment.marketList == null) {
                    continue;
                }

                // Blank or space-only text leaves the list empty and does not touch the empty
                // view.
                if (TextUtils.isEmpty(text.trim())) {
                    searchResultFragment.adapter.notifyDataSetChanged();
                    continue;
                }

                // All spaces are removed and case is ignored. So "btc usdt" matches any search
                // symbol containing "BTCUSDT".
                String input = text.replace(" ","");
                for (int i = 0; i < searchResultFragment.marketList.size(); i++) {
                    final MarketDataUIEntity data = searchResultFragment.marketList.get(i);
                    if (!data.getSearchSymbol().toUpperCase().contains(input.toUpperCase())) {
                        continue;
                    }

                    // Futures tab lists futures only; the cash tab puts the best match first
                    if (searchResultFragment.isFuturesTab && data.isFutures()) {
                        searchResultList.add(data);
                    } else if (!searchResultFragment.isFuturesTab && !data.isFutures()) {
                        if (data.isBeastMatch(input)) {
                            // Each best match is moved to the front, so with several best matches
                            // the last one found ends up first.
                            searchResultList.add(0, data);
                        } else {
                            searchResultList.add(data);
                        }
                    }
                }

                searchResultFragment.binding.emptyView.setVisibility(searchResultList.isEmpty()
                        ? View.VISIBLE : View.GONE);
                searchResultFragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        TextView textView;
        if (position == 0) {
            textView = (TextView) activity.getLayoutInflater()
                    .inflate(R.layout.view_tab_nav_plate_layout, null);
            textView.setText(activity.getString(R.string.app_cash));
            tab.setCustomView(textView);
        } else if (position == 1) {
            textView = (TextView) activity.getLayoutInflater()
                    .inflate(R.layout.view_tab_nav_plate_layout, null);
            textView.setText(activity.getString(R.string.tab_futures));
            tab.setCustomView(textView);
        }
    }
}
