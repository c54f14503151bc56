/*
 * Shows one hospital's full detail page. initEvents wires the toolbar back action, shows the
 * default state, sends an analytics event with code HOME-HOS, and then starts loadHospitalDetail.
 * That request's callback switches the base activity's state views between loading, content, empty
 * and fail. On success, showHospitalDetail copies the response fields into the injected views. On
 * failure, a retry listener is set on the fail view that runs the same load again.
 */
package com.wellebex.garlaza.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.garlaza.R;
import com.wellebex.garlaza.netbiz.response.HospitalDetailRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import app.hospital.HospitalRequest;

/**
 * 具体医院的详细信息内容
 *
 */
public class GarlaZaDetailActivity extends WellebexBaseActivity {

	@InjectView // 医院名称
	private TextView hosNameTv;
	@InjectView // 医院概述
	private TextView garlaZaTv;
	@InjectView // 交通指南
	private TextView garlazaTrafficTV;
	@InjectView // 医院电话
	private TextView garlazaTelTV;
	@InjectView // 医院网址
	private TextView garlazaWebTV;
	@InjectView // 医院简介
	private TextView garlazaResumeTV;
	@InjectView // 医院logo
	private ImageView hInfoIvLogo;
	@InjectView // 顶部工具栏
	private Toolbar wellebexToolBar;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_garlaza_detail;
	}

	@Override
	protected void initEvents() {

		setupToolbarBack(wellebexToolBar);

		// 设置默认状态界面
		showDefaultState();

		// 上报统计
		AnalyticsParams analyticsParams = AnalyticsParams.initCommonParams().setBpCode("HOME-HOS");
		BuriedReporter.reportBuried(analyticsParams);

		// 加载数据
		loadHospitalDetail();

	}

	/**
	 * Each call, including a retry, shows the loading state first and sends a fresh request. Each
	 * callback calls showContent before selectStateView picks the content, empty or fail view.
	 */
	private void loadHospitalDetail() {
		// 显示加载中
		showLoadingState();

		// 访问
		HospitalRequest.getHospitalDetail(this, new IHttpRequestListener<HospitalDetailRes>() {

			@Override
			public void onSuccess(HospitalDetailRes data, List<HospitalDetailRes> items, String msg) {
				// 显示主体内容
				showContent();

				// A null body counts as a successful but empty answer, so the empty view is shown
				// rather than the fail view.
				if (data != null) {
					// 显示内容
					selectStateView(WellebexBaseActivity.contentIndex);
					showHospitalDetail(data);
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
						loadHospitalDetail();
					}
				});
			}
		});

	}

	private void showHospitalDetail(HospitalDetailRes data) {
		hosNameTv.setText(data.getName());
		garlaZaTv.setText(data.getSummary());
		garlazaTrafficTV.setText(data.getTraffic());
		// The phone line prefers getTelPhone() and falls back to getTelNo() only when StringUtils2
		// reports the former as empty, so a hospital with just a landline number still shows a
		// number.
		if (StringUtils2.isEmpty(data.getTelPhone())) {
			garlazaTelTV.setText(data.getTelNo());
		} else {
			garlazaTelTV.setText(data.getTelPhone());
		}
		garlazaWebTV.setText(data.getWebSite());
		// This shows the same summary text as garlaZaTv above, so both views always display
		// identical content.
		garlazaResumeTV.setText(data.getSummary());
		ImageLoader.getInstance().displayImage(data.getLogo(), hInfoIvLogo);
	}

}
