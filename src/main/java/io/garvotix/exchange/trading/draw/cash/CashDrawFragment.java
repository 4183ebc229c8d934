/*
 * Pager of market tabs for the cash drawer that remembers the selected tab when its view is
 * recreated. On view creation it sets a FuturesPagerAdapter and links the tab layout. It then
 * restores the index saved in MMKV under "cash_last_index". With no saved index it opens tab 0
 * when the favorites cache has entries and tab 2 when it is empty. onDestroyView writes the
 * current index back under the same key.
 */
package io.garvotix.exchange.trading.draw.cash;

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

public class CashDrawFragment extends BaseLazyFragment {

    public FmDrawMarketLayoutBinding binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FmDrawMarketLayoutBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void lazyInit() {
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        MMKV.defaultMMKV().encode("cash_last_index", binding.navVp.getCurrentItem());
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FuturesPagerAdapter futuresPagerAdapter = new FuturesPagerAdapter(this, getChildFragmentManager());
        binding.navVp.setAdapter(futuresPagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.navVp);
        // -1 means nothing was saved, because valid pager indices are 0 or greater.
        int lastIndex = MMKV.defaultMMKV().decodeInt("cash_last_index", -1);
        if (lastIndex >= 0) {
            // Passing false restores the page directly, with no scroll animation.
            binding.navVp.setCurrentItem(lastIndex, false);
        } else {
            boolean hasFavor = FavoriteHelper.INSTANCE.getCache(false).size() > 0;
            binding.navVp.setCurrentItem(hasFavor ? 0 : 2);
        }
    }
}
