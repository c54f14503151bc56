/*
 * Lets the user pinch to zoom the picture about the pinch's focus point, from its starting size up
 * to four times that. Single taps go to a listener as fractions of the view's size. The zoom state
 * lives in matrix and scale, and only the scale callback changes them.
 */
package com.wellebex.ui.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that zooms its picture with a pinch (between 1x and 4x). */
public class PhotoView extends AppCompatImageView {
	private final Matrix matrix = new Matrix();
	private float scale = 1f;
	private final ScaleGestureDetector detector;
	private final GestureDetector tapDetector;
	private PhotoViewAttacher.OnPhotoTapListener photoTapListener;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector d) {
				// scale is the total zoom and the result is clamped. For example, at 3x a factor
				// of 2 gives 4, so the matrix is scaled by only 4 / 3.
				float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
				if (getScaleType() != ScaleType.MATRIX) {
					// Before the first pinch, the view is still placed by its own scale type;
					// copying that matrix makes zooming start from the picture as shown.
					matrix.set(getImageMatrix());
				}
				matrix.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
				scale = next;
				setScaleType(ScaleType.MATRIX);
				setImageMatrix(matrix);
				return true;
			}
		});
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (photoTapListener == null) {
					return false;
				}
				photoTapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
				return true;
			}
		});
	}

	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
		photoTapListener = listener;
		setClickable(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tap detector sees every event before the scale detector handles it.
		tapDetector.onTouchEvent(event);
		return detector.onTouchEvent(event) || super.onTouchEvent(event);
	}
}
