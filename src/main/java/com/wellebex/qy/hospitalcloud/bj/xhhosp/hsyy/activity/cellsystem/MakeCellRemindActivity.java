/*
 * Lets the user set a reminder for a queue call: a wheel picks a count from 1 to 100, two toggles
 * choose vibration and ringtone, and confirm sends an add-alert request. The queue and patient
 * details come in as a JSON string under "data" and are parsed into tempData for AddAlert. The
 * toggle states are saved locally with AppConfig.setRmdAlert before the request, and a success
 * result finishes with RESULT_OK. The ringtone preview MediaPlayer and its Handler are shared by
 * listenRunnable, click and onDestroy, which clears both.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.cellsystem;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import java.io.IOException;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_makecellremind)
public class MakeCellRemindActivity extends HsBaseActivity {
	@InjectAll
	Views view;
	private Drawable nav_up;
	private Drawable nav_up2;
	private Vibrator vibrator;
	/**
	 * Payload from the previous screen; stays null if the "data" string is not valid JSON.
	 */
	private JSONObject tempData;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {
		String d = JsonUtils.getStr(data, "data");
		try {
			tempData = new JSONObject(d);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Wheel items are indexes 0 to 99 showing 1 to 100, so AddAlert adds one to the current
		// index.
		view.counts.setViewAdapter(new NumericWheelAdapter(this, 1, 100));
		// 设置可见条目数量
		view.counts.setVisibleItems(4);
		view.counts.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		});
		view.counts.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {

				int n_day = wheel.getCurrentItem();

			}
		});
		this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		nav_up = getResources().getDrawable(R.drawable.icon_choosed_clock);
		// setCompoundDrawables uses the drawable's bounds as given, so each icon gets its minimum
		// size here or it would draw with empty bounds.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		nav_up2 = getResources().getDrawable(R.drawable.icon_nochoosed_clock);
		nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(),
				nav_up2.getMinimumHeight());

		view.vibration.setCompoundDrawables(null, null, nav_up2, null);
		view.listen.setCompoundDrawables(null, null, nav_up2, null);

	}

	/**
	 * Vibrator timing in ms: wait 100, vibrate 400, pause 100, vibrate 400; played once because
	 * vibrate is called with repeat index -1.
	 */
	private long[] pattern = { 100, 400, 100, 400 };

	private MediaPlayer mp;
	private Handler handler = new Handler();
	private Boolean mIsVibration = false;
	private Boolean mIsListen = false;

	/**
	 * Previews the default ringtone for two seconds. A player that is still playing is left alone,
	 * so repeated posts do not overlap; otherwise the old one is released before a new one is
	 * prepared synchronously and started. Errors are only logged, leaving the listen toggle on
	 * without sound.
	 */
	private Runnable listenRunnable = new Runnable() {
		@Override
		public void run() {

			try {
				synchronized (this) {
					if (mp == null || !mp.isPlaying()) {
						if (mp != null) {
							mp.release();
						}
						mp = new MediaPlayer();
						mp.setDataSource(MakeCellRemindActivity.this,
								RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
						mp.prepare();
						mp.start();
						// 延迟指定秒数后关闭铃声

						handler.postDelayed(new Runnable() {
							public void run() {
								mp.stop();
							}
						}, 2000);
					}
				}
			} catch (java.lang.IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Invoked by name through the InjectBinder bindings in Views. Each toggle flips its flag and
	 * icon, nav_up for on and nav_up2 for off; switching a toggle on also gives a one-off preview.
	 */
	private void click(View v) {
		if (v == view.vibration) {
			// 震动
			if (mIsVibration) {
				view.vibration.setCompoundDrawables(null, null, nav_up2, null);
				mIsVibration = false;
			} else {
				if (mIsVibration != true) {
					view.vibration.setCompoundDrawables(null, null, nav_up,
							null);
					mIsVibration = true;
					vibrator.vibrate(pattern, -1);
				}

			}
			// 关闭铃声
			if (mp != null && mp.isPlaying()) {
				mp.stop();
			}

		}
		if (v == view.listen) {
			if (mIsListen) {
				view.listen.setCompoundDrawables(null, null, nav_up2, null);
				mIsListen = false;
			} else {
				if (!mIsListen) {
					view.listen.setCompoundDrawables(null, null, nav_up, null);
					mIsListen = true;
					handler.post(listenRunnable);
				}

			}

		}

		if (v == view.make_cell_confirm_btn) {
			AddAlert();
		}
		if (v == view.make_cell_cancel_btn) {
			finish();
		}

	}

	private void AddAlert() {
		JSONObject data = new JSONObject();
		String n = "", c = "", queueId = "";
		int num = 0;
		try {
			n = JsonUtils.getStr(tempData, "n");
			c = JsonUtils.getStr(tempData, "ic");
			queueId = JsonUtils.getStr(tempData, "queueId");
			// Example: wheel index 4 sends num 5.
			num = view.counts.getCurrentItem() + 1;
			// Saved before the request is sent, so the local toggles are stored even if the server
			// rejects it.
			AppConfig.setRmdAlert(this, queueId, mIsVibration, mIsListen);

			data.put("queueId", queueId);
			data.put("num", num);
			data.put("n", n);
			data.put("ic", c);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlConfig.getRequestUrl(mThis,
				RequestConstants.REQUEST_ADD_ALERT, data);

		CloudUtils.sendGetRequest(url, true, this, new JsonResultHandler() {

			@InjectHttpOk
			private void onSuccess(ResponseEntity r) {
				MessageUtils.showMessage(MakeCellRemindActivity.this, "添加成功！！！");
				setResult(RESULT_OK);
				finish();
			}

			@InjectHttpErr
			private void onFailure(ResponseEntity r) {
				MessageUtils.showMessage(MakeCellRemindActivity.this,
						JsonUtils.getStr(r.getResponse(), "msg"));
			}

		});

	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels any vibration still running when the screen leaves view.
		if (vibrator != null) {
			vibrator.cancel();
		}
	}

	@Override
	public void onDestroy() {
		// Removing all callbacks first keeps the delayed stop from running on a player that is
		// about to be released.
		handler.removeCallbacksAndMessages(null);
		if (mp != null) {
			mp.release();
			mp = null;
		}
		super.onDestroy();
	}

	class Views {

		@InjectBinder(listeners = OnClick.class, method = "click")
		private TextView vibration;

		@InjectBinder(listeners = OnClick.class, method = "click")
		private TextView listen;

		@InjectBinder(listeners = OnClick.class, method = "click")
		private Button make_cell_confirm_btn;

		@InjectBinder(listeners = OnClick.class, method = "click")
		private Button make_cell_cancel_btn;

		private WheelView counts;
	}
}
