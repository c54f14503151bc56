/*
 * Draws a spinner of twelve rounded spokes around the view's centre and animates it by fading them
 * in turn. startLoading runs an endless ValueAnimator whose listener writes each value into frame
 * and invalidates the view. onDraw derives each spoke's alpha from frame, so the brightest spoke
 * steps round clockwise. The animator is cancelled on detach and restarted on reattach, and
 * nothing moves before startLoading is called.
 */
package com.velsanix.map.interfaces.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 *          加载view，绘制旋转的线条
 * */
public class LoadingView extends View {


    /**
     * 控件的宽度
     */
    private int width;

    /**
     * 控件的高度
     */
    private int height;

    /**
     * Paint 对象
     */
    private Paint paint;
    /**
     * 线条颜色
     */
    private int color;


    /**
     * 默认颜色
     */
    private final int defaultColor = 0xff999999;

    /**
     * 默认画笔宽度
     */
    private final int defaultStrokeWidth = 20;


    /**
     * 默认线条长度
     */
    private final int defaultLineLength = 40;


    /**
     * 画笔宽度
     */
    private int strokeWidth = defaultStrokeWidth;

    /**
     *  线条长度
     */
    private int lineLength = defaultLineLength;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The default color is set before the attributes are read, so an unset color attribute leaves
     * it in place.
     */
    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        color = defaultColor;
        readAttributes(context, attrs);
    }

    /**
     * 获取自定义属性
     *
     * @param context 上下文环境
     * @param attrs   用于指定一组自定义属性名称数组的参数
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        // getIndex returns a position in attrsArray, so cases 0, 1 and 2 choose color, line length
        // and stroke width. Attributes absent from the XML keep their field defaults.
        int[] attrsArray = new int[]{0, 1, 2};
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attrsArray);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case 0:
                    color = typedArray.getColor(attr, defaultColor);
                    break;
                case 1:
                    lineLength = typedArray.getDimensionPixelSize(attr, defaultLineLength);
                    break;
                case 2:
                    strokeWidth = typedArray.getDimensionPixelSize(attr, defaultStrokeWidth);
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        // The Paint is built after the attributes are read, so it takes their final color and
        // stroke width. Round caps give each spoke rounded ends.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * 中心x，y坐标
     */
    private int centerX, centerY;

    /**
     * 当前动画帧
     */
    int frame = 1;

    /**
     * 当前播放的动画
     */
    private ValueAnimator valueAnimator;

    /**
     * 动画播放,不停改变当前frame的值，即可重新绘制图形
     */
    public void startLoading() {
        // Cancelling the old animator first keeps two animators from writing frame at the same
        // time.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Counts down from 12 to 1 once a second, linearly and restarting forever. The falling
        // value moves the highlight clockwise in onDraw.
        valueAnimator = ValueAnimator.ofInt(12, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new LoadingViewUpdateListener(this));
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = 12;
        for (int i = 0; i < count; i++) {
            // Example with count 12 and frame 12: spoke 0 gets 13 % 12 = 1, which gives alpha 21.
            // Spoke 10 gets 11, which gives alpha 233, and spoke 11 gets 0, which is fully
            // transparent.
            paint.setAlpha((frame + i + 1) % count * 255 / count);
            // Each spoke runs from lineLength to twice lineLength above the centre. Twelve
            // rotations of 30 degrees bring the canvas back to where it started.
            canvas.drawLine(centerX, centerY - lineLength, centerX, centerY - lineLength * 2, paint);
            //顺时针旋转
            canvas.rotate(360 / count, centerX, centerY);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts an animator that onDetachedFromWindow cancelled. The isStarted check avoids
        // starting one that is already running.
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // The centre is half of each spec size, so a 200 by 120 spec gives (100, 60).
        centerX = width / 2;
        centerY = height / 2;
    }
}
