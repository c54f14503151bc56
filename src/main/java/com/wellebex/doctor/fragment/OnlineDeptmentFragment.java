/*
 * Deprecated fragment that shows a schedule list read from the "onlineschList" argument through
 * ScheduleAdapter. A non-empty list is shown in onlineDeptLv; a missing or empty one hides the
 * list and shows the empty image and text.
 */
package com.wellebex.doctor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.core.util.ListUtils;
import com.wellebex.doctor.R;
import com.wellebex.doctor.adapter.ScheduleAdapter;
import com.wellebex.systemset.netbiz.response.DoctorSchRes;

import java.util.List;

/**
 * 普通门诊信息Fragment
 */
@Deprecated
public class OnlineDeptmentFragment extends WellebexBaseFragment {

	/**
	 * 普通门诊信息布局
	 */
	@InjectView
	private RelativeLayout onlineDeptLayout;
	
	/**
	 * 普通门诊信息列表
	 */
	@InjectView
	private CustomListView onlineDeptLv;
	
	/**
	 * 普通门诊信息为空提示语layout
	 */
	@InjectView
	private LinearLayout onlineDeptEmptyLayout;
	
	/**
	 * 间隔信息为空的图
	 */
	@InjectView
	private ImageView onlineDeptEmptyIV;
	
	/**
	 * 间隔信息为空的文字
	 */
	@InjectView
	private TextView onlineDeptEmptyTV;

	/**
	 * 普通门诊信息列表
	 */
	private List<DoctorSchRes> onlineSchList;
	
	/**
	 * 普通门诊Adapter
	 */
	private ScheduleAdapter deptAdapter;
	
	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_fragment_doctor_onlinedeptinfo;
	}

	@Override
	protected void initViews() {
		
		// The root layout id is passed to the base fragment's showEmptyForView before the branch
		// below decides which child is visible.
		showEmptyForView(R.id.onlineDeptLayout);
		
		// The list is read as DoctorSchRes items, so the arguments under this key must hold that
		// type for ScheduleAdapter.
		final Bundle bundle = getArguments();
		if (bundle != null) {
			onlineSchList = bundle.getParcelableArrayList("onlineschList");
		}
		// Null and empty lists both take the empty branch, so the adapter is created only when
		// there is something to show.
		if(!ListUtils.isEmpty(onlineSchList)) {
			onlineDeptLv.setVisibility(View.VISIBLE);
			onlineDeptEmptyLayout.setVisibility(View.GONE);
			deptAdapter = new ScheduleAdapter(activity, onlineSchList);
			onlineDeptLv.setAdapter(deptAdapter);
		} else {// 空展示
			onlineDeptLv.setVisibility(View.GONE);
			onlineDeptEmptyLayout.setVisibility(View.VISIBLE);
			onlineDeptEmptyIV.setImageResource(R.drawable.wellebex_emptyview_partempty_img);
			onlineDeptEmptyTV.setText(getString(R.string.wellebex_doc_clinicinfo_isempty));
		}

	}

}
