/*
 * Binds the dialog_choose_noti_type_layout layout: five CheckBoxes, a close ImageView and the
 * ll_check LinearLayout under a LinearLayout root. inflate builds the tree and passes it to bind.
 * bind resolves the seven ids in a fixed order. The first one that cannot be found ends the
 * search, and the method throws instead of building a partial binding.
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
public final class DialogChooseNotiTypeLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CheckBox ckNotiH24RiseDown;
    @NonNull public final CheckBox ckNotiH24RiseUp;
    @NonNull public final CheckBox ckNotiPriceRise;
    @NonNull public final CheckBox ckNotiRiseDown;
    @NonNull public final CheckBox ckNotiRiseUp;
    @NonNull public final ImageView ivClose;
    @NonNull public final LinearLayout llCheck;

    /**
     * Stores all seven children plus the root exactly as given. No lookup or null check happens
     * here.
     */
    public DialogChooseNotiTypeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox ckNotiH24RiseDown, @NonNull CheckBox ckNotiH24RiseUp,
            @NonNull CheckBox ckNotiPriceRise, @NonNull CheckBox ckNotiRiseDown,
            @NonNull CheckBox ckNotiRiseUp, @NonNull ImageView ivClose, @NonNull LinearLayout llCheck) {
        this.rootView = rootView;
        this.ckNotiH24RiseDown = ckNotiH24RiseDown;
        this.ckNotiH24RiseUp = ckNotiH24RiseUp;
        this.ckNotiPriceRise = ckNotiPriceRise;
        this.ckNotiRiseDown = ckNotiRiseDown;
        this.ckNotiRiseUp = ckNotiRiseUp;
        this.ivClose = ivClose;
        this.llCheck = llCheck;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogChooseNotiTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseNotiTypeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done separately below, so bind always receives the layout's own root and
        // not the parent.
        View root = inflater.inflate(R.layout.dialog_choose_noti_type_layout, parent, false);
        // parent is used here without a null check, so it must be supplied whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseNotiTypeLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order decides which name is reported when several ids are absent. For
            // example, if ck_noti_h24_rise_up and iv_close are both missing, the error names
            // ck_noti_h24_rise_up.
            id = R.id.ck_noti_h24_rise_down;
            CheckBox ckNotiH24RiseDown = ViewBindings.findChildViewById(rootView, id);
            if (ckNotiH24RiseDown == null) {
                break missingId;
            }
            id = R.id.ck_noti_h24_rise_up;
            CheckBox ckNotiH24RiseUp = ViewBindings.findChildViewById(rootView, id);
            if (ckNotiH24RiseUp == null) {
                break missingId;
            }
            id = R.id.ck_noti_price_rise;
            CheckBox ckNotiPriceRise = ViewBindings.findChildViewById(rootView, id);
            if (ckNotiPriceRise == null) {
                break missingId;
            }
            id = R.id.ck_noti_rise_down;
            CheckBox ckNotiRiseDown = ViewBindings.findChildViewById(rootView, id);
            if (ckNotiRiseDown == null) {
                break missingId;
            }
            id = R.id.ck_noti_rise_up;
            CheckBox ckNotiRiseUp = ViewBindings.findChildViewById(rootView, id);
            if (ckNotiRiseUp == null) {
                break missingId;
            }
            // The close ImageView is found under the same id, iv_close, as in the other dialog
            // bindings. The lookup only searches within this rootView.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ll_check;
            LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
            if (llCheck == null) {
                break missingId;
            }
            // All seven lookups succeeded. The cast throws ClassCastException if the root is not a
            // LinearLayout.
            return new DialogChooseNotiTypeLayoutBinding((LinearLayout) rootView, ckNotiH24RiseDown,
                    ckNotiH24RiseUp, ckNotiPriceRise, ckNotiRiseDown, ckNotiRiseUp, ivClose, llCheck);
        }
        // This is the single failure path. The numeric id becomes its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
