/*
 * Gives typed, non-null access to the eleven named views of fm_new_home_layout under a
 * LinearLayout root. These are four images (account, chat service, message center, update dot), a
 * container and two buttons for login and sign-up, a refresh container, a TabLayout, a search
 * TextView and a ViewPager2. inflate builds the tree and passes its root to bind, and bind can
 * also wrap a tree built elsewhere. bind checks all eleven ids before calling the constructor, so
 * no partly filled binding is ever returned. The public final fields are the binding's only state.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FmNewHomeLayoutBinding implements ViewBinding {
    /**
     * This is the object getRoot returns. It is typed LinearLayout because bind casts the incoming
     * root to that class.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivAccount;
    @NonNull public final ImageView ivChatService;
    @NonNull public final ImageView ivMsgCenter;
    @NonNull public final ImageView ivUpdateRedDot;
    /**
     * Typed LinearLayout. The lookup result for R.id.ll_un_login_button is assigned to this type,
     * so a different widget at that id fails with ClassCastException instead of returning null.
     */
    @NonNull public final LinearLayout llUnLoginButton;
    @NonNull public final MaterialButton mbtLogin;
    @NonNull public final MaterialButton mbtSignUp;
    @NonNull public final SmartRefreshLayout smartRefresh;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView tvSearch;
    /**
     * Assigned last. Its id is the final one checked in bind, so a layout missing several views
     * reports an earlier one first.
     */
    @NonNull public final ViewPager2 viewPager2;

    public FmNewHomeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAccount,
            @NonNull ImageView ivChatService, @NonNull ImageView ivMsgCenter,
            @NonNull ImageView ivUpdateRedDot, @NonNull LinearLayout llUnLoginButton,
            @NonNull MaterialButton mbtLogin, @NonNull MaterialButton mbtSignUp,
            @NonNull SmartRefreshLayout smartRefresh, @NonNull TabLayout tabLayout,
            @NonNull TextView tvSearch, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivAccount = ivAccount;
        this.ivChatService = ivChatService;
        this.ivMsgCenter = ivMsgCenter;
        this.ivUpdateRedDot = ivUpdateRedDot;
        this.llUnLoginButton = llUnLoginButton;
        this.mbtLogin = mbtLogin;
        this.mbtSignUp = mbtSignUp;
        this.smartRefresh = smartRefresh;
        this.tabLayout = tabLayout;
        this.tvSearch = tvSearch;
        this.viewPager2 = viewPager2;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FmNewHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent and no attaching. The caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmNewHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so bind below receives the new root and not the parent. When
        // attachToParent is true the view is added afterwards with addView, and parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.fm_new_home_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmNewHomeLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. On the first failure the break leaves id
        // pointing at that view. For example, if iv_msg_center is absent, the earlier two images
        // have been found, id equals R.id.iv_msg_center, and the later eight lookups never run.
        missingId: {
            id = R.id.iv_account;
            ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
            if (ivAccount == null) {
                break missingId;
            }
            id = R.id.iv_chat_service;
            ImageView ivChatService = ViewBindings.findChildViewById(rootView, id);
            if (ivChatService == null) {
                break missingId;
            }
            id = R.id.iv_msg_center;
            ImageView ivMsgCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivMsgCenter == null) {
                break missingId;
            }
            id = R.id.iv_update_red_dot;
            ImageView ivUpdateRedDot = ViewBindings.findChildViewById(rootView, id);
            if (ivUpdateRedDot == null) {
                break missingId;
            }
            id = R.id.ll_un_login_button;
            LinearLayout llUnLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (llUnLoginButton == null) {
                break missingId;
            }
            id = R.id.mbt_login;
            MaterialButton mbtLogin = ViewBindings.findChildViewById(rootView, id);
            if (mbtLogin == null) {
                break missingId;
            }
            id = R.id.mbt_sign_up;
            MaterialButton mbtSignUp = ViewBindings.findChildViewById(rootView, id);
            if (mbtSignUp == null) {
                break missingId;
            }
            id = R.id.smart_refresh;
            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
            if (smartRefresh == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }
            id = R.id.view_pager_2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }
            // Reached only when all eleven lookups returned views. The cast is the one place the
            // root's type is checked.
            return new FmNewHomeLayoutBinding((LinearLayout) rootView, ivAccount, ivChatService, ivMsgCenter,
                    ivUpdateRedDot, llUnLoginButton, mbtLogin, mbtSignUp, smartRefresh, tabLayout, tvSearch,
                    viewPager2);
        }
        // Runs only after a break. It converts the failed id into its package:id/entry resource
        // name so the exception message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
