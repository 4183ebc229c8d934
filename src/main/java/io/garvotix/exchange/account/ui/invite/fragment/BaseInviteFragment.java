/*
 * Abstract base for the invite screen. It inflates FragmentBaseInviteLayoutBinding, gives six
 * tappable views their click listeners, and leaves the screen-specific actions to subclasses.
 * onCreateView is final, so every subclass shares this layout. onViewCreated ends by calling
 * updateHeaderVisibility, which lets a subclass adjust header views once the binding exists.
 */
package io.garvotix.exchange.account.ui.invite.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentBaseInviteLayoutBinding;

import app.invite.listener.InviteClickListener;

public abstract class BaseInviteFragment extends BaseFragment {

    public static final int defaultIndex = 0x0;
    /**
     * Assigned in onCreateView, so subclasses may use it only from onViewCreated onward.
     */
    public FragmentBaseInviteLayoutBinding binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentBaseInviteLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each listener gets this fragment and its own index, from defaultIndex to defaultIndex +
        // 5 (0 to 5). That index is the only thing that tells the six clicks apart.
        binding.layoutInviteRebateHistory.setOnClickListener(new InviteClickListener(this, defaultIndex));
        binding.layoutInviteRefundHistory.setOnClickListener(new InviteClickListener(this, defaultIndex + 1));

        binding.layoutInviteHistory.setOnClickListener(new InviteClickListener(this, defaultIndex + 2));
        binding.tvInviteJoin.setOnClickListener(new InviteClickListener(this, defaultIndex + 3));
        binding.tvInvitePaper.setOnClickListener(new InviteClickListener(this, defaultIndex + 4));
        binding.tvInviteFace.setOnClickListener(new InviteClickListener(this, defaultIndex + 5));
        // Runs last, so a subclass override sees a binding whose listeners are already wired.
        updateHeaderVisibility();
    }

    public abstract void showInviteCodes();

    public abstract void openInviteHistory();

    public abstract void updateHeaderVisibility();

    public abstract void showJoinCodes();

    public abstract void openRebateHistory();

}
