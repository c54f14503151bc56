/*
 * Draws a bitmap stretched into a rectangle with rounded corners by filling a round rect through a
 * BitmapShader. The shader is cached, and new bounds or a new radius clear it so the next draw
 * rebuilds it. A zero radius draws the bitmap directly.
 */
package image.rounded;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 圆角位图绘制类
 */
public class RoundedBitmapDrawer implements BitmapDrawStrategy {

    private final RectF bounds = new RectF();
    private float radius;
    private Shader shader;

    public RoundedBitmapDrawer(@FloatRange(from = 0.0f) float radius) {
        applyRadius(radius);
    }

    private void applyRadius(@FloatRange(from = 0.0f) float radius) {
        // Negative radii clamp to zero, so -4 behaves like 0 and draws square corners.
        radius = Math.max(0.0f, radius);
        if (radius != this.radius) {
            this.radius = radius;
            this.shader = null;
        }
    }

    @Override
    public void setBounds(Rect bounds) {
        this.bounds.set(bounds);
        this.shader = null;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Bitmap bitmap) {
        if (radius == 0) {
            canvas.drawBitmap(bitmap, null, bounds, paint);
            return;
        }

        // The cached shader keeps the bitmap it was built from until the bounds or the radius
        // change.
        if (shader == null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            matrix.setTranslate(bounds.left, bounds.top);
            // Scale is applied before the translate: a 100x50 bitmap in bounds (10,20)-(210,120)
            // scales by 2, so its pixel (100,50) lands at (210,120).
            matrix.preScale(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @NonNull
    public RectF getBounds() {
        return bounds;
    }

    @FloatRange(from = 0.0)
    public float getRadius() {
        return radius;
    }

    public void setRadius(@FloatRange(from = 0.0) float radius) {
        applyRadius(radius);
    }
}
