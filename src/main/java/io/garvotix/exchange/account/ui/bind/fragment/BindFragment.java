/*
 * Runs the form that binds a new email or phone to the signed-in account. onViewCreated takes the
 * type from the arguments and gets a BindEmailOrPhoneViewModel scoped to the activity under the
 * key "account_count". It then feeds the input's text changes into ButtonEnabledConsumer. For a
 * phone the stream is first mapped to whether the text is non-empty and a country is set. The
 * phone country comes from the view model's default through BindResultObserver kind 1, or from
 * SearchCountryActivity through onActivityResult. Confirm shows AuthVerifyDialogFragment with the
 * contacts bundle. bindResult is observed with BindResultObserver kind 0, and onBindCompleted
 * closes that dialog and disables Confirm.
 */
package io.garvotix.exchange.account.ui.bind.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.account2.AccountStore;
import bind.BindResultObserver;
import bind.ButtonEnabledConsumer;
import bind.SendCodeListener;
import io.garvotix.exchange.account.entity.Country;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.bind.entity.BindType;
import io.garvotix.exchange.account.ui.bind.viewmodel.BindEmailOrPhoneViewModel;
import io.garvotix.exchange.account.ui.countr.SearchCountryActivity;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.databinding.FragmentBindBinding;
import io.garvotix.exchange.utils.UIUtils;
import io.reactivex.disposables.Disposable;
import textchanges.TextChangeObservables;

/**
 * Form to bind an email (bindType EMAIL_BIND_ADD) or a phone with its country (PHONE_BIND_ADD).
 * Confirm opens the verify dialog; SendCodeListener sends the codes and submits the bind.
 */
public class BindFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code that onActivityResult checks to recognize the country picker's answer among
     * other results.
     */
    public static final int REQUEST_COUNTRY = 102;

    public FragmentBindBinding binding;
    public BindEmailOrPhoneViewModel viewModel;
    /**
     * Used when the arguments carry no type, the same fallback as BindActivity.
     */
    public BindType bindType = BindType.EMAIL_BIND_ADD;
    public Country country;
    /**
     * Kept so that onDestroyView can end the text-change subscription together with the view.
     */
    private Disposable inputDisposable;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBindBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("bindType") != null) {
            bindType = (BindType) getArguments().getSerializable("bindType");
        }
        // The key and the activity scope make every fragment of the activity that asks for this
        // key and class get the same instance and its results.
        viewModel = new ViewModelProvider(requireActivity()).get("account_count", BindEmailOrPhoneViewModel.class);
        viewModel.bindResult.observe(getViewLifecycleOwner(), new BindResultObserver(this, 0));
        // Starts disabled. Only the text-change subscribers below or selectCountry can turn it on.
        binding.confirmButton.setEnabled(false);
        binding.confirmButton.setText(io.fubit.exchange.R.string.app_confirm);
        binding.emailInput.setTitleText(getString(io.fubit.exchange.R.string.app_account_bind_email));
        binding.phoneInput.setTitleText(getString(io.fubit.exchange.R.string.app_account_bind_phone));
        binding.confirmButton.setOnClickListener(this);
        if (bindType.isEmail()) {
            UIUtils.makeVisibility(binding.emailInput);
            UIUtils.makeGone(binding.phoneInput);
            inputDisposable = TextChangeObservables.textChanges(binding.emailInput.getEdContent())
                    .subscribe(new ButtonEnabledConsumer(this, 0));
        } else {
            UIUtils.makeGone(binding.emailInput);
            UIUtils.makeVisibility(binding.phoneInput);
            binding.phoneInput.setOnChooseCountry(v -> startActivityForResult(
                    new Intent(getHostActivity(), SearchCountryActivity.class), REQUEST_COUNTRY));
            inputDisposable = TextChangeObservables.textChanges(binding.phoneInput.getEdContent())
                    .map(text -> text.length() > 0 && country != null)
                    .subscribe(new ButtonEnabledConsumer(this, 1));
            viewModel.countryResult.observe(getViewLifecycleOwner(), new BindResultObserver(this, 1));
            viewModel.loadDefaultCountry();
        }
    }

    public final void selectCountry(Country country) {
        // A null country is ignored, so an empty result keeps the country chosen before and leaves
        // the button as it is.
        if (country == null) {
            return;
        }
        this.country = country;
        binding.phoneInput.getTvCountryCode().setText(country.getDialCode());
        // The input is trimmed before the check, so input made only of spaces leaves Confirm
        // disabled even once a country is set.
        binding.confirmButton.setEnabled(binding.phoneInput.getText().trim().length() > 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
            Country picked = data.getParcelableExtra("country");
            // Countries marked disableRegistration are dropped without notice, and the current
            // selection and button state stay unchanged.
            if (picked != null && !picked.isDisableRegistration()) {
                selectCountry(picked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Codes are asked of the current account's contacts and of the one being bound (the contact
        // helper shows its field); the listener mode is 0 for email.
        Bundle contacts = new Bundle();
        User user = AccountStore.instance.getUser();
        // Example: binding a phone with dial code "+86" and input " 138 " puts the account's
        // current email under "email" and "+86138" under "phone". Without a country the dial code
        // part is empty.
        contacts.putString("email", bindType.isEmail() ? binding.emailInput.getText().trim() : user.getEmail());
        contacts.putString("phone", bindType.isEmail() ? user.getPhone()
                : (country == null ? "" : country.getDialCode()) + binding.phoneInput.getText().trim());
        AuthVerifyDialogFragment dialog = new AuthVerifyDialogFragment();
        dialog.isLoginVerify = true;
        dialog.reorderEmailView = false;
        dialog.showTips = false;
        dialog.callback = new SendCodeListener(this, bindType.isEmail() ? 0 : 1);
        dialog.title = getString(bindType.isEmail() ? io.fubit.exchange.R.string.app_account_bind_email
                : io.fubit.exchange.R.string.app_account_bind_phone);
        dialog.contactBundle = contacts;
        dialog.showContactHelper = true;
        dialog.subtitle = null;
        dialog.hintText = null;
        dialog.verifyInstruction = null;
        // This tag must match the lookup in onBindCompleted, or the dialog would stay open after
        // the bind.
        dialog.show(getChildFragmentManager(), "AuthVerifyDialogFragment");
    }

    /** The bind went through: close the verify dialog and lock the form. */
    public final void onBindCompleted() {
        hideKeyboard();
        androidx.fragment.app.Fragment dialog = getChildFragmentManager().findFragmentByTag("AuthVerifyDialogFragment");
        // The dialog is looked up in the child manager because onClick showed it there, and the
        // instanceof check skips it when it is already gone. dismissAllowingStateLoss avoids the
        // exception a plain dismiss throws after the state was saved.
        if (dialog instanceof AuthVerifyDialogFragment) {
            ((AuthVerifyDialogFragment) dialog).dismissAllowingStateLoss();
        }
        binding.confirmButton.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the text stream from using binding after the view is gone. The null
        // check covers a view that never reached the subscription.
        if (inputDisposable != null && !inputDisposable.isDisposed()) {
            inputDisposable.dispose();
        }
    }
}
