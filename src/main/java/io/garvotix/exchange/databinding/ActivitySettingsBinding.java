/*
 * Binds the settings screen's toolbar, five LinearLayout rows and eight TextViews under a
 * LinearLayout root, fourteen children in all. The inflate overloads build the layout and call
 * bind. bind resolves the children one by one in declaration order and passes them to the
 * constructor only when every lookup has succeeded. The first id not found ends the search and is
 * reported by name in a NullPointerException. No state is kept beyond these final fields.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * getRoot returns this field, and bind casts the incoming root to LinearLayout, so the
     * layout's top element must be one.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    /**
     * llCurrency, llLanguage, llHost, llClearCache and llNetTest are typed LinearLayout. A view
     * under one of those ids with another class fails at its assignment in bind with
     * ClassCastException.
     */
    @NonNull public final LinearLayout llCurrency;
    @NonNull public final TextView tvCurrencyLabel;
    @NonNull public final TextView tvCurrency;
    @NonNull public final LinearLayout llLanguage;
    @NonNull public final TextView tvLanguageLabel;
    @NonNull public final TextView tvLanguage;
    @NonNull public final LinearLayout llHost;
    @NonNull public final TextView tvHostLabel;
    /**
     * Unlike the neighbouring TextView fields, this one has no tv prefix; its layout id is
     * host_text.
     */
    @NonNull public final TextView hostText;
    @NonNull public final LinearLayout llClearCache;
    @NonNull public final TextView tvClearCacheLabel;
    @NonNull public final LinearLayout llNetTest;
    @NonNull public final TextView tvNetTestLabel;

    /**
     * Takes fourteen children after the root, many of them adjacent TextViews, and assigns them
     * unchecked. bind is the path that guarantees none is null.
     */
    public ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout llCurrency, @NonNull TextView tvCurrencyLabel, @NonNull TextView tvCurrency, @NonNull LinearLayout llLanguage, @NonNull TextView tvLanguageLabel, @NonNull TextView tvLanguage, @NonNull LinearLayout llHost, @NonNull TextView tvHostLabel, @NonNull TextView hostText, @NonNull LinearLayout llClearCache, @NonNull TextView tvClearCacheLabel, @NonNull LinearLayout llNetTest, @NonNull TextView tvNetTestLabel) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.llCurrency = llCurrency;
        this.tvCurrencyLabel = tvCurrencyLabel;
        this.tvCurrency = tvCurrency;
        this.llLanguage = llLanguage;
        this.tvLanguageLabel = tvLanguageLabel;
        this.tvLanguage = tvLanguage;
        this.llHost = llHost;
        this.tvHostLabel = tvHostLabel;
        this.hostText = hostText;
        this.llClearCache = llClearCache;
        this.tvClearCacheLabel = tvClearCacheLabel;
        this.llNetTest = llNetTest;
        this.tvNetTestLabel = tvNetTestLabel;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching means the root's layout_* attributes are not applied and
        // the caller must add the root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps that parent's layout params while the
        // branch below does the adding, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each of the fourteen steps stores id before searching. For example, if the first six
        // views are found but tv_language is not, control breaks with id equal to
        // R.id.tv_language, and the later lookups never run.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.ll_currency;
            LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
            if (llCurrency == null) {
                break missingId;
            }
            id = R.id.tv_currency_label;
            TextView tvCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyLabel == null) {
                break missingId;
            }
            id = R.id.tv_currency;
            TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrency == null) {
                break missingId;
            }
            id = R.id.ll_language;
            LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llLanguage == null) {
                break missingId;
            }
            id = R.id.tv_language_label;
            TextView tvLanguageLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguageLabel == null) {
                break missingId;
            }
            id = R.id.tv_language;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }
            id = R.id.ll_host;
            LinearLayout llHost = ViewBindings.findChildViewById(rootView, id);
            if (llHost == null) {
                break missingId;
            }
            id = R.id.tv_host_label;
            TextView tvHostLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHostLabel == null) {
                break missingId;
            }
            id = R.id.host_text;
            TextView hostText = ViewBindings.findChildViewById(rootView, id);
            if (hostText == null) {
                break missingId;
            }
            id = R.id.ll_clear_cache;
            LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
            if (llClearCache == null) {
                break missingId;
            }
            id = R.id.tv_clear_cache_label;
            TextView tvClearCacheLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvClearCacheLabel == null) {
                break missingId;
            }
            id = R.id.ll_net_test;
            LinearLayout llNetTest = ViewBindings.findChildViewById(rootView, id);
            if (llNetTest == null) {
                break missingId;
            }
            id = R.id.tv_net_test_label;
            TextView tvNetTestLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNetTestLabel == null) {
                break missingId;
            }
            // Reached only after all fourteen lookups succeed. The argument order must stay
            // aligned with the constructor, since swapping two TextViews would compile but bind
            // the wrong views.
            return new ActivitySettingsBinding((LinearLayout) rootView, toolbar, llCurrency, tvCurrencyLabel, tvCurrency, llLanguage, tvLanguageLabel, tvLanguage, llHost, tvHostLabel, hostText, llClearCache, tvClearCacheLabel, llNetTest, tvNetTestLabel);
        }
        // The id left by the failed step becomes a "package:id/entry" string, so the message ends
        // in the missing view's name, such as "id/tv_language".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
