/*
 * Stand-in for the K-line chart library com.wk.chart (not served): the layout that groups the
 * ChartViews of one chart screen.
 */
package com.wk.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.wk.chart.compat.ChartConstraintSet;
import com.wk.chart.enumeration.DataType;
import com.wk.chart.enumeration.ModuleType;

import java.util.ArrayList;

/**
 * A ConstraintLayout holding ChartViews (and what is placed over them, such as the loading bar)
 * and the module types they show: one main chart (CANDLE or TIME), one main overlay (MA, BOLL,
 * EMA), VOLUME, and one sub-chart (MACD, KDJ, RSI, WR). A type replaces the shown type of its
 * group; HIDE_MAIN_CHART and HIDE_SUB_CHART hide the overlay or the sub-chart.
 */
public class ChartLayout extends ConstraintLayout {

    private final ArrayList<ModuleType> enabledTypes = new ArrayList<>();
    private DataType dataDisplayType = DataType.REAL_TIME;

    public ChartLayout(Context context) {
        super(context);
    }

    public ChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows each of types in place of the shown type of its group. The ChartViews follow when
     * their onModulesChanged runs (callers call it when this returns 0 or more).
     *
     * @return the position of the last changed type among the shown types (a hide type holds its
     * group's place), or -1 when every type was shown already
     */
    public int switchModuleType(ModuleType... types) {
        int result = -1;
        for (ModuleType type : types) {
            if (enabledTypes.contains(type)) {
                continue;
            }
            int position = -1;
            for (int i = 0; i < enabledTypes.size(); i++) {
                if (enabledTypes.get(i).group == type.group) {
                    position = i;
                    break;
                }
            }
            if (position < 0) {
                enabledTypes.add(type);
                position = enabledTypes.size() - 1;
            } else {
                enabledTypes.set(position, type);
            }
            result = position;
        }
        return result;
    }

    /** Whether modules of type are shown (a hide type is never shown). */
    public boolean isModuleEnabled(ModuleType type) {
        return !type.isHide() && enabledTypes.contains(type);
    }

    /** The shown module types, in the order they were first shown. */
    public ModuleType[] getEnableModuleTypes() {
        return enabledTypes.toArray(new ModuleType[0]);
    }

    public void setDataDisplayType(DataType type) {
        this.dataDisplayType = type;
    }

    public DataType getDataDisplayType() {
        return dataDisplayType;
    }

    /** Applies constraints (the loading bar over the chart, shown or hidden) to the children. */
    public void setConstraintSet(ChartConstraintSet constraintSet) {
        constraintSet.applyTo(this);
    }
}
