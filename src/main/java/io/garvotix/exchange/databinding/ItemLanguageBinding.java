/*
 * Gives typed access to a language row: a LinearLayout root holding a name text view and a
 * selection image view. Both inflate overloads hand the new view to bind, which looks each child
 * up by id and throws, naming the first id not found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView tvName;
  @NonNull public final ImageView ivSelected;

  public ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivSelected = ivSelected;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching is done below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the id of the first view not found for the
    // message below.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }
      // The root of the layout must be a LinearLayout or this cast throws ClassCastException.
      return new ItemLanguageBinding((LinearLayout) rootView, tvName, ivSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
