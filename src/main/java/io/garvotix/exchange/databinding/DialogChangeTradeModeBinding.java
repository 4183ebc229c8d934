/*
 * Binds the dialog_change_trade_mode layout: two MaterialButtons and three RadioButtons under a
 * LinearLayout root. inflate creates the tree and passes the root to bind. bind searches for the
 * five ids in a fixed order and builds the binding only if every one is present. Otherwise it
 * throws and names the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogChangeTradeModeBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton mbtCancle;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final RadioButton rbHedge;
    @NonNull public final RadioButton rbMulti;
    @NonNull public final RadioButton rbOneWay;

    /**
     * Stores the found views as they are. The fields are final, so a binding never points at views
     * from a different tree.
     */
    public DialogChangeTradeModeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton mbtCancle,
            @NonNull MaterialButton mbtOk, @NonNull RadioButton rbHedge, @NonNull RadioButton rbMulti,
            @NonNull RadioButton rbOneWay) {
        this.rootView = rootView;
        this.mbtCancle = mbtCancle;
        this.mbtOk = mbtOk;
        this.rbHedge = rbHedge;
        this.rbMulti = rbMulti;
        this.rbOneWay = rbOneWay;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogChangeTradeModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeTradeModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach. With attachment it would return the parent, and
        // bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.dialog_change_trade_mode, parent, false);
        // A true attachToParent with a null parent fails at this line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeTradeModeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is kept in a variable outside the labeled block, so the code after the block
            // can still report which lookup broke out.
            id = R.id.mbt_cancle;
            MaterialButton mbtCancle = ViewBindings.findChildViewById(rootView, id);
            if (mbtCancle == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.rb_hedge;
            RadioButton rbHedge = ViewBindings.findChildViewById(rootView, id);
            if (rbHedge == null) {
                break missingId;
            }
            id = R.id.rb_multi;
            RadioButton rbMulti = ViewBindings.findChildViewById(rootView, id);
            if (rbMulti == null) {
                break missingId;
            }
            id = R.id.rb_one_way;
            RadioButton rbOneWay = ViewBindings.findChildViewById(rootView, id);
            if (rbOneWay == null) {
                break missingId;
            }
            // All five views were found. The root must be a LinearLayout for this cast to succeed.
            return new DialogChangeTradeModeBinding((LinearLayout) rootView, mbtCancle, mbtOk, rbHedge,
                    rbMulti, rbOneWay);
        }
        // The order of checks decides the report: if rb_hedge and rb_one_way are both missing, the
        // message names rb_hedge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
