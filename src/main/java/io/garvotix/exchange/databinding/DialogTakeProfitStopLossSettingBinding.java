/*
 * Binds the dialog_take_profit_stop_loss_setting layout: EditTexts for the stop-loss and
 * take-profit values, a close icon and a MaterialButton. inflate produces the view tree and passes
 * its root to bind. bind resolves the four children in order and builds the instance only when all
 * are present. Any missing child ends the call with a NullPointerException carrying that child's
 * resource name. The fields are final and set once in the constructor.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogTakeProfitStopLossSettingBinding implements ViewBinding {
    /**
     * Root of the tree and the value of getRoot. It must be a LinearLayout for bind's cast to
     * succeed.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText etStopLoss;
    @NonNull public final EditText etTakeProfit;
    @NonNull public final ImageView ivClose;
    @NonNull public final MaterialButton mbtSetting;

    /**
     * Takes the views bind has already checked for null. Argument order matches the fields, not
     * the lookup order in bind.
     */
    public DialogTakeProfitStopLossSettingBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etStopLoss, @NonNull EditText etTakeProfit, @NonNull ImageView ivClose,
            @NonNull MaterialButton mbtSetting) {
        this.rootView = rootView;
        this.etStopLoss = etStopLoss;
        this.etTakeProfit = etTakeProfit;
        this.ivClose = ivClose;
        this.mbtSetting = mbtSetting;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogTakeProfitStopLossSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: the caller has to place getRoot() into a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTakeProfitStopLossSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params at this step; adding to it happens next, so
        // attachToParent true with a null parent is not allowed.
        View root = inflater.inflate(R.layout.dialog_take_profit_stop_loss_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTakeProfitStopLossSettingBinding bind(@NonNull View rootView) {
        // Tracks the id currently being resolved so the message after the block can name it.
        int id;
        missingId: {
            // Lookup order is et_stop_loss, et_take_profit, iv_close, mbt_setting. When more than
            // one is missing, the earliest in this order is the one reported.
            id = R.id.et_stop_loss;
            EditText etStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (etStopLoss == null) {
                break missingId;
            }
            id = R.id.et_take_profit;
            EditText etTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (etTakeProfit == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.mbt_setting;
            MaterialButton mbtSetting = ViewBindings.findChildViewById(rootView, id);
            if (mbtSetting == null) {
                break missingId;
            }
            // All four children exist at this point. A root that is not a LinearLayout throws
            // ClassCastException in the cast.
            return new DialogTakeProfitStopLossSettingBinding((LinearLayout) rootView, etStopLoss,
                    etTakeProfit, ivClose, mbtSetting);
        }
        // If et_take_profit is missing, for example, the break leaves id at R.id.et_take_profit,
        // and getResourceName gives its "package:id/et_take_profit" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
