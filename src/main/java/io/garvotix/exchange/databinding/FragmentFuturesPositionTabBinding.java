/*
 * Binds the fragment_futures_position_tab layout, whose root is a LinearLayoutCompat, to a
 * MaterialCheckBox, a MaterialButton, a RelativeLayout, a TabLayout and a ViewPager2. inflate
 * creates the tree unattached, optionally adds it to the parent, then calls bind. bind finds the
 * five children in a fixed order and either returns the filled binding or throws, naming the first
 * missing id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentFuturesPositionTabBinding implements ViewBinding {
    /**
     * Cast from the view given to bind, so the layout's top element must be a LinearLayoutCompat;
     * any other type throws ClassCastException when the binding is built.
     */
    @NonNull public final LinearLayoutCompat rootView;
    @NonNull public final MaterialCheckBox ckJustSymbol;
    @NonNull public final MaterialButton mbtCloseAll;
    @NonNull public final RelativeLayout rlClose;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ViewPager2 viewPager2;

    /**
     * Stores the references unchecked; callers relying on non-null fields should obtain instances
     * through bind or inflate.
     */
    public FragmentFuturesPositionTabBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialCheckBox ckJustSymbol, @NonNull MaterialButton mbtCloseAll,
            @NonNull RelativeLayout rlClose, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ckJustSymbol = ckJustSymbol;
        this.mbtCloseAll = mbtCloseAll;
        this.rlClose = rlClose;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentFuturesPositionTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFuturesPositionTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params only; the false flag defers attachment to the addView
        // step, which runs only when attachToParent is true and then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_futures_position_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFuturesPositionTabBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first, so breaking out leaves the first missing id for the message.
        // For example, if tab_layout is absent, ck_just_symbol, mbt_close_all and rl_close were
        // found and view_pager_2 is never searched.
        missingId: {
            id = R.id.ck_just_symbol;
            MaterialCheckBox ckJustSymbol = ViewBindings.findChildViewById(rootView, id);
            if (ckJustSymbol == null) {
                break missingId;
            }
            id = R.id.mbt_close_all;
            MaterialButton mbtCloseAll = ViewBindings.findChildViewById(rootView, id);
            if (mbtCloseAll == null) {
                break missingId;
            }
            id = R.id.rl_close;
            RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
            if (rlClose == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager_2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }
            // Reached only after all five lookups are non-null; this is where the root cast takes
            // place.
            return new FragmentFuturesPositionTabBinding((LinearLayoutCompat) rootView, ckJustSymbol,
                    mbtCloseAll, rlClose, tabLayout, viewPager2);
        }
        // Turns the int id into its full resource name so the exception names the missing view
        // rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
