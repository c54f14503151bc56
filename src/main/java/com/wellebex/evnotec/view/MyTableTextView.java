/*
 * Text view that draws a one-pixel gray border on all four sides, on top of its normal content.
 */
package com.wellebex.evnotec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTableTextView extends TextView{
	Paint borderPaint =new Paint();
	 public MyTableTextView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        // The border color is fixed here; the paint's default stroke width of zero draws
	        // hairlines one pixel wide.
	        int color=Color.parseColor("#bdbdbd");
	        borderPaint.setColor(color);
	    }
	    @Override
	    protected void onDraw(Canvas canvas) {
	        // The text is drawn first so the border stays on top; the far edges sit at width - 1
	        // and height - 1, the last pixel inside the view.
	        super.onDraw(canvas);
	        //上边
	        canvas.drawLine(0, 0, getWidth()-1, 0, borderPaint);
	        //左边
	        canvas.drawLine(0, 0, 0, getHeight()-1, borderPaint);
	        //右边
	        canvas.drawLine(getWidth()-1, 0, getWidth()-1, getHeight()-1, borderPaint);
	        //底部
	        canvas.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1, borderPaint);
	    }
}
