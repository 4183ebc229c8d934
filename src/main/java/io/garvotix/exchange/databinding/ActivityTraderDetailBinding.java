/*
 * Gathers the views of a detail screen whose root is a CoordinatorLayout into twenty public final
 * fields plus the root. These include an app bar, toolbar, tab strip, ViewPager2 pager, text and
 * image views, several containers and a button. The inflate overloads build the view tree and pass
 * its root to bind, which looks up the twenty children one by one in a fixed order. bind calls the
 * constructor only when every lookup returns a view. The first null ends the search and becomes a
 * NullPointerException carrying that view's resource name. The object keeps no other state and
 * does no work beyond holding these references.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTraderDetailBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout because bind casts the passed view to that type; a root of any
     * other type fails there with ClassCastException.
     */
    @NonNull public final CoordinatorLayout rootView;
    /**
     * Found under the root by the app_bar id. The binding does not connect it to the toolbar, tabs
     * or pager.
     */
    @NonNull public final AppBarLayout appBar;
    @NonNull public final MaterialButton btnFollow;
    @NonNull public final ImageView ivAvatar;
    @NonNull public final ImageView ivShare;
    /**
     * layoutExpand is declared as a FrameLayout, while the other layout fields are LinearLayouts.
     * If a found view has a different type, the assignment in bind throws ClassCastException.
     */
    @NonNull public final FrameLayout layoutExpand;
    @NonNull public final LinearLayout layoutFollowBottom;
    /**
     * layoutTraderInfo and layoutTraderInfo2 come from two different ids, so the layout must
     * contain both; neither stands in for the other.
     */
    @NonNull public final LinearLayout layoutTraderInfo;
    @NonNull public final LinearLayout layoutTraderInfo2;
    @NonNull public final LinearLayout layoutTraderProfitDesc;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final Toolbar toolBar;
    @NonNull public final TextView tvBalance;
    @NonNull public final TextView tvDays;
    /**
     * tvFollowers and tvFollowers2 likewise map to separate ids and are checked separately in
     * bind.
     */
    @NonNull public final TextView tvFollowers;
    @NonNull public final TextView tvFollowers2;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvShareProfitRate;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTraderProfitDesc;
    /**
     * Pager found by the view_pager id; this class sets no adapter on it and does not link it to
     * tabLayout.
     */
    @NonNull public final ViewPager2 viewPager;

    /**
     * Stores each argument as given without checking for null. The non-null guarantee comes from
     * bind, which calls this only after all twenty lookups succeeded.
     */
    public ActivityTraderDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull MaterialButton btnFollow, @NonNull ImageView ivAvatar, @NonNull ImageView ivShare, @NonNull FrameLayout layoutExpand, @NonNull LinearLayout layoutFollowBottom, @NonNull LinearLayout layoutTraderInfo, @NonNull LinearLayout layoutTraderInfo2, @NonNull LinearLayout layoutTraderProfitDesc, @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull TextView tvBalance, @NonNull TextView tvDays, @NonNull TextView tvFollowers, @NonNull TextView tvFollowers2, @NonNull TextView tvNickName, @NonNull TextView tvShareProfitRate, @NonNull TextView tvTitle, @NonNull TextView tvTraderProfitDesc, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnFollow = btnFollow;
        this.ivAvatar = ivAvatar;
        this.ivShare = ivShare;
        this.layoutExpand = layoutExpand;
        this.layoutFollowBottom = layoutFollowBottom;
        this.layoutTraderInfo = layoutTraderInfo;
        this.layoutTraderInfo2 = layoutTraderInfo2;
        this.layoutTraderProfitDesc = layoutTraderProfitDesc;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.tvBalance = tvBalance;
        this.tvDays = tvDays;
        this.tvFollowers = tvFollowers;
        this.tvFollowers2 = tvFollowers2;
        this.tvNickName = tvNickName;
        this.tvShareProfitRate = tvShareProfitRate;
        this.tvTitle = tvTitle;
        this.tvTraderProfitDesc = tvTraderProfitDesc;
        this.viewPager = viewPager;
    }

    /**
     * Returns the CoordinatorLayout root, typed as View as the ViewBinding interface requires.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityTraderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTraderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching even when a parent is given, so the parent only supplies
        // layout params. attachToParent then adds the root by hand, and that call throws if parent
        // is null.
        View root = inflater.inflate(R.layout.activity_trader_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTraderDetailBinding bind(@NonNull View rootView) {
        int id;
        // Holds all twenty lookups. Each null result breaks out with id still set to the id just
        // searched, which skips every later lookup and the constructor.
        missingId: {
            // Lookups run in alphabetical order of the id names, from app_bar to view_pager, and
            // that order decides which id is reported. If both tab_layout and view_pager are
            // absent, only tab_layout appears in the message.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.btn_follow;
            MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.layout_expand;
            FrameLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpand == null) {
                break missingId;
            }
            id = R.id.layout_follow_bottom;
            LinearLayout layoutFollowBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutFollowBottom == null) {
                break missingId;
            }
            id = R.id.layout_trader_info;
            LinearLayout layoutTraderInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTraderInfo == null) {
                break missingId;
            }
            // Searched right after layout_trader_info. The two ids are distinct, so each must be
            // present for bind to get past this point.
            id = R.id.layout_trader_info2;
            LinearLayout layoutTraderInfo2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutTraderInfo2 == null) {
                break missingId;
            }
            id = R.id.layout_trader_profit_desc;
            LinearLayout layoutTraderProfitDesc = ViewBindings.findChildViewById(rootView, id);
            if (layoutTraderProfitDesc == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.tv_days;
            TextView tvDays = ViewBindings.findChildViewById(rootView, id);
            if (tvDays == null) {
                break missingId;
            }
            id = R.id.tv_followers;
            TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowers == null) {
                break missingId;
            }
            // Searched after tv_followers; a layout holding only one of the two follower text
            // views fails at whichever comes second in this order.
            id = R.id.tv_followers2;
            TextView tvFollowers2 = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowers2 == null) {
                break missingId;
            }
            id = R.id.tv_nick_name;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tv_share_profit_rate;
            TextView tvShareProfitRate = ViewBindings.findChildViewById(rootView, id);
            if (tvShareProfitRate == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_trader_profit_desc;
            TextView tvTraderProfitDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTraderProfitDesc == null) {
                break missingId;
            }
            // Last lookup. Reaching it means the nineteen earlier ids were all found.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The arguments follow the constructor's parameter order, so each found view lands in
            // the field of the same name.
            return new ActivityTraderDetailBinding((CoordinatorLayout) rootView, appBar, btnFollow, ivAvatar, ivShare, layoutExpand, layoutFollowBottom, layoutTraderInfo, layoutTraderInfo2, layoutTraderProfitDesc, tabLayout, toolBar, tvBalance, tvDays, tvFollowers, tvFollowers2, tvNickName, tvShareProfitRate, tvTitle, tvTraderProfitDesc, viewPager);
        }
        // getResourceName converts the stored int id into its full resource name, so the exception
        // text shows the id's name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
