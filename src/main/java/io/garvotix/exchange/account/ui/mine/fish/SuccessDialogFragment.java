/*
 * Confirms that the anti-phishing code was set. The dialog cannot be cancelled, and its only
 * button dismisses it and then finishes the host activity, so the user leaves the form in one
 * step.
 */
package io.garvotix.exchange.account.ui.mine.fish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.databinding.DialogSuccessBinding;

/**
 * Shown once the anti-phishing code is set (FishCodeActivity). Confirming closes the dialog and the
 * form behind it, since the code is saved.
 */
public class SuccessDialogFragment extends BaseDialogFragment {
    private DialogSuccessBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = DialogSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps are ignored, so the button is the only way out.
        setCancelable(false);
        binding.btnOk.setOnClickListener(v -> {
            // The AllowingStateLoss variant lets the tap dismiss the dialog even after the host
            // has saved its state.
            dismissAllowingStateLoss();
            getHostActivity().finish();
        });
    }
}
