/*
 * Draws the scanning overlay above a camera preview, positioned by the framing rectangle from
 * CameraManager2. The overlay is a mask outside the rectangle plus either a result bitmap or the
 * animation: a border, a pulsing laser line, corner brackets and candidate result points. While no
 * result bitmap is set, onDraw schedules another redraw of the rectangle every 100 ms. Points
 * arrive through addPossibleResultPoint, and onDraw swaps the set out under the view's lock, so
 * each batch is drawn large once and small once more. All drawing is shifted so that the
 * rectangle's top sits at the view's top.
 */
package com.wellebex.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.ResultPoint;
import com.wellebex.R;
import com.wellebex.zxing.manager.CameraManager2;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 * 
 */
public final class ViewfinderView extends View {

  /**
   * Alpha steps for the laser line, advanced one per frame; at 100 ms per frame one pulse takes
   * 800 ms.
   */
  private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
  private static final long ANIMATION_DELAY = 100L;

  private static final int OPAQUE_ALPHA = 0xFF;
  private final Paint paint;
  private Bitmap resultBitmap;
  private final int maskColor;
  private final int resultColor;
  private final int frameColor;
  private final int laserColor;
  private final int cornerColor;
  private final int resultPointColor;
  /**
   * Index into SCANNER_ALPHA, kept between 0 and 7 by the modulo in onDraw.
   */
  private int laserAlphaIndex;
  /**
   * Points added since the last frame; onDraw replaces this with a fresh set each time it takes
   * them.
   */
  private Collection<ResultPoint> possibleResultPoints;
  /**
   * The batch drawn on the previous frame, redrawn smaller and half transparent; null when that
   * frame had no points.
   */
  private Collection<ResultPoint> previousResultPoints;
  
  // This constructor is used when the class is built from an XML resource.
  public ViewfinderView(Context context, AttributeSet attrs) {
	  
    super(context, attrs);

    // Initialize these once for performance rather than calling them every time in onDraw().
    paint = new Paint();
    Resources resources = getResources();
    maskColor = resources.getColor(R.color.viewfinder_mask);
    resultColor = resources.getColor(R.color.result_view);
    frameColor = resources.getColor(R.color.transparent);
    laserColor = resources.getColor(R.color.viewfinder_laser);
    cornerColor = resources.getColor(R.color.viewfinder_border);
    resultPointColor = resources.getColor(R.color.possible_result_points);
    laserAlphaIndex = 0;
    possibleResultPoints = new HashSet<ResultPoint>(5);
    TypedArray attributes = context.obtainStyledAttributes(attrs,
            R.styleable.ViewfinderViewStyle);
    // showFullScreen is false here, because its initializer runs before this constructor body
    // despite being declared below, so false is the default when the attribute is absent.
    showFullScreen = attributes.getBoolean(R.styleable.ViewfinderViewStyle_isShowFullScreen,showFullScreen);
    attributes.recycle();
  }

  private boolean showFullScreen = false;

  /**
   * Locks on the view, the same lock that onDraw holds while it swaps and draws the set.
   */
  public synchronized void addPossibleResultPoint(ResultPoint point) {
    possibleResultPoints.add(point);
  }

  /**
   * invalidate redraws the whole view. While a result bitmap is set, onDraw schedules no further
   * frames; clearing the bitmap starts the animation again.
   */
  public void setResultBitmap(Bitmap bitmap) {
    resultBitmap = bitmap;
    invalidate();
  }

  public void clearResultBitmap(){
    resultBitmap = null;
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    Rect frame = CameraManager2.get().getFramingRect();
    // Without a framing rectangle nothing is drawn and no redraw is scheduled.
    if (frame == null) {
      return;
    }
    int width = canvas.getWidth();
    int height = canvas.getHeight();
    // With showFullScreen set, onDraw draws nothing and schedules no further frames.
    if (!showFullScreen) {
        // A view taller than it is wide is cut to three quarters of its width; for example, 1080 x
        // 1920 becomes 1080 x 810. The layout height is reset on every draw.
        height = height>width ?width*3/4 :height;
        int top = frame.top;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        
        // Each y is offset by -top, so the framing rectangle starts at y = 0. With frame.top at
        // 300 and frame.bottom at 800, the frame spans y 0 to 500 and the bottom mask starts at
        // 501. This first strip lies above y = 0.
        canvas.drawRect(0, 0 - top, width, frame.top - top, paint);
        canvas.drawRect(0, frame.top - top, frame.left, frame.bottom - top + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top - top, width, frame.bottom - top + 1, paint);
        canvas.drawRect(0,  frame.bottom - top + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top - top, paint);
        } else {

            paint.setColor(frameColor);

            canvas.drawRect(frame.left,frame.top - top,frame.right+1,frame.top - top + 2,paint);
            canvas.drawRect(frame.left,frame.top - top + 2,frame.left +2,frame.bottom - top -1,paint);
            canvas.drawRect(frame.right -1,frame.top - top,frame.right + 1,frame.bottom - top -1,paint);
            canvas.drawRect(frame.left,frame.bottom -top -1,frame.right + 1,frame.bottom - top + 1,paint);

            // Draw a "laser scanner" line through the middle to show decoding is active
            paint.setColor(laserColor);
            paint.setAlpha(SCANNER_ALPHA[laserAlphaIndex]);
            // Wraps after the eighth step, back to alpha 0.
            laserAlphaIndex = (laserAlphaIndex + 1) % SCANNER_ALPHA.length;
            int middle = frame.height() / 2 + frame.top;
            canvas.drawRect(frame.left + 2, middle - 1 - top, frame.right - 1, middle + 2 - top, paint);


            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = previousResultPoints;
            // Swaps in an empty set under the lock, so later points go to the new set while this
            // batch is drawn at radius 6 and kept as previousResultPoints.
            synchronized (this) {
            if (currentPossible.isEmpty()) {
              previousResultPoints = null;
            } else {
              possibleResultPoints = new HashSet<ResultPoint>(5);
              previousResultPoints = currentPossible;
              paint.setAlpha(OPAQUE_ALPHA);
              paint.setColor(resultPointColor);
              for (ResultPoint point : currentPossible) {
                canvas.drawCircle(frame.left + point.getX(), frame.top - top + point.getY(), 6.0f, paint);
              }
            }
            }
            // The batch from the frame before is drawn at radius 3 with alpha 127, then dropped at
            // the next swap.
            if (currentLast != null) {
              paint.setColor(resultPointColor);
              paint.setAlpha(OPAQUE_ALPHA / 2);
              for (ResultPoint point : currentLast) {
                canvas.drawCircle(frame.left + point.getX(), frame.top - top + point.getY(), 3.0f, paint);
              }
            }

            /*
             * 四角画
             */
            paint.setColor(cornerColor);

            // Each corner is two bars, 60 by 8 pixels, forming an L flush with the frame's outer
            // edges.
            canvas.drawRect(frame.left,frame.top -top,frame.left+60.0f,frame.top - top + 8.0f,paint);
            canvas.drawRect(frame.left,frame.top -top,frame.left+8.0f,frame.top - top + 60.0f,paint);

            canvas.drawRect(frame.right -60.0f,frame.top -top,frame.right,frame.top - top + 8.0f,paint);
            canvas.drawRect(frame.right -8.0f,frame.top -top,frame.right,frame.top - top + 60.0f,paint);

            canvas.drawRect(frame.left,frame.bottom -top-60.0f,frame.left+8.0f,frame.bottom - top,paint);
            canvas.drawRect(frame.left,frame.bottom -top-8.0f,frame.left+60.0f,frame.bottom - top,paint);

            canvas.drawRect(frame.right -8.0f,frame.bottom -top-60.0f,frame.right,frame.bottom - top,paint);
            canvas.drawRect(frame.right -60.0f,frame.bottom -top-8.0f,frame.right,frame.bottom - top,paint);

            // Request another update at the animation interval, but only repaint the framing rectangle,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left ,frame.top - top, frame.right ,frame.bottom - top);
        
        
      }// if
    }// if
  }// onDraw
}// class ViewfinderView
