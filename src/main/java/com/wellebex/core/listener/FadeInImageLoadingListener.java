/*
 * Fades an image in over 500 ms the first time its URI finishes loading, and leaves later loads of
 * the same URI unanimated. Seen URIs sit in a static synchronized list shared by all instances; a
 * failure, such as a view that is not an ImageView, is logged through the AppManager logger.
 */
package com.wellebex.core.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.wellebex.core.app.AppManager;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Description : universalimageloader 监听器
 */
public class FadeInImageLoadingListener extends SimpleImageLoadingListener {

	static final List<String> displayedImageUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		try {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImageUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImageUris.add(imageUri);
			}
		} catch (Exception e) {
			AppManager.getInstance().getLogger().error(e);
		}
	}

}
