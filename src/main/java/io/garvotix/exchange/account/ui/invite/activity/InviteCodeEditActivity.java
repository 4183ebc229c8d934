/*
 * Lets the user type a new invite code in two fields and submit it, with the current code shown
 * above. The view model comes from this activity's provider, and its inviteCodeResult is observed
 * through a LiveDataDispatcher. Submit clicks become an Rx stream whose subscription is kept so
 * onDestroy can dispose it.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import app.country.search.DispatchConsumer;
import clicks.ViewClicks;
import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityInviteCodeEditBinding;
import io.fubit.exchange.R;
import io.reactivex.disposables.Disposable;
import livedata.LiveDataDispatcher;
import watcher.SimpleTextWatcher;

/**
 * Changes the user's invite code: a prefix and a code part, joined and upper-cased when sent
 * (extra "inviteCode" holds the current code).
 */
public class InviteCodeEditActivity extends BaseActivity {
    public ActivityInviteCodeEditBinding binding;
    public InviteViewModel viewModel;
    public EditText prefixInput;
    public EditText codeInput;
    private Disposable submitDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInviteCodeEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        showBack();
        setTitle(R.string.app_invite_edit_code);
        prefixInput = binding.prefixInput;
        codeInput = binding.codeInput;
        String current = getIntent().getStringExtra("inviteCode");
        // A missing "inviteCode" extra shows an empty current code instead of failing.
        binding.tvCurrentCode.setText(current == null ? "" : current);

        viewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        viewModel.inviteCodeResult.observe(this, new LiveDataDispatcher(this, 5));

        // Both fields start empty, so submit stays off until the watcher sees text.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setText(R.string.app_confirm);
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // One non-empty field is enough: the button turns on when either the prefix or the
                // code part has text. It turns off again only when both are cleared.
                binding.submitButton.setEnabled(!TextUtils.isEmpty(prefixInput.getText())
                        || !TextUtils.isEmpty(codeInput.getText()));
            }
        };
        prefixInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
        submitDisposable = ViewClicks.clicks(binding.submitButton).subscribe(new DispatchConsumer(this, 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the click subscription, so no click reaches the consumer after the
        // activity is destroyed.
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }
    }
}
