/*
 * Shows a non-cancelable invite level dialog. Its close and confirm buttons get
 * InviteLevelClickListener instances, and its content is driven by observing futuresTierInfo in
 * InviteViewModel. The view model comes from the owner returned by getHostActivity, so this
 * instance is shared with any other component that requests it from the same owner.
 */
package io.garvotix.exchange.account.ui.invite.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import io.garvotix.exchange.account.ui.invite.viewmodel.InviteViewModel;
import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.databinding.DialogInviteLevelLayoutBinding;
import io.fubit.exchange.R;

import livedata.LiveDataDispatcher;

import invite.ui2.InviteLevelClickListener;

public class InviteLevelDialogFragment extends BaseDialogFragment {

    public static final int NO_VALUE = 0;
    public DialogInviteLevelLayoutBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DialogInviteLevelLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivClose.setOnClickListener(new InviteLevelClickListener(this, 0));
        binding.tvConfirm.setOnClickListener(new InviteLevelClickListener(this, 1));
        // Back presses and outside touches do not dismiss this dialog.
        setCancelable(false);

        // Observing with getViewLifecycleOwner ties the subscription to this view. It stops when
        // the view is destroyed and a recreated view registers a fresh observer, so observers do
        // not stack up.
        InviteViewModel viewModel = new ViewModelProvider(getHostActivity()).get(InviteViewModel.class);
        viewModel.futuresTierInfo.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 7));
    }
}
