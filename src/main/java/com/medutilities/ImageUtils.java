package com.medutilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

/** Images of the older shell: loading from the network, decoding, cropping and scaling. */
public class ImageUtils {

	/** Shows the image at url in view, its corners rounded by corner pixels (0: square). */
	public static void loadImage(Context context, String url, int corner, ImageView view) {
		display(context, url, view, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(corner)).build());
	}

	/** As loadImage, for head photos: the default avatar stands while loading and when there is none. */
	public static void loadImage2(Context context, String url, int corner, ImageView view) {
		display(context, url, view, new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.ic_avatar_default).showImageForEmptyUri(R.drawable.ic_avatar_default)
				.showImageOnFail(R.drawable.ic_avatar_default).displayer(new RoundedBitmapDisplayer(corner)).build());
	}

	private static void display(Context context, String url, ImageView view, DisplayImageOptions options) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		loader.displayImage(url, view, options);
	}

	public static Bitmap decodeBitmapFromImageFile(String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	/** The bitmap cut to the largest centred circle. */
	public static Bitmap getCircledBitmap(Bitmap bitmap) {
		if (bitmap == null) return null;
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		Canvas canvas = new Canvas(out);
		canvas.translate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		canvas.drawCircle(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, size / 2f, paint);
		return out;
	}

	/** The bitmap scaled to the screen's width, keeping its proportions; null when it has no size. */
	public static Bitmap sacleBitmap(Context context, Bitmap bitmap) {
		if (bitmap == null || bitmap.getWidth() == 0) return null;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int h = (int) ((long) bitmap.getHeight() * dm.widthPixels / bitmap.getWidth());
		return h <= 0 ? null : Bitmap.createScaledBitmap(bitmap, dm.widthPixels, h, true);
	}
}
