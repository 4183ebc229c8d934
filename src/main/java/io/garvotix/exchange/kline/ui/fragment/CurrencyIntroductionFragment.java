/*
 * Shows a currency introduction through data binding. onCreateView inflates the layout and binds
 * an empty CurrencyIntroduction, so the views have a model before any data arrives.
 * onActivityCreated then registers two CurrencyIntroObserver instances, tagged 0 on the
 * introduction data and 1 on the symbol, and requests the introduction for the current symbol.
 */
package io.garvotix.exchange.kline.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.observers.CurrencyIntroObserver;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentCurrencyIntroductionBinding;
import io.garvotix.exchange.kline.entity.CurrencyIntroduction;
import io.garvotix.exchange.kline.viewmodel.CurrencyIntroductionViewModel;
import io.garvotix.exchange.kline.viewmodel.KLineViewModel;
import io.fubit.exchange.R;

public class CurrencyIntroductionFragment extends BaseFragment {
    public FragmentCurrencyIntroductionBinding introBinding;
    public CurrencyIntroductionViewModel introViewModel;

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The introduction view model is scoped to the host activity, the same scope as the
        // KLineViewModel obtained below.
        introViewModel = new ViewModelProvider(getHostActivity()).get(CurrencyIntroductionViewModel.class);
        introViewModel.introLiveData.observe(getViewLifecycleOwner(), new CurrencyIntroObserver(this, 0));
        KLineViewModel kLineViewModel = new ViewModelProvider(getHostActivity()).get(KLineViewModel.class);
        kLineViewModel.symbolLiveData.observe(getViewLifecycleOwner(), new CurrencyIntroObserver(this, 1));
        // Loads right away with the symbol held at this moment; getValue returns null if no symbol
        // has been set yet.
        introViewModel.loadIntroduction(kLineViewModel.symbolLiveData.getValue());
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.introBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_currency_introduction, viewGroup, false);
        this.introBinding.setCurrencyIntroduction(new CurrencyIntroduction());
        return this.introBinding.getRoot();
    }
}
