/*
 * Holds one number as display text, raw value and scaled float at a fixed decimal scale.
 */
package chart.data2;

public final class ScaledValue {
    public final int scale;
    public String text = "0";
    public float rawValue = 0.00000000f;
    public float scaledValue = 0.00000000f;

    public ScaledValue(int scale) {
        this.scale = scale;
    }
}
