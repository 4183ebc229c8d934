/*
 * Builds typed access to an icon and a label added straight into a caller's LinearLayout. inflate
 * attaches the layout's children to the given parent and then runs bind on that parent, which
 * looks up arrow_icon and then label_text and throws a NullPointerException naming the first
 * absent id.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/**
 * Holds the root row, its icon and its label. The layout is a merge: its views go straight into
 * the LinearLayout parent (ArrowTextView), which becomes the root.
 */
public final class ViewArrowTextViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView labelText;

  public ViewArrowTextViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArrowTextViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected here, before the
    // inflater runs, with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, as a merge layout needs a parent to add its
    // children to.
    inflater.inflate(R.layout.view_arrow_text_view, parent);
    // parent must be a LinearLayout, since bind casts its argument to one.
    return bind(parent);
  }

  @NonNull
  public static ViewArrowTextViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the id of whichever of the two views was not
    // found.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }
      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      return new ViewArrowTextViewBinding((LinearLayout) rootView, arrowIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
