/*
 * Hosts the contract detail tabs. A BalancePagerAdapter in its future-detail mode fills the
 * ViewPager2, and a TabLayoutMediator ties the pager to the TabLayout, with tab setup delegated to
 * FuturesContractTabConfigurator. Tab selections go to FuturesContractTabSelectedListener.
 */
package io.garvotix.exchange.balance.ui.future;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayoutMediator;

import app.futures.ui.FuturesContractTabConfigurator;
import app.futures.ui.FuturesContractTabSelectedListener;

import io.garvotix.exchange.balance.ui.balance.BalancePagerAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFuturesContractDetailBinding;

/**
 * Tabs of a futures contract ("symbol" argument): contract info, collateral info, funding rate
 * history and real-time funding rate.
 */
public class FuturesContractDetailFragment extends BaseFragment {
    public FragmentFuturesContractDetailBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFuturesContractDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes getArguments() non-null for any later reader of this fragment's arguments, even
        // when it was opened without a "symbol".
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        binding.viewPager.setAdapter(new BalancePagerAdapter(this, this, BalancePagerAdapter.MODE_FUTURE_DETAIL));
        // TabLayoutMediator.attach() needs the ViewPager2 to already have its adapter, so this
        // must stay after setAdapter.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new FuturesContractTabConfigurator(this)).attach();
        binding.tabLayout.addOnTabSelectedListener(new FuturesContractTabSelectedListener(this));
    }
}
