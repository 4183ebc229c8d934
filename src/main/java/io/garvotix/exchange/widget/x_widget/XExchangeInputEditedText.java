/*
 * Composite input field that wraps an EditText with plus and minus buttons, a unit label and a
 * cover view for the disabled state. initView inflates the layout, looks up the child views and
 * applies the styled attributes. The plus and minus clicks then go through onClick, which steps
 * the number in the field by stepValue, clamps it at zero and trims it to decimalPlaces. Callers
 * set stepValue, decimalPlaces and defaultNumber through the public fields and setters before the
 * user presses the buttons.
 */
package io.garvotix.exchange.widget.x_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import io.garvotix.exchange.utils.DecimalUtil;
import io.fubit.exchange.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.resources.AttrStyleables;

public class XExchangeInputEditedText extends LinearLayoutCompat implements View.OnClickListener {
    public EditText editText;
    public TextView removeView;
    public TextView addView;
    public TextView disableView;
    public TextView unitView;
    public int textColor;
    public float textSize;
    public CharSequence hint = null;
    public CharSequence text;
    /**
     * Starting value onClick uses when the field is empty or holds zero or less; it must parse as
     * a double.
     */
    public String defaultNumber = "0";
    /**
     * Amount added or removed per click, as a decimal string; while it is empty the buttons change
     * nothing.
     */
    public String stepValue;
    /**
     * Number of fraction digits kept after a step; zero or less leaves the result at its own
     * scale.
     */
    public int decimalPlaces = 0;
    public TextWatcher textWatcher = null;

    /**
     * Only the constructors that take an AttributeSet call initView, so here the layout is not
     * inflated and the child view fields stay null.
     */
    public XExchangeInputEditedText(Context context) {
        super(context);
    }

    public XExchangeInputEditedText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public XExchangeInputEditedText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.widget_exchange_edite_text_layout, this);
        editText = findViewById(R.id.ed_content);
        removeView = findViewById(R.id.tv_remove);
        addView = findViewById(R.id.tv_add);
        disableView = findViewById(R.id.tv_disable);
        unitView = findViewById(R.id.tv_unit);
        // Styleable indices read below: 0 gives the hint, 1 the hint color, 2 the initial text and
        // 3 the text size in pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.ExchangeInputEditedText);
        textColor = typedArray.getColor(1, getResources().getColor(R.color.theme_txt_color_secondary));
        // The fallback is 14sp converted to pixels, matching the pixel unit passed to setTextSize
        // below so the size is not scaled twice.
        textSize = typedArray.getDimension(3, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        hint = typedArray.getText(0);
        text = typedArray.getText(2);
        // Recycled only after all four values are read, since a recycled TypedArray must not be
        // read again.
        typedArray.recycle();
        if (!TextUtils.isEmpty(hint)) editText.setHint(hint);
        if (!TextUtils.isEmpty(text)) editText.setText(text);
        // textColor is applied to the hint only; typed text keeps the color from the layout.
        editText.setHintTextColor(textColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView.setOnClickListener(this);
        removeView.setOnClickListener(this);
    }


    // Steps the current value (or the default number when it is not positive) up or down by stepValue.
    @Override
    public final void onClick(View view) {
        // An empty field counts as "0", and any value at or below zero is replaced by
        // defaultNumber when that is positive, else by "0". For example, an empty field with
        // defaultNumber "1.5" and stepValue "0.1" becomes 1.6 on plus and 1.4 on minus.
        String currentText = TextUtils.isEmpty(editText.getText().toString()) ? "0" : editText.getText().toString();
        if (DecimalUtil.getSafeDouble(currentText) <= 0) {
            currentText = Double.valueOf(defaultNumber) > 0 ? defaultNumber : "0";
        }
        if (TextUtils.isEmpty(stepValue)) return;
        BigDecimal result = null;
        if (view.getId() == R.id.tv_add) {
            result = DecimalUtil.add(currentText, stepValue);
        } else if (view.getId() == R.id.tv_remove) {
            if (TextUtils.isEmpty(currentText)) return;
            if (TextUtils.isEmpty(stepValue)) return;
            result = DecimalUtil.subtract(currentText, stepValue);
        }
        // Clamps at zero: text "0.05" minus step "0.1" gives -0.05, which becomes 0.
        if (result.doubleValue() <= 0) {
            result = BigDecimal.valueOf(0);
        }
        // Focuses the field and asks for the soft keyboard so the user can keep editing the
        // stepped value.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
        // RoundingMode.DOWN truncates toward zero: with decimalPlaces 2, 1.2345 becomes "1.23",
        // and a clamped 0 becomes "0.00".
        if (decimalPlaces > 0) {
            editText.setText(result.setScale(decimalPlaces, RoundingMode.DOWN).toPlainString());
        } else {
            editText.setText(result.toPlainString());
        }
        // Puts the cursor at the end of the new text.
        editText.setSelection(editText.getText().length());
    }


    public EditText getEdContent() {
        return editText;
    }

    /**
     * Also writes the value into the field, replacing whatever the user typed.
     */
    public void setDefaultNumber(String defaultNumber) {
        this.defaultNumber = defaultNumber;
        setText(defaultNumber);
    }

    /**
     * Shows disableView while disabled and hides it while enabled, in step with enabling the
     * EditText.
     */
    public void setEnable(boolean enable) {
        disableView.setVisibility(enable ? GONE : VISIBLE);
        editText.setEnabled(enable);
    }

    /**
     * The unit the value is counted in (the quote asset for a price, the traded asset for an
     * amount), shown after the field.
     */
    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setHintText(CharSequence hint) {
        this.hint = hint;
        editText.setHint(hint);
        invalidate();
    }

    public void setText(CharSequence charSequence) {
        editText.setText(charSequence);
        editText.setSelection(editText.getText().length());
    }

    public Editable getText() {
        return editText.getText();
    }
}
