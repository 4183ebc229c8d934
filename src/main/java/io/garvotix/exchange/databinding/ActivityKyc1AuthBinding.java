/*
 * Binds the first KYC step's form to typed references: a toolbar, name and ID-number EditTexts,
 * birthday, country and ID-type TextViews, a submit button and a CoordinatorLayout. inflate
 * creates the tree from the layout resource and ends in bind. bind finds all ten children by id in
 * declaration order and constructs the binding only when every one exists. The root is not looked
 * up but cast to LinearLayout, so the CoordinatorLayout is a descendant of the root, not the root
 * itself.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityKyc1AuthBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final EditText etLastName;
    @NonNull public final EditText etFirstName;
    @NonNull public final EditText etMiddleName;
    @NonNull public final TextView tvBirthday;
    @NonNull public final TextView tvCountry;
    @NonNull public final TextView tvIdType;
    @NonNull public final EditText etIdNumber;
    @NonNull public final MaterialButton btnSubmit;
    /**
     * Found by id under the root like the other children; it is a different view from rootView.
     */
    @NonNull public final CoordinatorLayout coordinatorLayout;

    /**
     * Public and unchecked: views passed here are stored as given, unlike those resolved by bind.
     */
    public ActivityKyc1AuthBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText etLastName, @NonNull EditText etFirstName, @NonNull EditText etMiddleName, @NonNull TextView tvBirthday, @NonNull TextView tvCountry, @NonNull TextView tvIdType, @NonNull EditText etIdNumber, @NonNull MaterialButton btnSubmit, @NonNull CoordinatorLayout coordinatorLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etLastName = etLastName;
        this.etFirstName = etFirstName;
        this.etMiddleName = etMiddleName;
        this.tvBirthday = tvBirthday;
        this.tvCountry = tvCountry;
        this.tvIdType = tvIdType;
        this.etIdNumber = etIdNumber;
        this.btnSubmit = btnSubmit;
        this.coordinatorLayout = coordinatorLayout;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityKyc1AuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKyc1AuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only resolves layout params; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_kyc1_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKyc1AuthBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing view. For example, if toolbar and et_last_name are
        // found but et_first_name is not, id stays R.id.et_first_name, the break skips the other
        // seven lookups, and the message ends with that id's resource name.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.et_last_name;
            EditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }
            id = R.id.et_first_name;
            EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }
            id = R.id.et_middle_name;
            EditText etMiddleName = ViewBindings.findChildViewById(rootView, id);
            if (etMiddleName == null) {
                break missingId;
            }
            id = R.id.tv_birthday;
            TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthday == null) {
                break missingId;
            }
            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }
            id = R.id.tv_id_type;
            TextView tvIdType = ViewBindings.findChildViewById(rootView, id);
            if (tvIdType == null) {
                break missingId;
            }
            id = R.id.et_id_number;
            EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
            if (etIdNumber == null) {
                break missingId;
            }
            id = R.id.btn_submit;
            MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            // Looked up last, so a missing coordinator_layout is reported only when the nine
            // earlier views all exist.
            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the layout root is not a LinearLayout, even
            // if every child was found.
            return new ActivityKyc1AuthBinding((LinearLayout) rootView, toolbar, etLastName, etFirstName, etMiddleName, tvBirthday, tvCountry, tvIdType, etIdNumber, btnSubmit, coordinatorLayout);
        }
        // getResourceName yields the package:type/entry form, so the message names the view
        // instead of its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
