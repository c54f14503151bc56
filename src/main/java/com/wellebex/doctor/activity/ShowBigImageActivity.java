/*
 * Shows one image at full screen, loaded from a URL in the launching intent, and closes on any
 * touch.
 */
package com.wellebex.doctor.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.DebouncedTouchListener;
import com.wellebex.doctor.R;
import com.wellebex.ui.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示头像大图
 */
public class ShowBigImageActivity extends WellebexBaseActivity {

  @InjectView
	private LinearLayout doctorPicLayout;
	private String imageUrl;

	@InjectView
	private PhotoView doctorPicView;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_show_bigimage_view;
	}

	@Override
	protected void initEvents() {
		Intent intent = getIntent();
		if (intent != null) {
			// The URL comes from the headImage extra, and Universal Image Loader loads it into the
			// PhotoView.
			imageUrl = intent.getStringExtra("headImage");
			ImageLoader.getInstance().displayImage(imageUrl, doctorPicView);
			// Any touch finishes the activity and returns true to consume the event; with a null
			// intent, no image loads and no listener is set.
			doctorPicView.setOnTouchListener(new DebouncedTouchListener() {
				@Override
				public boolean onDebouncedTouch(View v, MotionEvent event) {
					finish();
					return true;
				}
			});
		}

	}

}
