/*
 * Shows a bottom-sheet dialog that asks for verification codes through up to three inputs:
 * authenticator, phone and email. onCreateView picks which inputs and the switch link are visible.
 * It uses verifyInstruction first, then isLoginVerify, then the account's own two-factor and phone
 * state from AccountStore, and sets the matching flags. It then attaches click handlers and merges
 * the three inputs' text streams with combineLatest. onViewCreated binds to an activity-scoped
 * AuthCountDownTimerViewModel, and the send buttons stay disabled while its seconds stay positive.
 */
package io.garvotix.exchange.base.ui.verify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import verify.BalanceObserver;
import callbacks.DecimalComparator;

import app.account2.AccountStore;

import flutter.bridge.CallbackDispatcher;

import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.entity.VerifyInstruction;
import io.garvotix.exchange.account.ui.login.fragment.AuthInputMapper;
import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper;
import io.garvotix.exchange.databinding.FragmentAuthVerifiyBinding;
import io.garvotix.exchange.utils.NameUtil;
import io.garvotix.exchange.widget.input.FInputEditTextLayout;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import textchanges.TextChangeObservables;

import app.country.search.DispatchConsumer;

/**
 * The public fields configure the dialog and are read in onCreateView, so the caller sets them
 * before the view is created. twoFactorRequired, emailVerifyEnabled and phoneVerifyEnabled are
 * recomputed there whatever the caller set.
 */
public class AuthVerifyDialogFragment extends BaseAuthVerifyDialogFragment {
    public static final int DEFAULT_VALUE;
    public BalanceObserver callback;
    public FragmentAuthVerifiyBinding binding;
    public String title;
    public String subtitle;
    public String hintText;
    public boolean isLoginVerify;
    /**
     * Read only in the login branch and only when showContactHelper is true. Its "phone" and
     * "email" values can turn on inputs the account itself would not show.
     */
    public Bundle contactBundle;
    public boolean twoFactorRequired;
    public boolean emailVerifyEnabled;
    public boolean phoneVerifyEnabled;
    public boolean reorderEmailView;
    /**
     * When non-null, this alone decides the inputs, and the login and account branches are
     * skipped.
     */
    public VerifyInstruction verifyInstruction;
    public boolean showContactHelper;
    public boolean showTips;


    public AuthCountDownTimerViewModel countDownViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_verifiy, container, false);
        binding = FragmentAuthVerifiyBinding.bind(view);
        binding.tvTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
        binding.etGoogleCode.setVisibility(View.GONE);
        binding.etEmailCode.setVisibility(View.GONE);
        binding.etPhoneCode.setVisibility(View.GONE);
        // The flags are cleared and all three inputs hidden first, so only the branch below turns
        // anything on. In the verifyInstruction branch the flags stay false.
        phoneVerifyEnabled = false;
        emailVerifyEnabled = false;
        twoFactorRequired = false;
        if (verifyInstruction != null) {
            List<VerifyInstruction.AllowedVerificationMethods> verifications = verifyInstruction.getAllowedVerificationMethods();
            // Requires at least one allowed method with a non-empty channel list, or get throws
            // IndexOutOfBoundsException. value is the first method's last channel.
            List<String> channels0 = verifications.get(0).getChannels();
            int defaultValue = 0;
            String value = verifications.get(defaultValue).getChannels().get(channels0.size() - 1);

            // Every channel of the first method is shown, mapped to its input by layoutForChannel.
            for (String channel : channels0) {
                layoutForChannel(channel).setVisibility(View.VISIBLE);
            }
            if(verifications.size() <= 1){
                binding.llSwitch.setVisibility(View.GONE);
            } else{
                binding.llSwitch.setVisibility(View.VISIBLE);
                // The second method's first channel is hidden, and the tag becomes "<that
                // channel>_<value>". For example, first ["sms"] and second ["2fa"] give tag
                // "2fa_sms": switchVerifyMode then shows phone, hides the authenticator and retags
                // to "sms_2fa". Any other pair leaves the tag unmatched and nothing switches.
                List<String> channel1 = verifications.get(1).getChannels();
                String key = channel1.get(0);
                layoutForChannel(key).setVisibility(View.GONE);
                binding.tvSwitch.setTag(key+"_"+value);
                switchVerifyMode(binding.tvSwitch.getTag().toString());
                binding.tvSwitch.setOnClickListener(new DecimalComparator(this, defaultValue));
            }
        }else if (isLoginVerify) {
            binding
                    .llSwitch
                    .setVisibility(View.GONE);
            User user = AccountStore.instance.getUser();
            // Two-factor applies when a user exists and either isTwoFactorRequired or
            // useAdminTwoFactor is set.
            boolean isTwoFactor = user != null && (user.isTwoFactorRequired() || user.useAdminTwoFactor);
            if (isTwoFactor) {
                twoFactorRequired = true;
                binding.etGoogleCode.setVisibility(View.VISIBLE);
            }

            if(AccountStore.instance.hasPhone()){
                //可以短信
                binding.etPhoneCode.setVisibility(View.VISIBLE);
                phoneVerifyEnabled = true;
            }
            if(AccountStore.instance.isEmailAccount()){
                //可以发邮件
                binding.etEmailCode.setVisibility(View.VISIBLE);
                emailVerifyEnabled = true;
            }

            // When all three inputs are available and the fragment was shown with tag
            // "withdraw_code", the phone input is dropped, leaving authenticator and email.
            if (twoFactorRequired && emailVerifyEnabled && phoneVerifyEnabled) {
                if (!TextUtils.isEmpty(getTag())) {
                    if (TextUtils.equals(getTag(), "withdraw_code")) {
                        phoneVerifyEnabled = false;
                        binding.etPhoneCode.setVisibility(View.GONE);
                    }
                }
            }
            // This can re-enable the phone input dropped just above. An email without "@" is
            // ignored.
            if (showContactHelper && contactBundle != null) {
                String email = contactBundle.getString("email");
                String phone = contactBundle.getString("phone");
                if (!TextUtils.isEmpty(phone)) {
                    //添加手机号提示
                    binding.etPhoneCode.setHelpText(String.format(getResources().getString(R.string.verify_send_phone_helper), NameUtil.backProtectName(phone)));
                    phoneVerifyEnabled = true;
                    binding.etPhoneCode.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(email) && email.contains("@")) {
                    binding.etEmailCode.setHelpText(String.format(getResources().getString(R.string.verify_send_email_helper), NameUtil.backProtectName(email)));
                    emailVerifyEnabled = true;
                    binding.etEmailCode.setVisibility(View.VISIBLE);
                }
            }
            // Moves the email input to index 1 inside llVerifyParent.
            if (reorderEmailView) {
                binding.llVerifyParent.removeView(binding.etEmailCode);
                binding.llVerifyParent.addView(binding.etEmailCode, 1);
            }

        } else {
            User user = AccountStore.instance.getUser();
            boolean isTwoFactor = user != null && (user.isTwoFactorRequired() || user.useAdminTwoFactor);
            if (isTwoFactor) {
                //需要两步验证
                twoFactorRequired = true;
                binding.etGoogleCode.setVisibility(View.VISIBLE);
                // The switch link between authenticator and phone appears only when the account
                // has a phone.
                if (AccountStore.instance.hasPhone()) {
                    binding.llSwitch.setVisibility(View.VISIBLE);
                    binding.tvSwitch.setOnClickListener(new DecimalComparator(this, 1));
                } else {
                    binding.llSwitch.setVisibility(View.GONE);
                }
            } else {
                twoFactorRequired = false;
                binding.etGoogleCode.setVisibility(View.GONE);
                binding.llSwitch.setVisibility(View.GONE);
                // Without two-factor exactly one input shows: phone if the account has one, else
                // email.
                if (AccountStore.instance.hasPhone()) {
                    phoneVerifyEnabled = true;
                    emailVerifyEnabled = false;
                    binding.etEmailCode.setVisibility(View.GONE);
                    binding.etPhoneCode.setVisibility(View.VISIBLE);
                }else{
                    phoneVerifyEnabled = false;
                    emailVerifyEnabled = true;
                    binding.etEmailCode.setVisibility(View.VISIBLE);
                    binding.etPhoneCode.setVisibility(View.GONE);
                }
            }
        }


        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        // subtitle becomes the OK button's label, not a second title line.
        if (!TextUtils.isEmpty(subtitle)) {
            binding.mbtOk.setText(subtitle);
        }
        // A non-empty hintText shows the tips view even when showTips is false.
        if (!TextUtils.isEmpty(hintText)) {
            binding.tvTips.setText(hintText);
            binding.tvTips.setVisibility(View.VISIBLE);
        }
        resetEmailSendButton();
        resetPhoneSendButton();
        // These run after the branches, so for an account with a phone, or an email account, they
        // replace any help text set from contactBundle.
        if (AccountStore.instance.hasPhone()) {
            binding.etPhoneCode.setHelpText(String.format(getResources().getString(R.string.verify_send_phone_helper), AccountStore.instance.getDialCodePhone()));
        }

        if (AccountStore.instance.isEmailAccount()) {
            binding.etEmailCode.setHelpText(String.format(getResources().getString(R.string.verify_send_email_helper), NameUtil.backProtectName(AccountStore.instance.getUserEmail())));
        }
        // Every handler is a DecimalComparator on this fragment, told apart only by its integer,
        // here 2 to 7. The switch link used 0 or 1 above.
        binding.etEmailCode.setActionButtonClick(new DecimalComparator(this, 2));
        binding.etPhoneCode.setActionButtonClick(new DecimalComparator(this, 3));
        binding.ivClose.setOnClickListener(new DecimalComparator(this, 4));
        binding.etGoogleCode.setActionButtonClick(new DecimalComparator(this, 5));
        binding.mbtOk.setOnClickListener(new DecimalComparator(this, 6));
        binding.tvLostDevice.setOnClickListener(new DecimalComparator(this, 7));
        // Each input's visibility is read once here and passed as an int, so later changes by
        // switchVerifyMode don't reach the mappers. combineLatest emits only once all three
        // streams have emitted, then on each change, and the result is consumed on the main
        // thread.
        Observable.combineLatest(
                        observeInput(binding.etGoogleCode.getEdContent(), binding.etGoogleCode.getVisibility()),
                        observeInput(binding.etPhoneCode.getEdContent(), binding.etPhoneCode.getVisibility()),
                        observeInput(binding.etEmailCode.getEdContent(), binding.etEmailCode.getVisibility()),
                        new CallbackDispatcher(this, 4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchConsumer(this, 16));

        return binding.getRoot();
    }

    /**
     * In login mode the mapper is told whether the input was visible. Otherwise visibility is
     * ignored and VerifyResultMapper(5) is used.
     */
    public final Observable observeInput(EditText editText, int visibility) {
        if (isLoginVerify) {
            return TextChangeObservables.textChanges(editText).map(new AuthInputMapper(visibility == View.VISIBLE, 1));
        }
        return TextChangeObservables.textChanges(editText).map(new VerifyResultMapper(5));
    }

    /**
     * "sms" and "phone" map to the phone input and "2fa" to the authenticator, ignoring case. Any
     * other string, "email" included, falls to the email input.
     */
    public final FInputEditTextLayout layoutForChannel(String channel) {
        if ((channel.equalsIgnoreCase("sms")) || channel.equalsIgnoreCase("phone")) {
            return binding.etPhoneCode;
        } else if (channel.equalsIgnoreCase("2fa")) {
            return binding.etGoogleCode;
        }

        return binding.etEmailCode;
    }

    /**
     * Restores the email send action: enabled, send label, primary color, progress hidden. Called
     * at creation and when the countdown reaches zero or finishes.
     */
    public final void resetEmailSendButton() {
        binding.etEmailCode.getActionText().setEnabled(true);
        binding.etEmailCode.setActionButtonText(getResources().getString(R.string.app_withdraw_send));
        binding.etEmailCode.setActionButtonTextColor(getResources().getColor(R.color.f_primary1));
        binding.etEmailCode.setProgressVisible(false);
        binding.etEmailCode.getActionText().setVisibility(View.VISIBLE);
    }


    /**
     * Same reset for the phone input's send action.
     */
    public final void resetPhoneSendButton() {
        binding.etPhoneCode.getActionText().setEnabled(true);
        binding.etPhoneCode.setActionButtonText(getResources().getString(R.string.app_withdraw_send));
        binding.etPhoneCode.setActionButtonTextColor(getResources().getColor(R.color.f_primary1, null));
        binding.etPhoneCode.setProgressVisible(false);
        binding.etPhoneCode.getActionText().setVisibility(View.VISIBLE);
    }



    /**
     * Toggles between the authenticator and phone inputs. It shows one, hides and clears the
     * other, focuses the shown one, and retags the link so the next click goes back. Tags other
     * than "sms_2fa" and "2fa_sms" change nothing.
     */
    public final void switchVerifyMode(String tag){

        if(tag.equalsIgnoreCase("sms_2fa")) {
            binding.etGoogleCode
                    .setVisibility(View.VISIBLE);
            binding.etPhoneCode
                    .setVisibility(View.GONE);
            binding.etPhoneCode
                    .setText("");
            binding.etGoogleCode
                    .requestFocus();
            binding.tvSwitch
                    .setText(getString(R.string.verify_switch_phone));
            binding.tvSwitch
                    .setTag("2fa_sms");
        } else if(tag.equalsIgnoreCase("2fa_sms")){
            binding.etGoogleCode
                    .setVisibility(View.GONE);
            binding.etPhoneCode
                    .setVisibility(View.VISIBLE);
            binding.etGoogleCode
                    .setText("");
            binding.etPhoneCode
                    .requestFocus();
            binding.tvSwitch
                    .setText(getString(R.string.verify_switch_ga));
            binding.tvSwitch
                    .setTag("sms_2fa");
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // onCleared disposes both the countdown and timeout subscriptions, so destroying this view
        // stops the shared timer. This relies on onViewCreated having set countDownViewModel.
        countDownViewModel.onCleared();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        if(countDownViewModel!=null) {
            // Fresh LiveData objects hold no value, so a later dialog observing the shared view
            // model isn't replayed the last seconds or finished value. This dialog's observers
            // stay on the old objects.
            countDownViewModel.countDownFinished=new MutableLiveData<>();
            countDownViewModel.countDownSeconds=new MutableLiveData<>();
        }
        super.onDismiss(dialog);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keyed "account_count" under requireActivity(), so later dialogs from the same owner share one
        // countdown.
        countDownViewModel = new ViewModelProvider(requireActivity()).get("account_count", AuthCountDownTimerViewModel.class);
        // A positive count disables both send actions and, on visible inputs, swaps the label for
        // a progress indicator. Zero or less restores both buttons. The view's lifecycle owner
        // drops this observer when the view is destroyed.
        countDownViewModel.countDownSeconds.observe(getViewLifecycleOwner(), integer -> {
            if (integer <= 0) {
                resetEmailSendButton();
                resetPhoneSendButton();
            } else {
                binding.etEmailCode.getActionText().setEnabled(false);
                binding.etPhoneCode.getActionText().setEnabled(false);
                if (binding.etEmailCode.getVisibility() == View.VISIBLE) {
                    binding.etEmailCode.setActionButtonText("");
                    binding.etEmailCode.setProgressVisible(true);
                }
                if (binding.etPhoneCode.getVisibility() == View.VISIBLE) {
                    binding.etPhoneCode.setActionButtonText("");
                    binding.etPhoneCode.setProgressVisible(true);
                }
            }
        });
        // Any finished value, true or false, resets both send buttons.
        countDownViewModel.countDownFinished.observe(getViewLifecycleOwner(), aBoolean -> {
            resetEmailSendButton();
            resetPhoneSendButton();
        });
    }
}
