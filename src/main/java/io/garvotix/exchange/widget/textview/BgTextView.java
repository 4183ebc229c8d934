/*
 * Centered text view that shows a signed change value and picks its background by sign: green
 * above zero, gray at zero, red otherwise. The three source drawables are static and shared by
 * every instance.
 */
package io.garvotix.exchange.widget.textview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.library.core.BaseCoreApplication;
import io.fubit.exchange.R;

public class BgTextView extends AppCompatTextView {
    /**
     * These are loaded once, when the class is first used, so BaseCoreApplication.instance must be
     * set by then. Each BgTextView draws its own copy made from these three drawables.
     */
    public static final Drawable redBackground = BaseCoreApplication.instance.getResources().getDrawable(R.drawable.app_bg_btn_red);
    public static final Drawable grayBackground = BaseCoreApplication.instance.getResources().getDrawable(R.drawable.app_bg_btn_gray);
    public static final Drawable greenBackground = BaseCoreApplication.instance.getResources().getDrawable(R.drawable.app_bg_btn_green);

    public BgTextView(Context context) {
        this(context, null);
    }

    public BgTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The shorter constructors chain here, so every instance is centered whichever constructor
        // builds it.
        setGravity(Gravity.CENTER);
    }

    /**
     * A positive value gets an explicit "+" before the formatted number. Zero skips formatting and
     * shows the fixed text "0.00%". NaN fails both tests and falls to the red branch.
     */
    public void setTextChangeBg(double temp) {
        String percent;
        if (temp > 0) {
            this.setBackground(greenBackground.getConstantState().newDrawable());
            percent = "+" + DecimalUtil.format2f(temp);
        } else if (temp == 0) {
            this.setBackground(grayBackground.getConstantState().newDrawable());
            percent = "0.00%";
        } else {
            this.setBackground(redBackground.getConstantState().newDrawable());
            percent = DecimalUtil.format2f(temp);
        }
        this.setText(percent);
    }
}
