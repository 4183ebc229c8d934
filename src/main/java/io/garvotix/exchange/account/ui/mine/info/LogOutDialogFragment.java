/*
 * Shows a dialog with a close icon and two choices, all devices or this device, which the user
 * cannot dismiss with the back key or an outside tap. onCreateView inflates the layout, checks
 * that the three required children exist and stores them in binding. onViewCreated then reads
 * binding to attach one click listener per view, so it depends on onCreateView having run first.
 */
package io.garvotix.exchange.account.ui.mine.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.SharedScreenListener;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.base.ui.BaseDialogFragment;
import io.garvotix.exchange.databinding.DialogLogoutLayoutBinding;
import io.fubit.exchange.R;

import app.account.ui.LogOutClickListener;

public class LogOutDialogFragment extends BaseDialogFragment {
    public SharedScreenListener fragmentManager;
    /** Set by the opener; called with true for "log out all devices", false for "this device". */
    public kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> onConfirm;
    public DialogLogoutLayoutBinding binding;
    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_logout_layout, container, false);
        // id always holds the view being looked up at that moment, so when a lookup returns null
        // the exception below names exactly that view; if only tv_logout_this_device is absent, id
        // is its resource id at the throw.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.tv_logout_all_device;
            TextView tvLogoutAllDevice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_logout_all_device);
            if (tvLogoutAllDevice != null) {
                id = R.id.tv_logout_this_device;
                MaterialButton tvLogoutThisDevice = (MaterialButton) ViewBindings.findChildViewById(view,
                        R.id.tv_logout_this_device);
                if (tvLogoutThisDevice != null) {
                    // The cast assumes the layout root is a LinearLayout; binding keeps the root
                    // and all three children.
                    LinearLayout root = (LinearLayout) view;
                    binding = new DialogLogoutLayoutBinding(root, ivClose, tvLogoutAllDevice, tvLogoutThisDevice);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside taps no longer close the dialog, so closing it is left to the
        // listeners below.
        setCancelable(false);
        // One listener class serves all three views; the int says which was tapped: 0 close, 1 all
        // devices, 2 this device.
        binding.ivClose.setOnClickListener(new LogOutClickListener(this, 0));
        binding.tvLogoutAllDevice.setOnClickListener(new LogOutClickListener(this, 1));
        binding.tvLogoutThisDevice.setOnClickListener(new LogOutClickListener(this, 2));
    }
}
