/*
 * Another page of the home module grid. @InjectLayer supplies fragment_page_module_three, each
 * field in Views is marked so its click is routed to click, and click passes the view id with
 * mParent to ModuleManager.clickModels, which acts on that id.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment;

import android.view.View;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.ModuleManager;

@InjectLayer(R.layout.fragment_page_module_three)
public class MainUIPageFragmentThree extends HsBaseFragment{
	
	/**
	 * Sixteen module views, including mui_module_zhiweibing, which page two lacks; page two's
	 * medical_guide and pay entries are absent here.
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_searchfree;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_cancer;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_gravida;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_goodbirth;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_special_doctor;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_health_archive;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_card_recharge;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_satisfaction;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_medreport;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_tj;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_hospital_nav;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_linecell;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_register;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_healthpedia;
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_specialdep;
		/**
		 * Present only on this page among the grid pages.
		 */
		@InjectBinder(listeners = OnClick.class, method = "click")
		public View mui_module_zhiweibing;

	}

	@InjectAll
	Views v;

	public void click(View view) {
		ModuleManager.clickModels(view.getId(), mParent);

	}
}
