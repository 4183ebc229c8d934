package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart, JitPack only): a text the
 * chart draws in its bottom right corner while enabled.
 */
public class Description {
    private boolean enabled = true;
    private String text = "";
    private int textColor = Color.BLACK;
    private float textSizeDp = 8f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public float getTextSize() {
        return textSizeDp;
    }

    /** Text size in dp. */
    public void setTextSize(float sizeDp) {
        textSizeDp = sizeDp;
    }
}
