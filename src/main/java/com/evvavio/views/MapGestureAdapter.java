/*
 * Forwards map gestures to the fragment's gestureCallback. Single tap, double tap, long press,
 * down and up each call onTrackingReset when a callback is set. Fling, scroll and map-stable
 * events are ignored. The callback field is read at each event, not captured at construction.
 */
package com.evvavio.views;

import com.amap.api.maps.model.AMapGestureListener;

class MapGestureAdapter implements AMapGestureListener {
	final IndoorMapFragment mapFragment;
	
	MapGestureAdapter(IndoorMapFragment mapFragment) {
		this.mapFragment = mapFragment;
	}
	
	@Override
	public void onDoubleTap(float arg0, float arg1) {
		if (mapFragment.gestureCallback != null) {
			mapFragment.gestureCallback.onTrackingReset(); 
		}
	}
	
	@Override
	public void onDown(float arg0, float arg1) {
        if (mapFragment.gestureCallback != null) {
            mapFragment.gestureCallback.onTrackingReset(); 
        }
	}
	
	@Override
	public void onFling(float arg0, float arg1) {}
	
	@Override
	public void onLongPress(float arg0, float arg1) {
		if (mapFragment.gestureCallback != null) {
			mapFragment.gestureCallback.onTrackingReset();
		}
	}
	
	@Override
	public void onMapStable() {}
	
	@Override
	public void onScroll(float arg0, float arg1) {}
	
	@Override
	public void onSingleTap(float arg0, float arg1) {
        if (mapFragment.gestureCallback != null) {
            mapFragment.gestureCallback.onTrackingReset();
        }
	}
	
	@Override
	public void onUp(float arg0, float arg1) {
        if (mapFragment.gestureCallback != null) {
            mapFragment.gestureCallback.onTrackingReset();
        }
	}
	
}
