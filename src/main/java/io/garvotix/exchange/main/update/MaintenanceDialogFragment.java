/*
 * Shows a maintenance notice built from a MaintenanceInfo passed in the arguments under
 * "maintenanceInfo". A forced notice cannot be cancelled by back press or outside touch, and its
 * button gets a close label. Otherwise the button shows an acknowledgement label. Tips that are
 * blank after trimming dismiss the dialog at once. Each call to dismiss records the current time
 * in the default MMKV store under "mm_dialog".
 */
package io.garvotix.exchange.main.update;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.tencent.mmkv.MMKV;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.main.entitiy.MaintenanceInfo;
import io.fubit.exchange.R;

import app.account3.ClickRouter;

public class MaintenanceDialogFragment extends BaseDialogFragment {



    public TextView titleView;
    public TextView contentView;
    public MaterialButton confirmButton;
    public MaintenanceInfo maintenanceInfo;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Read on attach so it is ready before onViewCreated, which assumes a non-null value.
        maintenanceInfo = getArguments().getParcelable("maintenanceInfo");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maintenance_dialog, container, false);

        titleView = view.findViewById(R.id.web_title);
        contentView = view.findViewById(R.id.tv_update_content);
        confirmButton = view.findViewById(R.id.dialog_btn_sure);
        TextView errorTipsView = view.findViewById(R.id.tv_update_error_tips);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing false for forced notices blocks dismissal by back press and by touches outside
        // the dialog.
        setCancelable(!maintenanceInfo.isForced);
        // Trimming makes whitespace-only tips count as empty: "  " trims to "" and the dialog
        // dismisses itself without filling any view.
        if(TextUtils.isEmpty(maintenanceInfo.tips.trim())){
            dismiss();
        }else {
            if (maintenanceInfo.isForced) {
                confirmButton.setText(getResources().getString(R.string.maintenance_confirm_close));
            } else {
                confirmButton.setText(getResources().getString(R.string.app_balance_dialog_lock_know));
            }
            contentView.setText(maintenanceInfo.tips);
            // ClickRouter receives this fragment and 21.
            confirmButton.setOnClickListener(new ClickRouter(this, 21));
            
            // TextUtils.isEmpty treats both null and "" as empty, so either hides the title view.
            if (TextUtils.isEmpty(maintenanceInfo.title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(maintenanceInfo.title);
            }
        }

    }

    @Override
    public final void dismiss() {
        super.dismiss();
        MMKV mkv = MMKV.defaultMMKV();
        // Written after super.dismiss as epoch milliseconds, including when onViewCreated
        // dismisses for blank tips.
        mkv.encode("mm_dialog", System.currentTimeMillis());
    }
}
