/*
 * Maps the base_tool_tips_layout tree onto three fields plus its LinearLayout root: a content
 * container, a close MaterialButton and a title TextView. Both inflate overloads end in bind. bind
 * checks the three ids in turn and either returns the binding or throws naming the first missing
 * id.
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
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class BaseToolTipsLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LinearLayout llContent;
    /**
     * bind assigns whatever view carries id mbt_close here. A view of another class fails with
     * ClassCastException at that assignment.
     */
    @NonNull public final MaterialButton mbtClose;
    @NonNull public final TextView tvTitle;

    public BaseToolTipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContent,
            @NonNull MaterialButton mbtClose, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.mbtClose = mbtClose;
        this.tvTitle = tvTitle;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static BaseToolTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseToolTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only shapes the root's LayoutParams. The attachToParent check below decides
        // whether the view is added, and a true value needs a non-null parent.
        View root = inflater.inflate(R.layout.base_tool_tips_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseToolTipsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives all three lookups one shared failure exit, with id left on the
        // lookup that failed.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.mbt_close;
            MaterialButton mbtClose = ViewBindings.findChildViewById(rootView, id);
            if (mbtClose == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new BaseToolTipsLayoutBinding((LinearLayout) rootView, llContent, mbtClose, tvTitle);
        }
        // Example: if ll_content and mbt_close exist but tv_title does not, the error names
        // tv_title's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
