package ui.canvas;

import android.graphics.Canvas;

/**
 * 在 Canvas 上绘制
 */
public interface CanvasRenderer {
    /**
     * Draws this renderer's content onto the canvas it is handed.
     */
    void render(Canvas canvas);
}
