/*
 * Binds item_dialog_part_position_take_profit_stop_loss, a ConstraintLayout root, to a cancel
 * button and four value text views. The two ways in check different sets of ids. The
 * three-argument inflate, and the one-argument form through it, requires eleven ids, while bind
 * requires only the five it stores. Both paths throw a NullPointerException naming the first
 * missing id, and both return a binding with all five fields set.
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

public final class ItemDialogPartPositionTakeProfitStopLossBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView stopLossTriggerText;

  @NonNull
  public final TextView takeProfitCommissionText;

  @NonNull
  public final TextView takeProfitTriggerText;

  /**
   * Stores the five views as given; no lookup happens here.
   */
  public ItemDialogPartPositionTakeProfitStopLossBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView sizeText,
      @NonNull TextView stopLossTriggerText, @NonNull TextView takeProfitCommissionText,
      @NonNull TextView takeProfitTriggerText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.sizeText = sizeText;
    this.stopLossTriggerText = stopLossTriggerText;
    this.takeProfitCommissionText = takeProfitCommissionText;
    this.takeProfitTriggerText = takeProfitTriggerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogPartPositionTakeProfitStopLossBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached by the inflater; any attaching is
    // done by hand just below.
    View rootView = inflater.inflate(R.layout.item_dialog_part_position_take_profit_stop_loss, parent, false);
    // Attaching happens before the id checks, so when one of them fails the root is already inside
    // parent. A true flag also needs a non-null parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Eleven lookups run here, and each sets id first, so a break reports the failing one. For
    // example, it is tv_size_title when the button and size text were found.
    missingId: {
      id = R.id.mbt_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      // From here this path also requires the title views and the stop loss commission price view,
      // which bind does not check.
      id = R.id.tv_size_title;
      TextView tvSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_commission_price;
      TextView tvStopLossCommissionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossCommissionPrice == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_commission_price_title;
      TextView tvStopLossCommissionPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossCommissionPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_trigger_price;
      TextView stopLossTriggerText = ViewBindings.findChildViewById(rootView, id);
      if (stopLossTriggerText == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_trigger_price_title;
      TextView tvStopLossTriggerPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossTriggerPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_commission_price;
      TextView takeProfitCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitCommissionText == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_commission_price_title;
      TextView tvTakeProfitCommissionPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitCommissionPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_trigger_price;
      TextView takeProfitTriggerText = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitTriggerText == null) {
        break missingId;
      }

      id = R.id.tv_take_profit_trigger_price_title;
      TextView tvTakeProfitTriggerPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeProfitTriggerPriceTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDialogPartPositionTakeProfitStopLossBinding((ConstraintLayout) rootView,
          cancelButton, sizeText, stopLossTriggerText, takeProfitCommissionText,
          takeProfitTriggerText);
    }
    // getResourceName gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDialogPartPositionTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the three-argument inflate, so all eleven ids are required on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogPartPositionTakeProfitStopLossBinding bind(@NonNull View rootView) {
    int id;
    // Only the five stored views are checked: mbt_cancel, tv_size, tv_stop_loss_trigger_price,
    // tv_take_profit_commission_price and tv_take_profit_trigger_price. A layout that lacks only a
    // title view still binds here.
    missingId: {
      id = R.id.mbt_cancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }
      id = R.id.tv_stop_loss_trigger_price;
      TextView stopLossTriggerText = ViewBindings.findChildViewById(rootView, id);
      if (stopLossTriggerText == null) {
        break missingId;
      }
      id = R.id.tv_take_profit_commission_price;
      TextView takeProfitCommissionText = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitCommissionText == null) {
        break missingId;
      }
      id = R.id.tv_take_profit_trigger_price;
      TextView takeProfitTriggerText = ViewBindings.findChildViewById(rootView, id);
      if (takeProfitTriggerText == null) {
        break missingId;
      }
      return new ItemDialogPartPositionTakeProfitStopLossBinding((ConstraintLayout) rootView,
          cancelButton, sizeText, stopLossTriggerText, takeProfitCommissionText, takeProfitTriggerText);
    }
    // For example, without tv_take_profit_trigger_price the message ends with
    // "id/tv_take_profit_trigger_price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
