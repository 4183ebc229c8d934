/*
 * Binds a layout with a LinearLayout root to thirteen children: a Toolbar, a ScrollView, ten
 * TextViews (an IP and an address view, three api and response pairs, and a socket and response
 * pair) and a MaterialButton. Both inflate methods end in bind. bind searches for the children in
 * the order they are declared and throws at the first absent ID. A binding obtained through bind
 * therefore has every field pointing at a view found under the root.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivityNetTestingBinding implements ViewBinding {
    /**
     * bind's cast of the root sets this field. A layout whose root is not a LinearLayout fails
     * with ClassCastException after all lookups pass.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextView tvIp;
    @NonNull public final TextView tvAddress;
    @NonNull public final TextView tvApi1;
    @NonNull public final TextView tvApi1Resp;
    @NonNull public final TextView tvApi2;
    @NonNull public final TextView tvApi2Resp;
    @NonNull public final TextView tvApi3;
    @NonNull public final TextView tvApi3Resp;
    @NonNull public final TextView tvSocket;
    @NonNull public final TextView tvSocketResp;
    @NonNull public final MaterialButton btnScreenshot;

    /**
     * The constructor is public and accepts any views without checking them. Only bind ensures
     * that they were all found under one root.
     */
    public ActivityNetTestingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ScrollView scrollView, @NonNull TextView tvIp, @NonNull TextView tvAddress, @NonNull TextView tvApi1, @NonNull TextView tvApi1Resp, @NonNull TextView tvApi2, @NonNull TextView tvApi2Resp, @NonNull TextView tvApi3, @NonNull TextView tvApi3Resp, @NonNull TextView tvSocket, @NonNull TextView tvSocketResp, @NonNull MaterialButton btnScreenshot) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.tvIp = tvIp;
        this.tvAddress = tvAddress;
        this.tvApi1 = tvApi1;
        this.tvApi1Resp = tvApi1Resp;
        this.tvApi2 = tvApi2;
        this.tvApi2Resp = tvApi2Resp;
        this.tvApi3 = tvApi3;
        this.tvApi3Resp = tvApi3Resp;
        this.tvSocket = tvSocket;
        this.tvSocketResp = tvSocketResp;
        this.btnScreenshot = btnScreenshot;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the LinearLayout as a plain View, as ViewBinding requires.
        return rootView;
    }

    @NonNull
    public static ActivityNetTestingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNetTestingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false at inflation so that attaching happens only through the addView
        // below. parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_net_testing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNetTestingBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so when a null result breaks out, the
        // throw below reports that exact ID and no later lookup runs.
        missingId: {
            // This layout's toolbar is looked up under the ID toolbar, and its field is named
            // toolbar to match.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }
            // The api views are checked pair by pair. If tv_api1 is present but tv_api1_resp is
            // missing, the exception names tv_api1_resp and tv_api2 is never searched for.
            id = R.id.tv_api1;
            TextView tvApi1 = ViewBindings.findChildViewById(rootView, id);
            if (tvApi1 == null) {
                break missingId;
            }
            id = R.id.tv_api1_resp;
            TextView tvApi1Resp = ViewBindings.findChildViewById(rootView, id);
            if (tvApi1Resp == null) {
                break missingId;
            }
            id = R.id.tv_api2;
            TextView tvApi2 = ViewBindings.findChildViewById(rootView, id);
            if (tvApi2 == null) {
                break missingId;
            }
            id = R.id.tv_api2_resp;
            TextView tvApi2Resp = ViewBindings.findChildViewById(rootView, id);
            if (tvApi2Resp == null) {
                break missingId;
            }
            id = R.id.tv_api3;
            TextView tvApi3 = ViewBindings.findChildViewById(rootView, id);
            if (tvApi3 == null) {
                break missingId;
            }
            id = R.id.tv_api3_resp;
            TextView tvApi3Resp = ViewBindings.findChildViewById(rootView, id);
            if (tvApi3Resp == null) {
                break missingId;
            }
            id = R.id.tv_socket;
            TextView tvSocket = ViewBindings.findChildViewById(rootView, id);
            if (tvSocket == null) {
                break missingId;
            }
            id = R.id.tv_socket_resp;
            // Each found view is cast to the declared type through the generic lookup. A view with
            // this ID but a different class throws ClassCastException on assignment.
            TextView tvSocketResp = ViewBindings.findChildViewById(rootView, id);
            if (tvSocketResp == null) {
                break missingId;
            }
            id = R.id.btn_screenshot;
            MaterialButton btnScreenshot = ViewBindings.findChildViewById(rootView, id);
            if (btnScreenshot == null) {
                break missingId;
            }
            // Runs only after all thirteen lookups have returned views. Constructor arguments
            // follow the field order.
            return new ActivityNetTestingBinding((LinearLayout) rootView, toolbar, scrollView, tvIp, tvAddress, tvApi1, tvApi1Resp, tvApi2, tvApi2Resp, tvApi3, tvApi3Resp, tvSocket, tvSocketResp, btnScreenshot);
        }
        // Converts the failing numeric ID into its resource name. getResourceName throws
        // Resources.NotFoundException for an ID the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
