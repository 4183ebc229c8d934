/*
 * Both inflate overloads funnel into bind, which requires a tips_text TextView below the root and
 * throws NullPointerException with that id's resource name when it is absent.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/**
 * Binding for a LinearLayout root holding the tips text view.
 */
public final class FmBottomChildTipsTextLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tipsText;

  /**
   * Stores the root and the tips view as passed; bind calls it only after tips_text has been
   * found.
   */
  public FmBottomChildTipsTextLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FmBottomChildTipsTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmBottomChildTipsTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the layout root, not parent, is handed to bind.
    View root = inflater.inflate(R.layout.fm_bottom_child_tips_text_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmBottomChildTipsTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup so that a failed search leaves R.id.tips_text for the error
    // message.
    missingId: {
      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FmBottomChildTipsTextLayoutBinding((LinearLayout) rootView, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
