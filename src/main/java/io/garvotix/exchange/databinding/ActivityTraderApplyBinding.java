/*
 * Holds the root and seven child views of a form layout in public final fields: a toolbar, two
 * EditText inputs, three TextViews and a submit button. inflate builds the view tree and passes
 * its root to bind. bind resolves the seven ids in order and creates the object only if every one
 * is present. A missing view ends the lookups there and raises a NullPointerException that carries
 * its id's resource name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTraderApplyBinding implements ViewBinding {
    /**
     * Root cast from the view given to bind, so the layout's top element must be a LinearLayout or
     * bind throws ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolBar;
    /**
     * email and telegram are exposed as EditText references only; this class neither reads nor
     * sets their text.
     */
    @NonNull public final EditText email;
    @NonNull public final EditText telegram;
    /**
     * tvSuccessTips and tvErrorTips are separate views with separate ids, and bind fails unless
     * both exist.
     */
    @NonNull public final TextView tvSuccessTips;
    @NonNull public final TextView tvErrorTips;
    @NonNull public final TextView tvTerms;
    @NonNull public final MaterialButton btnSubmit;

    /**
     * Assigns every argument unchanged. bind supplies found, non-null views; direct callers are
     * not checked.
     */
    public ActivityTraderApplyBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar, @NonNull EditText email, @NonNull EditText telegram, @NonNull TextView tvSuccessTips, @NonNull TextView tvErrorTips, @NonNull TextView tvTerms, @NonNull MaterialButton btnSubmit) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.email = email;
        this.telegram = telegram;
        this.tvSuccessTips = tvSuccessTips;
        this.tvErrorTips = tvErrorTips;
        this.tvTerms = tvTerms;
        this.btnSubmit = btnSubmit;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityTraderApplyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTraderApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params because attachment is passed as
        // false. The manual addView below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_trader_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTraderApplyBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id at the lookup that failed. For example, if tool_bar, email and
        // telegram resolve but tv_success_tips does not, tv_error_tips, tv_terms and btn_submit
        // are never searched and the message names tv_success_tips.
        missingId: {
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.email;
            EditText email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.telegram;
            EditText telegram = ViewBindings.findChildViewById(rootView, id);
            if (telegram == null) {
                break missingId;
            }
            id = R.id.tv_success_tips;
            TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessTips == null) {
                break missingId;
            }
            id = R.id.tv_error_tips;
            TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTips == null) {
                break missingId;
            }
            id = R.id.tv_terms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Every one of the seven views was found when control reaches this line.
            return new ActivityTraderApplyBinding((LinearLayout) rootView, toolBar, email, telegram, tvSuccessTips, tvErrorTips, tvTerms, btnSubmit);
        }
        // Turns the stored int id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
