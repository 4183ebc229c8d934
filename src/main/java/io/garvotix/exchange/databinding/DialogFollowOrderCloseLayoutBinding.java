/*
 * Binds dialog_follow_order_close_layout, a ConstraintLayout root holding a close-position
 * MaterialButton and eight TextViews for symbol, type, leverage, follow tag, amount, average
 * price, current price and unrealized PnL. The three-argument inflate and bind check only those
 * nine stored views. The two-argument inflate also requires title, close-price, divider and
 * placeholder views that it finds but does not keep. Any failed lookup ends the labeled block and
 * throws NullPointerException with that id's resource name, so the overload chosen decides which
 * layouts are accepted.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

public final class DialogFollowOrderCloseLayoutBinding implements ViewBinding {
  /**
   * The layout's root; every factory here casts it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbtClosePosition;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvFollowTag;

  @NonNull
  public final TextView tvLeverage;

  @NonNull
  public final TextView tvSymbol;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnrealizedPnl;

  /**
   * Takes the ten views in field order and the factories pass them in that same order, so adding a
   * view means changing this parameter list and both construction sites together.
   */
  public DialogFollowOrderCloseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbtClosePosition, @NonNull TextView tvAmount,
      @NonNull TextView tvAvgPrice, @NonNull TextView tvCurrentPrice, @NonNull TextView tvFollowTag,
      @NonNull TextView tvLeverage, @NonNull TextView tvSymbol, @NonNull TextView tvType,
      @NonNull TextView tvUnrealizedPnl) {
    this.rootView = rootView;
    this.mbtClosePosition = mbtClosePosition;
    this.tvAmount = tvAmount;
    this.tvAvgPrice = tvAvgPrice;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvFollowTag = tvFollowTag;
    this.tvLeverage = tvLeverage;
    this.tvSymbol = tvSymbol;
    this.tvType = tvType;
    this.tvUnrealizedPnl = tvUnrealizedPnl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFollowOrderCloseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout params here; this overload never attaches the view.
    View rootView = inflater.inflate(R.layout.dialog_follow_order_close_layout, parent, false);
    // Holds the id of the current lookup so that after a break the throw below can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.mbt_close_position;
      MaterialButton mbtClosePosition = ViewBindings.findChildViewById(rootView, id);
      if (mbtClosePosition == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // This lookup and the other title, tv_close_price, divider and placeholder lookups act only
      // as presence checks: their results are not stored in the binding, but a missing one still
      // throws.
      id = R.id.tv_amount_title;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.tv_avg_price_title;
      TextView tvAvgPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_close_price;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_close_price_title;
      TextView tvClosePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_price_title;
      TextView tvCurrentPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_follow_tag;
      TextView tvFollowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTag == null) {
        break missingId;
      }

      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      // tv_title is required by this overload but not by bind, so a layout without it binds
      // through bind yet fails through here.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl;
      TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnl == null) {
        break missingId;
      }

      id = R.id.tv_unrealized_pnl_title;
      TextView tvUnrealizedPnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnlTitle == null) {
        break missingId;
      }

      // The divider and placeholder lookups use plain View, so any view type carrying these ids
      // passes the check.
      id = R.id.v_divider_bottom;
      View vDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vDividerBottom == null) {
        break missingId;
      }

      id = R.id.v_divider_title;
      View vDividerTitle = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTitle == null) {
        break missingId;
      }

      id = R.id.v_place_holder;
      View vPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceHolder == null) {
        break missingId;
      }

      // Of the nineteen views looked up above, nine are passed on here together with the root.
      return new DialogFollowOrderCloseLayoutBinding((ConstraintLayout) rootView,
          mbtClosePosition, tvAmount, tvAvgPrice, tvCurrentPrice, tvFollowTag, tvLeverage, tvSymbol,
          tvType, tvUnrealizedPnl);
    }
    // Example: a layout with every stored view but no v_place_holder passes bind yet fails here,
    // with id equal to R.id.v_place_holder and a message naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogFollowOrderCloseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the three-argument overload and so through bind, applying bind's nine checks
    // rather than the nineteen of the two-argument inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFollowOrderCloseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than parent; attaching during
    // inflate would return parent.
    View root = inflater.inflate(R.layout.dialog_follow_order_close_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFollowOrderCloseLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mbt_close_position;
      MaterialButton mbtClosePosition = ViewBindings.findChildViewById(rootView, id);
      if (mbtClosePosition == null) {
        break missingId;
      }
      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }
      id = R.id.tv_avg_price;
      TextView tvAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvgPrice == null) {
        break missingId;
      }
      id = R.id.tv_current_price;
      TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPrice == null) {
        break missingId;
      }
      id = R.id.tv_follow_tag;
      TextView tvFollowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTag == null) {
        break missingId;
      }
      id = R.id.tv_leverage;
      TextView tvLeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeverage == null) {
        break missingId;
      }
      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }
      id = R.id.tv_unrealized_pnl;
      TextView tvUnrealizedPnl = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrealizedPnl == null) {
        break missingId;
      }
      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new DialogFollowOrderCloseLayoutBinding((ConstraintLayout) rootView,
          mbtClosePosition, tvAmount, tvAvgPrice, tvCurrentPrice, tvFollowTag, tvLeverage, tvSymbol, tvType, tvUnrealizedPnl);
    }
    // Example: if tv_leverage is absent, the first five lookups succeed, id is left at
    // R.id.tv_leverage, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
