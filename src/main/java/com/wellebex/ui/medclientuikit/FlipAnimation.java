/*
 * Animates a 3D flip by rotating about the Y axis from fromDegrees to toDegrees while moving along
 * the camera's Z axis. The pivot is (centerX, centerY).
 */
package com.wellebex.ui.medclientuikit;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public FlipAnimation(float fromYDegrees, float toYDegrees, float centerX,
			float centerY, float depth, boolean reverse) {
		this.fromDegrees = fromYDegrees;
		this.toDegrees = toYDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The Camera is only created here, so applyTransformation needs initialize to have run
		// first.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;

		// Linear interpolation of the angle: from 0 to 90 at time 0.5 gives 45.
		float degrees = fromDegrees
				+ ((toDegrees - fromDegrees) * interpolatedTime);

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();

		// Save and restore keep each frame's translate and rotate from adding onto the previous
		// frame's.
		camera.save();

		// With reverse the depth grows from 0 to depth over the animation; otherwise it shrinks
		// from depth to 0.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}

		camera.rotateY(degrees);

		camera.getMatrix(matrix);

		camera.restore();

		// Moving the pivot to the origin before the camera matrix and back after makes the
		// rotation turn about the pivot.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
