/*
 * Binds the notification settings layout, whose LinearLayout root holds three groups: a
 * LinearLayout and TextView followed by an ImageView, another such pair and ImageView, and a
 * LinearLayout and TextView followed by a SwitchCompat. Both inflate overloads end in bind, which
 * resolves the nine children in the same order as the fields. It builds an instance only when all
 * nine exist, and otherwise throws a NullPointerException carrying the resource name of the first
 * one missing. The fields are final, so a binding always refers to the views of the one tree it
 * was built from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentNotificationSettingBinding implements ViewBinding {
    /**
     * The cast inflated root, returned by getRoot. A root of any class other than LinearLayout
     * fails bind's cast.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Like every field below, this view is required. bind throws before construction if it is
     * missing, so it is never null in a returned instance.
     */
    @NonNull public final LinearLayout llEmailNotify;
    @NonNull public final TextView tvEmailNotify;
    @NonNull public final ImageView emailEnabledView;
    @NonNull public final LinearLayout llPhoneNotify;
    @NonNull public final TextView tvPhoneNotify;
    @NonNull public final ImageView phoneEnabledView;
    @NonNull public final LinearLayout llPush;
    @NonNull public final TextView tvPush;
    /**
     * The only SwitchCompat here. bind's lookup assigns it to a SwitchCompat variable, so a view
     * of another class under push_switch throws ClassCastException rather than producing null.
     */
    @NonNull public final SwitchCompat pushSwitch;

    /**
     * Stores the ten references without checks, in the order bind passes them.
     */
    public FragmentNotificationSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmailNotify, @NonNull TextView tvEmailNotify, @NonNull ImageView emailEnabledView, @NonNull LinearLayout llPhoneNotify, @NonNull TextView tvPhoneNotify, @NonNull ImageView phoneEnabledView, @NonNull LinearLayout llPush, @NonNull TextView tvPush, @NonNull SwitchCompat pushSwitch) {
        this.rootView = rootView;
        this.llEmailNotify = llEmailNotify;
        this.tvEmailNotify = tvEmailNotify;
        this.emailEnabledView = emailEnabledView;
        this.llPhoneNotify = llPhoneNotify;
        this.tvPhoneNotify = tvPhoneNotify;
        this.phoneEnabledView = phoneEnabledView;
        this.llPush = llPush;
        this.tvPush = tvPush;
        this.pushSwitch = pushSwitch;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching off, so the caller gets a detached root
        // without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent only shapes the root's layout params, and
        // the branch below calls addView on it, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.fragment_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each of the nine steps sets id before its lookup, so a null result breaks out with id
        // naming that view. For example, if the three email views and ll_phone_notify are found
        // but tv_phone_notify is not, id is R.id.tv_phone_notify and the four lookups after it are
        // skipped.
        missingId: {
            id = R.id.ll_email_notify;
            LinearLayout llEmailNotify = ViewBindings.findChildViewById(rootView, id);
            if (llEmailNotify == null) {
                break missingId;
            }
            id = R.id.tv_email_notify;
            TextView tvEmailNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvEmailNotify == null) {
                break missingId;
            }
            id = R.id.email_enabled_view;
            ImageView emailEnabledView = ViewBindings.findChildViewById(rootView, id);
            if (emailEnabledView == null) {
                break missingId;
            }
            id = R.id.ll_phone_notify;
            LinearLayout llPhoneNotify = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneNotify == null) {
                break missingId;
            }
            id = R.id.tv_phone_notify;
            TextView tvPhoneNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNotify == null) {
                break missingId;
            }
            id = R.id.phone_enabled_view;
            ImageView phoneEnabledView = ViewBindings.findChildViewById(rootView, id);
            if (phoneEnabledView == null) {
                break missingId;
            }
            id = R.id.ll_push;
            LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
            if (llPush == null) {
                break missingId;
            }
            id = R.id.tv_push;
            TextView tvPush = ViewBindings.findChildViewById(rootView, id);
            if (tvPush == null) {
                break missingId;
            }
            id = R.id.push_switch;
            SwitchCompat pushSwitch = ViewBindings.findChildViewById(rootView, id);
            if (pushSwitch == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed. The root cast throws ClassCastException
            // if the layout's root is not a LinearLayout.
            return new FragmentNotificationSettingBinding((LinearLayout) rootView, llEmailNotify, tvEmailNotify, emailEnabledView, llPhoneNotify, tvPhoneNotify, phoneEnabledView, llPush, tvPush, pushSwitch);
        }
        // Converts the stored ID into its full resource name for the message. Only the first
        // missing view is reported, and getResourceName throws its own exception if the ID is not
        // a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
