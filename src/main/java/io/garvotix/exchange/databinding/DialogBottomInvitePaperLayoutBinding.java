/*
 * Binds the dialog_bottom_invite_paper_layout tree, whose LinearLayout root holds a nested
 * LinearLayout and three TextViews. inflate builds the tree and bind finds each child by id. bind
 * produces a holder only when all four children are present and throws otherwise.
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

/** View Binding Generated */
public final class DialogBottomInvitePaperLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * A LinearLayout child distinct from the root; bind finds it by ll_papers and checks it before
     * the TextViews.
     */
    @NonNull public final LinearLayout llPapers;
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView tvSaveTxt;
    @NonNull public final TextView tvShare;

    public DialogBottomInvitePaperLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llPapers, @NonNull TextView tvCancel, @NonNull TextView tvSaveTxt,
            @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.llPapers = llPapers;
        this.tvCancel = tvCancel;
        this.tvSaveTxt = tvSaveTxt;
        this.tvShare = tvShare;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogBottomInvitePaperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomInvitePaperLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attach false, then calling addView, means attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_invite_paper_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomInvitePaperLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id still set to that view's id; with ll_papers
        // missing, the message names ll_papers and none of the TextViews are searched.
        missingId: {
            id = R.id.ll_papers;
            LinearLayout llPapers = ViewBindings.findChildViewById(rootView, id);
            if (llPapers == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_save_txt;
            TextView tvSaveTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveTxt == null) {
                break missingId;
            }
            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }
            // Reached only when all four lookups returned views; rootView must be a LinearLayout
            // for the cast.
            return new DialogBottomInvitePaperLayoutBinding((LinearLayout) rootView, llPapers, tvCancel,
                    tvSaveTxt, tvShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
