/*
 * A poster tile that inflates an image, a dimming overlay and a selection marker, and stores a
 * string path in erPath. showSelected switches between the two looks. getErPath and getImageUrl
 * both read the same erPath that setImageUrl writes.
 */
package io.garvotix.exchange.account.ui.invite.invitepaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.display.DensityUtil2;
import io.fubit.exchange.R;

public class PaperView extends FrameLayout {

    public ImageView paperImage;
    public View alphaView;
    public ImageView selectedImage;
    public String erPath;

    public String getErPath() {
        return erPath;
    }

    /** The poster's QR image path (erPath) under the name the poster task's callback uses. */
    public String getImageUrl() {
        return erPath;
    }

    public void setImageUrl(String imageUrl) {
        this.erPath = imageUrl;
    }

    /** The poster image view (paperImage). */
    public ImageView getImageView() {
        return paperImage;
    }

    /**
     * Each constructor calls initView, so the child views exist whether the tile is built in code
     * or from XML.
     */
    public PaperView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PaperView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Selected insets the image by 1.5dp on every side, hides the overlay and shows the marker;
     * unselected removes the inset, shows the overlay and hides the marker.
     */
    public final void showSelected(boolean isSelected) {
        int margin = DensityUtil2.dp2px(getContext(), 1.5f);
        MarginLayoutParams params = (MarginLayoutParams) paperImage.getLayoutParams();
        if (isSelected) {
            params.setMargins(margin, margin, margin, margin);
            alphaView.setVisibility(GONE);
        } else {
            params.setMargins(0, 0, 0, 0);
            alphaView.setVisibility(VISIBLE);
        }
        selectedImage.setVisibility(isSelected ? VISIBLE : GONE);
        // Setting the params back requests a new layout, which is what makes the margin change
        // show.
        paperImage.setLayoutParams(params);
    }

    public final void initView(Context context) {
        View.inflate(context, R.layout.fm_invite_paper_layout, this);
        MaterialCardView cardView = findViewById(R.id.md_card);
        paperImage = findViewById(R.id.iv_paper);
        alphaView = findViewById(R.id.view_alpha);
        selectedImage = findViewById(R.id.iv_selected);
    }
}
