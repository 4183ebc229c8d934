/*
 * Binds the form for adding a withdrawal address, all under a LinearLayout root. It holds a coin
 * name label, a synthetic section with two GridViewMeasureHeight grids, label, address, tag and
 * code EditTexts, a tag row, a send-code label and a confirm Button. inflate creates the tree and
 * passes it to bind, and bind can also be called on a tree inflated elsewhere. bind needs all
 * eleven child views. Rows such as layoutTag must still be present in the layout, because a
 * missing one throws instead of giving a null field.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.fubit.exchange.R;
import io.garvotix.exchange.widget.GridViewMeasureHeight;

/** View Binding Generated */
public final class ActivityWithdrawAddressAddBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvCoinName;
    @NonNull public final LinearLayout layoutSynthetic;
    /**
     * bind looks up the two grids by separate ids, so each must be present.
     */
    @NonNull public final GridViewMeasureHeight tokenSelector;
    @NonNull public final GridViewMeasureHeight gridChain;
    @NonNull public final EditText etLabel;
    @NonNull public final EditText etAddress;
    @NonNull public final LinearLayout layoutTag;
    @NonNull public final EditText etTag;
    @NonNull public final EditText etCode;
    @NonNull public final TextView tvSendCode;
    @NonNull public final Button btnConfirm;

    /**
     * Parameter order must match the argument order in bind's constructor call. Several parameters
     * share the EditText or GridViewMeasureHeight type, so swapping two would still compile.
     */
    public ActivityWithdrawAddressAddBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCoinName, @NonNull LinearLayout layoutSynthetic, @NonNull GridViewMeasureHeight tokenSelector, @NonNull GridViewMeasureHeight gridChain, @NonNull EditText etLabel, @NonNull EditText etAddress, @NonNull LinearLayout layoutTag, @NonNull EditText etTag, @NonNull EditText etCode, @NonNull TextView tvSendCode, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.tvCoinName = tvCoinName;
        this.layoutSynthetic = layoutSynthetic;
        this.tokenSelector = tokenSelector;
        this.gridChain = gridChain;
        this.etLabel = etLabel;
        this.etAddress = etAddress;
        this.layoutTag = layoutTag;
        this.etTag = etTag;
        this.etCode = etCode;
        this.tvSendCode = tvSendCode;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching. Attaching below with addView needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_withdraw_address_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawAddressAddBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id naming that view. The order follows the field
        // order, so if both et_tag and et_code are missing, the exception names et_tag.
        missingId: {
            id = R.id.tv_coin_name;
            TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.layout_synthetic;
            LinearLayout layoutSynthetic = ViewBindings.findChildViewById(rootView, id);
            if (layoutSynthetic == null) {
                break missingId;
            }
            id = R.id.token_selector;
            GridViewMeasureHeight tokenSelector = ViewBindings.findChildViewById(rootView, id);
            if (tokenSelector == null) {
                break missingId;
            }
            id = R.id.grid_chain;
            GridViewMeasureHeight gridChain = ViewBindings.findChildViewById(rootView, id);
            if (gridChain == null) {
                break missingId;
            }
            id = R.id.et_label;
            EditText etLabel = ViewBindings.findChildViewById(rootView, id);
            if (etLabel == null) {
                break missingId;
            }
            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }
            id = R.id.layout_tag;
            LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
            if (layoutTag == null) {
                break missingId;
            }
            id = R.id.et_tag;
            EditText etTag = ViewBindings.findChildViewById(rootView, id);
            if (etTag == null) {
                break missingId;
            }
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.tv_send_code;
            TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSendCode == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Reached only after all eleven lookups returned non-null. The cast needs a
            // LinearLayout root.
            return new ActivityWithdrawAddressAddBinding((LinearLayout) rootView, tvCoinName, layoutSynthetic, tokenSelector, gridChain, etLabel, etAddress, layoutTag, etTag, etCode, tvSendCode, btnConfirm);
        }
        // getResourceName converts the id into a name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
