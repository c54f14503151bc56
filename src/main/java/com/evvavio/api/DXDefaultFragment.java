/*
 * Queues MapParams and hands them to listener in arrival order once the fragment is resumed. Its
 * view is an empty FrameLayout.
 */
package com.evvavio.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.MapParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 未指定主页面时的底层页面: 建筑加载前收到的动作 (launch, network_error, match_error) 先排队, 页面可见后依次交给 listener
 */
public class DXDefaultFragment extends Fragment {
	public MapResultCallback listener;
	private final List<MapParams> pending = new ArrayList<>();

	public void addPending(MapParams params) {
		pending.add(params);
		// While the fragment is resumed, a new item is delivered at once; otherwise it waits for
		// onResume.
		if (isResumed()) {
			deliverPending();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout root = new FrameLayout(inflater.getContext());
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		deliverPending();
	}

	private void deliverPending() {
		while (!pending.isEmpty()) {
			MapParams params = pending.remove(0);
			// Items are removed even when no listener is set, so anything queued at that point is
			// dropped, not kept.
			if (listener != null) {
				listener.onResult(params);
			}
		}
	}
}
