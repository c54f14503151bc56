/*
 * Image view that hit-tests single taps against a list of body-part polygons and reports the first
 * region that contains the tap. On each tap-up every polygon is mapped from bitmap coordinates to
 * view coordinates with the base class's scale and size fields. It is then tested by ray casting,
 * and a hit sends the region's id and name to the listener with a label anchor taken from the
 * polygon's bounds. Regions are only checked once setDataList has supplied a list.
 */
package com.wellebex.ui.medclientuikit;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import java.util.ArrayList;
import java.util.List;

public class BodyPartView extends ImageViewTouchBase {
	private GestureDetector gestureDetector;
	private List<BodyPartData> dataList = null;
	private OnBodyPartClickListener listener;

	public BodyPartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		gestureDetector = new GestureDetector(context, new TapListener());
	}

	/**
	 * Returns the top corner of the polygon's bounding box on the tap's side of the screen: points
	 * (10,50),(30,20),(60,40) with a tap at x=100 on a 1080-pixel-wide screen give (10,20).
	 */
	private PointF computeLabelAnchor(PointF point, ArrayList<PointF> listPoints) {
		final DisplayMetrics displayMetrics = Resources.getSystem()
				.getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		int screeenHeight = displayMetrics.heightPixels;
		float maxX = 0;
		float minY = screeenHeight;
		float minX = screenWidth;
		for (int i = 0; i < listPoints.size(); i++) {
			if (listPoints.get(i).x > maxX)
				maxX = listPoints.get(i).x;
			if (listPoints.get(i).x < minX)
				minX = listPoints.get(i).x;

			if (listPoints.get(i).y < minY)
				minY = listPoints.get(i).y;
		}

		if (point.x < screenWidth / 2)
			return new PointF(minX, minY);
		else {
			return new PointF(maxX, minY);
		}

	}

	// Ray casting: an odd number of edge crossings to the right means the point is inside
	private boolean containsPoint(PointF point, ArrayList<PointF> pts) {
		if (point == null || pts == null || pts.size() == 0)
			return false;

		int i;
		int nCross = 0;
		for (i = 0; i < pts.size(); i++) {
			PointF p1 = pts.get(i);
			PointF p2 = pts.get((i + 1) % pts.size());

			// A horizontal edge cannot cross a horizontal ray, and it would make the division
			// below divide by zero.
			if (p1.y == p2.y)
				continue;

			// The half-open range [min, max) counts a vertex shared by two edges only once.
			if (point.y < Math.min(p1.y, p2.y))
				continue;

			if (point.y >= Math.max(p1.y, p2.y))
				continue;

			// The x where the edge meets the horizontal line through the point: edge (0,0)-(10,10)
			// at y=5 gives x=5, which counts if the point's x is below 5.
			float x = (point.y - p1.y) * (p2.x - p1.x) / (p2.y - p1.y) + p1.x;
			if (x > point.x) {
				nCross++;
			}
		}

		return (nCross % 2 == 1);
	}

	// Maps a point in bitmap coordinates to view coordinates (bitmap centred and scaled)
	private PointF toViewPoint(PointF point) {
		float offset_x;
		float offset_y;
		// The bitmap is assumed centred: a view 1000 wide with rotated width 400 at scale 2 gives
		// offset 100, so bitmap x=50 maps to 200.
		offset_x = (viewWidth - displayedBitmap.getRotatedWidth() * scale) / 2;
		offset_y = (viewHeight - displayedBitmap.getRotatedHeight() * scale) / 2;

		PointF viewPoint = new PointF();
		viewPoint.x = offset_x + point.x * scale;
		viewPoint.y = offset_y + point.y * scale;

		return viewPoint;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event before the base class handles it, and the base class's
		// result is returned.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	public void setDataList(List<BodyPartData> dataList) {
		this.dataList = dataList;
	}

	public void setListener(OnBodyPartClickListener listener) {
		this.listener = listener;
	}

	private class TapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return super.onDown(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// The click sound plays on every tap-up, whether or not a region is hit.
			BodyPartView.this.playSoundEffect(SoundEffectConstants.CLICK);
			float x = e.getX(), y = e.getY();
			PointF point = new PointF(x, y);

			// One list is reused and cleared for each region.
			ArrayList<PointF> listPoints = new ArrayList<PointF>();

			// Regions are tested in list order, so where polygons overlap the earlier one wins.
			for (int i = 0; dataList != null && i < dataList.size(); i++) {
				BodyPartData data = dataList.get(i);
				listPoints.clear();
				for (int j = 0; j < data.getPoints().size(); j++) {
					listPoints.add(toViewPoint(data.getPoints().get(j)));
				}

				if (containsPoint(point, listPoints)) {
					if (BodyPartView.this.listener != null) {

						BodyPartView.this.listener.onBodyPartClick(
								data.getId(), data.getName(),
								computeLabelAnchor(point, listPoints));
					}
					// A hit consumes the tap even when no listener is set.
					return false;
				}
			}
			return super.onSingleTapUp(e);
		}
	}
}
