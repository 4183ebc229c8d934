package search;

import androidx.lifecycle.Observer;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.draw.search.SearchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the drawer search drop-down. Kind 0 receives the markets matching the search keyword and
 * always replaces the rows, showing the "no search result" view when none match. Any other kind
 * receives the full market list and fills the rows only while none are held yet. Either way only
 * markets of the fragment's side are kept: futures for a futures drawer, the rest otherwise.
 */
public final class SearchDataObserver implements Observer<List<MarketDataUIEntity>> {
    public final SearchFragment fragment;
    public final int kind;

    public SearchDataObserver(SearchFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<MarketDataUIEntity> markets) {
        if (kind != 0 && !fragment.items.isEmpty()) {
            return;
        }
        boolean futures = fragment.getExchangeType() != null && fragment.getExchangeType().isFutures();
        ArrayList<MarketDataUIEntity> rows = new ArrayList<>();
        if (markets != null) {
            for (MarketDataUIEntity entity : markets) {
                if (entity != null && entity.isFutures() == futures) {
                    rows.add(entity);
                }
            }
        }
        fragment.items.clear();
        fragment.items.addAll(rows);
        if (fragment.adapter != null) {
            fragment.adapter.setList(fragment.items);
        }
        if (kind == 0 && rows.isEmpty()) {
            fragment.binding.emptyLayout.showNoSearchResult();
        } else {
            fragment.binding.emptyLayout.hide();
        }
    }
}
