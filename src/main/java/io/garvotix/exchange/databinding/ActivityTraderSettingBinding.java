/*
 * Keeps the root and four child views of one layout in public final fields: a toolbar, two
 * SwitchCompat toggles and a save button. inflate builds the tree and hands its root to bind. bind
 * looks the four ids up in a fixed order and builds the object only when all are found. Otherwise
 * it throws a NullPointerException carrying the first missing id's resource name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTraderSettingBinding implements ViewBinding {
    /**
     * Root cast from the view given to bind, so the layout's top element must be a LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolBar;
    @NonNull public final SwitchCompat balanceSwitch;
    /**
     * pswitch and balanceSwitch are both SwitchCompat but come from separate ids. This class reads
     * or sets no checked state on either.
     */
    @NonNull public final SwitchCompat pswitch;
    @NonNull public final MaterialButton btnSave;

    public ActivityTraderSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar, @NonNull SwitchCompat balanceSwitch, @NonNull SwitchCompat pswitch, @NonNull MaterialButton btnSave) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.balanceSwitch = balanceSwitch;
        this.pswitch = pswitch;
        this.btnSave = btnSave;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityTraderSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTraderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false prevents attachment during inflation. The addView below attaches instead and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_trader_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTraderSettingBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id at that id. If balance_switch is missing, pswitch and
        // btn_save are never searched and the message names balance_switch.
        missingId: {
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.balance_switch;
            SwitchCompat balanceSwitch = ViewBindings.findChildViewById(rootView, id);
            if (balanceSwitch == null) {
                break missingId;
            }
            id = R.id.pswitch;
            SwitchCompat pswitch = ViewBindings.findChildViewById(rootView, id);
            if (pswitch == null) {
                break missingId;
            }
            id = R.id.btn_save;
            MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            // Reached only when all four views were found.
            return new ActivityTraderSettingBinding((LinearLayout) rootView, toolBar, balanceSwitch, pswitch, btnSave);
        }
        // Turns the stored int id into its resource name so the exception names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
