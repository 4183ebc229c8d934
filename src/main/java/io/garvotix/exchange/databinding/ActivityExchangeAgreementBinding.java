/*
 * Inflates the activity_exchange_agreement layout and binds its root LinearLayout to a Toolbar, a
 * TextView, a CheckBox and a Button. The inflate overloads lead into bind. bind finds the four
 * views by id in declaration order and throws NullPointerException naming the first one it cannot
 * find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityExchangeAgreementBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvContent;
    /**
     * Typed as a CheckBox. If the view with this id had another class, the assignment of
     * findChildViewById's generic result in bind would throw ClassCastException.
     */
    @NonNull public final CheckBox cbAgree;
    @NonNull public final Button btnConfirm;

    public ActivityExchangeAgreementBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvContent,
            @NonNull CheckBox cbAgree,
            @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvContent = tvContent;
        this.cbAgree = cbAgree;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExchangeAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached and gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExchangeAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_exchange_agreement, parent, false);
        // addView on a null parent throws, so a true flag needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExchangeAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Each break exits the block with id pointing at the missing view. Example: if toolbar and
        // tv_content are found but cb_agree is missing, the message names cb_agree.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            return new ActivityExchangeAgreementBinding((LinearLayout) rootView, toolbar, tvContent, cbAgree, btnConfirm);
        }
        // Resolves the integer id to its resource name so the message can be read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
