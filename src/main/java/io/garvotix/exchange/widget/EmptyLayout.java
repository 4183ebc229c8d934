/*
 * Shows one state at a time over a screen's content: a progress spinner while loading, or an image
 * with a title and optional subtitle for empty or error results. Some states add a reload or round
 * button, and clicks on it reach the caller's ItemClickListener through a ButtonClickListener that
 * carries an action code. The constructor inflates R.layout.empty_layout and caches its child
 * views in public fields, so the show methods work only after construction. Each show method makes
 * the layout visible and sets the visibility of each part it manages, so the last call decides
 * what is seen. showResult and showStatus map a result or status code onto these states, and hide
 * gives the area back to the content.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.datastate.DataResult;
import app.net.RetryCodes;
import app.display.DensityUtil2;
import app.resources.AttrStyleables;

import io.fubit.exchange.R;

public class EmptyLayout extends LinearLayout {

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute indices read below are positions in the EmptyLayout styleable array: index
        // 0 gives the image's top margin (default 100dp) and index 1 its square size (default
        // 80dp); the TypedArray is recycled once both values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.EmptyLayout);
        int topMargin = (int) typedArray.getDimension(0, DensityUtil2.dp2px(context, 100.0F));
        int size = typedArray.getDimensionPixelSize(1, DensityUtil2.dp2px(context, 80));
        typedArray.recycle();
        // Inflation has to come before every findViewById call, and imageView is looked up before
        // setImgMarginTop because that method reads its layout params.
        inflate(context, R.layout.empty_layout, this);
        imageView = findViewById(R.id.empty_img);
        setImgMarginTop(topMargin, size);
        progressBar = findViewById(R.id.empty_progress);
        reloadButton = findViewById(R.id.empty_bt_reload);
        subTitle = findViewById(R.id.empty_sub_title);
        title = findViewById(R.id.empty_title);
        roundButton = findViewById(R.id.btn_round);
        footerAddFav = findViewById(R.id.tv_footer_add_fav);
    }

    /**
     * Makes the image a size-by-size square with only a top margin; the cast requires the image's
     * parent in empty_layout to be a ConstraintLayout, otherwise it throws ClassCastException.
     * Example: topMargin 300px and size 240px give a 240x240 image 300px below the top.
     */
    public void setImgMarginTop(int topMargin, int size) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        params.width = size;
        params.height = size;
        params.setMargins(0, topMargin, 0, 0);
        imageView.setLayoutParams(params);
    }

    public ProgressBar progressBar;
    public ImageView imageView;
    public TextView title;
    public TextView subTitle;
    public MaterialButton roundButton;
    public TextView footerAddFav;
    public AppCompatButton reloadButton;


    /**
     * An error whose code RetryCodes accepts shows the network error; code 502 shows the generic
     * request-error string instead of the server message; any other error shows result.message.
     * Success hides the view, and a result that is neither error nor success counts as loading.
     * The retry check runs first, so if RetryCodes accepted 502 the network error would win.
     */
    public final void showResult(DataResult result, ItemClickListener itemClickListener) {
        if (result.isError()) {
            int code = result.code;
            if (RetryCodes.isRetryCode(code)) {
                showNetError(itemClickListener);
            } else if (code == 502) {
                String errorMsg = getResources().getString(R.string.app_req_error);
                showErrorMessage(errorMsg, itemClickListener);
            } else {
                showErrorMessage(result.message, itemClickListener);
            }
        } else if (result.isSuccess()) {
            hide();
        } else {
            showLoading();
        }
    }

    public final void hide() {
        setVisibility(GONE);
    }

    /**
     * The default empty state: the empty-box image with the no-data title.
     */
    public final void showEmpty() {
        showEmpty(-1, getResources().getString(R.string.app_no_data));
    }

    /**
     * An emptyImgResId of -1 selects the default empty-box image, and any other value is used as a
     * drawable id. A null or empty title hides the title row, while the subtitle and both buttons
     * are always hidden here.
     */
    public final void showEmpty(int emptyImgResId, String emptyTitle) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        if (emptyImgResId == -1) {
            imageView.setImageResource(R.mipmap.icon_empty_box);
        } else {
            imageView.setImageResource(emptyImgResId);
        }
        if (TextUtils.isEmpty(emptyTitle)) {
            title.setVisibility(GONE);
        } else {
            title.setVisibility(VISIBLE);
            title.setText(emptyTitle);
        }
        subTitle.setVisibility(GONE);
        roundButton.setVisibility(GONE);
        reloadButton.setVisibility(GONE);
    }

    /**
     * img -1 selects the default empty-box image, and a null or empty title, subtitle or
     * buttonText hides its view. The parameter subTitle shadows the field, so the field is reached
     * through this. The reload button appears only when buttonText is non-empty, and its clicks
     * report action code 3.
     */
    public final void showCustom(String titles, String subTitle, int img, String buttonText, ItemClickListener itemClickListener) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        if (img == -1) {
            imageView.setImageResource(R.mipmap.icon_empty_box);
        } else {
            imageView.setImageResource(img);
        }
        if (TextUtils.isEmpty(titles)) {
            title.setVisibility(GONE);
        } else {
            title.setVisibility(VISIBLE);
            title.setText(titles);
        }
        if (TextUtils.isEmpty(subTitle)) {
            this.subTitle.setVisibility(GONE);
        } else {
            this.subTitle.setVisibility(VISIBLE);
            this.subTitle.setText(subTitle);
        }

        roundButton.setVisibility(GONE);
        if (TextUtils.isEmpty(buttonText)) {
            reloadButton.setVisibility(GONE);
        } else {
            reloadButton.setVisibility(VISIBLE);
            reloadButton.setOnClickListener(new ButtonClickListener(itemClickListener, 3));
            reloadButton.setText(buttonText);
        }
    }

    /**
     * Same as the error branch of showResult but without the 502 case: a retry code shows the
     * network error, and any other status shows msg.
     */
    public final void showStatus(int status, String msg, ItemClickListener itemClickListener) {
        if (RetryCodes.isRetryCode(status)) {
            showNetError(itemClickListener);
        } else {
            showErrorMessage(msg, itemClickListener);
        }
    }

    /**
     * Only the spinner stays visible; the image and titles are hidden but keep their previous
     * drawable and text.
     */
    public final void showLoading() {
        setVisibility(VISIBLE);
        reloadButton.setVisibility(GONE);
        imageView.setVisibility(GONE);
        title.setVisibility(GONE);
        subTitle.setVisibility(GONE);
        roundButton.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Image and texts come from fixed resources; reload clicks report action code 0.
     */
    public final void showNetError(ItemClickListener itemClickListener) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(R.mipmap.img_net_work_error);
        title.setVisibility(VISIBLE);
        title.setText(getResources().getString(R.string.app_net_error_msg));
        subTitle.setVisibility(VISIBLE);
        subTitle.setText(getResources().getString(R.string.app_net_error_msg_check));
        roundButton.setVisibility(GONE);
        reloadButton.setVisibility(VISIBLE);
        reloadButton.setOnClickListener(new ButtonClickListener(itemClickListener, 0));
    }

    /**
     * Passes 0 so that showNoData falls back to its default empty-data image.
     */
    public final void showNoResult() {
        int noResultDrawableResId = 0;
        showNoData(noResultDrawableResId, getResources().getString(R.string.app_no_result));
    }

    /**
     * Unlike showEmpty, the default-image sentinel here is 0, not -1, and the title is always
     * shown. A null or whitespace-only emptyTitle falls back to the no-data string; for example "
     * " trims to length 0, so the title reads app_no_data.
     */
    public final void showNoData(int emptyDrawableResId, String emptyTitle) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        if (emptyDrawableResId == 0) {
            imageView.setImageResource(R.mipmap.img_empty_data);
        } else {
            imageView.setImageResource(emptyDrawableResId);
        }
        title.setVisibility(VISIBLE);
        subTitle.setVisibility(GONE);
        if (emptyTitle != null && emptyTitle.trim().length() > 0) {
            title.setText(emptyTitle);
        } else {
            title.setText(R.string.app_no_data);
        }
        roundButton.setVisibility(GONE);
        reloadButton.setVisibility(GONE);
    }

    /**
     * The message appears in the subtitle while the title is hidden.
     */
    public final void showNoSearchResult() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(R.mipmap.img_empty_search);
        title.setVisibility(GONE);
        subTitle.setVisibility(VISIBLE);
        subTitle.setText(getResources().getString(R.string.app_market_without_self_record));
        roundButton.setVisibility(GONE);
        reloadButton.setVisibility(GONE);
    }

    /**
     * Empty favourites list: the no-favourites title and the round button, whose click goes to
     * itemClickListener (the caller's add-favourites action).
     */
    public final void showFavoriteEmpty(ItemClickListener itemClickListener) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(R.mipmap.img_empty_data);
        title.setVisibility(VISIBLE);
        title.setText(getResources().getString(R.string.app_market_without_self_record));
        subTitle.setVisibility(GONE);
        reloadButton.setVisibility(GONE);
        roundButton.setVisibility(VISIBLE);
        // Round-button clicks report action code 1.
        roundButton.setOnClickListener(new ButtonClickListener(itemClickListener, 1));
    }

    /**
     * The image is the network-error one, but the title is the caller's msg and there is no
     * subtitle.
     */
    public final void showErrorMessage(String msg, ItemClickListener itemClickListener) {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(R.mipmap.img_net_work_error);


        title.setVisibility(VISIBLE);
        title.setText(msg);

        subTitle.setVisibility(GONE);
        roundButton.setVisibility(GONE);

        reloadButton.setVisibility(VISIBLE);
        // Action code 2 tells this reload apart from the network-error reload, which uses 0.
        reloadButton.setOnClickListener(new ButtonClickListener(itemClickListener, 2));
    }


    /** Hides this state view so the content under it shows; the same as hide(). */
    public final void showContent() {
        hide();
    }

    /** The same as showNetError. */
    public final void showNetworkError(ItemClickListener itemClickListener) {
        showNetError(itemClickListener);
    }

    /** The same as showErrorMessage. */
    public final void showError(String msg, ItemClickListener itemClickListener) {
        showErrorMessage(msg, itemClickListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
