/*
 * Binds fm_draw_market_layout: a LinearLayout root containing a ViewPager under nav_vp and a
 * material TabLayout under tab_layout. The two-argument inflate and bind perform the same two
 * lookups, nav_vp first, and throw NullPointerException naming the first id not found. The one-
 * and three-argument inflate overloads go through bind.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;

public final class FmDrawMarketLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager navVp;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Keeps the root, pager and tab layout as passed; no wiring between pager and tabs happens in
   * this binding.
   */
  public FmDrawMarketLayoutBinding(@NonNull LinearLayout rootView, @NonNull ViewPager navVp,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.navVp = navVp;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FmDrawMarketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only provides layout params; this overload never attaches the inflated view.
    View rootView = inflater.inflate(R.layout.fm_draw_market_layout, parent, false);
    int id;
    // id keeps the last attempted lookup so the throw below can report which view was not found.
    missingId: {
      id = R.id.nav_vp;
      ViewPager navVp = ViewBindings.findChildViewById(rootView, id);
      if (navVp == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FmDrawMarketLayoutBinding((LinearLayout) rootView, navVp, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FmDrawMarketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmDrawMarketLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fm_draw_market_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmDrawMarketLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav_vp;
      ViewPager navVp = ViewBindings.findChildViewById(rootView, id);
      if (navVp == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      return new FmDrawMarketLayoutBinding((LinearLayout) rootView, navVp, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
