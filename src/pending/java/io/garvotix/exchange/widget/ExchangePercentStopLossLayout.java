/*
 * Row of four percentage buttons whose tags hold the fraction each one stands for, from 0.25 to
 * 1.0. The buttons are kept in display order in buttons. Clicks read the tag back as a double, and
 * setButtonStyle marks one button as selected.
 */
package io.garvotix.exchange.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.fubit.exchange.R;

import java.util.ArrayList;

public class ExchangePercentStopLossLayout extends LinearLayout implements View.OnClickListener {

    public ExchangePercentStopLossLayout(Context context) {
        super(context);
        initView(context);
    }

    public ExchangePercentStopLossLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExchangePercentStopLossLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TextView btn25;
    public TextView btn50;
    public TextView btn75;
    public TextView btn100;

    public final ArrayList<TextView> buttons = new ArrayList<>();


    /**
     * Tags here are Double fractions rather than the integer steps of ExchangePercentLayout, and
     * the double cast in onClick depends on that.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_exchange_percent_stop_loss, this);
        btn25 = findViewById(R.id.btn_25);
        btn25.setTag(0.25d);
        buttons.add(btn25);
        btn50 = findViewById(R.id.btn_50);
        btn50.setTag(0.5d);
        buttons.add(btn50);
        btn75 = findViewById(R.id.btn_75);
        btn75.setTag(0.75d);
        buttons.add(btn75);
        btn100 = findViewById(R.id.btn_100);
        btn100.setTag(1.0d);
        buttons.add(btn100);
        btn50.setOnClickListener(this);
        btn25.setOnClickListener(this);
        btn75.setOnClickListener(this);
        btn100.setOnClickListener(this);
    }



    @SuppressWarnings("unused")
    public LinkClickListener getmOnItemPercentClickListener() {
        return null;
    }

    @SuppressWarnings("unused")
    public void setmOnItemPercentClickListener(LinkClickListener percentClickListener) {

    }

    @Override
    public final void onClick(View v) {
        double percent = (double) v.getTag();

    }

    /**
     * Deselects all four buttons and then selects v, so at most one shows as selected; v must be a
     * TextView.
     */
    public void setButtonStyle(View v) {
        for (int i = 0; i < buttons.size(); ++i) {
            buttons.get(i).setSelected(false);
        }
        TextView textView = (TextView) v;
        textView.setSelected(true);
    }
}
