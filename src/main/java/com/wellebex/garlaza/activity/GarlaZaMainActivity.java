/*
 * Builds the hospital home page. It reports analytics code HOME-CZXX, loads the hospital summary,
 * and only after that succeeds loads the department list into a grid of third-width cells. The two
 * requests run in sequence and share one set of state views, so the loading state set by
 * loadHospitalInfo stays up until the department request answers. Tapping the summary row opens
 * the detail page, tapping a grid cell opens that department's doctor list, and the interval-visit
 * row opens the registration district screen.
 */
package com.wellebex.garlaza.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.constants.GarlaZaActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.ListUtils;
import com.wellebex.garlaza.R;
import com.wellebex.garlaza.netbiz.response.HospitalDetailRes;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import app.hospital.HospitalRequest;
import app.doctor2.SectionItemView;

/**
 * 医院信息主界面
 *
 */
@SuppressWarnings("rawtypes")
public class GarlaZaMainActivity extends WellebexBaseActivity {

	/**
	 * Its click listener is attached only after hospital data arrives, so the row does nothing
	 * when tapped before that.
	 */
	@InjectView
	private RelativeLayout garlaZaRl; // 医院信息（点击跳转到医院详情界面）
	@InjectView
	private TextView hosNameTv; // 医院名称
	@InjectView
	private ImageView hInfoIvLogo; // 医院logo
	@InjectView
	private TextView garlaZaTv; // 医院信息
	@InjectView
	private GridView sectionGridView; // 科室信息列表
	@InjectView // 顶部工具栏
	private Toolbar wellebexToolBar;
	@InjectView // 间隔诊信息布局
	private RelativeLayout intervalInfoLayout;


	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_garlaza_main;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);

		// 设置默认状态界面
		showDefaultState();

		// 上报统计
		AnalyticsParams analyticsParams = AnalyticsParams.initCommonParams().setBpCode("HOME-CZXX");
		BuriedReporter.reportBuried(analyticsParams);

		// 加载数据
		loadHospitalInfo();

		//间隔就诊信息
		intervalInfoLayout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// Sends the fixed extras regType 0 and isIntervalInfo true with the registration
				// district action.
				ParamMap paramMap = new ParamMap();
				paramMap.put("regType", 0);
				paramMap.put("isIntervalInfo", true);
				startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT.val(), paramMap);
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void showSections(List<HospitalSectionListRes> items) {
		// A new adapter is built on every call and replaces any previous one on the grid, so a
		// reload after a failure does not add duplicate cells.
		SimpleListAdapter simpleListAdapter = new SimpleListAdapter();
		simpleListAdapter.setHolderFactory(new ViewHolderFactory<HospitalSectionListRes>() {

			@Override
			public ViewHolder<HospitalSectionListRes> createHolder(int position) {
				// Each cell is given a third of PixValue.width() using integer division; for
				// example, 1080 gives 360 and 1000 gives 333.
				final int width = PixValue.width();
				return new SectionItemView(width / 3, GarlaZaMainActivity.this);
			}
		});
		simpleListAdapter.replaceItems(items);
		sectionGridView.setAdapter(simpleListAdapter);
		sectionGridView.setOnItemClickListener(new DebouncedItemClickListener() {
			@Override
			public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The null and type checks guard the cast, so a position whose item is not a
				// HospitalSectionListRes is ignored. The department's id and name are passed on to
				// the doctor list.
				if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof HospitalSectionListRes) {
					HospitalSectionListRes sectionInfoListReq = (HospitalSectionListRes) parent.getItemAtPosition(position);
					ParamMap paramMap = new ParamMap();
					paramMap.putLong("sectId", sectionInfoListReq.getSectId());
					paramMap.put("sectName", sectionInfoListReq.getSectName());
					startActivityByActionWithParams(GarlaZaActionConstants.ACTION_GARLAZA_SECTDOC.val(), paramMap);
				}
			}
		});
	}

	/** 加载医院信息 */
	private void loadHospitalInfo() {
		// 显示加载中
		showLoadingState();

		// 加载数据
		HospitalRequest.getHospitalDetail(this, new IHttpRequestListener<HospitalDetailRes>() {
			@Override
			public void onSuccess(HospitalDetailRes data, List<HospitalDetailRes> items, String msg) {
				// When data is present, the summary is filled in but the loading state is kept,
				// because loadSections decides the final state. A null body shows the empty view
				// at once, and no department request is made.
				if (data != null) {
					hosNameTv.setText(data.getName());
					garlaZaTv.setText(data.getSummary());
					ImageLoader.getInstance().displayImage(data.getLogo(), hInfoIvLogo);
					garlaZaRl.setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(View v) {
							startActivityByAction(GarlaZaActionConstants.ACTION_GARLAZA_DETAIL.val());
						}
					});

					// 加载科室信息
					loadSections();
				} else {
					// 显示空白
					showContent();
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
						loadHospitalInfo();
					}
				});
			}
		});
	}

	private void loadSections() {
		String hosSectType = "N";
		// The class is written out in full because the imported HospitalRequest is the
		// app.hospital one with the same simple name.
		com.wellebex.systemset.netbiz.request.HospitalRequest.getSections(this, hosSectType, null, null, null,
				new IHttpRequestListener<HospitalSectionListRes>() {
					@Override
					public void onSuccess(HospitalSectionListRes data, List<HospitalSectionListRes> items, String msg) {
						// 显示主体内容
						showContent();

						// 显示加载成功状态
						selectStateView(WellebexBaseActivity.contentIndex);

						// 显示科室列表
						if (!ListUtils.isEmpty(items)) {
							showSections(items);
						}
					}

					// A section failure shows the failure view; tapping it reloads the hospital data.
					@Override
					public void onFail(String code, String msg) {
						// 显示主体内容
						showContent();

						// 显示错误界面
						selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(new DebouncedClickListener() {
							@Override
							public void onDebouncedClick(View v) {
								loadHospitalInfo();
							}
						});
					}
				});
	}

}
