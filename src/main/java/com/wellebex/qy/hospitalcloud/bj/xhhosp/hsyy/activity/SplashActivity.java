/*
 * Shows a splash image and, one second later, hands off to either the gesture-password check or
 * the main screen, then closes itself. renderContentView picks the image, setSplashBitmap scales
 * and displays it and then calls gotoNextActivity, which schedules the switch on a Handler.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.fingerpassword.GestureVerifyActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.MedicalApplication;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.ImageUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * 启动页面
 * 
 */
public class SplashActivity extends BaseActivity {
	private Context mContext;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {
		addMainView(R.layout.activity_splash);

		mContext = this;

		// A splash.png in the app cache takes priority; when it is absent or BitmapFactory cannot
		// decode it (decodeFile returns null), the bundled R.drawable.splash is used instead.
		File splash = new File(getApplicationContext().getCacheDir(), "splash.png");
		if (splash.exists()) {
			Bitmap splashbitmap = BitmapFactory.decodeFile(splash.getAbsolutePath());
			if (splashbitmap != null) {
				setSplashBitmap(splashbitmap);
			}
			else {
				setSplashBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.splash));
			}
		}
		else {
			setSplashBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.splash));
		}
	}

	private void setSplashBitmap(Bitmap splashbitmap) {

		// If scaling yields null the unscaled bitmap is shown instead, so a failed scale still
		// puts the original image on screen.
		Bitmap b = ImageUtils.sacleBitmap(getApplicationContext(), splashbitmap);

		ImageView mImageView = (ImageView) findViewById(R.id.iv_splashBg);
		if (b == null) {
			mImageView.setImageBitmap(splashbitmap);
		}
		else {
			mImageView.setImageBitmap(b);
		}

		gotoNextActivity();
	}

	private void gotoNextActivity() {

		// 获取存储的first_run标志位状态，如果不存在，默认为false
		String strSP = MedicalApplication.application.getData("first_run", 2);
		boolean bool = false;
		if (!"".equals(strSP)) {
			bool = Boolean.valueOf(strSP);
		}
		// 判断是否需要手势登录
		final String fingerStr = PreferUtils.getPrefString(mContext, "fingerpasswd", "");
		// The delayed Runnable runs on this thread's Looper after 1000 ms; a non-empty stored
		// fingerpasswd sends the user to GestureVerifyActivity with isloadfinger set to "1",
		// otherwise to MainActivity.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (fingerStr != null && !TextUtils.isEmpty(fingerStr)) {
					PreferUtils.setPrefString(mThis, "isloadfinger", "1");
					openActivity(makeStyle(GestureVerifyActivity.class, -998, null, null, null, null, null), null);
				}
				else {
					openActivity(makeStyle(MainActivity.class, 0, getResources().getString(R.string.app_name2), "titleicon", "uikit_header_navdrawer", "左边", null, null), null);
				}
				// Finishing removes the splash from the back stack, so Back from the next screen
				// does not return here.
				SplashActivity.this.finish();
			}
		}, 1000);
	}

}
