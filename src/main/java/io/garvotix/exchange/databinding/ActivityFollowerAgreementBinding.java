/*
 * Binds the follower agreement layout: bind resolves its root plus seven views (toolbar, loading
 * and retry layouts, web view, check box, text and button) and keeps them in final fields. The two
 * inflate methods load the layout and pass its root to bind. bind stops at the first id it cannot
 * find and throws a NullPointerException naming it.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityFollowerAgreementBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolBar;
    @NonNull public final LinearLayout llLoading;
    @NonNull public final LinearLayout llRetry;
    /**
     * Held as a plain WebView reference; the binding does no setup on it, so settings and content
     * loading are left to whoever uses the binding.
     */
    @NonNull public final WebView webView;
    @NonNull public final CheckBox cbAgree;
    @NonNull public final TextView tvAgree;
    @NonNull public final MaterialButton btnAgree;

    /**
     * Arguments are stored as given without checks; bind passes them in the same order as the
     * fields are declared.
     */
    public ActivityFollowerAgreementBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolBar, @NonNull LinearLayout llLoading, @NonNull LinearLayout llRetry, @NonNull WebView webView, @NonNull CheckBox cbAgree, @NonNull TextView tvAgree, @NonNull MaterialButton btnAgree) {
        this.rootView = rootView;
        this.toolBar = toolBar;
        this.llLoading = llLoading;
        this.llRetry = llRetry;
        this.webView = webView;
        this.cbAgree = cbAgree;
        this.tvAgree = tvAgree;
        this.btnAgree = btnAgree;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityFollowerAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFollowerAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root; when
        // attachToParent is true the root is added to parent by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_follower_agreement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFollowerAgreementBinding bind(@NonNull View rootView) {
        int id;
        // Unlike the other bindings here, the lookups follow the field declaration order rather
        // than alphabetical id order, and that order decides which id is named when more than one
        // view is missing.
        missingId: {
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.ll_loading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }
            id = R.id.ll_retry;
            LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
            if (llRetry == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            id = R.id.cb_agree;
            CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
            if (cbAgree == null) {
                break missingId;
            }
            id = R.id.tv_agree;
            TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }
            id = R.id.btn_agree;
            MaterialButton btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }
            // Reached only after all seven views were found; the cast to LinearLayout throws
            // ClassCastException if the layout root has another type.
            return new ActivityFollowerAgreementBinding((LinearLayout) rootView, toolBar, llLoading, llRetry, webView, cbAgree, tvAgree, btnAgree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
