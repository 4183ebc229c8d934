/*
 * Binds the dialog_confirm_close_all_position layout: a LinearLayout root with a CheckBox, two
 * MaterialButtons and a title TextView. The inflate overloads build the tree and delegate to bind.
 * bind finds the four children in a fixed order. It returns a binding holding all of them, or
 * throws for the first id the layout lacks.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogConfirmCloseAllPositionBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CheckBox ckCancelAllOrder;
    @NonNull public final MaterialButton mbtCancel;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final TextView tvTitle;

    /**
     * Assigns the four children and the root with no validation. Presence is guaranteed only when
     * the instance comes from bind.
     */
    public DialogConfirmCloseAllPositionBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox ckCancelAllOrder, @NonNull MaterialButton mbtCancel,
            @NonNull MaterialButton mbtOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ckCancelAllOrder = ckCancelAllOrder;
        this.mbtCancel = mbtCancel;
        this.mbtOk = mbtOk;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogConfirmCloseAllPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmCloseAllPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so bind always gets the layout root. Attachment below is
        // optional and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_confirm_close_all_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmCloseAllPositionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id records each lookup before it runs, so the error path can report it. The order
            // here is ck_cancel_all_order, mbt_cancel, mbt_ok, tv_title.
            id = R.id.ck_cancel_all_order;
            CheckBox ckCancelAllOrder = ViewBindings.findChildViewById(rootView, id);
            if (ckCancelAllOrder == null) {
                break missingId;
            }
            id = R.id.mbt_cancel;
            MaterialButton mbtCancel = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancel == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // All four lookups succeeded. The root must be a LinearLayout for this cast.
            return new DialogConfirmCloseAllPositionBinding((LinearLayout) rootView, ckCancelAllOrder,
                    mbtCancel, mbtOk, tvTitle);
        }
        // If mbt_ok and tv_title are both missing, the message names mbt_ok, because it is checked
        // earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
