/*
 * Binds the dialog_account_connections_layout tree: a LinearLayout root with two parallel sets of
 * widgets, each made of an icon ImageView, a connect and a disconnect MaterialButton, and account
 * and status TextViews. inflate builds the tree and bind resolves ten child ids in a fixed order.
 * bind returns a binding only when every id is found; otherwise it throws with the name of the
 * first missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogAccountConnectionsLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Filled from iv_apple_connect_account_icon, the first id bind searches, so an empty or wrong
     * tree is reported with this name first.
     */
    @NonNull public final ImageView ivAppleConnectAccountIcon;
    @NonNull public final ImageView ivGoogleConnectAccountIcon;
    /**
     * Four fields share the MaterialButton type: mbtAppleConnect, mbtAppleDisconnect,
     * mbtGoogleConnect and mbtGoogleDisconnect. Each is tied to its role only by the id bind used
     * to find it.
     */
    @NonNull public final MaterialButton mbtAppleConnect;
    @NonNull public final MaterialButton mbtAppleDisconnect;
    @NonNull public final MaterialButton mbtGoogleConnect;
    @NonNull public final MaterialButton mbtGoogleDisconnect;
    /**
     * The four TextView fields are filled from their own ids. Their shared type means the
     * constructor cannot tell them apart.
     */
    @NonNull public final TextView tvAppleConnectAccount;
    @NonNull public final TextView tvAppleConnectStatus;
    @NonNull public final TextView tvGoogleConnectAccount;
    @NonNull public final TextView tvGoogleConnectStatus;

    /**
     * Arguments of the same type sit next to each other, two ImageViews, four MaterialButtons and
     * four TextViews, so a swapped pair still compiles. bind passes them in this declared order,
     * and any new caller must do the same.
     */
    public DialogAccountConnectionsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppleConnectAccountIcon, @NonNull ImageView ivGoogleConnectAccountIcon, @NonNull MaterialButton mbtAppleConnect, @NonNull MaterialButton mbtAppleDisconnect, @NonNull MaterialButton mbtGoogleConnect, @NonNull MaterialButton mbtGoogleDisconnect, @NonNull TextView tvAppleConnectAccount, @NonNull TextView tvAppleConnectStatus, @NonNull TextView tvGoogleConnectAccount, @NonNull TextView tvGoogleConnectStatus) {
        this.rootView = rootView;
        this.ivAppleConnectAccountIcon = ivAppleConnectAccountIcon;
        this.ivGoogleConnectAccountIcon = ivGoogleConnectAccountIcon;
        this.mbtAppleConnect = mbtAppleConnect;
        this.mbtAppleDisconnect = mbtAppleDisconnect;
        this.mbtGoogleConnect = mbtGoogleConnect;
        this.mbtGoogleDisconnect = mbtGoogleDisconnect;
        this.tvAppleConnectAccount = tvAppleConnectAccount;
        this.tvAppleConnectStatus = tvAppleConnectStatus;
        this.tvGoogleConnectAccount = tvGoogleConnectAccount;
        this.tvGoogleConnectStatus = tvGoogleConnectStatus;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogAccountConnectionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree without a parent, so the root element's layout_ attributes are not
        // applied until the view is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAccountConnectionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for LayoutParams here. The check below decides whether it is added,
        // and a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_account_connections_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAccountConnectionsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Ids are checked icons first, then buttons, then texts. A tree lacking several of
            // them reports whichever comes first in this order.
            id = R.id.iv_apple_connect_account_icon;
            ImageView ivAppleConnectAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppleConnectAccountIcon == null) {
                break missingId;
            }
            id = R.id.iv_google_connect_account_icon;
            ImageView ivGoogleConnectAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGoogleConnectAccountIcon == null) {
                break missingId;
            }
            id = R.id.mbt_apple_connect;
            MaterialButton mbtAppleConnect = ViewBindings.findChildViewById(rootView, id);
            if (mbtAppleConnect == null) {
                break missingId;
            }
            id = R.id.mbt_apple_disconnect;
            MaterialButton mbtAppleDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (mbtAppleDisconnect == null) {
                break missingId;
            }
            id = R.id.mbt_google_connect;
            MaterialButton mbtGoogleConnect = ViewBindings.findChildViewById(rootView, id);
            if (mbtGoogleConnect == null) {
                break missingId;
            }
            // A missing mbt_google_disconnect is reached only after both icons and the other three
            // buttons have been found.
            id = R.id.mbt_google_disconnect;
            MaterialButton mbtGoogleDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (mbtGoogleDisconnect == null) {
                break missingId;
            }
            id = R.id.tv_apple_connect_account;
            TextView tvAppleConnectAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAppleConnectAccount == null) {
                break missingId;
            }
            id = R.id.tv_apple_connect_status;
            TextView tvAppleConnectStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAppleConnectStatus == null) {
                break missingId;
            }
            id = R.id.tv_google_connect_account;
            TextView tvGoogleConnectAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvGoogleConnectAccount == null) {
                break missingId;
            }
            id = R.id.tv_google_connect_status;
            TextView tvGoogleConnectStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvGoogleConnectStatus == null) {
                break missingId;
            }
            // Passing the located views in constructor order lines each id up with its field. The
            // root is cast to LinearLayout here, after all ten lookups succeed.
            return new DialogAccountConnectionsLayoutBinding((LinearLayout) rootView, ivAppleConnectAccountIcon, ivGoogleConnectAccountIcon, mbtAppleConnect, mbtAppleDisconnect, mbtGoogleConnect, mbtGoogleDisconnect, tvAppleConnectAccount, tvAppleConnectStatus, tvGoogleConnectAccount, tvGoogleConnectStatus);
        }
        // Example: if only tv_apple_connect_status is missing, the break leaves id on
        // R.id.tv_apple_connect_status. The message ends with its
        // package:id/tv_apple_connect_status name, and the two later text ids are not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
