/*
 * Reuses CaptureAutoFragment's camera, decoding and beep lifecycle, but inflates a full-screen
 * layout with back and album icons and a looping scan-line animation. Because onCreateView is
 * overridden, it calls this class's own private findViews, readArguments and setListeners instead
 * of the parent's, so only views in this layout are bound. Views the parent binds but this layout
 * does not, such as footerTipView, stay null here.
 */
package com.wellebex.zxing.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.R;
import com.wellebex.zxing.decoding.CaptureFragmentHandler;
import com.wellebex.zxing.view.ViewfinderView;

import java.lang.reflect.Method;

/**
 * 此类继承CaptureAutoFragment，是为了适配UI的扫码全屏幕的界面
 *
 */
public class CaptureAutoFullScreenFragment extends CaptureAutoFragment implements  Animation.AnimationListener{
	
	/**
	 * Image moved by the repeating scan-line animation.
	 */
	private ImageView scanAnimationIV;
	private ImageView backIV;
	private ImageView photoAlbumIV;
	
	private CaptureFragmentHandler handler2;
	
	private String headerTip2,footerTip2;//头部和底部提示
	

	/**
	 * 相册和返回按钮的点击监听
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shares the static lastClickTime with the parent's image button, so a tap on either
			// one filters the other for 500 ms.
			long currentTime = System.currentTimeMillis();
			long timeD = currentTime - lastClickTime;
			lastClickTime = currentTime;
			// 连点过滤：时间间隔>0毫秒，并且<500毫秒
			if (timeD > 0 && timeD < 500) {
				return;
			}
			if (v == photoAlbumIV) {
				openImagePicker();
			}else if(v == backIV){
			    // The back tap is forwarded only when the attached activity implements
			    // BackClickListener.
			    if(null != backListener){
			    	backListener.onBackClick();
			    }
			}
		}
	};



	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	/**
	 * 获取屏幕的实际高度
	 */
	public int getScreenHeight() {
		Display d = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		int height = 0;
		// From API 17, getRealMetrics gives the full display height; older versions call
		// getRawHeight through reflection, and 0 is returned if that fails.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			d.getRealMetrics(dm);
			height = dm.heightPixels;
		} else {
			try {
				Method mRawHeight = Display.class.getMethod("getRawHeight");
				height = (Integer) mRawHeight.invoke(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return height;
	}

	private void startScanAnimation() {
		int screenHeight = getScreenHeight();
		// The line moves from half the screen height minus 400 px to half plus 400 px; on a 1920
		// px screen that is 560 to 1760.
		TranslateAnimation mBapAnim = new TranslateAnimation(0.0f, 0.0f,
	    		screenHeight / 2 - 400, screenHeight / 2 + 400);
	    mBapAnim.setDuration(5000L);
	    mBapAnim.setFillEnabled(true);
	    mBapAnim.setFillAfter(true);
	    // Restarts from the top every 5 seconds and repeats forever.
	    mBapAnim.setRepeatMode(Animation.RESTART);
		mBapAnim.setDuration(5000L);
		mBapAnim.setRepeatCount(Animation.INFINITE);
		mBapAnim.setAnimationListener(this);
		scanAnimationIV.setAnimation(mBapAnim);
		mBapAnim.startNow();
	}
	
	private void readArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			headerTip2 = bundle.getString("zxingHeaderTip");
			footerTip2 = bundle.getString("zxingFooterTip");
		}
		// Only the header tip is applied here.
		if (!TextUtils.isEmpty(headerTip2)) {
			headerTipView.setText(headerTip2);
		}
	}
	
	
	private void setListeners() {
		backIV.setOnClickListener(clickListener);
		photoAlbumIV.setOnClickListener(clickListener);
		
		//开始播放扫描指示线
		startScanAnimation();
	}

	private void findViews() {
		viewfinderView = (ViewfinderView) rootView.findViewById(R.id.viewfinderView);
		previewSurfaceView = (SurfaceView) rootView.findViewById(R.id.previewSurfaceView);
		
		backIV = (ImageView) rootView.findViewById(R.id.backIV);
		photoAlbumIV = (ImageView) rootView.findViewById(R.id.photoAlbumIV);
		headerTipView = (TextView) rootView.findViewById(R.id.zxingHeaderTip);
		scanAnimationIV = (ImageView) rootView.findViewById(R.id.scanAnimationIV);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// This layout is inflated with a null parent, the same as in the parent class.
		rootView = inflater.inflate(R.layout.hs_zxing_scan_full_screen, null);
		findViews();
		readArguments();
		setListeners();
		return rootView;
	}
	
}
