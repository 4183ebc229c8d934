/*
 * Binds the main layout, whose root is a DrawerLayout, to final fields for an account container,
 * five radio buttons, their radio group and a ViewPager2. The inflate methods inflate the layout
 * and hand the root to bind. bind casts the root and then looks up the eight children in order. On
 * the first ID that yields no view, it stops and throws with that ID's resource name, so a binding
 * object exists only when every child was found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * rootView and drawerLayout refer to the same DrawerLayout instance, because bind passes the
     * one cast root into both parameters.
     */
    @NonNull public final DrawerLayout rootView;
    @NonNull public final DrawerLayout drawerLayout;
    @NonNull public final FrameLayout flAccount;
    @NonNull public final RadioButton rbTabCopyTrading;
    @NonNull public final RadioButton rbTabHome;
    @NonNull public final RadioButton rbTabMarket;
    @NonNull public final RadioButton rbTabTrade;
    @NonNull public final RadioButton rbTabWallet;
    @NonNull public final RadioGroup rgTab;
    @NonNull public final ViewPager2 viewPager;

    /**
     * The constructor is private, so bind is the only way to create this binding, and every
     * instance has passed all the lookups.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull FrameLayout flAccount, @NonNull RadioButton rbTabCopyTrading, @NonNull RadioButton rbTabHome,
            @NonNull RadioButton rbTabMarket, @NonNull RadioButton rbTabTrade, @NonNull RadioButton rbTabWallet,
            @NonNull RadioGroup rgTab, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.flAccount = flAccount;
        this.rbTabCopyTrading = rbTabCopyTrading;
        this.rbTabHome = rbTabHome;
        this.rbTabMarket = rbTabMarket;
        this.rbTabTrade = rbTabTrade;
        this.rbTabWallet = rbTabWallet;
        this.rgTab = rgTab;
        this.viewPager = viewPager;
    }

    /**
     * This narrows the ViewBinding return type to DrawerLayout, so callers can use drawer methods
     * without casting.
     */
    @NonNull
    @Override
    public final DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach. The root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives parent but attachToParent false, so parent supplies only layout
        // parameters. Attaching happens through addView, which requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast comes before any lookup, so a root that is not a DrawerLayout throws
            // ClassCastException before any missing-view check runs.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            // id is assigned before each search so that, on a break, it names the child that was
            // missing. If fl_account and rb_tab_copy_trading are found but rb_tab_home is not, the
            // exception names rb_tab_home.
            id = R.id.fl_account;
            FrameLayout flAccount = ViewBindings.findChildViewById(rootView, id);
            if (flAccount == null) {
                break missingId;
            }
            id = R.id.rb_tab_copy_trading;
            // Each radio button is searched for from the root, not from rgTab, so the lookup
            // succeeds wherever the button sits under the root.
            RadioButton rbTabCopyTrading = ViewBindings.findChildViewById(rootView, id);
            if (rbTabCopyTrading == null) {
                break missingId;
            }
            id = R.id.rb_tab_home;
            RadioButton rbTabHome = ViewBindings.findChildViewById(rootView, id);
            if (rbTabHome == null) {
                break missingId;
            }
            id = R.id.rb_tab_market;
            RadioButton rbTabMarket = ViewBindings.findChildViewById(rootView, id);
            if (rbTabMarket == null) {
                break missingId;
            }
            id = R.id.rb_tab_trade;
            RadioButton rbTabTrade = ViewBindings.findChildViewById(rootView, id);
            if (rbTabTrade == null) {
                break missingId;
            }
            id = R.id.rb_tab_wallet;
            RadioButton rbTabWallet = ViewBindings.findChildViewById(rootView, id);
            if (rbTabWallet == null) {
                break missingId;
            }
            id = R.id.rg_tab;
            RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
            if (rgTab == null) {
                break missingId;
            }
            id = R.id.view_pager;
            // The view_pager lookup is the last check. Reaching the return means all eight
            // children were non-null.
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, flAccount, rbTabCopyTrading,
                    rbTabHome, rbTabMarket, rbTabTrade, rbTabWallet, rgTab, viewPager);
        }
        // The label name is reused here as a String. The resource name, not the numeric ID, goes
        // into the message, and an ID unknown to the resources makes getResourceName throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
