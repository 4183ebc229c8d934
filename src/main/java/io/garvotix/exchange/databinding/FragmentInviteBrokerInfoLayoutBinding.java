/*
 * Holds final, typed references to the views of a layout whose root is a LinearLayout: four radio
 * buttons, a radio group and eight text views. Both inflate overloads inflate the layout resource
 * and pass the root to bind. bind looks up each child by id in a fixed order. It either builds the
 * binding or throws an exception that names the first id it could not find. The references are set
 * once in the constructor, so a binding always points into the single view tree it was built from.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentInviteBrokerInfoLayoutBinding implements ViewBinding {
    /**
     * The layout's root. bind casts the view it receives to LinearLayout, so the layout's top
     * element must be a LinearLayout or bind fails with a ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * The radio buttons and rgPeriod are separate fields, and bind finds each by its own id
     * anywhere below the root. A button is therefore bound whether or not it sits directly inside
     * the group.
     */
    @NonNull public final RadioButton rbAll;
    @NonNull public final RadioButton rbDay;
    @NonNull public final RadioButton rbMonth;
    @NonNull public final RadioButton rbWeek;
    @NonNull public final RadioGroup rgPeriod;
    @NonNull public final TextView tvDepositCount;
    @NonNull public final TextView tvInviteCount;
    @NonNull public final TextView tvInviteCountL1;
    @NonNull public final TextView tvInviteCountL2;
    @NonNull public final TextView tvReferralsIncome;
    @NonNull public final TextView tvReferralsIncomeL1;
    @NonNull public final TextView tvReferralsIncomeL2;
    @NonNull public final TextView tvTraderCount;

    /**
     * Stores the references as given and checks none of them. The annotations mark them non-null
     * but nothing here enforces that, so a caller other than bind must supply views from one
     * inflated tree. Arguments are positional and eight share the TextView type, so swapping two
     * of them still compiles but binds the wrong view.
     */
    public FragmentInviteBrokerInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbAll,
            @NonNull RadioButton rbDay, @NonNull RadioButton rbMonth, @NonNull RadioButton rbWeek,
            @NonNull RadioGroup rgPeriod, @NonNull TextView tvDepositCount, @NonNull TextView tvInviteCount,
            @NonNull TextView tvInviteCountL1, @NonNull TextView tvInviteCountL2,
            @NonNull TextView tvReferralsIncome, @NonNull TextView tvReferralsIncomeL1,
            @NonNull TextView tvReferralsIncomeL2, @NonNull TextView tvTraderCount) {
        this.rootView = rootView;
        this.rbAll = rbAll;
        this.rbDay = rbDay;
        this.rbMonth = rbMonth;
        this.rbWeek = rbWeek;
        this.rgPeriod = rgPeriod;
        this.tvDepositCount = tvDepositCount;
        this.tvInviteCount = tvInviteCount;
        this.tvInviteCountL1 = tvInviteCountL1;
        this.tvInviteCountL2 = tvInviteCountL2;
        this.tvReferralsIncome = tvReferralsIncome;
        this.tvReferralsIncomeL1 = tvReferralsIncomeL1;
        this.tvReferralsIncomeL2 = tvReferralsIncomeL2;
        this.tvTraderCount = tvTraderCount;
    }

    /**
     * Returns the same LinearLayout the constructor received; this is the view a caller displays
     * or attaches.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentInviteBrokerInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteBrokerInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attach, even when attaching is requested. The parent still
        // supplies layout parameters for the root, and the explicit addView below does the
        // attaching. Passing true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_invite_broker_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so a freshly inflated root goes through the same lookups
        // and checks as a root inflated elsewhere.
        return bind(root);
    }

    @NonNull
    public static FragmentInviteBrokerInfoLayoutBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Each break leaves it on the failing id, which the code
        // after the block turns into the error message.
        int id;
        // Labelled block: a null lookup breaks out past the return. Reaching the code after the
        // block therefore means exactly one lookup came back null and none after it were tried.
        missingId: {
            id = R.id.rb_all;
            RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
            if (rbAll == null) {
                break missingId;
            }
            id = R.id.rb_day;
            RadioButton rbDay = ViewBindings.findChildViewById(rootView, id);
            if (rbDay == null) {
                break missingId;
            }
            id = R.id.rb_month;
            RadioButton rbMonth = ViewBindings.findChildViewById(rootView, id);
            if (rbMonth == null) {
                break missingId;
            }
            id = R.id.rb_week;
            RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
            if (rbWeek == null) {
                break missingId;
            }
            id = R.id.rg_period;
            RadioGroup rgPeriod = ViewBindings.findChildViewById(rootView, id);
            if (rgPeriod == null) {
                break missingId;
            }
            id = R.id.tv_deposit_count;
            TextView tvDepositCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositCount == null) {
                break missingId;
            }
            id = R.id.tv_invite_count;
            TextView tvInviteCount = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCount == null) {
                break missingId;
            }
            id = R.id.tv_invite_count_l1;
            TextView tvInviteCountL1 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCountL1 == null) {
                break missingId;
            }
            id = R.id.tv_invite_count_l2;
            TextView tvInviteCountL2 = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteCountL2 == null) {
                break missingId;
            }
            id = R.id.tv_referrals_income;
            TextView tvReferralsIncome = ViewBindings.findChildViewById(rootView, id);
            if (tvReferralsIncome == null) {
                break missingId;
            }
            id = R.id.tv_referrals_income_l1;
            TextView tvReferralsIncomeL1 = ViewBindings.findChildViewById(rootView, id);
            if (tvReferralsIncomeL1 == null) {
                break missingId;
            }
            id = R.id.tv_referrals_income_l2;
            TextView tvReferralsIncomeL2 = ViewBindings.findChildViewById(rootView, id);
            if (tvReferralsIncomeL2 == null) {
                break missingId;
            }
            id = R.id.tv_trader_count;
            TextView tvTraderCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTraderCount == null) {
                break missingId;
            }
            // Reached only when all thirteen lookups found a view; the cast here is what requires
            // the root itself to be a LinearLayout.
            return new FragmentInviteBrokerInfoLayoutBinding((LinearLayout) rootView, rbAll, rbDay, rbMonth,
                    rbWeek, rgPeriod, tvDepositCount, tvInviteCount, tvInviteCountL1, tvInviteCountL2,
                    tvReferralsIncome, tvReferralsIncomeL1, tvReferralsIncomeL2, tvTraderCount);
        }
        // Turns the failing id into its full resource name. For example, if tv_invite_count_l1 and
        // tv_trader_count are both absent, the lookups stop at tv_invite_count_l1, and the message
        // ends in the package-qualified id/tv_invite_count_l1 with no mention of the later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
