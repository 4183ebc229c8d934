/*
 * Shows a dialog offering set-up options for the security methods the current account lacks, with
 * a message built from the "content" argument. Each option is visible only when its condition is
 * missing: tv_google_auth when the user isn't two-factor required, tv_email_phone when there's no
 * phone, and tv_email_auth when the account isn't an email account. If AccountStore has no user,
 * the dialog dismisses itself. The four options, later-retry included, share one listener class
 * told apart by the indices 0 to 3.
 */
package io.garvotix.exchange.base.ui.verify;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callbacks.EmailRegisterVerifyCompanion;

import app.account2.AccountStore;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.fubit.exchange.R;

public class TwoVerifyCheckDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_VALUE;

    public TextView googleAuthView;
    public TextView emailAuthView;
    public TextView emailPhoneView;
    public TextView laterRetryView;
    public String content;
    public TextView contentView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The string is stored under "content" and read back in onAttach. Create the fragment this
     * way, since onAttach calls getArguments() without a null check.
     */
    public static TwoVerifyCheckDialogFragment newInstance(String accountTag) {
        Bundle args = new Bundle();
        args.putString("content", accountTag);
        TwoVerifyCheckDialogFragment fragment = new TwoVerifyCheckDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Reading on attach makes content ready before onViewCreated formats it.
        content = getArguments().getString("content");
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_two_auth_chose_layout, container, false);
        googleAuthView = view.findViewById(R.id.tv_google_auth);
        emailAuthView = view.findViewById(R.id.tv_email_auth);
        emailPhoneView = view.findViewById(R.id.tv_email_phone);
        laterRetryView = view.findViewById(R.id.tv_later_retry);
        contentView = view.findViewById(R.id.tv_content);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AccountStore account = AccountStore.instance;
        // With no user it dismisses and returns before any option is shown or given a listener.
        if (account.getUser() == null) {
            dismiss();
            return;
        }
        if (!account.getUser().isTwoFactorRequired()) {
            googleAuthView.setVisibility(View.VISIBLE);
        }else {
            googleAuthView.setVisibility(View.GONE);
        }

        if (!account.hasPhone()) {
            emailPhoneView.setVisibility(View.VISIBLE);
        }else {
            emailPhoneView.setVisibility(View.GONE);
        }

        if (!account.isEmailAccount()) {
            emailAuthView.setVisibility(View.VISIBLE);
        }else {
            emailAuthView.setVisibility(View.GONE);
        }

        // An empty or null content leaves tv_content with its layout text.
        if (!TextUtils.isEmpty(content)) {
            String str = String.format(getResources().getString(R.string.verify_two_auth_content),content);
            contentView.setText(str);
        }

        googleAuthView.setOnClickListener(new EmailRegisterVerifyCompanion(this, 0));

        emailPhoneView.setOnClickListener(new EmailRegisterVerifyCompanion(this, 1));

        emailAuthView.setOnClickListener(new EmailRegisterVerifyCompanion(this, 2));

        laterRetryView.setOnClickListener(new EmailRegisterVerifyCompanion(this, 3));
    }
}
