/*
 * Binds the kline share paper layout to an image view, a content container, two action rows and a
 * text view. inflate builds the view tree from the layout resource and passes it to bind. bind
 * looks up those five children by id in a fixed order and keeps them in final fields with the
 * root. A missing child stops the binding and raises a NullPointerException naming its resource.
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

/** View Binding Generated */
public final class ActivityKlineSharePaperBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivPaper;
    @NonNull public final LinearLayout layoutContent;
    @NonNull public final LinearLayout layoutSave;
    @NonNull public final LinearLayout layoutWechat;
    @NonNull public final TextView tvCancle;

    /**
     * Public; building an instance here skips the lookups bind does, so non-null fields are not
     * guaranteed.
     */
    public ActivityKlineSharePaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPaper,
            @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSave,
            @NonNull LinearLayout layoutWechat, @NonNull TextView tvCancle) {
        this.rootView = rootView;
        this.ivPaper = ivPaper;
        this.layoutContent = layoutContent;
        this.layoutSave = layoutSave;
        this.layoutWechat = layoutWechat;
        this.tvCancle = tvCancle;
    }

    /**
     * Returns the same rootView that was passed to bind, not a copy.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityKlineSharePaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller must add getRoot() to a container or set
        // it as content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKlineSharePaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false on every call; when attachToParent is true the root is added
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_kline_share_paper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKlineSharePaperBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the view that failed. For example, if iv_paper and
        // layout_content are found but layout_save is not, id is R.id.layout_save and the last two
        // lookups never run.
        missingId: {
            id = R.id.iv_paper;
            ImageView ivPaper = ViewBindings.findChildViewById(rootView, id);
            if (ivPaper == null) {
                break missingId;
            }
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layout_save;
            LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
            if (layoutSave == null) {
                break missingId;
            }
            id = R.id.layout_wechat;
            LinearLayout layoutWechat = ViewBindings.findChildViewById(rootView, id);
            if (layoutWechat == null) {
                break missingId;
            }
            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new ActivityKlineSharePaperBinding((LinearLayout) rootView, ivPaper, layoutContent,
                    layoutSave, layoutWechat, tvCancle);
        }
        // The exception message joins the fixed prefix with the full resource name of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
