package chart.support;

import java.util.ArrayList;

import chart.config.ChartConfig;
import render.BaseChartRenderer;

/**
 * Layout state of a renderer's modules: the modules taking part, how many are enabled, the sum of
 * their height ratios, and per module the top/bottom edges from the last pass (lineValues). dirty asks the
 * renderer to share the heights out again.
 */
public final class ModuleLayout {
    public final BaseChartRenderer renderer;
    public final ChartConfig config;
    public final ArrayList layoutModules = new ArrayList<>();
    public boolean dirty = true;
    public int enabledItems;
    public int sumRps = 1;
    /** Per enabled module four values x0, top, x1, bottom: the vertical span a crosshair line may cover. */
    public float[] lineValues;
    /** Scratch buffer of the same size: the crosshair's lines as drawn. */
    public float[] lineVertices;

    public ModuleLayout(BaseChartRenderer renderer) {
        this.renderer = renderer;
        this.config = renderer.config;
    }
}
