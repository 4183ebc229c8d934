/*
 * Binds the base_max_height_bottom_dialog layout to typed fields: a title bar, a bottom
 * LinearLayoutCompat, two MaterialButtons, a MaxHeightScrollView, three TextView actions and a
 * plain View line. inflate creates the tree from the layout and hands it to bind. bind checks nine
 * child ids one after another and either builds the binding or throws for the first absent id. The
 * binding only stores references; the views stay in the tree under rootView.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.garvotix.exchange.widget.scrollview.MaxHeightScrollView;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class BaseMaxHeightBottomDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llTitleBar;
    @NonNull public final LinearLayoutCompat llcBottom;
    @NonNull public final MaterialButton mBtnCancel;
    @NonNull public final MaterialButton mBtnConfirm;
    /**
     * Typed as the project's MaxHeightScrollView. findChildViewById returns its generic result
     * unchecked, so the assignment in bind throws ClassCastException if the view with id
     * sv_max_height_fragment is another class.
     */
    @NonNull public final MaxHeightScrollView svMaxHeightFragment;
    @NonNull public final TextView tvLeftAction;
    @NonNull public final TextView tvMiddleAction;
    @NonNull public final TextView tvRightAction;
    /**
     * Only View is required, so any widget class can carry the v_title_line id and still bind.
     */
    @NonNull public final View vTitleLine;

    public BaseMaxHeightBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleBar,
            @NonNull LinearLayoutCompat llcBottom, @NonNull MaterialButton mBtnCancel,
            @NonNull MaterialButton mBtnConfirm, @NonNull MaxHeightScrollView svMaxHeightFragment,
            @NonNull TextView tvLeftAction, @NonNull TextView tvMiddleAction, @NonNull TextView tvRightAction,
            @NonNull View vTitleLine) {
        this.rootView = rootView;
        this.llTitleBar = llTitleBar;
        this.llcBottom = llcBottom;
        this.mBtnCancel = mBtnCancel;
        this.mBtnConfirm = mBtnConfirm;
        this.svMaxHeightFragment = svMaxHeightFragment;
        this.tvLeftAction = tvLeftAction;
        this.tvMiddleAction = tvMiddleAction;
        this.tvRightAction = tvRightAction;
        this.vTitleLine = vTitleLine;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BaseMaxHeightBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching. The caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseMaxHeightBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given for LayoutParams only. Attaching happens separately below, so the
        // inflated root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.base_max_height_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseMaxHeightBottomDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching. A break therefore leaves id on exactly the
        // view that was not found.
        missingId: {
            id = R.id.ll_title_bar;
            LinearLayout llTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (llTitleBar == null) {
                break missingId;
            }
            id = R.id.llc_bottom;
            LinearLayoutCompat llcBottom = ViewBindings.findChildViewById(rootView, id);
            if (llcBottom == null) {
                break missingId;
            }
            id = R.id.m_btn_cancel;
            MaterialButton mBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (mBtnCancel == null) {
                break missingId;
            }
            id = R.id.m_btn_confirm;
            MaterialButton mBtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (mBtnConfirm == null) {
                break missingId;
            }
            id = R.id.sv_max_height_fragment;
            MaxHeightScrollView svMaxHeightFragment = ViewBindings.findChildViewById(rootView, id);
            if (svMaxHeightFragment == null) {
                break missingId;
            }
            id = R.id.tv_left_action;
            TextView tvLeftAction = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftAction == null) {
                break missingId;
            }
            id = R.id.tv_middle_action;
            TextView tvMiddleAction = ViewBindings.findChildViewById(rootView, id);
            if (tvMiddleAction == null) {
                break missingId;
            }
            id = R.id.tv_right_action;
            TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
            if (tvRightAction == null) {
                break missingId;
            }
            // This is the last of the nine lookups. A missing v_title_line is reported only when
            // every earlier id was found, because checking stops at the first gap.
            id = R.id.v_title_line;
            View vTitleLine = ViewBindings.findChildViewById(rootView, id);
            if (vTitleLine == null) {
                break missingId;
            }
            // The root cast runs only after every child is found. With a non-LinearLayout root, a
            // missing child is still reported as a NullPointerException rather than a cast
            // failure.
            return new BaseMaxHeightBottomDialogBinding((LinearLayout) rootView, llTitleBar, llcBottom,
                    mBtnCancel, mBtnConfirm, svMaxHeightFragment, tvLeftAction, tvMiddleAction, tvRightAction,
                    vTitleLine);
        }
        // Example: if ll_title_bar is present but llc_bottom is absent, the message ends with the
        // resource name for llc_bottom. Later ids such as m_btn_cancel are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
