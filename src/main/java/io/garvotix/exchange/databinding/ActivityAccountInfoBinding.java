/*
 * Binds the account details screen: a toolbar, UID, nickname and signature rows, each with a
 * label, a value and a status text, and a logout text. inflate turns the layout into views and
 * passes the root to bind. bind requires all twelve children below the root, then builds the
 * binding or throws with the first missing one's name. getRoot returns the outer LinearLayout for
 * use as content.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityAccountInfoBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The androidx appcompat Toolbar, not the framework one, so the layout's toolbar element must
     * be of this class for the unchecked assignment to hold.
     */
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvUidLabel;
    @NonNull public final TextView tvUid;
    /**
     * A row container kept apart from its label and value texts, so the whole row can be handled
     * on its own while the texts are updated separately.
     */
    @NonNull public final LinearLayout llChangeNickname;
    @NonNull public final TextView tvNicknameLabel;
    @NonNull public final TextView tvUsername;
    @NonNull public final TextView tvNicknameStatus;
    @NonNull public final LinearLayout llChangeSign;
    @NonNull public final TextView tvSignLabel;
    @NonNull public final TextView tvSign;
    /**
     * The field name follows the view ID tv_sing_status. Renaming either breaks the match between
     * this field and the layout.
     */
    @NonNull public final TextView tvSingStatus;
    @NonNull public final TextView tvLogout;

    /**
     * The parameters follow the field order, which is also the order bind uses for its lookups.
     */
    public ActivityAccountInfoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvUidLabel, @NonNull TextView tvUid, @NonNull LinearLayout llChangeNickname, @NonNull TextView tvNicknameLabel, @NonNull TextView tvUsername, @NonNull TextView tvNicknameStatus, @NonNull LinearLayout llChangeSign, @NonNull TextView tvSignLabel, @NonNull TextView tvSign, @NonNull TextView tvSingStatus, @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvUidLabel = tvUidLabel;
        this.tvUid = tvUid;
        this.llChangeNickname = llChangeNickname;
        this.tvNicknameLabel = tvNicknameLabel;
        this.tvUsername = tvUsername;
        this.tvNicknameStatus = tvNicknameStatus;
        this.llChangeSign = llChangeSign;
        this.tvSignLabel = tvSignLabel;
        this.tvSign = tvSign;
        this.tvSingStatus = tvSingStatus;
        this.tvLogout = tvLogout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. Attaching is always left to the addView
        // call below.
        View root = inflater.inflate(R.layout.activity_account_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each of the twelve lookups runs in turn. The first null leaves the block, and id keeps
        // that view's ID for the message.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tv_uid_label;
            TextView tvUidLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvUidLabel == null) {
                break missingId;
            }
            id = R.id.tv_uid;
            TextView tvUid = ViewBindings.findChildViewById(rootView, id);
            if (tvUid == null) {
                break missingId;
            }
            id = R.id.ll_change_nickname;
            LinearLayout llChangeNickname = ViewBindings.findChildViewById(rootView, id);
            if (llChangeNickname == null) {
                break missingId;
            }
            id = R.id.tv_nickname_label;
            TextView tvNicknameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameLabel == null) {
                break missingId;
            }
            id = R.id.tv_username;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }
            id = R.id.tv_nickname_status;
            TextView tvNicknameStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameStatus == null) {
                break missingId;
            }
            id = R.id.ll_change_sign;
            LinearLayout llChangeSign = ViewBindings.findChildViewById(rootView, id);
            if (llChangeSign == null) {
                break missingId;
            }
            id = R.id.tv_sign_label;
            TextView tvSignLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvSignLabel == null) {
                break missingId;
            }
            id = R.id.tv_sign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }
            // Looked up by the same ID the field name comes from. If that ID is missing from the
            // layout, the error names it here.
            id = R.id.tv_sing_status;
            TextView tvSingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvSingStatus == null) {
                break missingId;
            }
            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }
            // Reached only when every lookup has succeeded; the root is cast to LinearLayout, so
            // the layout's outer element must be of that type.
            return new ActivityAccountInfoBinding((LinearLayout) rootView, toolbar, tvUidLabel, tvUid, llChangeNickname, tvNicknameLabel, tvUsername, tvNicknameStatus, llChangeSign, tvSignLabel, tvSign, tvSingStatus, tvLogout);
        }
        // For example, if tv_logout were the only missing view, eleven lookups would succeed and
        // the exception would name tv_logout in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
