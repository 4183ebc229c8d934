package chart.format;

import java.math.BigDecimal;

/**
 * How the chart shows a value on its axis: values are divided by divisor and written after prefix
 * (a divisor of 1 shows values as they are).
 */
public final class DecimalPrecision {
    public BigDecimal divisor = BigDecimal.ONE;
    public String prefix = "";

    public DecimalPrecision() {
    }
}
