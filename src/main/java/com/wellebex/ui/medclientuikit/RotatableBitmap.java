/*
 * Pairs a bitmap with a rotation in degrees and reports the size and matrix for drawing it
 * rotated. Width and height swap when the rotation is an odd multiple of 90.
 */
package com.wellebex.ui.medclientuikit;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatableBitmap {
	private Bitmap bitmap;
	private int rotation;

	public RotatableBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		rotation = 0;
	}

	public RotatableBitmap(Bitmap bitmap, int rotation) {
		this.bitmap = bitmap;
		// The modulo keeps rotation within -359..359, but setRotation stores its value unchanged.
		this.rotation = rotation % 360;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getRotatedHeight() {
		return isSideways() ? bitmap.getWidth() : bitmap.getHeight();
	}

	public Matrix getRotationMatrix() {
		Matrix m = new Matrix();
		if (rotation != 0) {
			// Moves the centre to the origin, rotates, then moves to the centre of the rotated
			// bounds: 100x50 at 90 gives translate(-50,-25) then translate(25,50).
			m.preTranslate(-bitmap.getWidth() / 2, -bitmap.getHeight() / 2);
			m.postRotate(rotation);
			m.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
		}
		return m;
	}

	public int getRotatedWidth() {
		return isSideways() ? bitmap.getHeight() : bitmap.getWidth();
	}

	public int getRotation() {
		return rotation;
	}

	public boolean isSideways() {
		// 270/90=3 is odd, so sideways; 180/90=2 is not, and 45 gives 0 by integer division.
		return (rotation / 90) % 2 != 0;
	}

	public void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			// Clearing the reference makes a second recycle call do nothing.
			bitmap = null;
		}
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
}
