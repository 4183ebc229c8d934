/*
 * Lets the user set an anti-phishing code and submit it only after passing a verification dialog.
 * Each edit of the input goes to DispatchConsumer kind 8, and the submit button starts disabled. A
 * click opens AuthVerifyDialogFragment, whose result returns through MultiTypeCallback kind 17.
 * The outcome arrives on the view model's setCodeResult, observed through LiveDataDispatcher kind
 * 12. The view model is fetched under the key "account_count" so the dialog can reach the same
 * instance.
 */
package io.garvotix.exchange.account.ui.mine.fish;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.callback.MultiTypeCallback;
import app.country.search.DispatchConsumer;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.databinding.ActivityFishCodeBinding;
import io.fubit.exchange.R;
import io.reactivex.disposables.Disposable;
import livedata.LiveDataDispatcher;
import textchanges.TextChangeObservables;

/**
 * Sets the anti-phishing code (4 to 20 characters) shown in the exchange's mails. Submitting asks
 * for a verification code first.
 */
public class FishCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate. It must not be read before that.
     */
    public ActivityFishCodeBinding binding;
    public FishCodeViewModel viewModel;
    /**
     * Holds the text-change subscription so that onDestroy can end it.
     */
    private Disposable inputDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFishCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_account_fish_code);
        // Same key as AuthVerifyDialogFragment's countdown view model.
        viewModel = new ViewModelProvider(this).get("account_count", FishCodeViewModel.class);
        // Because this activity is the owner, LiveData drops the observer once the activity is
        // destroyed.
        viewModel.setCodeResult.observe(this, new LiveDataDispatcher(this, 12));
        // Starts disabled, so the form cannot be submitted before any input has been handled.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setText(R.string.app_confirm);
        binding.codeInput.setTitleText(getString(R.string.app_account_fish_code));
        inputDisposable = TextChangeObservables.textChanges(binding.codeInput.getEdContent())
                .subscribe(new DispatchConsumer(this, 8));
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The code is sent with a verification code chosen in the verify dialog (kind 17).
        AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
        dialog.isLoginVerify = false;
        dialog.reorderEmailView = false;
        dialog.showTips = false;
        // The dialog reports its result to this activity through callback kind 17.
        dialog.callback = new MultiTypeCallback(this, 17);
        dialog.title = null;
        dialog.contactBundle = new Bundle();
        dialog.showContactHelper = false;
        dialog.subtitle = null;
        dialog.hintText = null;
        dialog.verifyInstruction = null;
        // A new dialog is built on each click and shown under the tag "au_".
        dialog.show(getSupportFragmentManager(), "au_");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With these checks, nothing happens if the subscription was never made or has already
        // ended.
        if (inputDisposable != null && !inputDisposable.isDisposed()) {
            inputDisposable.dispose();
        }
    }
}
