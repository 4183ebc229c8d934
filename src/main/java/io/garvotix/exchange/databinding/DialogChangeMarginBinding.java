/*
 * Holds typed references to the views of the dialog_change_margin layout, whose root must be a
 * LinearLayout. Either inflate method builds the view tree and hands it to bind, or a caller can
 * pass an already inflated root straight to bind. bind looks up thirteen child views by id in a
 * fixed order. It either builds an instance holding all of them or throws, naming the first id it
 * could not find. The fields are final, so a binding stays tied to the one tree it was made from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogChangeMarginBinding implements ViewBinding {
    /**
     * The top of the inflated tree. getRoot returns this same object, and bind casts it to
     * LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText etAmount;
    @NonNull public final ImageView ivClose;
    @NonNull public final LinearLayout layoutAdd;
    @NonNull public final LinearLayout layoutReduce;
    @NonNull public final MaterialButton mbtOk;
    @NonNull public final RadioButton rbAdd;
    @NonNull public final RadioGroup rgType;
    @NonNull public final TextView tvCanAddCollateral;
    @NonNull public final TextView tvCanRemoveCollateral;
    @NonNull public final TextView tvLiquidationPrice;
    @NonNull public final TextView tvMarginSubTitle;
    @NonNull public final TextView tvMarginTitle;
    @NonNull public final TextView tvNowCollateral;

    public DialogChangeMarginBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount,
            @NonNull ImageView ivClose, @NonNull LinearLayout layoutAdd, @NonNull LinearLayout layoutReduce,
            @NonNull MaterialButton mbtOk, @NonNull RadioButton rbAdd, @NonNull RadioGroup rgType,
            @NonNull TextView tvCanAddCollateral, @NonNull TextView tvCanRemoveCollateral,
            @NonNull TextView tvLiquidationPrice, @NonNull TextView tvMarginSubTitle,
            @NonNull TextView tvMarginTitle, @NonNull TextView tvNowCollateral) {
        this.rootView = rootView;
        this.etAmount = etAmount;
        this.ivClose = ivClose;
        this.layoutAdd = layoutAdd;
        this.layoutReduce = layoutReduce;
        this.mbtOk = mbtOk;
        this.rbAdd = rbAdd;
        this.rgType = rgType;
        this.tvCanAddCollateral = tvCanAddCollateral;
        this.tvCanRemoveCollateral = tvCanRemoveCollateral;
        this.tvLiquidationPrice = tvLiquidationPrice;
        this.tvMarginSubTitle = tvMarginSubTitle;
        this.tvMarginTitle = tvMarginTitle;
        this.tvNowCollateral = tvNowCollateral;
    }

    /**
     * Returns the stored root without any lookup.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    /**
     * Inflates with no parent and no attachment, so the root's layout attributes have no parent to
     * resolve layout params against.
     */
    @NonNull
    public static DialogChangeMarginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the inflater derive layout params for the root even when attachToParent
     * is false.
     */
    @NonNull
    public static DialogChangeMarginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach. With attachment it would return the parent
        // rather than the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.dialog_change_margin, parent, false);
        // parent must be non-null whenever attachToParent is true, because it is used here without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeMarginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup, so after a break it names the view that failed.
            // The checks run in this fixed order: if iv_close and mbt_ok are both absent, the
            // error reports iv_close.
            id = R.id.et_amount;
            EditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.layout_add;
            LinearLayout layoutAdd = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdd == null) {
                break missingId;
            }
            id = R.id.layout_reduce;
            LinearLayout layoutReduce = ViewBindings.findChildViewById(rootView, id);
            if (layoutReduce == null) {
                break missingId;
            }
            id = R.id.mbt_ok;
            MaterialButton mbtOk = ViewBindings.findChildViewById(rootView, id);
            if (mbtOk == null) {
                break missingId;
            }
            id = R.id.rb_add;
            RadioButton rbAdd = ViewBindings.findChildViewById(rootView, id);
            if (rbAdd == null) {
                break missingId;
            }
            id = R.id.rg_type;
            RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
            if (rgType == null) {
                break missingId;
            }
            id = R.id.tv_can_add_collateral;
            TextView tvCanAddCollateral = ViewBindings.findChildViewById(rootView, id);
            if (tvCanAddCollateral == null) {
                break missingId;
            }
            id = R.id.tv_can_remove_collateral;
            TextView tvCanRemoveCollateral = ViewBindings.findChildViewById(rootView, id);
            if (tvCanRemoveCollateral == null) {
                break missingId;
            }
            id = R.id.tv_liquidation_price;
            TextView tvLiquidationPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLiquidationPrice == null) {
                break missingId;
            }
            id = R.id.tv_margin_sub_title;
            TextView tvMarginSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginSubTitle == null) {
                break missingId;
            }
            id = R.id.tv_margin_title;
            TextView tvMarginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarginTitle == null) {
                break missingId;
            }
            id = R.id.tv_now_collateral;
            TextView tvNowCollateral = ViewBindings.findChildViewById(rootView, id);
            if (tvNowCollateral == null) {
                break missingId;
            }
            // This line is reached only when all thirteen lookups succeeded. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new DialogChangeMarginBinding((LinearLayout) rootView, etAmount, ivClose, layoutAdd,
                    layoutReduce, mbtOk, rbAdd, rgType, tvCanAddCollateral, tvCanRemoveCollateral,
                    tvLiquidationPrice, tvMarginSubTitle, tvMarginTitle, tvNowCollateral);
        }
        // Converts the numeric id held in id into its resource name, so the message identifies the
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
