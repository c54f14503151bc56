/*
 * Draws a filled, anti-aliased circle centered in the view and sized to its smaller side. It
 * serves as a page dot that setColor can recolor.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * 路线分页指示圆点, 颜色标出当前页
 */
class IndicatorDot extends View {
	final DXSubwayRouteTransitListView owner;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	IndicatorDot(DXSubwayRouteTransitListView owner, Context context, int color) {
		super(context);
		this.owner = owner;
		paint.setColor(color);
	}

	void setColor(int color) {
		paint.setColor(color);
		// invalidate makes the new color show on the next draw.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a 20×12 px view gets a radius of 6 px centered at (10, 6).
		float r = Math.min(getWidth(), getHeight()) / 2f;
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
	}
}
