/*
 * Keeps the root and six child views of one layout in public final fields: a toolbar, a tips text,
 * a radio group, two radio buttons and a content frame. inflate turns the layout into a view tree
 * and hands its root to bind. bind resolves the six child ids in a fixed order and builds the
 * object only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivitySsoLoginLinkAccountBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the passed view to LinearLayoutCompat, so the layout's top
     * element must have that type.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvTips;
    @NonNull public final RadioGroup radioGroup;
    /**
     * rbEmail and rbPhone are found by their own ids under the root, not through radioGroup, so
     * each button needs its own id in the layout for bind to succeed.
     */
    @NonNull public final RadioButton rbEmail;
    @NonNull public final RadioButton rbPhone;
    /**
     * This binding only stores the frame reference; it adds nothing to the frame.
     */
    @NonNull public final FrameLayout fmContent;

    /**
     * Stores each argument as given and does no null checks itself. Non-null values come from
     * bind, which calls this constructor only after every lookup succeeded.
     */
    public ActivitySsoLoginLinkAccountBinding(@NonNull LinearLayoutCompat rootView, @NonNull Toolbar toolbar, @NonNull TextView tvTips, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbEmail, @NonNull RadioButton rbPhone, @NonNull FrameLayout fmContent) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTips = tvTips;
        this.radioGroup = radioGroup;
        this.rbEmail = rbEmail;
        this.rbPhone = rbPhone;
        this.fmContent = fmContent;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivitySsoLoginLinkAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root stays unattached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySsoLoginLinkAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching the root; the addView below does it instead and
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_sso_login_link_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySsoLoginLinkAccountBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out past the constructor with id still set to the id searched
        // last. If toolbar and tv_tips are found but radio_group is not, the exception names
        // radio_group and rb_email, rb_phone and fm_content are never searched.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.rb_email;
            RadioButton rbEmail = ViewBindings.findChildViewById(rootView, id);
            if (rbEmail == null) {
                break missingId;
            }
            id = R.id.rb_phone;
            RadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
            if (rbPhone == null) {
                break missingId;
            }
            id = R.id.fm_content;
            FrameLayout fmContent = ViewBindings.findChildViewById(rootView, id);
            if (fmContent == null) {
                break missingId;
            }
            // Reached only after all six lookups returned a view.
            return new ActivitySsoLoginLinkAccountBinding((LinearLayoutCompat) rootView, toolbar, tvTips, radioGroup, rbEmail, rbPhone, fmContent);
        }
        // Converts the int id into its resource name so the exception text shows which view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
