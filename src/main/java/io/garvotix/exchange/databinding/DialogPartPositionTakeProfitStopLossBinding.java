/*
 * Binds dialog_part_position_take_profit_stop_loss, a LinearLayout root holding a
 * MaxHeightRecyclerView. The rlContent field is not looked up by id: bind and the one-argument
 * inflate both take the root itself for it, so rootView and rlContent refer to the same object.
 * Only recycler_view is checked, and its absence throws NullPointerException naming that id.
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

import io.garvotix.exchange.widget.MaxHeightRecyclerView;
import io.fubit.exchange.R;

public final class DialogPartPositionTakeProfitStopLossBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlContent;

  /**
   * Assigns the views as given; the factories pass the same object for rootView and rlContent.
   */
  public DialogPartPositionTakeProfitStopLossBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull LinearLayout rlContent) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartPositionTakeProfitStopLossBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params, and builds the binding
    // inline instead of calling bind.
    View rootView = inflater.inflate(R.layout.dialog_part_position_take_profit_stop_loss, null, false);
    int id;
    missingId: {
      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rlContent is the root cast again, not a child, so changes made through rlContent also
      // affect rootView.
      LinearLayout rlContent = (LinearLayout) rootView;

      return new DialogPartPositionTakeProfitStopLossBinding((LinearLayout) rootView, recyclerView,
          rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPartPositionTakeProfitStopLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attaching with attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_part_position_take_profit_stop_loss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartPositionTakeProfitStopLossBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      LinearLayout rlContent = (LinearLayout) rootView;
      return new DialogPartPositionTakeProfitStopLossBinding((LinearLayout) rootView,
          recyclerView, rlContent);
    }
    // Example: a layout without recycler_view leaves id at R.id.recycler_view, and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
