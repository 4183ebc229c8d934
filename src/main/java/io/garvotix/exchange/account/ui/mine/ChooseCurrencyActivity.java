/*
 * Screen with two display currencies and a check mark on the one ConfigManager currently returns.
 * A click on either row goes to CurrencyClickListener, index 0 for CNY and 1 for USD.
 */
package io.garvotix.exchange.account.ui.mine;

import android.os.Bundle;
import android.view.View;

import account.listeners.CurrencyClickListener;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.core.ConfigManager;
import io.garvotix.exchange.databinding.ActivityChooseCurrencyBinding;
import io.fubit.exchange.R;

/**
 * The fiat currency prices are shown in: CNY or USD (CurrencyClickListener 0 / 1).
 */
public class ChooseCurrencyActivity extends BaseActivity {
    public static final int initMarker = 0;

    public ActivityChooseCurrencyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseCurrencyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_account_currency);
        // The match ignores case, and the literal is the receiver, so a null currency is not a
        // problem; any value other than cny, including an unknown code, marks USD.
        boolean cny = "cny".equalsIgnoreCase(ConfigManager.getInstance().getCurrency());
        binding.tvCny.setText("CNY");
        binding.tvUsd.setText("USD");
        binding.ivCny.setImageResource(R.drawable.svg_check_mark);
        binding.ivUsd.setImageResource(R.drawable.svg_check_mark);
        // INVISIBLE rather than GONE keeps the hidden check mark's space, so both rows keep the
        // same layout.
        binding.ivCny.setVisibility(cny ? View.VISIBLE : View.INVISIBLE);
        binding.ivUsd.setVisibility(cny ? View.INVISIBLE : View.VISIBLE);
        binding.llCny.setOnClickListener(new CurrencyClickListener(this, 0));
        binding.llUsd.setOnClickListener(new CurrencyClickListener(this, 1));
    }
}
