/*
 * Wraps the dialog_botton_tooltips_layout tree: a LinearLayout root holding a TabLayout, a
 * TextView and a ViewPager2. Callers get an instance through inflate or bind. bind finds the three
 * children by id and throws when one is absent, so a returned holder has every field set.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class DialogBottonTooltipsLayoutBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * Found by tab_layout, the first lookup in bind, so it is the id reported when the tree lacks
     * it.
     */
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView tvTitle;
    @NonNull public final ViewPager2 viewPage2;

    public DialogBottonTooltipsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull TextView tvTitle, @NonNull ViewPager2 viewPage2) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewPage2 = viewPage2;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static DialogBottonTooltipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, leaving the caller to place getRoot() in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottonTooltipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // addView, not the inflater, does the attaching, so a true attachToParent requires a
        // parent.
        View root = inflater.inflate(R.layout.dialog_botton_tooltips_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottonTooltipsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // If tab_layout and tv_title are found but view_page2 is not, id equals R.id.view_page2 at
        // the break and the exception names it.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.view_page2;
            ViewPager2 viewPage2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPage2 == null) {
                break missingId;
            }
            return new DialogBottonTooltipsLayoutBinding((LinearLayout) rootView, tabLayout, tvTitle,
                    viewPage2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
