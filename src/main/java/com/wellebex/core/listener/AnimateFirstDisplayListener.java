/*
 * Universal Image Loader listener whose load-complete callback is native. Alongside it is one
 * static, synchronized list of image URI strings that every instance shares.
 */
package com.wellebex.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AnimateFirstDisplayListener extends SimpleImageLoadingListener{

	static {
		fixHelper.fixfunc(new int[]{212, 1});
	}
	
	/**
	 * Being static, this single list lives for the whole process. The synchronized wrapper locks
	 * each single call such as add or contains, but iterating over it still needs a manual
	 * synchronized block on the list.
	 */
	static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public native void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

}
