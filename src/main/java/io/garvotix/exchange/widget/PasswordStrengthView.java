/*
 * Shows how strong a typed password is as a row of equal-width bars. bindInput hangs a TextWatcher
 * on the field's edit text, and each edit runs levelOf, which turns PasswordStrengthUtil's score
 * into a CheckStrength level. show then paints the bars for that level and hides the whole row for
 * NONE. The constructor starts at NONE, so the row stays hidden until a bound field holds text.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.regist.PasswordStrengthUtil;
import io.fubit.exchange.R;
import io.garvotix.exchange.account.ui.regist.util.CheckStrength;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;

/**
 * Three bars under a password field that fill as the password gets stronger: one red bar for a
 * weak password, two amber bars for a medium one, three green bars for a strong one (see
 * PasswordStrengthUtil). Hidden while the field is empty.
 */
public final class PasswordStrengthView extends LinearLayout {

    /**
     * Bar count, thickness and gap are fixed here; the bars share the width equally through layout
     * weight 1.
     */
    private static final int BAR_COUNT = 3;
    private static final int BAR_HEIGHT_DP = 4;
    private static final int BAR_GAP_DP = 4;

    private final View[] bars = new View[BAR_COUNT];

    public PasswordStrengthView(Context context) {
        this(context, null);
    }

    public PasswordStrengthView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to the nearest pixel: at density 2.625, 4 dp is 10.5,
        // plus 0.5 gives 11 px.
        int height = (int) (BAR_HEIGHT_DP * density + 0.5f);
        int gap = (int) (BAR_GAP_DP * density + 0.5f);
        for (int i = 0; i < BAR_COUNT; i++) {
            View bar = new View(context);
            LayoutParams params = new LayoutParams(0, height, 1f);
            // Only bars after the first get a start margin, so the gaps fall between bars and not
            // at the row's edge.
            if (i > 0) {
                params.setMarginStart(gap);
            }
            addView(bar, params);
            bars[i] = bar;
        }
        show(CheckStrength.SCOPE_LEVEL.NONE);
    }

    /** Follows the password typed into {@code input}, starting with its current text. */
    public void bindInput(XInputEditTextLayout input) {
        input.getEdContent().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(levelOf(s.toString()));
            }
        });
        // The watcher fires only on later edits, so the text already in the field is shown once
        // here.
        show(levelOf(input.getText()));
    }

    /** Strength of a password: PasswordStrengthUtil gives 8 or more to a strong one. */
    public static CheckStrength.SCOPE_LEVEL levelOf(String password) {
        if (password == null || password.isEmpty()) {
            return CheckStrength.SCOPE_LEVEL.NONE;
        }
        int level = PasswordStrengthUtil.getStrengthLevel(password);
        // Score bands: 8 and up is STRONG, 5 to 7 is MIDIUM, below 5 is WEAK; a score of 6 gives
        // MIDIUM.
        if (level >= 8) {
            return CheckStrength.SCOPE_LEVEL.STRONG;
        }
        if (level >= 5) {
            return CheckStrength.SCOPE_LEVEL.MIDIUM;
        }
        return CheckStrength.SCOPE_LEVEL.WEAK;
    }

    private void show(CheckStrength.SCOPE_LEVEL level) {
        // The number of filled bars is the level's position in its enum, so the enum's declaration
        // order decides how many bars each level fills.
        int filled = level.ordinal();
        int color;
        switch (level) {
            case STRONG:
                color = R.color.f_green;
                break;
            case MIDIUM:
                color = R.color.f_warning;
                break;
            default:
                color = R.color.f_red;
                break;
        }
        for (int i = 0; i < BAR_COUNT; i++) {
            // Bars at index filled and above get the line colour, which marks them as empty.
            bars[i].setBackgroundColor(ContextCompat.getColor(getContext(),
                    i < filled ? color : R.color.f_bg_line2));
        }
        setVisibility(level == CheckStrength.SCOPE_LEVEL.NONE ? GONE : VISIBLE);
    }
}
