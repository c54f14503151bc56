/*
 * Shows a floating overlay with a queue's department and number. onCreate builds the window and
 * adds it to the WindowManager, and each start command parses the JSON "content" extra and updates
 * the two text views. Pressing the button stops the service, and onDestroy then removes the
 * overlay. onStartCommand relies on the views created in onCreate, which the Service lifecycle
 * always runs first.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FxService extends Service {
	private static final String TAG = "FxService";

	/**
	 * 悬浮窗View的参数
	 */
	 WindowManager.LayoutParams wmParams;

	/**
	 * 悬浮窗View
	 */
	 Button mFloatView;

	/**
	 * 悬浮窗View的布局
	 */
	 LinearLayout mFloatLayout;

	/**
	 * 用于控制在屏幕上添加或移除悬浮窗
	 */
	 WindowManager mWindowManager;
	 
	 TextView tv_queue_id;
	 TextView tv_queue_name;


	 @Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
		 // A null intent returns the default start result and leaves the labels unchanged.
		 if (intent == null) {
			 return super.onStartCommand(intent, flags, startId);
		 }
		 String content = intent.getExtras().getString("content");
		 // Both values default to empty strings, so content that fails to parse clears the labels
		 // instead of leaving the previous queue shown.
		 String queueNum = "";
		 String department = "";
		 try {
			JSONObject json = new JSONObject(content);
			department = JsonUtils.getStr(json, "department");
			queueNum = JsonUtils.getStr(json, "queueNum");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tv_queue_name.setText(department);
		tv_queue_id.setText(queueNum);
	 	return super.onStartCommand(intent, flags, startId);
	 }
	 
	 @Override
	 public void onCreate() {
		 super.onCreate();
		 Log.i(TAG, "oncreat");
		 // 创建悬浮窗
		 createFloatView();
	 }

	 @Override
	 public IBinder onBind(Intent intent) {
		 return null;
	 }

	 private void createFloatView() {
		 wmParams = new WindowManager.LayoutParams();
		 // 获取WindowManager服务
		 mWindowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
		 // 设置悬浮窗参数
		 wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		 wmParams.format = PixelFormat.RGBA_8888;
		 // FLAG_NOT_FOCUSABLE keeps key input with the window underneath while the overlay is
		 // shown.
		 wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		 // With CENTER gravity, x and y are offsets from the center, so 0,0 places the overlay
		 // exactly in the middle.
		 wmParams.gravity = Gravity.CENTER;
		 wmParams.x = 0;
		 wmParams.y = 0;
		 //设置悬浮窗口长宽数据    
		 wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;  
		 wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

		 // 获取浮动窗口视图所在布局
		 mFloatLayout = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.float_layout, null);  
		 // 添加mFloatLayout
		 mWindowManager.addView(mFloatLayout, wmParams);
		 Log.i(TAG, "mFloatLayout-->left" + mFloatLayout.getLeft());
		 Log.i(TAG, "mFloatLayout-->right" + mFloatLayout.getRight());
		 Log.i(TAG, "mFloatLayout-->top" + mFloatLayout.getTop());
		 Log.i(TAG, "mFloatLayout-->bottom" + mFloatLayout.getBottom());

		 //浮动窗口按钮
		 tv_queue_id = (TextView) mFloatLayout.findViewById(R.id.tv_queue_id);
		 tv_queue_name = (TextView) mFloatLayout.findViewById(R.id.tv_queue_name);
		 mFloatView =(Button) mFloatLayout.findViewById(R.id.float_id);

		 // Measuring with UNSPECIFIED specs gives the button its natural size before any layout
		 // pass, which the two log lines below read.
		 mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 
				 View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, 
						 View.MeasureSpec.UNSPECIFIED)); 

		 Log.i(TAG, "Width/2--->" + mFloatView.getMeasuredWidth()/2);
		 Log.i(TAG, "Height/2--->" + mFloatView.getMeasuredHeight() / 2);

		 mFloatView.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Stopping the service leads to onDestroy, which takes the overlay off the
				 // screen.
				 stopSelf();
			 }
		 });
	 }

	 @Override
	 public void onDestroy() {
		 super.onDestroy();
		 // mFloatLayout stays null only if onCreate never reached the inflate step, and in that
		 // case there is nothing to remove.
		 if (mFloatLayout != null) {
			 mWindowManager.removeView(mFloatLayout);
		 }
	 }
}
