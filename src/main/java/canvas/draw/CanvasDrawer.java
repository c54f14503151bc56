package canvas.draw;

import android.graphics.Canvas;

/**
 * 画布绘制器
 */
public interface CanvasDrawer {

    /**
     * 执行绘图
     *
     * @param canvas 画布
     */
    void draw(Canvas canvas, float height, float width, int percent);
}
