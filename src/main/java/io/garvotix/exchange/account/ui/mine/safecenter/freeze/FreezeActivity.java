/*
 * Hosts the account-freeze confirmation screen. The activity sets up the toolbar, creates an
 * activity-scoped FreezeViewModel and observes its freezeState, and on first creation places a
 * FreezeFragment in app_container. That fragment names the account in its title, by email or by
 * dial-code phone, and keeps its confirm button disabled until its checkbox is checked.
 * FreezeSuccessFragment is a separate nested screen whose button and text view both report clicks
 * to FreezeClickListener, told apart by an index.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.freeze;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import app.analytics.Analytics;

import app.account2.AccountStore;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.ActivityBaseContentBinding;
import io.garvotix.exchange.databinding.FmFreezeSuccessLayoutBinding;
import io.fubit.exchange.R;

import app.freeze.FreezeClickListener;

import livedata.LiveDataDispatcher;

import java.util.Locale;

public class FreezeActivity extends BaseActivity {

    public ActivityBaseContentBinding binding;

    public FreezeViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBaseContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar);
        binding.toolbarLayout.setTitle(getResources().getString(R.string.app_account_safe_freeze));
        showBack();
        // Scoped to the activity, so the same view model survives configuration changes and is the
        // one any fragment gets when it asks with this activity as owner.
        viewModel = new ViewModelProvider(this).get(FreezeViewModel.class);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding again would stack a second FreezeFragment in the container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FreezeFragment fragment = new FreezeFragment();
            fragment.setArguments(new Bundle());
            transaction.add(R.id.app_container, fragment, FreezeFragment.class.getSimpleName()).commit();
        }
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started and the observer is removed on destroy.
        viewModel.freezeState.observe(this, new LiveDataDispatcher(this, 17));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen is logged again.
        Analytics.logActivityScreen(this, "\u51bb\u7ed3\u8d26\u53f7\u9875");
    }


    public static class FreezeSuccessFragment extends BaseFragment{

        public FmFreezeSuccessLayoutBinding binding;
        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fm_freeze_success_layout, container, false);
            binding = FmFreezeSuccessLayoutBinding.bind(rootView);
            return rootView;
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Listeners are attached here because binding is only assigned in onCreateView; the
            // indices 0 and 1 let one listener class tell the button from the text view.
            binding.button.setOnClickListener(new FreezeClickListener(this,0));
            binding.textView.setOnClickListener(new FreezeClickListener(this,1));
        }
    }

    public static class FreezeFragment extends BaseFragment {

        public TextView titleView;

        public AppCompatCheckBox checkBox;

        public MaterialButton confirmButton;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fm_freeze_layout, container, false);
            titleView = rootView.findViewById(R.id.title);
            checkBox = rootView.findViewById(R.id.ck_isCheck);
            confirmButton = rootView.findViewById(R.id.confirm_button);
            // Starts disabled so the action cannot be confirmed until the checkbox is ticked.
            confirmButton.setEnabled(false);
            return rootView;
        }

        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Locale.US keeps the formatting independent of the device locale; the placeholder
            // gets the email for email registrations and the dial-code phone otherwise.
            titleView.setText(String.format(Locale.US,getResources().getString(R.string.app_account_safe_freeze_title),AccountStore.instance.isEmailRegistration() ? AccountStore.instance.getUserEmail() : AccountStore.instance.getDialCodePhone()));
            confirmButton.setOnClickListener(new clicks.ScreenClickListener(this,29));
            checkBox.setOnCheckedChangeListener(new FreezeCheckedChangeListener(this));
        }

    }


}
