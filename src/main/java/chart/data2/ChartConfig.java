package chart.data2;

import com.wk.chart.enumeration.DisplayType;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide mutable defaults held in static fields with no synchronization.
 */
public final class ChartConfig {
    /**
     * Starts null; nothing in this class assigns it.
     */
    public static List cachedList;

    static {
        // The list created here is not kept, and DisplayType is only loaded.
        new ArrayList();
        DisplayType oneMinute = DisplayType.oneMinute;
    }

    public static int defaultIndex = 0;
    public static float defaultScale = 1.0f;
    public static boolean showVolume = false;
    public static boolean showIndex = false;
    /** Modules enabled on the K-line chart when its layout was last built, kept across rotation. */
    public static com.wk.chart.enumeration.ModuleType[] enableModuleTypes;
    /** Whether the K-line screen was last laid out in landscape. */
    public static boolean landscape = false;
}
