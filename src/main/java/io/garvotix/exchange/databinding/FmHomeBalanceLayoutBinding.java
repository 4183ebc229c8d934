/*
 * Binds a LinearLayout-rooted layout holding a CheckBox, a MaterialButton and three TextViews to
 * typed final fields. inflate builds the tree from the fm_home_balance_layout resource, optionally
 * adds it to a parent, then hands it to bind. bind finds the five children by id in order and
 * either builds the object or throws, naming the first missing id. The fields never change after
 * construction.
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
public final class FmHomeBalanceLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CheckBox cbHideCoin;
    @NonNull public final MaterialButton mbtDeposit;
    @NonNull public final TextView tvCny;
    @NonNull public final TextView tvTotalBalance;
    @NonNull public final TextView tvTotalBalanceTitle;

    /**
     * Assigns the five views and the root in the order bind passes them, with no null checks.
     * Callers normally go through bind or inflate instead.
     */
    public FmHomeBalanceLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbHideCoin,
            @NonNull MaterialButton mbtDeposit, @NonNull TextView tvCny, @NonNull TextView tvTotalBalance,
            @NonNull TextView tvTotalBalanceTitle) {
        this.rootView = rootView;
        this.cbHideCoin = cbHideCoin;
        this.mbtDeposit = mbtDeposit;
        this.tvCny = tvCny;
        this.tvTotalBalance = tvTotalBalance;
        this.tvTotalBalanceTitle = tvTotalBalanceTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmHomeBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent for layout params but without attaching. The add below is the
        // only attachment, and it requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fm_home_balance_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeBalanceLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The order is cb_hide_coin, mbt_deposit, tv_cny, tv_total_balance,
        // tv_total_balance_title. id always holds the view being sought, so a break reports
        // exactly that one.
        missingId: {
            id = R.id.cb_hide_coin;
            CheckBox cbHideCoin = ViewBindings.findChildViewById(rootView, id);
            if (cbHideCoin == null) {
                break missingId;
            }
            id = R.id.mbt_deposit;
            MaterialButton mbtDeposit = ViewBindings.findChildViewById(rootView, id);
            if (mbtDeposit == null) {
                break missingId;
            }
            id = R.id.tv_cny;
            TextView tvCny = ViewBindings.findChildViewById(rootView, id);
            if (tvCny == null) {
                break missingId;
            }
            id = R.id.tv_total_balance;
            TextView tvTotalBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBalance == null) {
                break missingId;
            }
            id = R.id.tv_total_balance_title;
            TextView tvTotalBalanceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalBalanceTitle == null) {
                break missingId;
            }
            // Reached only once every lookup has returned a view. The LinearLayout cast can still
            // throw if the layout's root is of another type.
            return new FmHomeBalanceLayoutBinding((LinearLayout) rootView, cbHideCoin, mbtDeposit, tvCny,
                    tvTotalBalance, tvTotalBalanceTitle);
        }
        // Resolves the failing int to its resource name so the exception text is readable, for
        // example ending in id/tv_cny when that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
