/*
 * Wraps the item_trader_profit_history card so callers reach its title and value text views
 * through fields. Whether built through inflate or from an existing view, the object comes from
 * bind, which searches under the root for title_text and then value_text and throws a
 * NullPointerException with the resource name of the first absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import io.fubit.exchange.R;

/**
 * Holds the card root and its two text views of item_trader_profit_history.
 */
public final class ItemTraderProfitHistoryBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  public ItemTraderProfitHistoryBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTraderProfitHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the card comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTraderProfitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is a separate addView call, which needs parent
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_trader_profit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTraderProfitHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return, and id then names the view that was
    // not found.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new ItemTraderProfitHistoryBinding((MaterialCardView) rootView, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
