/*
 * Draws one point of a pattern grid as circles around a shared center, sized from the view's
 * current bounds and shaped by an integer state. setState stores the state and calls invalidate,
 * so the next onDraw recomputes the center and both radii. onDraw then calls drawDot for the
 * normal look, or sets the paint color and calls drawCircle for the touched and error looks. The
 * one Paint is reused and reconfigured on every draw, so each path sets the style and color it
 * needs before drawing.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 解锁点的view
 * 实际上是由三层内容组成的
 * <ul>
 * 第一层是外部的大圆环
 * </ul>
 * <ul>
 * 第二层中间是gap
 * </ul>
 * <ul>
 * 第三层中间的代表按下时的点
 * </ul>
 * 在绘制的方法中传入的canvas会将这三层画出来
 */
public class DotView extends View {

    private static final String LOG = "DotView";

    private int mWidth;
    private int mHeight;

    private float innerRadius;
    private float outterRadius;

    private int centerX, centerY;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_TOUCHED = 1;
    public static final int STATE_ERROR = 2;
    /**
     * Holds one of the three STATE_ constants; for any other value onDraw's switch matches no case
     * and no circles are drawn.
     */
    private int mState ;

    private Paint mPaint;

    private int mRadius;
    private int WHITE = 0xFFFFFFFF;
    private int COLOR_NORMAL = 0xFFB7B7B7;
    /**
     * Public and static so ScreenLockView can color its connecting line to match selected and
     * error points.
     */
    public static int COLOR_SELECTED = 0xFFA4D3EE;
    public static int COLOR_ERROR = 0xFFF08080;

    public DotView(Context context){
        this(context,null);
    }

    public DotView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mState = STATE_NORMAL;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        mWidth = getWidth();
        mHeight = getHeight();

        centerX = mWidth / 2;
        centerY = mHeight / 2;
        // The radius is half the shorter side. For 300 by 200 the width is larger, so it takes
        // centerY = 100, giving an inner radius of 20 and an outer radius of 50.
        mRadius = mWidth > mHeight ? centerY : centerX;
        innerRadius = (float) (mRadius * 0.2);
        outterRadius = (float) (mRadius * 0.5);

        canvas.save();

        switch(mState){
            case STATE_NORMAL:
                drawDot(canvas);
                break;
            case STATE_ERROR:
                canvas.restore();
                mPaint.setColor(COLOR_ERROR);
                drawCircle(canvas);
                break;
            case STATE_TOUCHED:
                canvas.restore();
                mPaint.setColor(COLOR_SELECTED);
                drawCircle(canvas);
                break;
        }
    }

    /**
     * 在canvas中画解锁点（未触碰）
     */
    private void drawDot(Canvas canvas){
        canvas.restore();

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1.0f);
        mPaint.setColor(COLOR_NORMAL);
        // The normal look is a thin grey outline at half the radius, with a small white filled dot
        // at the center.
        canvas.drawCircle(centerX,centerY,outterRadius,mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(WHITE);
        canvas.drawCircle(centerX,centerY,innerRadius,mPaint);
    }

    /**
     * 在canvas中画解锁点（已触碰）
     * @param canvas
     */
    private void drawCircle(Canvas canvas){

        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX,centerY,innerRadius,mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centered on the circle, so a width equal to the inner radius spreads half
        // inside and half outside it. With radius 100 the ring covers 40 to 60 from the center.
        mPaint.setStrokeWidth(innerRadius);
        canvas.drawCircle(centerX, centerY, outterRadius, mPaint);
    }

    /**
     * 改变解锁点的状态，通过invalidate重绘
     * @param state
     */
    public void setState(int state){
        mState = state;
        invalidate();
    }

}
