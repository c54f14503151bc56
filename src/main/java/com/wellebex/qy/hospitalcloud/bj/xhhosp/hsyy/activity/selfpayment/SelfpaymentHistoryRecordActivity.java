/*
 * Settlement history screen with four tab labels over a ViewPager of fragments and a cursor image
 * under the selected tab. renderContentView sets up the tab listeners, the cursor geometry, the
 * fragments and then the pager, in that order, because the pager adapter takes fragmentArrayList.
 * setBmpW works out the cursor offset and the x targets of each tab from the screen width and the
 * tabs_selected bitmap width.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.selfpayment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import java.util.ArrayList;

import org.json.JSONObject;

@InjectLayer(R.layout.activity_selfpament_history_record)
public class SelfpaymentHistoryRecordActivity extends HsBaseActivity {

	public Context context;

	/**
	 * The log tag text differs from the class name.
	 */
	public static final String TAG = "SelfpaymentRecordActivity";

	/**
	 * Tags that name the week, three-month, half-year and year fragments.
	 */
	public static final String FRAGMENT_TAG_WEEK = "HMC_WEEK";
	public static final String FRAGMENT_TAG_MONTH = "HMC_MONTH";
	public static final String FRAGMENT_TAG_HALF = "HMC_HALF";
	public static final String FRAGMENT_TAG_YEAR = "HMC_YEAR";
	public static final String SELECT_FRAGMENT = "SelectFragment";

	/**
	 * Pages handed to MyViewPagerAdapter; it must be filled before InitViewPager runs.
	 */
	private ArrayList<Fragment> fragmentArrayList;
	private FragmentManager fragmentManager;
	private FragmentTransaction ft;
	private OneWeekFragment OneWeekFragment;
	private ThreeMonthFragment ThreeMonthFragment;
	private HalfYearFragment HalfYearFragment;
	private YearFragment YearFragment;


	@InjectAll
	Views vs;

	class Views {
		public ViewPager vPager;
		public TextView year_text;
		public TextView week_text;
		public TextView three_month;
		public TextView half_year;
		public ImageView cursor;
	}


	private JSONObject data;
	private String patId;
	private String idCardNo;
	private String accessPatId;
	/**
	 * Index of the selected tab, set to 0 by setBmpW to match the first pager page.
	 */
	private int currIndex;
	/**
	 * Width in pixels of the cursor bitmap.
	 */
	private int bmpW;
	/**
	 * Left margin that centres the cursor within one tab slot.
	 */
	private int offset;
	private int position_one;
	private int position_two;
	private int position_three;


	private void InitFragment(final Bundle value) {
	}

	/**
	 * 初始化头标
	 */
	private void InitTextView() {
		// Each listener holds a tab index: half_year 0, three_month 1, week_text 2 and year_text
		// 3.
		vs.half_year.setOnClickListener(new MyOnClickListener(0));
		vs.three_month.setOnClickListener(new MyOnClickListener(1));
		vs.week_text.setOnClickListener(new MyOnClickListener(2));
		vs.year_text.setOnClickListener(new MyOnClickListener(3));
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		// The adapter uses the support fragment manager and the current fragmentArrayList.
		vs.vPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentArrayList));
		// Opens on page 0, matching currIndex 0 from setBmpW.
		vs.vPager.setCurrentItem(0);
		vs.vPager.addOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
		}

		@Override
		public void onPageSelected(final int position) {
		}


		@Override
		public void onPageScrollStateChanged(final int arg0) {

		}

	}

	@Override
	protected void clickLeftButton(final View v) {
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Passes every key on to the base class key handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void renderContentView(final Bundle savedInstanceState, final JSONObject jsonObject) {
		InitTextView();
		InitImageView();
		InitFragment(savedInstanceState);
		InitViewPager();
	}

	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Tab index this listener stands for, given by InitTextView.
		 */
		private int index = 0;

		public MyOnClickListener(final int i) {
			index = i;
		}

		@Override
		public void onClick(final View v) {

		}
	}

	private void InitImageView()
	{
		// Four columns, one slot per tab label.
		setBmpW(vs.cursor, 4);
	}
	private void setBmpW(final ImageView imageView, final int column) {
		// Decodes tabs_selected only to read its width in pixels.
		bmpW = BitmapFactory.decodeResource(this.getResources(), R.drawable.tabs_selected).getWidth();

		int screenW = this.getResources().getDisplayMetrics().widthPixels;

		// Centres the cursor in the first slot; screen 1080, 4 columns, bitmap 120 gives (270 -
		// 120) / 2 = 75, the division truncates, and a bitmap wider than a slot gives a negative
		// offset.
		offset = (screenW / column - bmpW) / 2;

		// A translation matrix places the cursor at x offset as its starting position.
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);

		// ImageView设置动画效果
		imageView.setImageMatrix(matrix);// 设置动画初始位置

		// Target x positions for tabs 1 to 3, each a multiple of 2 * offset + bmpW. With offset 75
		// and bmpW 120: 270, 540, 810.
		position_one = 2 * offset + bmpW;
		position_two = 2 * (2 * offset + bmpW);
		position_three = 3 * (2 * offset + bmpW);
		// Resets the selected index with the geometry, so the cursor and index agree on tab 0.
		currIndex = 0;

	}
	/**
	 * Sets all four tab labels to black, leaving any highlight to be applied afterwards.
	 */
	private void resetTextViewTextColor() {
		vs.half_year.setTextColor(this.getResources().getColor(R.color.black));
		vs.three_month.setTextColor(this.getResources().getColor(R.color.black));
		vs.week_text.setTextColor(this.getResources().getColor(R.color.black));
		vs.year_text.setTextColor(this.getResources().getColor(R.color.black));
	}
	@Override
	protected void onResume() {
		super.onResume();

	}
}
