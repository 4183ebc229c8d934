/*
 * Hosts the futures tabs of the drawer in a ViewPager and remembers which tab was open.
 * onViewCreated attaches a FuturesPagerAdapter, binds the tab strip to it and restores the page
 * that onDestroyView saved in MMKV.
 */
package io.garvotix.exchange.trading.draw.futures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.ui.BaseLazyFragment;
import io.garvotix.exchange.databinding.FmDrawMarketLayoutBinding;
import io.garvotix.exchange.market.ui.favorite.util.FavoriteHelper;

import pager.FuturesPagerAdapter;

public class FuturesDrawTabFragment
        extends BaseLazyFragment {

    public FmDrawMarketLayoutBinding binding;

    @Override
    public final void initData() {

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FmDrawMarketLayoutBinding.inflate(inflater, container);
        return binding.getRoot();
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Written while the binding still exists, under the same key that onViewCreated reads.
        MMKV.defaultMMKV().encode("futures_last_index", binding.navVp.getCurrentItem());
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FuturesPagerAdapter adapter = new FuturesPagerAdapter(this, getChildFragmentManager());
        // The adapter must be set before setupWithViewPager and setCurrentItem, because both read
        // the pager's pages.
        binding.navVp.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.navVp);
        // A value of -1 means nothing has been saved yet. In that case the first page opens when
        // the favorite cache queried with true holds entries, and the second page otherwise; an
        // empty cache, for example, opens page 1.
        int lastIndex = MMKV.defaultMMKV().decodeInt("futures_last_index", -1);
        if (lastIndex >= 0) {
            binding.navVp.setCurrentItem(lastIndex, true);
        } else {
            boolean b = FavoriteHelper.INSTANCE.getCache(true).size() > 0;
            binding.navVp.setCurrentItem(b ? 0 : 1);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
