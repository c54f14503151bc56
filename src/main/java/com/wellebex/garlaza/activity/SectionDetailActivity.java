/*
 * Shows one department's introduction text, using the sectId and sectName extras passed in by the
 * launching screen. initEvents reads those extras and starts loadSectionDetail only when a
 * department id was given. The request callback then moves the state views to content, empty or
 * fail, with a retry on the fail view.
 */
package com.wellebex.garlaza.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.garlaza.R;
import com.wellebex.garlaza.netbiz.response.SectionDetailRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.ui.textview.CustomTextView;

import java.util.List;

import app.hospital.HospitalRequest;

/**
 * 医院科室详细信息
 *
 */
public class SectionDetailActivity extends WellebexBaseActivity {

	@InjectView // 科室位置
	private TextView sectPositionTV;
	@InjectView // 科室简介
	private CustomTextView sectResumeTV;
	@InjectView // 顶部工具栏
	private Toolbar wellebexToolBar;
	private Long sectId;
	private String sectName;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_garlaza_sectdetail;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		setTitleText(sectName);

		// 设置默认状态界面
		showDefaultState();
		// 加载科室介绍
		if (readIntentExtras()) {
			loadSectionDetail();
		}
	}

	/** 读取页面跳转传递过来的参数 */
	private boolean readIntentExtras() {
		Intent intent = getIntent();
		sectId = intent.getLongExtra("sectId", -1);
		sectName = intent.getStringExtra("sectName");
		setTitleText(sectName);

		return sectId != -1;
	}

	private void loadSectionDetail() {
		// 显示加载中
		showLoadingState();

		// 访问
		HospitalRequest.getSectionDetail(this, sectId, new IHttpRequestListener<SectionDetailRes>() {

			@Override
			public void onSuccess(SectionDetailRes data, List<SectionDetailRes> items, String msg) {
				// 显示主体内容
				showContent();

				// A null body shows the empty view; otherwise only getSectSummary() is displayed,
				// in the custom text view.
				if (data != null) {
					// 显示内容
					selectStateView(WellebexBaseActivity.contentIndex);
					sectResumeTV.setText(data.getSectSummary());
				} else {
					// 显示为空
					selectStateView(WellebexBaseActivity.emptyIndex);
				}
			}

			@Override
			public void onFail(String code, String msg) {
				// 显示主体内容
				showContent();

				// 显示错误界面
				selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						// A retry reuses the sectId already read, so it does not read the intent
						// again.
						loadSectionDetail();
					}
				});
			}
		});

	}
}
