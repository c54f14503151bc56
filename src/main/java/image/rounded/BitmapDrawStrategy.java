package image.rounded;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 位图绘制策略
 */
public interface BitmapDrawStrategy {

    /**
     * 给定绘制区域
     */
    void setBounds(Rect bounds);

    /**
     * 执行绘制
     */
    void draw(Canvas canvas, Paint paint, Bitmap bitmap);
}
