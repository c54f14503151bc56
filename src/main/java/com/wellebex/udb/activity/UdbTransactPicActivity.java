/*
 * Full-screen camera screen that shows a live preview behind a card-shaped frame, takes a JPEG,
 * crops it to the frame's area and saves it to the path given in the "fileName" extra.
 * onWindowFocusChanged measures the frame and the screen. pictureCallback turns those measurements
 * into a crop region on the first shot and reuses that region for later shots. setupCamera opens
 * the camera in onResume, and onPause and onDestroy release it. surfaceCreated attaches the
 * preview only once a camera exists. The "use" button writes the file, sets RESULT_OK only if
 * writing succeeds, and always finishes.
 */
package com.wellebex.udb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.R;
import com.wellebex.udb.util.CameraParamUtils;
import com.wellebex.udb.util.UdbUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 描述：拍照
 */
public class UdbTransactPicActivity extends WellebexBaseActivity implements SurfaceHolder.Callback {
	@InjectView
	private SurfaceView surfaceView;
	@InjectView
	private ImageView takePicIvBtn, closeIvBtn;
	@InjectView
	private TextView takePicAgainTvBtn, usePicTvBtn;
	@InjectView
	private ImageView surfaceViewTmp;
	@InjectView
	private ImageView takePicIvBg;

	private Bitmap pictureBitmap;
	/**
	 * frameHeight is the frame image's measured height, and frameWidth is derived from it at a
	 * 190:315 ratio.
	 */
	private int frameWidth, frameHeight;

	private SurfaceHolder surfaceHolder = null;
	private Camera camera = null;
	private int cameraId = 0;
	private Parameters parameters;
	private int screenWidth, screenHeight;
	private int frameTop, frameLeft;
	/**
	 * A crop origin of (0,0) means "not computed yet". Once computed, the origin and
	 * scaledWidth/scaledHeight are reused for every later shot. An origin that computes to exactly
	 * (0,0) is recomputed on the next shot.
	 */
	private int cropX = 0, cropY = 0, scaledWidth, scaledHeight;

	private String filePath;
	private ShutterCallback shutterCallback = (ShutterCallback) () -> onShutter();

	private PictureCallback rawPictureCallback = (PictureCallback) (bs, camera) -> onRawPicture(bs, camera);

	/**
	 * Switches the UI to review mode, decodes the JPEG, crops it to the frame and shows the result
	 * in surfaceViewTmp; a null byte array leaves everything unchanged.
	 */
	private PictureCallback pictureCallback = new PictureCallback() {
		@Override
		public void onPictureTaken(byte[] bs, Camera camera) {
			if (bs != null) {
				takePicIvBg.setVisibility(View.GONE);
				takePicAgainTvBtn.setVisibility(View.VISIBLE);
				usePicTvBtn.setVisibility(View.VISIBLE);
				closeIvBtn.setVisibility(View.GONE);
				takePicIvBtn.setVisibility(View.GONE);
				pictureBitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length);
				if (cropX == 0 && cropY == 0) {
					// 按拍得图片与屏幕的比例换算取景框在图片中的区域
					scaledWidth = pictureBitmap.getWidth();
					scaledHeight = pictureBitmap.getHeight();
					// The preview is displayed rotated 90 degrees, so screen vertical maps to
					// picture horizontal. With frameTop 300, screen height 1920 and picture width
					// 4000, cropX = 300*4000/1920 = 625. cropY uses frameLeft, which is measured
					// from the right edge.
					float x = (float) (frameTop * scaledWidth) / screenHeight;
					float y = (float) (frameLeft * scaledHeight) / screenWidth;
					cropX = (int) x;
					cropY = (int) y;
					// Integer scaling of the frame size. Example: frameHeight 945 gives
					// 945*4000/1920 = 1968 pixels of picture width.
					scaledWidth = frameHeight * scaledWidth / screenHeight;
					scaledHeight = frameWidth * scaledHeight / screenWidth;
				}
				// The region must fit inside the decoded picture, otherwise createBitmap throws.
				pictureBitmap = Bitmap.createBitmap(pictureBitmap, cropX, cropY, scaledWidth, scaledHeight);
				// A landscape crop is turned upright so it shows in portrait on surfaceViewTmp.
				if (pictureBitmap.getWidth() > pictureBitmap.getHeight()) {
					pictureBitmap = UdbUtils.rotateBitmap(pictureBitmap, 90);
				}
				BitmapDrawable bd = new BitmapDrawable(pictureBitmap);
				surfaceViewTmp.setImageDrawable(bd);
				surfaceViewTmp.setVisibility(View.VISIBLE);
			}
		}
	};

	/**
	 * Requires both the system camera feature and at least one camera reported by Camera.
	 */
	private boolean hasCamera() {
		boolean hasCamera = hasCameraFeature(this);
		if (!hasCamera) {
			return false;
		}
		int ofCameras = Camera.getNumberOfCameras();
		return ofCameras > 0;
	}

	public static boolean hasCameraFeature(Context context) {
		PackageManager packageManager = context.getPackageManager();
		if (packageManager.hasSystemFeature("android.hardware.camera.any")) {
			return true;
		}
		return false;
	}

	/**
	 * Prefers continuous-picture focus, then auto; on null the caller keeps the driver's default
	 * mode.
	 */
	private String findFocusMode() {
		List<String> modes = parameters.getSupportedFocusModes();
		if (modes.contains(Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			return Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
		} else if (modes.contains(Parameters.FOCUS_MODE_AUTO)) {
			return Parameters.FOCUS_MODE_AUTO;
		} else {
			return null;
		}
	}

	private void recycleBitmap() {
		if (pictureBitmap != null) {
			pictureBitmap.recycle();
			pictureBitmap = null;
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_udb_takephoto;
	}

	@Override
	protected void initEvents() {
		// Full screen removes the status bar, so the frame's on-screen position is measured
		// against the whole display, which the crop math also uses.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Without a target path none of the listeners or the surface callback are set up.
		if (!readFileName()) {
			return;
		}
		surfaceView.setZOrderOnTop(false);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		closeIvBtn.setClickable(false);
		takePicIvBtn.setClickable(false);

		closeIvBtn.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View view) {
				finish();
			}
		});
		takePicIvBtn.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				try {
					// Failures such as a stopped preview or a null camera after a failed open are
					// caught and only printed.
					camera.takePicture(shutterCallback, rawPictureCallback, pictureCallback);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		takePicAgainTvBtn.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// 再拍一张
				surfaceView.setBackgroundResource(android.R.color.transparent);
				takePicIvBg.setVisibility(View.VISIBLE);
				takePicAgainTvBtn.setVisibility(View.GONE);
				usePicTvBtn.setVisibility(View.GONE);
				closeIvBtn.setVisibility(View.VISIBLE);
				takePicIvBtn.setVisibility(View.VISIBLE);
				surfaceViewTmp.setVisibility(View.GONE);
				recycleBitmap();
				// The camera may have been released in onPause. takePicture stops the preview, so
				// it is restarted here.
				if (camera == null) {
					setupCamera();
				}
				try {
					camera.setPreviewDisplay(surfaceHolder);
					camera.startPreview();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});


		usePicTvBtn.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// 使用这张
				showProgress(UdbTransactPicActivity.this);
				File file = new File(filePath);
				// If no picture exists, the screen finishes without setting a result.
				if (null != pictureBitmap) {
					try {
						if (file.exists()) {
							//noinspection ResultOfMethodCallIgnored
							file.delete();
						}
						//noinspection ResultOfMethodCallIgnored
						file.createNewFile();
						final FileOutputStream out = new FileOutputStream(file);
						// Undoes the portrait rotation applied for display, so the file holds the
						// picture in landscape orientation at JPEG quality 100.
						if (pictureBitmap.getWidth() < pictureBitmap.getHeight()) {
							pictureBitmap = UdbUtils.rotateBitmap(pictureBitmap, 270);
						}
						pictureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
						out.close();
						pictureBitmap.recycle();
						pictureBitmap = null;
						// RESULT_OK is set only once the picture has been written.
						setResult(Activity.RESULT_OK);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				dismissProgress();
				// The screen finishes even when writing fails; in that case the result is never
				// set.
				finish();
			}
		});
	}

	/**
	 * Returns null when no camera is present or Camera.open throws; the exception is logged.
	 */
	public Camera openCamera() {
		Camera c = null;
		try {
			if (!hasCamera()) {
				return null;
			}
			c = Camera.open(cameraId);
		} catch (Exception e) {
			AppManager.getInstance().getLogger().error("getCameraInstance:" + e.toString());
		}
		return c;
	}

	public boolean readFileName() {
		Intent intent = getIntent();
		if (intent != null) {
			filePath = intent.getStringExtra("fileName");
		}
		// True only for a non-empty path.
		return !StringUtils2.isEmpty(filePath);
	}

	public void setupCamera() {
		if (camera == null) {
			camera = openCamera();
		}

		if (camera != null) {
			parameters = camera.getParameters();
			parameters.setPictureFormat(ImageFormat.JPEG);
			if (findFocusMode() != null) {
				parameters.setFocusMode(findFocusMode());
			}
			CameraParamUtils.configParameters(parameters);

			// setRotation tags the JPEG, and setDisplayOrientation turns the preview. Both assume
			// a portrait screen.
			parameters.setRotation(90);
			camera.setDisplayOrientation(90);

			camera.setParameters(parameters);
		} else {
			ToastHelper.showToast(this, "相机错误！");
		}
	}

	@Override
	protected void onDestroy() {
		releaseCamera();
		recycleBitmap();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Frees the camera while paused; onResume reopens it.
		releaseCamera();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (camera == null) {
			setupCamera();
			// If the surface survived the pause, surfaceCreated is not called again, so the
			// preview is attached here by hand.
			if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
				surfaceCreated(surfaceHolder);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			frameHeight = takePicIvBg.getHeight();
			// At the 190:315 ratio, a height of 945 gives a width of 570. frameLeft is the gap to
			// the right edge: 1080 - 570 - 255 = 255 for a frame at x 255.
			frameWidth = (int) (frameHeight * 190 / 315.0f);
			int[] location = new int[2];
			takePicIvBg.getLocationOnScreen(location);
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			frameTop = location[1];
			frameLeft = screenWidth - frameWidth - location[0];
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The surface can appear before the camera is open; onResume attaches the preview later in
		// that case.
		if (camera == null) {
			return;
		}
		try {
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	// 拍摄的快门声音
	private static void onShutter() {

	}

	private static void onRawPicture(byte[] bs, Camera camera) {

	}
}
