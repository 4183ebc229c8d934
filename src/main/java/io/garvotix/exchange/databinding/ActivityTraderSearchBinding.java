/*
 * Binds activity_trader_search, a ConstraintLayout root with an AppCompatEditText and a TextView.
 * The inflate overloads route through bind, which checks both children by id and throws with the
 * first missing one's name.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityTraderSearchBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatEditText editText;
    @NonNull public final TextView textView;

    public ActivityTraderSearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.editText = editText;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTraderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTraderSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView below rather than by the inflater, so a null parent with
        // attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_trader_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTraderSearchBinding bind(@NonNull View rootView) {
        int id;
        // edit_text is looked up before text_view, and each miss breaks out with id on the failing
        // view. If both are absent, edit_text is reported.
        missingId: {
            id = R.id.edit_text;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast.
            return new ActivityTraderSearchBinding((ConstraintLayout) rootView, editText, textView);
        }
        // The message carries the missing id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
