/*
 * Gives typed access to a ConstraintLayout row holding an image view and five text views. The
 * three-argument inflate performs its own lookups instead of delegating to bind, so both methods
 * run the same six id checks in the same order and must be kept in step when the layout changes; a
 * missing view makes either throw a NullPointerException naming the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

public final class MarketDataItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView favIcon;

  @NonNull
  public final TextView closePriceText;

  @NonNull
  public final TextView closePriceCnyText;

  /**
   * Declared as AppCompatTextView, so the tv_h24 view in the layout must be that type or a
   * subclass, or the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView h24Text;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView volumeText;

  public MarketDataItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView favIcon,
      @NonNull TextView closePriceText, @NonNull TextView closePriceCnyText,
      @NonNull AppCompatTextView h24Text, @NonNull TextView symbolText,
      @NonNull TextView volumeText) {
    this.rootView = rootView;
    this.favIcon = favIcon;
    this.closePriceText = closePriceText;
    this.closePriceCnyText = closePriceCnyText;
    this.h24Text = h24Text;
    this.symbolText = symbolText;
    this.volumeText = volumeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater with attach false, so it only shapes layout params; addView
    // below does the attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.market_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is assigned before each lookup; a break leaves it at the first id not found, e.g. tv_h24
    // when the icon and both price views exist but that view does not.
    missingId: {
      id = R.id.iv_is_fav;
      ImageView favIcon = ViewBindings.findChildViewById(root, id);
      if (favIcon == null) {
        break missingId;
      }

      // The cast runs after only the icon is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here before the remaining ids are checked, whereas bind casts
      // only after all six are found.
      ConstraintLayout layout = (ConstraintLayout) root;

      id = R.id.tv_close_price;
      TextView closePriceText = ViewBindings.findChildViewById(root, id);
      if (closePriceText == null) {
        break missingId;
      }

      id = R.id.tv_close_price_cny;
      TextView closePriceCnyText = ViewBindings.findChildViewById(root, id);
      if (closePriceCnyText == null) {
        break missingId;
      }

      id = R.id.tv_h24;
      AppCompatTextView h24Text = ViewBindings.findChildViewById(root, id);
      if (h24Text == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView symbolText = ViewBindings.findChildViewById(root, id);
      if (symbolText == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView volumeText = ViewBindings.findChildViewById(root, id);
      if (volumeText == null) {
        break missingId;
      }

      // All six children were found; layout is the same object as root, cast earlier.
      return new MarketDataItemBinding(layout, favIcon, closePriceText,
          closePriceCnyText, h24Text, symbolText, volumeText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MarketDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attach false, so the addView branch is skipped and the row comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketDataItemBinding bind(@NonNull View rootView) {
    int id;
    // Same order as inflate: iv_is_fav, tv_close_price, tv_close_price_cny, tv_h24, tv_symbol,
    // tv_volume; the first one that cannot be found ends the search.
    missingId: {
      id = R.id.iv_is_fav;
      ImageView favIcon = ViewBindings.findChildViewById(rootView, id);
      if (favIcon == null) {
        break missingId;
      }
      id = R.id.tv_close_price;
      TextView closePriceText = ViewBindings.findChildViewById(rootView, id);
      if (closePriceText == null) {
        break missingId;
      }
      id = R.id.tv_close_price_cny;
      TextView closePriceCnyText = ViewBindings.findChildViewById(rootView, id);
      if (closePriceCnyText == null) {
        break missingId;
      }
      id = R.id.tv_h24;
      AppCompatTextView h24Text = ViewBindings.findChildViewById(rootView, id);
      if (h24Text == null) {
        break missingId;
      }
      id = R.id.tv_symbol;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }
      id = R.id.tv_volume;
      TextView volumeText = ViewBindings.findChildViewById(rootView, id);
      if (volumeText == null) {
        break missingId;
      }
      // Casting at the end means an unexpected root type is reported only once every child is
      // present.
      return new MarketDataItemBinding((ConstraintLayout) rootView,
          favIcon, closePriceText, closePriceCnyText, h24Text, symbolText, volumeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
