package app.chart.indicator;

/**
 * Marks a renderer attached to a module as a linked marker (one per module), which
 * ChartElement.removeLinkedElement takes off again.
 */
public interface ChartMarker {
}
