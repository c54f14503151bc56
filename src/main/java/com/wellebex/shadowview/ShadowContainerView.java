/*
 * Frame that, before drawing its children, paints a white rounded rectangle with a shadow layer
 * behind the bounds of its first child. That child then sits on a shadowed card.
 */
package com.wellebex.shadowview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that draws a soft shadow under the rounded card of its child.
 */
public class ShadowContainerView extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float radius;

    public ShadowContainerView(Context context) {
        this(context, null);
    }

    public ShadowContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 4 dp serves as both the corner radius and the shadow blur; at density 2 that is 8 px,
        // and the shadow is offset 1 dp, or 2 px, downward.
        radius = 4 * density;
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(radius, 0, density, 0x33000000);
        // A software layer is used because hardware-accelerated drawing does not render
        // setShadowLayer on shapes on older API levels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the first child gets a card. The shadow spreads up to the radius beyond that
        // child's edges and is clipped at this frame's bounds.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            card.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawRoundRect(card, radius, radius, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
