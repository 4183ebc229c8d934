/*
 * A row that shows a tier, its lower limit and its rebate as three texts from
 * layout_futures_tier_info_view, set through three setters.
 */
package io.garvotix.exchange.account.ui.invite.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.fubit.exchange.R;

public class FuturesTierView extends LinearLayout {

    public TextView tierText, lowerLimitText, rebateText;

    public FuturesTierView(Context context) {
        super(context);
        initView(context);
    }

    public FuturesTierView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FuturesTierView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each setter ignores null or empty input and keeps the current text: setTier("") changes
     * nothing, setTier("2") shows 2.
     */
    public void setTier(String tierStr) {
        if (!TextUtils.isEmpty(tierStr)) {
            tierText.setText(tierStr);
        }
    }

    public void setLowerLimit(String lowerLimitStr) {
        if (!TextUtils.isEmpty(lowerLimitStr)) {
            lowerLimitText.setText(lowerLimitStr);
        }
    }

    public void setRebate(String rebateStr) {
        if (!TextUtils.isEmpty(rebateStr)) {
            rebateText.setText(rebateStr);
        }
    }

    /**
     * Every constructor calls this, so the three TextViews are non-null before any setter runs.
     */
    public final void initView(Context context) {
        View.inflate(context, R.layout.layout_futures_tier_info_view, this);
        tierText = findViewById(R.id.tv_tier);
        lowerLimitText = findViewById(R.id.tv_lower_limit);
        rebateText = findViewById(R.id.tv_rebate);
    }

}
