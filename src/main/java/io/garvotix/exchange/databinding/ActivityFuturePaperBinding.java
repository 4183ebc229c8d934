/*
 * Binds the futures share-paper layout to fourteen typed child views plus its LinearLayout root.
 * Callers get an instance from either inflate method, which inflates the layout and forwards the
 * root, or from bind directly with an existing root. bind resolves the children one id at a time
 * in alphabetical id order. It breaks out at the first missing one and throws a
 * NullPointerException holding its resource name. Otherwise it builds the binding, whose fields
 * are final.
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
public final class ActivityFuturePaperBinding implements ViewBinding {
    /**
     * The root passed to bind, narrowed to LinearLayout; getRoot returns it, and the fourteen
     * other fields are views found under it.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final ImageView ivSaveImg;
    @NonNull public final ImageView ivWecharImg;
    @NonNull public final LinearLayout layoutPaper;
    /**
     * Only the reference is held; the binding never changes its visibility or progress, so
     * whatever it shows is set by the code that uses the binding.
     */
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView tvCP;
    @NonNull public final TextView tvCancle;
    @NonNull public final TextView tvCoinName;
    @NonNull public final TextView tvCurrentPrice;
    @NonNull public final TextView tvLev;
    @NonNull public final TextView tvPosSide;
    @NonNull public final TextView tvPositionPrice;
    @NonNull public final TextView tvRebateReturn;
    @NonNull public final TextView tvSaveTxt;
    @NonNull public final TextView tvWechatTxt;

    /**
     * Stores the fifteen views unchecked; bind supplies them in field order, and a direct caller
     * must keep that same order and pass non-null values.
     */
    public ActivityFuturePaperBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSaveImg,
            @NonNull ImageView ivWecharImg, @NonNull LinearLayout layoutPaper,
            @NonNull ProgressBar progressBar, @NonNull TextView tvCP, @NonNull TextView tvCancle,
            @NonNull TextView tvCoinName, @NonNull TextView tvCurrentPrice, @NonNull TextView tvLev,
            @NonNull TextView tvPosSide, @NonNull TextView tvPositionPrice, @NonNull TextView tvRebateReturn,
            @NonNull TextView tvSaveTxt, @NonNull TextView tvWechatTxt) {
        this.rootView = rootView;
        this.ivSaveImg = ivSaveImg;
        this.ivWecharImg = ivWecharImg;
        this.layoutPaper = layoutPaper;
        this.progressBar = progressBar;
        this.tvCP = tvCP;
        this.tvCancle = tvCancle;
        this.tvCoinName = tvCoinName;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvLev = tvLev;
        this.tvPosSide = tvPosSide;
        this.tvPositionPrice = tvPositionPrice;
        this.tvRebateReturn = tvRebateReturn;
        this.tvSaveTxt = tvSaveTxt;
        this.tvWechatTxt = tvWechatTxt;
    }

    @NonNull @Override public final View getRoot() { return rootView; }

    @NonNull
    public static ActivityFuturePaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from a
        // parent until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFuturePaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself, so the return value is the layout root. With
        // attachToParent true the root is added to parent afterwards, so parent cannot be null in
        // that case, and bind then runs on a tree that is already attached.
        View root = inflater.inflate(R.layout.activity_future_paper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFuturePaperBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first and breaks on a null result; with tv_c_p and tv_lev both
        // absent, the run stops at tv_c_p, id keeps R.id.tv_c_p, and tv_lev is never checked.
        missingId: {
            id = R.id.iv_save_img;
            ImageView ivSaveImg = ViewBindings.findChildViewById(rootView, id);
            if (ivSaveImg == null) {
                break missingId;
            }
            // The lookup only needs some view under the root to carry this id and be assignable to
            // ImageView; a view of another class here ends in ClassCastException rather than the
            // missing-view message.
            id = R.id.iv_wechar_img;
            ImageView ivWecharImg = ViewBindings.findChildViewById(rootView, id);
            if (ivWecharImg == null) {
                break missingId;
            }
            id = R.id.layout_paper;
            LinearLayout layoutPaper = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaper == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.tv_c_p;
            TextView tvCP = ViewBindings.findChildViewById(rootView, id);
            if (tvCP == null) {
                break missingId;
            }
            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }
            id = R.id.tv_coin_name;
            TextView tvCoinName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinName == null) {
                break missingId;
            }
            id = R.id.tv_current_price;
            TextView tvCurrentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentPrice == null) {
                break missingId;
            }
            id = R.id.tv_lev;
            TextView tvLev = ViewBindings.findChildViewById(rootView, id);
            if (tvLev == null) {
                break missingId;
            }
            id = R.id.tv_pos_side;
            TextView tvPosSide = ViewBindings.findChildViewById(rootView, id);
            if (tvPosSide == null) {
                break missingId;
            }
            id = R.id.tv_position_price;
            TextView tvPositionPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionPrice == null) {
                break missingId;
            }
            id = R.id.tv_rebate_return;
            TextView tvRebateReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvRebateReturn == null) {
                break missingId;
            }
            id = R.id.tv_save_txt;
            TextView tvSaveTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvSaveTxt == null) {
                break missingId;
            }
            id = R.id.tv_wechat_txt;
            TextView tvWechatTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvWechatTxt == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups found a view; casting the root fails with
            // ClassCastException if the layout root is not a LinearLayout.
            return new ActivityFuturePaperBinding((LinearLayout) rootView, ivSaveImg, ivWecharImg,
                    layoutPaper, progressBar, tvCP, tvCancle, tvCoinName, tvCurrentPrice, tvLev, tvPosSide,
                    tvPositionPrice, tvRebateReturn, tvSaveTxt, tvWechatTxt);
        }
        // Converts the id left by the break into its package:type/entry name, and the thrown
        // NullPointerException carries that name after the fixed prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
