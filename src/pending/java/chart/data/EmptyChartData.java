/*
 * Declares a final BaseChartData subtype that adds no members of its own.
 */
package chart.data;

public final class EmptyChartData extends BaseChartData {
}
