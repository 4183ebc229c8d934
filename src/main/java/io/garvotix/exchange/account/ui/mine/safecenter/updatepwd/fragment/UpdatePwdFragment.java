/*
 * Wires the change-password form. It takes the view model from the activity under "account_count"
 * and watches both of its results. Every edit of the three inputs goes, as one array, to
 * DispatchConsumer. Submit clicks go to ClickRouter with kind 0. The input subscription is held in
 * inputDisposable and ends with the view.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.account3.ClickRouter;
import app.account3.UpdatePwdResultObserver;
import app.country.search.DispatchConsumer;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.viewmodel.UpdatePwdViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentUpdatePwdBinding;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import textchanges.TextChangeObservables;

/**
 * Change password form: current, new and confirmed password. Submit checks the current password,
 * then a verify dialog asks for a code and the new password is set; the user logs in again.
 */
public class UpdatePwdFragment extends BaseFragment {
    public static final String TAG = "UpdatePwdFragment";

    public FragmentUpdatePwdBinding binding;
    public UpdatePwdViewModel viewModel;
    private Disposable inputDisposable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUpdatePwdBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same key as AuthVerifyDialogFragment's countdown view model.
        viewModel = new ViewModelProvider(requireActivity()).get("account_count", UpdatePwdViewModel.class);
        // Password checked -> verify dialog (kind 1); password updated -> log in again (kind 0).
        viewModel.primaryResult.observe(getViewLifecycleOwner(), new UpdatePwdResultObserver(this, 1));
        viewModel.secondaryResult.observe(getViewLifecycleOwner(), new UpdatePwdResultObserver(this, 0));
        // Starts disabled, so an untouched form cannot be submitted.
        binding.submitButton.setEnabled(false);
        binding.submitButton.setText(io.fubit.exchange.R.string.app_confirm);
        binding.oldPwdInput.setTitleText(getString(io.fubit.exchange.R.string.app_account_old_pwd));
        binding.newPwdInput.setTitleText(getString(io.fubit.exchange.R.string.app_account_new_pwd));
        binding.confirmPasswordLayout.setTitleText(getString(io.fubit.exchange.R.string.app_account_confirm_pwd));
        binding.submitButton.setOnClickListener(new ClickRouter(this, 0));
        // combineLatest emits once each field has emitted at least once, then on every later
        // change, always with all three current texts in the order old, new, confirm.
        inputDisposable = Observable.combineLatest(
                TextChangeObservables.textChanges(binding.oldPwdInput.getEdContent()),
                TextChangeObservables.textChanges(binding.newPwdInput.getEdContent()),
                TextChangeObservables.textChanges(binding.confirmPasswordLayout.getEdContent()),
                (oldPwd, newPwd, confirmPwd) -> new String[]{oldPwd.toString(), newPwd.toString(), confirmPwd.toString()})
                .subscribe(new DispatchConsumer(this, 9));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the text subscription with the view, so it no longer holds the destroyed view's
        // inputs; the guard skips a subscription that is already ended or was never made.
        if (inputDisposable != null && !inputDisposable.isDisposed()) {
            inputDisposable.dispose();
        }
    }
}
