/*
 * Binds the trader share layout's root and eight child views to typed fields. Both inflate methods
 * load the layout and hand the root to bind, which looks each child up by id in turn. At the first
 * child it cannot find, bind throws a NullPointerException naming that id. When all are found, it
 * casts the root to LinearLayout and stores everything in the final fields.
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
import com.google.android.material.imageview.ShapeableImageView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFollowTraderSharePaperBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; it has to be a LinearLayout, since bind casts the root to
     * that type after all lookups succeed.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout layoutContent;
    @NonNull public final LinearLayout layoutSave;
    @NonNull public final LinearLayout layoutWechat;
    @NonNull public final ShapeableImageView sivAvator;
    @NonNull public final TextView tvCancle;
    @NonNull public final TextView tvFollowingName;
    @NonNull public final TextView tvPnl;
    @NonNull public final TextView tvTotalReward;

    public ActivityFollowTraderSharePaperBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSave,
            @NonNull LinearLayout layoutWechat, @NonNull ShapeableImageView sivAvator,
            @NonNull TextView tvCancle, @NonNull TextView tvFollowingName, @NonNull TextView tvPnl,
            @NonNull TextView tvTotalReward) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutSave = layoutSave;
        this.layoutWechat = layoutWechat;
        this.sivAvator = sivAvator;
        this.tvCancle = tvCancle;
        this.tvFollowingName = tvFollowingName;
        this.tvPnl = tvPnl;
        this.tvTotalReward = tvTotalReward;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityFollowTraderSharePaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFollowTraderSharePaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the result is always the layout root; a true
        // attachToParent then adds it to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_follow_trader_share_paper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFollowTraderSharePaperBinding bind(@NonNull View rootView) {
        int id;
        // Every miss breaks here with id still set to the view that failed, so only the first
        // missing view among the eight, in the order below, is ever reported.
        missingId: {
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layout_save;
            LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
            if (layoutSave == null) {
                break missingId;
            }
            id = R.id.layout_wechat;
            LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
            if (layoutWechat == null) {
                break missingId;
            }
            // Uses the same siv_avator id that the follow-order settings binding looks up; each
            // binding searches only under its own root, so the shared id does not mix the two
            // screens.
            id = R.id.siv_avator;
            ShapeableImageView sivAvator = ViewBindings.findChildViewById(rootView, id);
            if (sivAvator == null) {
                break missingId;
            }
            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }
            id = R.id.tv_following_name;
            TextView tvFollowingName = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowingName == null) {
                break missingId;
            }
            id = R.id.tv_pnl;
            TextView tvPnl = ViewBindings.findChildViewById(rootView, id);
            if (tvPnl == null) {
                break missingId;
            }
            id = R.id.tv_total_reward;
            TextView tvTotalReward = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalReward == null) {
                break missingId;
            }
            // The constructor arguments follow the field order; the root cast fails with
            // ClassCastException if the layout root is some other view group.
            return new ActivityFollowTraderSharePaperBinding((LinearLayout) rootView, layoutContent,
                    layoutSave, layoutWechat, sivAvator, tvCancle, tvFollowingName, tvPnl, tvTotalReward);
        }
        // getResourceName yields the package:type/entry form of the missing id, which becomes the
        // tail of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
