/*
 * Builds the picker's folder and image-cache paths under the external storage root, computed once
 * when the class loads.
 */
package com.wellebex.imageselect.core;

import android.os.Environment;

public class ImagePaths {

	private static final String storageRoot = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String selectDir = storageRoot
			+ "/imageSelect";
	public static final String cacheDir = selectDir + "/ImgCache";

}
