/*
 * Shows a tips dialog from the dialog_fm_root_tips layout that back presses and outside taps
 * cannot close.
 */
package io.garvotix.exchange.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.fubit.exchange.R;

import app.account3.ClickRouter;

public class RootDeviceDialog extends BaseDialogFragment {
    public final static int INITIAL_VALUE = 0;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fm_root_tips, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        // The confirm button's press is handled by a ClickRouter built with this dialog and code
        // 19.
        view.findViewById(R.id.dialog_btn_sure).setOnClickListener(new ClickRouter(this, 19));
    }
}
