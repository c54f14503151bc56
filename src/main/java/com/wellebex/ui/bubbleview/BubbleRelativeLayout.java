/*
 * A RelativeLayout that paints its own bubble background: a rounded rectangle inset by
 * bubblePadding, plus a triangular leg rotated and moved onto the side given by legOrientation.
 * Style values are read from XML attributes into static fields, so they are shared by every
 * instance, and the latest instance inflated with attributes sets them for all. The leg triangle
 * is built once at construction from bubblePadding. onDraw rebuilds the outline on each frame and
 * fills it twice: first with the shadowed fill paint, then with the gradient paint on a canvas
 * scaled down slightly.
 */
package com.wellebex.ui.bubbleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wellebex.R;

/**
 * 自定义气泡布局
 *
 */
public class BubbleRelativeLayout extends RelativeLayout {
    /**
     * Static: an attribute value read by one instance changes padding for every instance drawn
     * later.
     */
    public static int bubblePadding = 15;
    public static int legHalfBase = 0;

    public static int shadowColor = Color.TRANSPARENT;// 阴影颜色
    public static int paintColor = Color.argb(100, 0, 0, 0);// 绘制颜色
    public static float strokeWidth = 0f;
    public static float cornerRadius = 0f;

    public static boolean legToRight = false;
    private Paint gradientPaint = null;
    private final Path bubblePath = new Path();
    private final Path legPath = new Path();
    private final Paint fillPaint = new Paint(Paint.DITHER_FLAG);
    private BubbleLegOrientation legOrientation = BubbleLegOrientation.LEFT;//默认尖角位置靠左

    public BubbleRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Forces match-parent layout params on itself; a parent that adds this view may replace
        // them.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        this.setLayoutParams(params);
        if (attrs != null) {
            // Each missing attribute falls back to the current static value, not to a fixed
            // default.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.bubble);

            try {
                bubblePadding = array.getDimensionPixelSize(R.styleable.bubble_bubblePadding, bubblePadding);
                shadowColor = array.getInt(R.styleable.bubble_shadowColor, shadowColor);
                paintColor = array.getInt(R.styleable.bubble_paintColor, paintColor);
                legHalfBase = array.getDimensionPixelSize(R.styleable.bubble_halfBaseOfLeg, legHalfBase);
                strokeWidth = array.getFloat(R.styleable.bubble_bubbleStrokeWidth, strokeWidth);
                cornerRadius = array.getFloat(R.styleable.bubble_corner_radius, cornerRadius);
                legToRight = array.getBoolean(R.styleable.bubble_legToRight, legToRight);// 浮动气泡尖端位置
            } finally {
                array.recycle();
            }
        }
        fillPaint.setColor(paintColor);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);// 线冒样式无
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeJoin(Paint.Join.MITER);// 尖角
        //使用软件层绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // A software layer is used so that the shadow layer set on fillPaint below is
            // rendered.
            setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
        }
        // Copied before setShadowLayer is called, so the gradient paint carries no shadow.
        gradientPaint = new Paint(fillPaint);
        gradientPaint.setColor(paintColor);
        // Both ends of the gradient are shadowColor, so the second fill is a single color along
        // the vertical 0–200 span, clamped beyond it.
        gradientPaint.setShader(new LinearGradient(100.0f, 0.0f, 100.0f, 200.0f,
                shadowColor, shadowColor, Shader.TileMode.CLAMP));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, gradientPaint);
        }
        fillPaint.setShadowLayer(2.0f, 2.0f, 5.0f, shadowColor);//画笔阴影
        buildLegPath();//创建指向气泡（固定形状）
    }


    /**
     * The leg path has its tip at the origin and opens toward +x. Rotation turns it to face away
     * from the chosen edge, and translation moves the tip onto that edge. The tip's position along
     * the edge is min(half the side, legHalfBase). Example: height 100 with legHalfBase 30 puts
     * the tip at y 30, while legHalfBase 80 caps it at 50.
     */
    private Matrix getLegMatrix(float width, float height) {
        // 定义矩阵对象
        Matrix matrix = new Matrix();
        // 基本矩阵
        float xLocation = 0f;
        float yLocation = Math.min(height / 2, legHalfBase);
        //平移，使尖角和实际的点一致
        switch (legOrientation) {
            case RIGHT:
                matrix.postRotate(180);
                xLocation = width;
                yLocation = Math.min(height / 2.0f,legHalfBase);

                break;
            case TOP:
                matrix.postRotate(90);
                xLocation = Math.min(width / 2, legHalfBase);
                yLocation = 0f;
                break;
            case BOTTOM:
                matrix.postRotate(270);
                xLocation = Math.min(width / 2, legHalfBase);
                // With legToRight set, a bottom leg uses legHalfBase without the half-width cap.
                if (legToRight) {
                    xLocation = legHalfBase;
                }
                yLocation = height;
                break;
            case LEFT:
            default:
                break;
        }
        // 调整位置
        matrix.postTranslate(xLocation, yLocation);
        return matrix;
    }

    /**
     * 创建指向气泡（固定形状）
     */
    private void buildLegPath() {
        // The triangle's depth equals bubblePadding, matching the gap left around the rectangle.
        // Example: padding 15 gives base corners at (15, ±12.975).
        legPath.moveTo(0.0f, 0.0f);//原点，也是尖角
        legPath.lineTo(bubblePadding, -(bubblePadding * 1.73f / 2.0f));
        legPath.lineTo(bubblePadding, (bubblePadding * 1.73f / 2.0f));
        legPath.close();//闭合
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        float maxX = (float) canvas.getWidth();
        float maxY = (float) canvas.getHeight();
        // Rewind clears the previous frame's outline. The rectangle is inset on the left only for
        // a LEFT leg and on the right only for a RIGHT leg, and always at top and bottom.
        bubblePath.rewind();//在内部变量Ｐａｔｈ重新赋值前必调
        //添加矩形以及指向气泡
        bubblePath.addRoundRect(new RectF(legOrientation == BubbleLegOrientation.LEFT ? bubblePadding : 0, bubblePadding,
                legOrientation == BubbleLegOrientation.RIGHT ? maxX - bubblePadding : maxX, maxY - bubblePadding), cornerRadius, cornerRadius, Path.Direction.CW);
        // The leg is added in the same path, so one fill covers both rectangle and leg.
        bubblePath.addPath(legPath, getLegMatrix(maxX, maxY));
        canvas.drawPath(bubblePath, fillPaint);
        // The second pass is scaled about the center by (size − strokeWidth)/size. Example: width
        // 200 with strokeWidth 4 gives 0.98; with strokeWidth 0 the scale is 1 and the second fill
        // covers the first exactly.
        float horizontalPadding = maxX - strokeWidth;
        float verticalPadding = maxY - strokeWidth;
        canvas.scale(horizontalPadding / maxX, verticalPadding / maxY,maxX / 2, maxY / 2);
        //通过画笔绘制渐变区域矩形数据
        canvas.drawPath(bubblePath, gradientPaint);
    }

    /**
     * Does not invalidate the view; the new side takes effect at the next draw, and
     * BubblePopupWindow calls this before showing.
     */
    public void setBubbleParams(BubbleLegOrientation legOrientation) {
        this.legOrientation = legOrientation;
    }

    public void setLegHalfBase(int legHalfBase) {
        BubbleRelativeLayout.legHalfBase = legHalfBase;
    }

    /**
     * NONE has no case of its own in getLegMatrix and takes the default branch.
     */
    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }
}
