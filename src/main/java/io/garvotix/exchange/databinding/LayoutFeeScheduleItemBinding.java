/*
 * Binds the fee schedule item layout: eighteen child views of four types below a LinearLayout
 * root. These are a header with a level image, a detail block of maker and taker text views,
 * next-level labels and a volume progress bar. Both inflate overloads hand the new root to bind.
 * bind looks up every child in field order and only then constructs the object. If any lookup
 * fails, nothing is constructed, and the exception names the first id that was not found.
 */
package io.garvotix.exchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fubit.exchange.R;

/** View Binding Generated */
public final class LayoutFeeScheduleItemBinding implements ViewBinding {
    /**
     * Comes from casting the view given to bind, so the layout's top element must be a
     * LinearLayout.
     */
    @NonNull public final LinearLayout rootView;
    /**
     * Like the other LinearLayout fields, this is a container below the root, found by id rather
     * than being the root itself.
     */
    @NonNull public final LinearLayout layoutHeader;
    @NonNull public final ImageView ivLevel;
    @NonNull public final LinearLayout layoutDetail;
    @NonNull public final TextView tvMajorMaker;
    @NonNull public final TextView tvMajorMakerOriginal;
    @NonNull public final TextView tvMajorTaker;
    @NonNull public final TextView tvMajorTakerOriginal;
    @NonNull public final TextView tvMinorMaker;
    @NonNull public final TextView tvMinorTaker;
    @NonNull public final TextView tvDiscount;
    @NonNull public final TextView tvVolume24h;
    @NonNull public final TextView tvNextLevel;
    @NonNull public final LinearLayout layoutNextLevel;
    @NonNull public final TextView tvOrganizationVolume;
    @NonNull public final TextView tvNextLevelVolume;
    @NonNull public final LinearLayout layoutVolumeLabel;
    /**
     * The only ProgressBar here; its lookup casts the found view to ProgressBar, so an id reused
     * on another widget type would throw ClassCastException.
     */
    @NonNull public final ProgressBar progressVolume;
    @NonNull public final TextView tvAccountVolume;

    /**
     * The public constructor takes nineteen views in the same order as the fields, and bind passes
     * them in that order. Thirteen of them are TextView, so swapping two would compile but show
     * the wrong values.
     */
    public LayoutFeeScheduleItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutHeader, @NonNull ImageView ivLevel, @NonNull LinearLayout layoutDetail, @NonNull TextView tvMajorMaker, @NonNull TextView tvMajorMakerOriginal, @NonNull TextView tvMajorTaker, @NonNull TextView tvMajorTakerOriginal, @NonNull TextView tvMinorMaker, @NonNull TextView tvMinorTaker, @NonNull TextView tvDiscount, @NonNull TextView tvVolume24h, @NonNull TextView tvNextLevel, @NonNull LinearLayout layoutNextLevel, @NonNull TextView tvOrganizationVolume, @NonNull TextView tvNextLevelVolume, @NonNull LinearLayout layoutVolumeLabel, @NonNull ProgressBar progressVolume, @NonNull TextView tvAccountVolume) {
        this.rootView = rootView;
        this.layoutHeader = layoutHeader;
        this.ivLevel = ivLevel;
        this.layoutDetail = layoutDetail;
        this.tvMajorMaker = tvMajorMaker;
        this.tvMajorMakerOriginal = tvMajorMakerOriginal;
        this.tvMajorTaker = tvMajorTaker;
        this.tvMajorTakerOriginal = tvMajorTakerOriginal;
        this.tvMinorMaker = tvMinorMaker;
        this.tvMinorTaker = tvMinorTaker;
        this.tvDiscount = tvDiscount;
        this.tvVolume24h = tvVolume24h;
        this.tvNextLevel = tvNextLevel;
        this.layoutNextLevel = layoutNextLevel;
        this.tvOrganizationVolume = tvOrganizationVolume;
        this.tvNextLevelVolume = tvNextLevelVolume;
        this.layoutVolumeLabel = layoutVolumeLabel;
        this.progressVolume = progressVolume;
        this.tvAccountVolume = tvAccountVolume;
    }

    /**
     * Returns the root passed to bind, which is the inflated item and not the parent given to
     * inflate.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeeScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes from the XML do not become layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFeeScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, is used only to build the root's layout parameters. Attaching is
        // done below so that bind receives this item's root.
        View root = inflater.inflate(R.layout.layout_fee_schedule_item, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFeeScheduleItemBinding bind(@NonNull View rootView) {
        int id;
        // The order here follows the field order, not the order of the ids. If a lookup fails, the
        // block exits early and id holds that lookup's resource id.
        missingId: {
            id = R.id.layout_header;
            LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }
            id = R.id.iv_level;
            ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivLevel == null) {
                break missingId;
            }
            id = R.id.layout_detail;
            LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetail == null) {
                break missingId;
            }
            id = R.id.tv_major_maker;
            TextView tvMajorMaker = ViewBindings.findChildViewById(rootView, id);
            if (tvMajorMaker == null) {
                break missingId;
            }
            id = R.id.tv_major_maker_original;
            TextView tvMajorMakerOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvMajorMakerOriginal == null) {
                break missingId;
            }
            id = R.id.tv_major_taker;
            TextView tvMajorTaker = ViewBindings.findChildViewById(rootView, id);
            if (tvMajorTaker == null) {
                break missingId;
            }
            id = R.id.tv_major_taker_original;
            TextView tvMajorTakerOriginal = ViewBindings.findChildViewById(rootView, id);
            if (tvMajorTakerOriginal == null) {
                break missingId;
            }
            // The minor maker and taker views have no matching original-value views, unlike the
            // major ones above; only the ids listed here are required.
            id = R.id.tv_minor_maker;
            TextView tvMinorMaker = ViewBindings.findChildViewById(rootView, id);
            if (tvMinorMaker == null) {
                break missingId;
            }
            id = R.id.tv_minor_taker;
            TextView tvMinorTaker = ViewBindings.findChildViewById(rootView, id);
            if (tvMinorTaker == null) {
                break missingId;
            }
            id = R.id.tv_discount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }
            id = R.id.tv_volume24h;
            TextView tvVolume24h = ViewBindings.findChildViewById(rootView, id);
            if (tvVolume24h == null) {
                break missingId;
            }
            id = R.id.tv_next_level;
            TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvNextLevel == null) {
                break missingId;
            }
            // layout_next_level is checked after tv_next_level. If both are missing, the error
            // names tv_next_level.
            id = R.id.layout_next_level;
            LinearLayout layoutNextLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutNextLevel == null) {
                break missingId;
            }
            id = R.id.tv_organization_volume;
            TextView tvOrganizationVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvOrganizationVolume == null) {
                break missingId;
            }
            id = R.id.tv_next_level_volume;
            TextView tvNextLevelVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvNextLevelVolume == null) {
                break missingId;
            }
            id = R.id.layout_volume_label;
            LinearLayout layoutVolumeLabel = ViewBindings.findChildViewById(rootView, id);
            if (layoutVolumeLabel == null) {
                break missingId;
            }
            // If this lookup finds a view that is not a ProgressBar, the assignment throws
            // ClassCastException, not the missing-id exception.
            id = R.id.progress_volume;
            ProgressBar progressVolume = ViewBindings.findChildViewById(rootView, id);
            if (progressVolume == null) {
                break missingId;
            }
            id = R.id.tv_account_volume;
            TextView tvAccountVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountVolume == null) {
                break missingId;
            }
            // Reached only after all eighteen children are found; the root cast is the last check
            // that can fail.
            return new LayoutFeeScheduleItemBinding((LinearLayout) rootView, layoutHeader, ivLevel, layoutDetail, tvMajorMaker, tvMajorMakerOriginal, tvMajorTaker, tvMajorTakerOriginal, tvMinorMaker, tvMinorTaker, tvDiscount, tvVolume24h, tvNextLevel, layoutNextLevel, tvOrganizationVolume, tvNextLevelVolume, layoutVolumeLabel, progressVolume, tvAccountVolume);
        }
        // Example: if every view up to progress_volume exists but tv_account_volume does not, id
        // still holds tv_account_volume's value, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
