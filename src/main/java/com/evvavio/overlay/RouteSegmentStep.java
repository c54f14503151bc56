/*
 * Animates one leg of a simulated navigation on the main thread. A marker moves along the given
 * points, one point every 500 ms. When the points run out, the marker is removed and the callback
 * fires so the caller can start the next leg. start and stop only add or remove pending posts, so
 * stop pauses the leg and start resumes it from the saved index.
 */
package com.evvavio.overlay;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velsanix.map.interfaces.ReadyCallback;

import java.util.List;

/**
 * 模拟导航的一段: 图标沿折线逐点移动, 走完后通知 callback 开始下一段
 */
public class RouteSegmentStep implements Runnable {
	private static final long STEP_INTERVAL = 500;

	public final String instruction;
	private final List<LatLng> points;
	private final Bitmap icon;
	private final ReadyCallback callback;
	private final AMap map;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Marker marker;
	private int index = 0;

	public RouteSegmentStep(List<LatLng> points, String instruction, Bitmap icon, ReadyCallback callback, AMap map) {
		this.points = points;
		this.instruction = instruction;
		this.icon = icon;
		this.callback = callback;
		this.map = map;
	}

	/** 从当前点开始 (或继续) 移动 */
	public void start() {
		// Removing any pending run first keeps at most one in the queue, so calling start twice
		// does not double the speed.
		handler.removeCallbacks(this);
		handler.post(this);
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		// This branch is reached one interval after the last point is shown. With an empty list,
		// the callback fires on the first run and no marker is ever made. The index is never
		// reset, so starting a finished step fires the callback again at once.
		if (index >= points.size()) {
			if (marker != null) {
				marker.remove();
				marker = null;
			}
			callback.onReady();
			return;
		}
		// Example with three points: the runs at 0, 500 and 1000 ms show them, and the run at 1500
		// ms removes the marker and calls back.
		LatLng position = points.get(index++);
		if (marker == null) {
			MarkerOptions options = new MarkerOptions().position(position);
			if (icon != null) {
				options.icon(BitmapDescriptorFactory.fromBitmap(icon));
			}
			// The marker is created on the first point, using the bitmap icon if one was given,
			// and is only moved after that.
			marker = map.addMarker(options);
		} else {
			marker.setPosition(position);
		}
		handler.postDelayed(this, STEP_INTERVAL);
	}
}
