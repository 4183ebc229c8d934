/*
 * Turns the fragment_dialog_copy_trading_help_layout layout into typed view references. bind looks
 * up two MaterialButtons and a ViewPager2 by id, in that order, and wraps them together with the
 * root cast to LinearLayout. The first absent id stops the lookups and is thrown as a
 * NullPointerException carrying its resource name.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentDialogCopyTradingHelpLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final MaterialButton mbtNext;
    @NonNull public final MaterialButton mbtSkip;
    /**
     * ViewPager2 is a final class, so the element with id view_page2 must be exactly a ViewPager2
     * for the typed lookup in bind to succeed.
     */
    @NonNull public final ViewPager2 viewPage2;

    public FragmentDialogCopyTradingHelpLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton mbtNext, @NonNull MaterialButton mbtSkip, @NonNull ViewPager2 viewPage2) {
        this.rootView = rootView;
        this.mbtNext = mbtNext;
        this.mbtSkip = mbtSkip;
        this.viewPage2 = viewPage2;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentDialogCopyTradingHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogCopyTradingHelpLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root proper layout params while
        // keeping the root, not the parent, as the value handed to bind.
        View root = inflater.inflate(R.layout.fragment_dialog_copy_trading_help_layout, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogCopyTradingHelpLayoutBinding bind(@NonNull View rootView) {
        int id;
        // mbt_next is checked first, then mbt_skip, then view_page2; the first null breaks out
        // with id set to that lookup's id.
        missingId: {
            id = R.id.mbt_next;
            MaterialButton mbtNext = ViewBindings.findChildViewById(rootView, id);
            if (mbtNext == null) {
                break missingId;
            }
            id = R.id.mbt_skip;
            MaterialButton mbtSkip = ViewBindings.findChildViewById(rootView, id);
            if (mbtSkip == null) {
                break missingId;
            }
            id = R.id.view_page2;
            ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPage2 == null) {
                break missingId;
            }
            // Reached only when all three views were found; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new FragmentDialogCopyTradingHelpLayoutBinding((LinearLayout) rootView, mbtNext, mbtSkip,
                    viewPage2);
        }
        // Converts the failing id to its package:type/name form so the exception names the layout
        // entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
