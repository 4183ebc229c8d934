/*
 * Holds typed references to ten views beneath a root, among them an EditText, a TextInputLayout
 * from the Material Components library, a ProgressBar and two AppCompatTextViews. inflate places
 * the layout's views into the caller's parent and binds that parent, so the binding wraps an
 * existing container. bind resolves the ten ids in declaration order and returns a fully populated
 * holder only when every one is found. Otherwise it throws a NullPointerException that names the
 * first id with no view.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ViewXInputEditTextLayoutBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final EditText etInput;
    @NonNull public final ImageView ivClear;
    @NonNull public final ImageView ivEndIcon;
    /**
     * Typed as TextInputLayout; a view with this id of any other type makes bind fail with
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull public final TextInputLayout layoutInputEdit;
    @NonNull public final LinearLayout llActionButton;
    @NonNull public final LinearLayout llCountry;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final AppCompatTextView tvActionText;
    @NonNull public final AppCompatTextView tvCountryCode;
    @NonNull public final TextView tvHelp;

    public ViewXInputEditTextLayoutBinding(@NonNull View rootView, @NonNull EditText etInput,
            @NonNull ImageView ivClear, @NonNull ImageView ivEndIcon,
            @NonNull TextInputLayout layoutInputEdit, @NonNull LinearLayout llActionButton,
            @NonNull LinearLayout llCountry, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView tvActionText, @NonNull AppCompatTextView tvCountryCode,
            @NonNull TextView tvHelp) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.ivClear = ivClear;
        this.ivEndIcon = ivEndIcon;
        this.layoutInputEdit = layoutInputEdit;
        this.llActionButton = llActionButton;
        this.llCountry = llCountry;
        this.progressBar = progressBar;
        this.tvActionText = tvActionText;
        this.tvCountryCode = tvCountryCode;
        this.tvHelp = tvHelp;
    }

    /**
     * After inflate this is the parent supplied by the caller.
     */
    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ViewXInputEditTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked at run time as well, since a container is required to receive the inflated
        // views.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching is implied by the non-null parent; the inflater returns parent, so
        // bind(parent) sees the same tree.
        inflater.inflate(R.layout.view_x_input_edit_text_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewXInputEditTextLayoutBinding bind(@NonNull View rootView) {
        // Tracks which lookup is in progress so the error path can name it.
        int id;
        // Each null result breaks out of this block and skips construction, so either all ten
        // views are bound or none are.
        missingId: {
            id = R.id.et_input;
            // findChildViewById looks through the root's children and their subtrees but skips the
            // root itself.
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.iv_end_icon;
            ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEndIcon == null) {
                break missingId;
            }
            id = R.id.layout_input_edit;
            TextInputLayout layoutInputEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutInputEdit == null) {
                break missingId;
            }
            id = R.id.ll_action_button;
            LinearLayout llActionButton = ViewBindings.findChildViewById(rootView, id);
            if (llActionButton == null) {
                break missingId;
            }
            // Visibility does not matter here; a hidden view still satisfies the lookup, and only
            // an absent id fails.
            id = R.id.ll_country;
            LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
            if (llCountry == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tv_action_text;
            AppCompatTextView tvActionText = ViewBindings.findChildViewById(rootView, id);
            if (tvActionText == null) {
                break missingId;
            }
            id = R.id.tv_country_code;
            AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }
            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }
            // Reached only after the tenth lookup, tv_help, succeeds.
            return new ViewXInputEditTextLayoutBinding(rootView, etInput, ivClear, ivEndIcon, layoutInputEdit,
                    llActionButton, llCountry, progressBar, tvActionText, tvCountryCode, tvHelp);
        }
        // For example, if progress_bar is missing, six ids have matched, id holds progress_bar and
        // the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
