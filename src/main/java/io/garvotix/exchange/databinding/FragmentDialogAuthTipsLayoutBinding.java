/*
 * Turns the fragment_dialog_auth_tips_layout layout into typed view references. inflate builds the
 * tree and passes its root to bind. bind looks up nine required views by id and passes them, with
 * the root cast to ConstraintLayout, to the constructor. The first absent id stops the lookups and
 * is thrown as a NullPointerException carrying its resource name; getRoot returns the
 * ConstraintLayout.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class FragmentDialogAuthTipsLayoutBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialButton btnKnow;
    /**
     * groupStepOne and groupStepTwo are ConstraintLayout Group helpers, found by id like any view.
     * Changing a Group's visibility applies to the views it references inside its
     * ConstraintLayout.
     */
    @NonNull public final Group groupStepOne;
    @NonNull public final Group groupStepTwo;
    /**
     * The lookup casts to ImageButton, so a plain ImageView with id iv_close would throw
     * ClassCastException in bind.
     */
    @NonNull public final ImageButton ivClose;
    @NonNull public final ImageView ivStepOne;
    @NonNull public final TextView tvStepOne;
    @NonNull public final TextView tvStepOneTitle;
    @NonNull public final TextView tvStepTwo;
    @NonNull public final TextView tvStepTwoTitle;

    /**
     * Stores the ten references as given, with no checks. The nine child views are all passed
     * positionally, so two same-typed neighbours such as tvStepOne and tvStepOneTitle would swap
     * silently if their arguments were exchanged.
     */
    public FragmentDialogAuthTipsLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnKnow, @NonNull Group groupStepOne, @NonNull Group groupStepTwo,
            @NonNull ImageButton ivClose, @NonNull ImageView ivStepOne, @NonNull TextView tvStepOne,
            @NonNull TextView tvStepOneTitle, @NonNull TextView tvStepTwo, @NonNull TextView tvStepTwoTitle) {
        this.rootView = rootView;
        this.btnKnow = btnKnow;
        this.groupStepOne = groupStepOne;
        this.groupStepTwo = groupStepTwo;
        this.ivClose = ivClose;
        this.ivStepOne = ivStepOne;
        this.tvStepOne = tvStepOne;
        this.tvStepOneTitle = tvStepOneTitle;
        this.tvStepTwo = tvStepTwo;
        this.tvStepTwoTitle = tvStepTwoTitle;
    }

    /**
     * Returns the ConstraintLayout root that holds all nine bound views.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static FragmentDialogAuthTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogAuthTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned value is the inflated root; the parent serves
        // only to build its layout params.
        View root = inflater.inflate(R.layout.fragment_dialog_auth_tips_layout, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null parent makes this
            // call throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogAuthTipsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup the break leaves this block with id still holding the failed
        // id. The order of the nine lookups therefore decides which name is reported when more
        // than one is missing.
        missingId: {
            id = R.id.btn_know;
            MaterialButton btnKnow = ViewBindings.findChildViewById(rootView, id);
            if (btnKnow == null) {
                break missingId;
            }
            id = R.id.group_step_one;
            Group groupStepOne = ViewBindings.findChildViewById(rootView, id);
            if (groupStepOne == null) {
                break missingId;
            }
            id = R.id.group_step_two;
            Group groupStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupStepTwo == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_step_one;
            ImageView ivStepOne = ViewBindings.findChildViewById(rootView, id);
            if (ivStepOne == null) {
                break missingId;
            }
            id = R.id.tv_step_one;
            TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
            if (tvStepOne == null) {
                break missingId;
            }
            id = R.id.tv_step_one_title;
            TextView tvStepOneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepOneTitle == null) {
                break missingId;
            }
            id = R.id.tv_step_two;
            TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTwo == null) {
                break missingId;
            }
            id = R.id.tv_step_two_title;
            TextView tvStepTwoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTwoTitle == null) {
                break missingId;
            }
            // Runs only after all nine lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException at this cast.
            return new FragmentDialogAuthTipsLayoutBinding((ConstraintLayout) rootView, btnKnow, groupStepOne,
                    groupStepTwo, ivClose, ivStepOne, tvStepOne, tvStepOneTitle, tvStepTwo, tvStepTwoTitle);
        }
        // getResourceName converts the failing numeric id to its package:type/name form, used as
        // the tail of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
