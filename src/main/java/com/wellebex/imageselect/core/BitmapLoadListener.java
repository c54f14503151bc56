/*
 * Listens to image loads and fades each URI in over 500 ms only the first time it completes. It
 * keeps every loaded bitmap so that releaseBitmaps can recycle them and reset the record of seen
 * URIs.
 */
package com.wellebex.imageselect.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.wellebex.core.util.ListUtils;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BitmapLoadListener extends SimpleImageLoadingListener {

	public final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<String>());
	private List<Bitmap> bitmaps = new ArrayList<>();

	/**
	 * Recycled bitmaps cannot be drawn again, so call this only once the images are no longer
	 * shown.
	 */
	public void releaseBitmaps(){
		loadedUrls.clear();
		if(!ListUtils.isEmpty(bitmaps)) {
			for (Bitmap bitmap : bitmaps) {
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			bitmaps.clear();
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			if (!loadedUrls.contains(imageUri)) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUrls.add(imageUri);
			}
			// Bitmaps are kept even for repeat URIs, so one URI can add more than one entry.
			bitmaps.add(loadedImage);
		}
	}
}
