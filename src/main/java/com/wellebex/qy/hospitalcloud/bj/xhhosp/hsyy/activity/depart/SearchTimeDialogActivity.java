/*
 * A dialog-like screen that stretches its window to the full display width and holds a list of day
 * rows. Any touch that reaches the activity closes it with a slide-to-the-right animation.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ListView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchTimeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchTimeDialogActivity extends Activity {
	private ListView searhTimeList;
	private SearchTimeAdapter searchTimeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchtimedialog);
		//获取window的实例
		WindowManager windowManager = getWindowManager();
		//获取屏幕宽高用
		Display display = windowManager.getDefaultDisplay();
		// Only the width is changed; the height stays as the window attributes define it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = display.getWidth();
		getWindow().setAttributes(lp);
		//将时间数据放到list集合中
		List<String> timeDatas = new ArrayList<String>();
		// The day rows are fixed strings written in the code, not worked out from the calendar.
		timeDatas.add("2015-06-08 星期一");
		timeDatas.add("2015-06-09 星期一");
		timeDatas.add("2015-06-10 星期一");
		timeDatas.add("2015-06-11 星期一");
		timeDatas.add("2015-06-12 星期一");
		timeDatas.add("2015-06-13 星期一");
		timeDatas.add("2015-06-14 星期一");
		timeDatas.add("2015-06-15 星期一");
		timeDatas.add("2015-06-16 星期一");
		timeDatas.add("2015-06-11 星期一");
		timeDatas.add("2015-06-12 星期一");
		timeDatas.add("2015-06-13 星期一");
		timeDatas.add("2015-06-14 星期一");
		timeDatas.add("2015-06-15 星期一");
		timeDatas.add("2015-06-16 星期一");
		timeDatas.add("2015-06-11 星期一");
		timeDatas.add("2015-06-12 星期一");
		timeDatas.add("2015-06-13 星期一");
		timeDatas.add("2015-06-14 星期一");
		timeDatas.add("2015-06-15 星期一");
		timeDatas.add("2015-06-16 星期一");
		searhTimeList = (ListView) findViewById(R.id.searchTimeList);
	}
	
	/**
	 * Returning true consumes the touch, and finish runs before the exit animation is set so that
	 * the slide applies to this close.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		return true;
	}

}
