/*
 * Binds the dialog_choose_frenquency_layout layout, a LinearLayout root with three CheckBoxes, a
 * close ImageView and the ll_check container. The inflate overloads create the tree and hand its
 * root to bind. bind looks the children up in a fixed order. It returns a binding only when all
 * five are present, and otherwise throws for the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogChooseFrenquencyLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CheckBox ckNotiAways;
    @NonNull public final CheckBox ckNotiOnceADay;
    @NonNull public final CheckBox ckNotiOnlyOnce;
    @NonNull public final ImageView ivClose;
    @NonNull public final LinearLayout llCheck;

    /**
     * Assigns the views without validation. bind is where their presence is actually checked.
     */
    public DialogChooseFrenquencyLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ckNotiAways,
            @NonNull CheckBox ckNotiOnceADay, @NonNull CheckBox ckNotiOnlyOnce, @NonNull ImageView ivClose,
            @NonNull LinearLayout llCheck) {
        this.rootView = rootView;
        this.ckNotiAways = ckNotiAways;
        this.ckNotiOnceADay = ckNotiOnceADay;
        this.ckNotiOnlyOnce = ckNotiOnlyOnce;
        this.ivClose = ivClose;
        this.llCheck = llCheck;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogChooseFrenquencyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseFrenquencyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachment off lets the inflater read layout params for the root
        // while still returning the root itself to bind.
        View root = inflater.inflate(R.layout.dialog_choose_frenquency_layout, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseFrenquencyLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before each lookup keeps it in step with the view being searched, for use
            // in the error message.
            id = R.id.ck_noti_aways;
            CheckBox ckNotiAways = ViewBindings.findChildViewById(rootView, id);
            if (ckNotiAways == null) {
                break missingId;
            }
            id = R.id.ck_noti_once_a_day;
            CheckBox ckNotiOnceADay = ViewBindings.findChildViewById(rootView, id);
            if (ckNotiOnceADay == null) {
                break missingId;
            }
            id = R.id.ck_noti_only_once;
            CheckBox ckNotiOnlyOnce = ViewBindings.findChildViewById(rootView, id);
            if (ckNotiOnlyOnce == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_check;
            // ll_check is looked up like any other child. It must be a LinearLayout, or the
            // assignment throws ClassCastException.
            LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
            if (llCheck == null) {
                break missingId;
            }
            // This point is reached only if none of the five lookups broke out. The root must be a
            // LinearLayout for the cast.
            return new DialogChooseFrenquencyLayoutBinding((LinearLayout) rootView, ckNotiAways,
                    ckNotiOnceADay, ckNotiOnlyOnce, ivClose, llCheck);
        }
        // When ck_noti_aways is the only id absent, the loop stops at the first check, and the
        // message carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
