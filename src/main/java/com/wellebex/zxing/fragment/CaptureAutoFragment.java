/*
 * Shows a live camera preview that decodes barcodes, and also decodes a picture picked from the
 * gallery, passing the text and bitmap to the attached activity's ScanResultListener. onResume
 * sets up CameraManager2 and a fresh InactivityTimer, then opens the camera at once if the preview
 * surface already exists, or later from surfaceCreated. A CaptureFragmentHandler is created only
 * after the camera opens. onPause stops that handler and closes the camera, so every resume
 * rebuilds both. onCreateView must run findViews before readArguments and setListeners, because
 * those two use the view fields it fills.
 */
package com.wellebex.zxing.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.wellebex.R;
import com.wellebex.zxing.decoding.CaptureFragmentHandler;
import com.wellebex.zxing.decoding.ImageDecodeUtil;
import com.wellebex.zxing.decoding.InactivityTimer;
import com.wellebex.zxing.listener.BackClickListener;
import com.wellebex.zxing.listener.PickImageListener;
import com.wellebex.zxing.listener.ScanResultListener;
import com.wellebex.zxing.manager.CameraManager2;
import com.wellebex.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * 打开相机进行扫码的Fragment，扫码结果通过所依附Activity实现的监听器回调。
 */
@SuppressLint("InflateParams")
public class CaptureAutoFragment extends Fragment implements SurfaceHolder.Callback, PickImageListener {
	
	/**
	 * Applied to both channels of the beep player, on MediaPlayer's 0 to 1 volume scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION_MS = 200L;
	
	/**
	 * Static, so one double-tap guard is shared by every instance of this class and its
	 * subclasses.
	 */
	protected static long lastClickTime = 0;
	/**
	 * Passed to ImageDecodeUtil.loadBitmap as its size limit; 1 * 1024 * 1024 is 1,048,576.
	 */
	private static final int MAX_IMAGE_BYTES = 1 * 1024 * 1024; // 参与解析的图片最大尺寸
	
	/**
	 * Set in onAttach only when the activity implements ScanResultListener, otherwise it stays
	 * null.
	 */
	protected ScanResultListener resultListener;
	protected BackClickListener backListener;
	protected LayoutInflater inflater;
	protected Activity activity;
	protected View rootView;

	protected InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;

	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume reads it to choose between
	 * opening the camera now and waiting for the callback.
	 */
	protected boolean hasSurface;
	/**
	 * Non-null only while the camera is open: created in initCamera and dropped in onPause.
	 */
	private CaptureFragmentHandler handler;
	/**
	 * Both this and characterSet are reset to null on each resume, so the handler is always built
	 * with null formats and charset.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	
	protected ViewfinderView viewfinderView;
	
	protected SurfaceView previewSurfaceView;
	
	private Button readImageBtn;
	
	private ToggleButton lampToggleBtn;
	
	protected TextView footerTipView;
	protected TextView headerTipView;
	
	private View headerBtnLayout;
	
	private String headerTip, footerTip;//头部和底部提示
	
	/**
	 * Flash state toggled by taps on lightTipView, kept apart from lampToggleBtn's checked state.
	 */
	private boolean lightOn = false;
	
	private TextView lightTipView;
	
	private boolean lightShow = false;
	
	/**
	 * 读取图片的按钮和监听器
	 */
	View.OnClickListener readImageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			long currentTime = System.currentTimeMillis();
			// lastClickTime is updated even for ignored taps, so a steady burst stays filtered;
			// taps at 1000 ms and 1300 ms give timeD 300, and the second tap is dropped.
			long timeD = currentTime - lastClickTime;
			lastClickTime = currentTime;
			// 连点过滤：时间间隔>0毫秒，并且<500毫秒
			if (timeD > 0 && timeD < 500) {
				return;
			}
			if (v == readImageBtn) {
				openImagePicker();
			}
		}
	};

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled pick does nothing, and the request code is not
		// checked.
		if (resultCode == Activity.RESULT_OK) {
			if (data == null) {
				return;
			}
			Uri uri = data.getData();
			Bitmap scanBitmap = null;
			String code = null;
			if (uri != null) {
				// If the path, the bitmap or the decode yields nothing, code stays empty and the
				// "no barcode" dialog is shown.
				String path = ImageDecodeUtil.getImagePath(activity, uri);
				if (path != null) {
					scanBitmap = ImageDecodeUtil.loadBitmap(path, MAX_IMAGE_BYTES);
					if (scanBitmap != null) {
						code = ImageDecodeUtil.decodeBitmap(scanBitmap);
						if (TextUtils.isEmpty(code)) {
							// Recycled only when decoding failed; on success the same bitmap is
							// handed to the listener.
							scanBitmap.recycle();
						}
					}
				}
			}
			if (!TextUtils.isEmpty(code)) {
				resultListener.onScanResult(code, scanBitmap);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("照片中未识别到条形码");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		}
	}

	public void handleDecode(final Result result, final Bitmap barcode) {
		// Reports scan activity to the inactivity timer before giving feedback and forwarding the
		// text.
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		if (resultListener != null) {
			resultListener.onScanResult(result.getText().toString(), barcode);
		}
	}

	private void playBeepAndVibrate() {
		// mediaPlayer is null when the ringer mode was not normal or the beep resource failed to
		// load.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION_MS);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		// Each listener is set only when the activity implements that interface.
		if (activity instanceof ScanResultListener) {
			resultListener = (ScanResultListener) activity;
		}
		if (activity instanceof BackClickListener) {
			backListener = (BackClickListener) activity;
		}
		super.onAttach(activity);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated with a null parent, which is why InflateParams is suppressed on the class.
		rootView = inflater.inflate(R.layout.wellebex_fragment_zxing_capture, null);
		findViews();
		readArguments();
		setListeners();
		return rootView;
	}

	@Override
	public void onDestroy() {
		activity = null;
		inflater = null;
		rootView = null;
		// The timer is created in onResume, so this relies on the fragment having resumed at least
		// once.
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (handler != null) {
			// Stops decoding and clears the handler, so the next initCamera builds a new one.
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager2.get().closeDriver();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The camera manager and the inactivity timer are recreated on every resume. The
		// previous timer is shut down first.
		CameraManager2.init(activity);
		if (inactivityTimer != null) {
			inactivityTimer.shutdown();
		}
		inactivityTimer = new InactivityTimer(activity);
		
		SurfaceHolder surfaceHolder = previewSurfaceView.getHolder();
		if (hasSurface) {
			// The surface still exists, so surfaceCreated() won't be called;
			// init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;
		playBeep = true;
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The beep is disabled in silent or vibrate mode; only RINGER_MODE_NORMAL keeps it on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Builds the player only when it is missing, so it survives pause and resume until
		// onDestroy releases it.
		initBeepSound();
		vibrate = true;

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice if the callback fires again for an already known
		// surface.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next resume registers the callback and waits, rather than opening the
		// camera on a dead surface.
		hasSurface = false;

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// Any IOException or RuntimeException from openDriver is reported as a failure and returns
		// early, leaving handler null so no decoding starts.
		try {
			CameraManager2.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			onCameraFailed();
			return;
		} catch (RuntimeException e) {
			onCameraFailed();
			return;
		}
		onCameraStarted();
		// An existing handler is reused rather than replaced.
		if (handler == null) {
			handler = new CaptureFragmentHandler(this, decodeFormats, characterSet);
		}
	}

	// 相机启动失败，显示失败提示文案
	private void onCameraFailed() {
		if (resultListener != null) {
			resultListener.onCameraOpenResult(false);
		}
		// Replaces the header tip with the camera failure message.
		setHeaderText(getString(R.string.wellebex_zxing_camera_fail_hint));
	}

	// 相机启动成功，通知监听者
	private void onCameraStarted() {
		if (resultListener != null) {
			resultListener.onCameraOpenResult(true);
		}
	}

	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			// Makes the volume keys control the music stream, which is the stream the beep plays
			// on.
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Rewinds after each play so the next start() replays the beep from the beginning.
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.wellebex_zxing_beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor is closed as soon as the data source has been set.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On failure the descriptor is closed, the player is released and set to null, so
				// playBeepAndVibrate skips the beep.
				try {
					file.close();
				} catch (IOException ignored) {
				}
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};
	
	private void restartDecoding() {
		// Does nothing while paused, because handler is null then.
		if (handler != null) {
			handler.restartPreviewAndDecode();
		}
	}

	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Missing keys leave the tips null and keep the layout's own text; a missing
			// "lightShow" reads as false.
			headerTip = bundle.getString("zxingHeaderTip");
			footerTip = bundle.getString("zxingFooterTip");
			lightShow = bundle.getBoolean("lightShow");
		}
		if (!TextUtils.isEmpty(headerTip)) {
			headerTipView.setText(headerTip);
		}
		if (!TextUtils.isEmpty(footerTip)) {
			footerTipView.setText(footerTip);
		}
		// The flash tip is shown only when the "lightShow" argument is true.
		if(lightShow){//是否显示打开闪光灯的提示语
			lightTipView.setVisibility(View.VISIBLE);
		}else{
			lightTipView.setVisibility(View.GONE);
		}
	}
	
	private void setListeners() {
		readImageBtn.setOnClickListener(readImageClickListener);
		// The toggle's checked state drives the flash directly, with no click filter.
		lampToggleBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					CameraManager2.openFlashLight();
				} else {
					CameraManager2.closeFlashLight();
				}
			}
		});
		
		lightTipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(lightOn){
					CameraManager2.closeFlashLight();
				}else{
					CameraManager2.openFlashLight();
				}
				// Flipped after each tap, so taps alternate between opening and closing the flash.
				lightOn = !lightOn;
			}
		});
		
		// The header button layout is always hidden in this fragment.
		headerBtnLayout.setVisibility(View.GONE);
	}

	private void findViews() {
		viewfinderView = (ViewfinderView) rootView.findViewById(R.id.viewfinderView);
		previewSurfaceView = (SurfaceView) rootView.findViewById(R.id.previewSurfaceView);
		readImageBtn = (Button) rootView.findViewById(R.id.readImageBtn);
		lampToggleBtn = (ToggleButton) rootView.findViewById(R.id.lampToggleBtn);
		footerTipView = (TextView) rootView.findViewById(R.id.zxingFooterTip);
		headerTipView = (TextView) rootView.findViewById(R.id.zxingHeaderTip);
		headerBtnLayout = rootView.findViewById(R.id.zxingHeaderBtnLayout);
		lightTipView = (TextView) rootView.findViewById(R.id.lightTV);
	}
	
	/**
	 * 用以控制扫描完成后，再次开启扫描时间（单位毫秒）
	 * 
	 * @param delayMS
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		// A new Timer is made per call, and its task cancels it after one run so the timer thread
		// ends; restartDecoding is posted to the UI thread.
		final Timer timer=new Timer();
		TimerTask task=new TimerTask() {
			
			@Override
			public void run() {
				timer.cancel();
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						restartDecoding();
					}
				});
			}
		};
		// Timer.schedule rejects a negative delay, so zero and negative values run the task
		// immediately.
		if(delayMS <= 0){
			timer.schedule(task, 0);
		}else{
			timer.schedule(task, delayMS);
		}
	}
	
	/**
	 * 设置底部提示
	 */
	public void setFooterText(String str) {
		footerTipView.setText(str);
	}

	/**
	 * 设置顶部提示
	 */
	public void setHeaderText(String str) {
		headerTipView.setText(str);
	}
	
	@Override
	public void onPickImageRequest() {
		// Opens the picker through the same path as the button, but without the double-tap guard.
		openImagePicker();
	}
	
	/**
	 * 清除上一次扫描结果
	 */
	public void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}
	
	/**
	 * 调用图片浏览器
	 */
	protected void openImagePicker() {
		Intent innerIntent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Uses request code 1 to pick from external images; the result arrives in
		// onActivityResult.
		startActivityForResult(innerIntent, 1);
	}
}
