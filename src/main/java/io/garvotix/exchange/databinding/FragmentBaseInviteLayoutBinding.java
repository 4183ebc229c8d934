/*
 * Binds fragment_base_invite_layout, four LinearLayouts and three TextViews under a LinearLayout
 * root, to final fields. inflate inflates the layout without attaching it, attaches it only when
 * asked, and passes the root to bind. bind resolves the seven ids in order and either builds the
 * instance or throws, naming the first id it could not find.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentBaseInviteLayoutBinding implements ViewBinding {
    /**
     * Root view; bind casts to LinearLayout, so the layout's top element must be one.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * The four LinearLayout fields are typed only as containers; bind does not check their
     * contents.
     */
    @NonNull public final LinearLayout layoutInviteHistory;
    @NonNull public final LinearLayout layoutInviteJoin;
    @NonNull public final LinearLayout layoutInviteRebateHistory;
    @NonNull public final LinearLayout layoutInviteRefundHistory;
    @NonNull public final TextView tvInviteFace;
    @NonNull public final TextView tvInviteJoin;
    @NonNull public final TextView tvInvitePaper;

    /**
     * Plain field assignment with no checks; bind supplies only non-null views.
     */
    public FragmentBaseInviteLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutInviteHistory, @NonNull LinearLayout layoutInviteJoin,
            @NonNull LinearLayout layoutInviteRebateHistory, @NonNull LinearLayout layoutInviteRefundHistory,
            @NonNull TextView tvInviteFace, @NonNull TextView tvInviteJoin, @NonNull TextView tvInvitePaper) {
        this.rootView = rootView;
        this.layoutInviteHistory = layoutInviteHistory;
        this.layoutInviteJoin = layoutInviteJoin;
        this.layoutInviteRebateHistory = layoutInviteRebateHistory;
        this.layoutInviteRefundHistory = layoutInviteRefundHistory;
        this.tvInviteFace = tvInviteFace;
        this.tvInviteJoin = tvInviteJoin;
        this.tvInvitePaper = tvInvitePaper;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentBaseInviteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseInviteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout root itself rather than the parent, which bind
        // requires.
        View root = inflater.inflate(R.layout.fragment_base_invite_layout, parent, false);
        // Manual attach; with a null parent this throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseInviteLayoutBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so that a break leaves the missing id available for the
        // message.
        int id;
        missingId: {
            // Each lookup either yields the typed view or breaks out; for example, if
            // layout_invite_join is absent, the three TextView lookups never run and the message
            // names layout_invite_join.
            id = R.id.layout_invite_history;
            LinearLayout layoutInviteHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutInviteHistory == null) {
                break missingId;
            }
            id = R.id.layout_invite_join;
            LinearLayout layoutInviteJoin = ViewBindings.findChildViewById(rootView, id);
            if (layoutInviteJoin == null) {
                break missingId;
            }
            id = R.id.layout_invite_rebate_history;
            LinearLayout layoutInviteRebateHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutInviteRebateHistory == null) {
                break missingId;
            }
            id = R.id.layout_invite_refund_history;
            LinearLayout layoutInviteRefundHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutInviteRefundHistory == null) {
                break missingId;
            }
            id = R.id.tv_invite_face;
            TextView tvInviteFace = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteFace == null) {
                break missingId;
            }
            id = R.id.tv_invite_join;
            TextView tvInviteJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteJoin == null) {
                break missingId;
            }
            id = R.id.tv_invite_paper;
            TextView tvInvitePaper = ViewBindings.findChildViewById(rootView, id);
            if (tvInvitePaper == null) {
                break missingId;
            }
            // Reached only after all seven lookups return non-null.
            return new FragmentBaseInviteLayoutBinding((LinearLayout) rootView, layoutInviteHistory,
                    layoutInviteJoin, layoutInviteRebateHistory, layoutInviteRefundHistory, tvInviteFace,
                    tvInviteJoin, tvInvitePaper);
        }
        // Converts the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps a partly bound instance with null fields from ever being returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
