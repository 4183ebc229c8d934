/*
 * Binds the favorites tab layout, a LinearLayout root holding an edit ImageView, a ViewPager2, a
 * MaterialButton and a TabLayout. Callers inflate through either overload or call bind on an
 * existing root, and both routes go through bind's lookups. bind checks the four children in a
 * fixed order and returns an instance only if every one exists; otherwise it throws, naming the
 * first ID not found. The public final fields then give direct, unchanging access to those views.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentMarketFavoriteTabLayoutBinding implements ViewBinding {
    /**
     * Obtained in bind by casting the inflated root, so a different root class fails with
     * ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivEdit;
    @NonNull public final ViewPager2 marketVp;
    @NonNull public final MaterialButton mbtAddAll;
    @NonNull public final TabLayout tabLayout;

    /**
     * Accepts the views as given with no checks. Instances from bind always have all five set.
     */
    public FragmentMarketFavoriteTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEdit,
            @NonNull ViewPager2 marketVp, @NonNull MaterialButton mbtAddAll, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.ivEdit = ivEdit;
        this.marketVp = marketVp;
        this.mbtAddAll = mbtAddAll;
        this.tabLayout = tabLayout;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentMarketFavoriteTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketFavoriteTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lets the inflater generate suitable layout params for the root.
        // Attaching happens in the branch below through addView, which requires parent to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_market_favorite_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketFavoriteTabLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id holds the ID of the view currently searched for, so the break leaves it at the first
        // missing one. If iv_edit and market_vp are found but mbt_add_all is not, id is
        // R.id.mbt_add_all and tab_layout is never searched.
        missingId: {
            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.market_vp;
            ViewPager2 marketVp = ViewBindings.findChildViewById(rootView, id);
            if (marketVp == null) {
                break missingId;
            }
            id = R.id.mbt_add_all;
            MaterialButton mbtAddAll = ViewBindings.findChildViewById(rootView, id);
            if (mbtAddAll == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            return new FragmentMarketFavoriteTabLayoutBinding((LinearLayout) rootView, ivEdit, marketVp,
                    mbtAddAll, tabLayout);
        }
        // The exception message uses the resource name of that single missing ID, even if later
        // views are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
