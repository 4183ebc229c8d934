/*
 * Compound view that inflates a title and subtitle pair into itself and styles both from XML
 * attributes. The attribute-taking constructors call loadAttributes before initView because
 * initView reads the fields that loadAttributes fills. The one-argument constructor skips loading,
 * so the texts stay null and the colors and sizes stay 0.
 */
package io.garvotix.exchange.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.fubit.exchange.R;

import app.resources.AttrStyleables;

public class DefiRewardTextView extends LinearLayout {
    public String subtitle;
    public String title;

    public int titleColor;
    public int subtitleColor;
    public int titleSize;
    public int subtitleSize;

    public TextView titleView;
    public TextView subtitleView;

    public DefiRewardTextView(Context context) {
        super(context);
        initView(context);
    }

    public DefiRewardTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initView(context);
    }

    public DefiRewardTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // attachToRoot true adds the inflated children to this layout and returns this view, so
        // the lookups below search this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_defi_reward_textview, this, true);
        titleView = view.findViewById(R.id.tv_title);
        subtitleView = view.findViewById(R.id.tv_subtitle);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        // getDimensionPixelSize already gave pixels, so sizes are applied in px with no second
        // scaling. A size of 0 from a missing attribute gives zero-size text.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        subtitleView.setText(subtitle);
        subtitleView.setTextColor(subtitleColor);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize);
    }


    public final void loadAttributes(Context context, AttributeSet attrs) {
        // Styleable indices used here: 0 subtitle, 1 subtitle color, 2 subtitle size, 3 title, 4
        // title color, 5 title size. Missing colors and sizes default to 0, which is a transparent
        // color and a zero size.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.DefiRewardTextView);
        subtitle = a.getString(0);
        title = a.getString(3);

        titleColor = a.getColor(4, 0);
        subtitleColor = a.getColor(1, 0);

        titleSize = a.getDimensionPixelSize(5, 0);
        subtitleSize = a.getDimensionPixelSize(2, 0);

        // recycle must come after all reads, because the TypedArray cannot be used again
        // afterwards.
        a.recycle();
    }
}
