package io.garvotix.exchange.widget.tradeinput;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.listener.TradingClickListener;
import io.garvotix.exchange.widget.x_widget.XExchangeInputEditedText;
import io.fubit.exchange.R;

/**
 * Order-form input of the spot trade screen: the stepper field of XExchangeInputEditedText with a
 * unit (e.g. the base asset) shown at the end of the field while showUnit is set. A tap on the
 * unit opens the input-source popup of the screen given to setOnUnitTypeClickListener.
 */
public class TradeInputEditedText extends XExchangeInputEditedText {

    /** Whether the unit is shown; callers set it and then the unit's visibility. */
    public boolean showUnit = true;
    public TextView unitView;
    public String unitText = "";
    public TradeInputCallback inputCallback;
    /** The precision watcher now on the field, so a new precision can replace it. */
    public TextWatcher currentWatcher;

    public TradeInputEditedText(Context context) {
        super(context, null);
        addUnitView(context);
    }

    public TradeInputEditedText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addUnitView(context);
    }

    public TradeInputEditedText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addUnitView(context);
    }

    private void addUnitView(Context context) {
        unitView = new TextView(context);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        unitView.setTextColor(ContextCompat.getColor(context, R.color.f_text_1));
        unitView.setGravity(Gravity.CENTER_VERTICAL);
        int gap = Math.round(8 * getResources().getDisplayMetrics().density);
        unitView.setPadding(gap, 0, gap, 0);
        unitView.setVisibility(GONE);
        // over the end of the field, beside the typed value
        ViewGroup fieldParent = (ViewGroup) editText.getParent();
        fieldParent.addView(unitView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /** Sets the hint and the unit; the unit text shows only while showUnit is set. */
    public void setHintAndUnit(String hint, String unit) {
        setHintText(hint);
        unitText = unit == null ? "" : unit;
        if (showUnit) {
            unitView.setText(unitText);
            unitView.setVisibility(TextUtils.isEmpty(unitText) ? GONE : VISIBLE);
        }
    }

    /** A tap on the unit opens the input-source popup of callback's screen. */
    public void setOnUnitTypeClickListener(TradeInputCallback callback) {
        inputCallback = callback;
        unitView.setOnClickListener(new TradingClickListener(this, 2));
    }
}
