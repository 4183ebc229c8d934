package pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import io.garvotix.exchange.market.helper.MarketType;
import io.garvotix.exchange.trading.draw.DrawCoinSelectorFragment;
import io.garvotix.exchange.trading.draw.cash.CashDrawerTabFragment;
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.garvotix.exchange.trading.draw.futures.FutureDrawMarketFragment;
import io.garvotix.exchange.trading.draw.futures.FuturesDrawTabFragment;
import io.garvotix.exchange.trading.draw.futures.fav.FuturesFavoriteFragment;
import io.garvotix.exchange.trading.draw.util.DrawType;
import io.fubit.exchange.R;

/**
 * Pages of the coin drawers: 0 favorites, 1 futures markets, 2 spot markets (CashDrawFragment
 * opens on page 2 and FuturesDrawTabFragment on page 1 when no favorites are cached). The
 * favorites page lists futures favorites in the futures drawer and spot favorites otherwise. The
 * spot page gets the draw type of the drawer that hosts the owner, or Trading_Cash.
 */
public final class FuturesPagerAdapter extends FragmentPagerAdapter {
    public final Fragment owner;

    public FuturesPagerAdapter(Fragment owner, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.owner = owner;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return owner instanceof FuturesDrawTabFragment
                        ? withType(new FuturesFavoriteFragment(), MarketType.FAVORITE_FUTURES)
                        : withType(new CashFavoriteDrawFragment(), MarketType.FAVORITE_CASH);
            case 1:
                return withType(new FutureDrawMarketFragment(), MarketType.FUTURES);
            default:
                DrawType drawType = DrawType.Trading_Cash;
                Fragment parent = owner.getParentFragment();
                if (parent instanceof DrawCoinSelectorFragment) {
                    drawType = ((DrawCoinSelectorFragment) parent).drawType;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("drawType", drawType);
                CashDrawerTabFragment fragment = new CashDrawerTabFragment();
                fragment.setArguments(bundle);
                return fragment;
        }
    }

    /** The market list pages read their type from the "marketType" argument when attached. */
    private static Fragment withType(Fragment fragment, MarketType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("marketType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return owner.getString(R.string.tab_fav);
            case 1:
                return owner.getString(R.string.tab_futures);
            default:
                return owner.getString(R.string.tab_cash);
        }
    }
}
