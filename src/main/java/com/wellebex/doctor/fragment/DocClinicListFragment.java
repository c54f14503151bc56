/*
 * Shows a doctor's schedule list, reading an online schedule list, an ordinary schedule list and
 * onlineDoctorFlag from the fragment arguments. The flag chooses which list is used and with which
 * adapter, OnlineScheduleAdapter or ScheduleAdapter. A non-empty list is shown in intervalInfoLv;
 * an empty or missing one hides the list and shows the shared empty image and text instead.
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
import com.wellebex.doctor.adapter.OnlineScheduleAdapter;
import com.wellebex.doctor.adapter.ScheduleAdapter;
import com.wellebex.systemset.netbiz.response.DoctorSchRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineSchlistRes;

import java.util.List;

/**
 * 医生信息Fragment（包含门诊信息和间隔信息）
 */
public class DocClinicListFragment extends WellebexBaseFragment{
    
	/**
	 * 间隔信息布局
	 */
	@InjectView
	private RelativeLayout  intervalInfoLayout;
	
	/**
	 * 间隔信息列表
	 */
	@InjectView
	private CustomListView intervalInfoLv;
	
	/**
	 * 间隔信息为空提示语layout
	 */
	@InjectView
	private LinearLayout clinicEmptyLayout;
	
	/**
	 * 间隔信息为空的图
	 */
	@InjectView
	private ImageView clinicEmptyIV;
	
	/**
	 * 间隔信息为空的文字
	 */
	@InjectView
	private TextView clinicEmptyTV;
	
	/**
	 * 普通门诊Adapter
	 */
	private ScheduleAdapter schAdapter;
	
	/**
	 * 普通门诊信息列表
	 */
	private List<DoctorSchRes> schList;
	
	/**
	 * 在线门诊Adapter
	 */
	private OnlineScheduleAdapter onlineSchAdapter;
	
	/**
	 * 在线门诊信息列表
	 */
	private List<OnlineSchlistRes> onlineSchList;
	
	/**
	 * 是否是在线门诊，默认false
	 */
	private boolean onlineDoctorFlag=false;
	
	@Override
	protected int getLayoutId() {
		// Layout must provide the views whose fields are marked @InjectView, since initViews uses
		// them directly.
		return R.layout.wellebex_fragment_doctor_cliniclist;
	}

	@Override
	protected void initViews() {
		showEmptyForView(R.id.intervalInfoLayout);
		
		// Without arguments both lists stay null and the flag stays false, so the ordinary branch
		// shows the empty state. The keys must match those used by whoever builds the arguments.
		final Bundle bundle = getArguments();
		if (bundle != null) {
			onlineSchList = bundle.getParcelableArrayList("onlineschList");
			schList = bundle.getParcelableArrayList("schList");
			onlineDoctorFlag = bundle.getBoolean("onlineDoctorFlag", false);
		}
		// When the flag is true only onlineSchList is consulted, even if schList was also
		// supplied.
		if(onlineDoctorFlag){// 在线门诊
			if(!ListUtils.isEmpty(onlineSchList)){
				intervalInfoLv.setVisibility(View.VISIBLE);
				clinicEmptyLayout.setVisibility(View.GONE);
				onlineSchAdapter = new OnlineScheduleAdapter(activity, onlineSchList);
				intervalInfoLv.setAdapter(onlineSchAdapter);
			}else{// 空展示
				intervalInfoLv.setVisibility(View.GONE);
				clinicEmptyLayout.setVisibility(View.VISIBLE);
				clinicEmptyIV.setImageResource(R.drawable.wellebex_emptyview_partempty_img);
				clinicEmptyTV.setText(getString(R.string.wellebex_doc_clinicinfo_isempty));
			}
		}else{
			// Ordinary schedules use ScheduleAdapter with the same show-list or show-empty switch
			// as the online branch.
			if(!ListUtils.isEmpty(schList)){
				intervalInfoLv.setVisibility(View.VISIBLE);
				clinicEmptyLayout.setVisibility(View.GONE);
				schAdapter= new ScheduleAdapter(activity, schList);
				intervalInfoLv.setAdapter(schAdapter);
			}else{// 空展示
				intervalInfoLv.setVisibility(View.GONE);
				clinicEmptyLayout.setVisibility(View.VISIBLE);
				clinicEmptyIV.setImageResource(R.drawable.wellebex_emptyview_partempty_img);
				clinicEmptyTV.setText(getString(R.string.wellebex_doc_clinicinfo_isempty));
			}
		}
	}

}
