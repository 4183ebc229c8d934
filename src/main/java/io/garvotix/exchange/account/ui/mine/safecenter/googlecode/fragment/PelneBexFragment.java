/*
 * Shows the data for binding a time-based code generator and watches the code the user types.
 * Arguments supply the secret key and the email and SMS codes. The view shows the key read-only,
 * combines it with the account's email or dial-code phone into an otpauth URI, writes that URI as
 * a QR image file and loads the file into ivCode. The activity-scoped GABindViewmodel is shared
 * with GABindActivity, and its userLiveData is observed for the life of this fragment's view.
 * Click and text streams are wired to consumers and listeners that receive this fragment.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.jakewharton.rxbinding2.internal.Notification;
import com.bumptech.glide.Glide;

import app.account2.AccountStore;
import app.display.DensityUtil2;
import app.pelnebex.handlers.ActionConsumer;
import app.pelnebex.handlers.PelneBexClickListener;
import app.pelnebex.handlers.PelneBexFragmentConsumer;

import consumers.ResultConsumer;

import io.garvotix.exchange.account.ui.login.fragment.VerifyResultMapper;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.viewmodel.GABindViewmodel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentPelneBexBinding;
import io.garvotix.exchange.utils.QRCodeUtil;
import io.garvotix.exchange.utils.UIUtils;
import io.fubit.exchange.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import permission.PermissionRequester;
import permission.PermissionTransformer;


import textchanges.TextChangeObservables;

import clicks.ViewClicks;

import livedata.LiveDataDispatcher;

public class PelneBexFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    public FragmentPelneBexBinding binding;
    public String secretKey;
    public String emailCode;
    public String smsCode;
    public GABindViewmodel viewModel;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            secretKey = getArguments().getString("key");
            emailCode = getArguments().getString("emailCode");
            smsCode = getArguments().getString("smsCode");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance outlives configuration changes, so the fields read from the arguments
        // persist while the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_google_bind, container, false);
        binding = FragmentPelneBexBinding.bind(rootView);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(GABindViewmodel.class);
        // Tied to the view lifecycle, so a retained fragment whose view is recreated does not keep
        // stacking observers.
        viewModel.userLiveData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 19));
        binding.btnBind.setEnabled(false);
        binding.asdGoogleValue.getEdContent().setText(secretKey);
        binding.asdGoogleValue.getEdContent().setEnabled(false);
        String str = AccountStore.instance.isEmailRegistration() ? AccountStore.instance.getUser().getEmail() : AccountStore.instance.getUser().getDialCode() + AccountStore.instance.getUser().getPhone();
        // Builds an otpauth TOTP key URI: a fixed issuer prefix, the account label, then the
        // secret as a query parameter, with no URL encoding of the label.
        String codeUrl = "otpauth://totp/DEMOX:" + str + "?secret=" + secretKey;
        // The name uses the current time in milliseconds, so every view creation writes a new file
        // under files/temp and loads a distinct path.
        File parentFile = new File(getContext().getFilesDir(), "temp/" + System.currentTimeMillis() + ".jpg");
        if (!parentFile.getParentFile().exists()) {
            parentFile.getParentFile().mkdirs();
        }
        String imgPath = parentFile.getAbsolutePath();
        // Renders the URI as a 130 dp square, converted to pixels for the screen density.
        QRCodeUtil.createQRImage(codeUrl, DensityUtil2.dp2px(130.0F), DensityUtil2.dp2px(130.0F), null, imgPath);
        Glide.with(this).load(imgPath).into(binding.ivCode);
        PermissionRequester requester = new PermissionRequester(this);

        if (binding.ivCode == null) {
            throw new NullPointerException("view == null");
        }
        Notification signal = Notification.INSTANCE;
        Observable observable = ViewClicks.clicks(binding.ivCode);
        // Clicks on the QR image first pass through a request for the permission UIUtils returns,
        // then reach ActionConsumer, which gets the image path on the main thread.
        observable.compose(new PermissionTransformer(requester, new String[]{UIUtils.INSTANCE.getSDPermission()}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionConsumer(0, this, imgPath));
        // Debouncing emits only after 300 ms without typing, so entering six digits quickly yields
        // one value; debounce runs on a background scheduler, hence the switch to the main thread
        // before the consumer, with errors going to ResultConsumer.
        TextChangeObservables.textChanges((binding.asdGoogleCode).getEdContent()).debounce(300L, TimeUnit.MILLISECONDS)
                .map(new VerifyResultMapper(4))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PelneBexFragmentConsumer(this, 0), new ResultConsumer(11));
        // One listener class serves all four controls, told apart by the indices 0 to 3.
        binding.ivGoGooglePlay.setOnClickListener(new PelneBexClickListener(this, 0));
        binding.asdGoogleValue.setActionButtonClick(new PelneBexClickListener(this, 1));
        binding.asdGoogleCode.setActionButtonClick(new PelneBexClickListener(this, 2));
        binding.btnBind.setOnClickListener(new PelneBexClickListener(this, 3));
    }

}
