/*
 * Holds drawing settings for a bordered block. The constructor seeds defaultRadius, borderSize and
 * shadowRadius with the same 8dp pixel value and sets fixed shadow and border colours. All other
 * fields keep Java's zero defaults until callers set them.
 */
package app.theme;

import android.graphics.Color;

import app.display.DensityUtil2;

public final class BorderStyle {
    public int style;//设置块样式
    public int shape;//背景形状
    public float radius;//圆角
    public float defaultRadius;//默认圆角 8dp，未设置圆角时取其一半
    public int padding;
    public int tint;
    public float borderSize;
    public float shadowRadius;
    public int shadowColor;
    public int borderColor;
    public int alpha;
    public float elevation;


    public BorderStyle() {
        float size = DensityUtil2.dp2px(8.0F);//将dp转换为px
        defaultRadius = size;
        borderSize = size;
        shadowRadius = size;
        shadowColor = Color.parseColor("#8C18171C");//0x8C18171C
        borderColor = Color.parseColor("#8C6C6D72");//0x8C6C6D72
        alpha = 0; //透明
    }


    public float getRadius() {
        // Any non-positive radius, including the unset 0, falls back to half of defaultRadius, so
        // radius alone cannot request square corners.
        return radius > 0 ? radius : defaultRadius / 2;
    }

}
