/*
 * Hosts the code-binding screen: it sets up the toolbar, observes userLiveData of an
 * activity-scoped GABindViewmodel, and hands the intent's "bundle" extra to a PelneBexFragment as
 * its arguments.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.googlecode;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.Analytics;

import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityBaseContentBinding;
import io.fubit.exchange.R;

import livedata.LiveDataDispatcher;

public class GABindActivity extends BaseActivity {

    public ActivityBaseContentBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        showBack();
        binding.toolbarLayout.setTitle(getResources().getString(R.string.app_account_google_verify));
        // The view model is scoped to this activity, so PelneBexFragment gets the same instance
        // through its activity and both observe one bindState.
        new ViewModelProvider(this).get(GABindViewmodel.class).userLiveData.observe(this, new LiveDataDispatcher(this, 18));
        // May be null when the intent carries no such extra; the fragment then reads no key or
        // codes.
        Bundle args = getIntent().getBundleExtra("bundle");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PelneBexFragment fragment = new PelneBexFragment();
        fragment.setArguments(args);
        // The fragment is built every time but only added when there is no saved state; after
        // recreation the restored fragment stays and this new one is discarded.
        if (savedInstanceState == null) {
            transaction.add(binding.appContainer.getId(), fragment, "PelneBexFragment").commit();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on each resume, not only at creation.
        Analytics.logActivityScreen(this, "\u8c37\u6b4c\u9a8c\u8bc1\u7ed1\u5b9a\u9875");
    }

}
