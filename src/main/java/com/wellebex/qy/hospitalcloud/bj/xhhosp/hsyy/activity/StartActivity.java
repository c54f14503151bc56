/*
 * Hosts three fragments (messages, personal center and settings) in R.id.start_context and shows
 * one at a time. renderContentView picks a tag from the saved state bundle, defaulting to
 * FRAGMENT_TAG_USER. gotoFragment passes only a known tag on, and initFragment swaps fragments in
 * a single transaction and sets the matching title. Fragments are looked up by tag, so each is
 * created once and later reattached rather than rebuilt.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.pc.ioc.inject.InjectLayer;
import com.wellebex.medclientuikit.receiver.ToolbarReceiver;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.MessageFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.MoreFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.MyFragment;

import org.json.JSONObject;

/**
 * 首页
 * 
 */
@InjectLayer(R.layout.activity_start)
public class StartActivity extends HsBaseActivity {
	/**
	 * Bundle key read on restore to choose which fragment tag to show.
	 */
	public static final String SELECT_FRAGMENT = "SelectFragment";

	public static final String FRAGMENT_TAG_MESSAGE = "HMC_MESSAGE";

	public static final String FRAGMENT_TAG_USER = "HMC_MY";

	public static final String FRAGMENT_TAG_MORE = "HMC_MORE";

	/**
	 * Tag of the fragment last passed to initFragment; starts as the user tab.
	 */
	private String mFragmentTagCur = FRAGMENT_TAG_USER;

	private ToolbarReceiver mReceiver = new ToolbarReceiver();


	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {

		String selectFragmentTag = null;
		if (savedInstanceState != null) {
			// 获取要跳转的fragment
			selectFragmentTag = (String) savedInstanceState.get(SELECT_FRAGMENT);
		}

		// 根据fragment的索引确定跳转到那个fragment
		if (selectFragmentTag == null)
			selectFragmentTag = FRAGMENT_TAG_USER;
		gotoFragment(selectFragmentTag);
	}

	/**
	 * 跳转到相应的fragment
	 * 
	 * @param fragmentTag
	 *            fragment的索引
	 */
	private void gotoFragment(String fragmentTag) {
		// An unknown or null tag falls through every branch, so initFragment is not called and
		// nothing is shown or swapped.
		if (fragmentTag != null) {
			if (fragmentTag.equals(FRAGMENT_TAG_MESSAGE)) {
				initFragment(FRAGMENT_TAG_MESSAGE);
			}
			else if (fragmentTag.equals(FRAGMENT_TAG_USER)) {
				initFragment(FRAGMENT_TAG_USER);
			}
			else if (fragmentTag.equals(FRAGMENT_TAG_MORE)) {
				initFragment(FRAGMENT_TAG_MORE);
			}

		}
	}

	/**
	 * 初始化界面
	 */
	private void initFragment(String fragmentTag) {
		mFragmentTagCur = fragmentTag;
		FragmentManager fm = getSupportFragmentManager();
		MyFragment myFragment = (MyFragment) fm.findFragmentByTag(FRAGMENT_TAG_USER);
		MessageFragment messageFragment = (MessageFragment) fm.findFragmentByTag(FRAGMENT_TAG_MESSAGE);
		MoreFragment moreFragment = (MoreFragment) fm.findFragmentByTag(FRAGMENT_TAG_MORE);

		// Every existing fragment is detached before the chosen one is attached, so at most one of
		// the three sits in the container after commit; detach keeps the instance in the
		// FragmentManager, which is why findFragmentByTag finds it on the next call.
		FragmentTransaction ft = fm.beginTransaction();
		// 隐藏所有的fragment
		if (messageFragment != null) {
			ft.detach(messageFragment);
		}
		if (myFragment != null) {
			ft.detach(myFragment);
		}
		if (moreFragment != null) {
			ft.detach(moreFragment);
		}
		// 根据参数显示对应的fragment
		if (fragmentTag.equals(FRAGMENT_TAG_MESSAGE)) {
			setTitle("我的消息");
			// First visit: the fragment is added under its tag, which is what lets later calls
			// find and reattach it.
			if (messageFragment == null) {
				messageFragment = new MessageFragment();
				ft.add(R.id.start_context, messageFragment, FRAGMENT_TAG_MESSAGE);
			}
			else {
				ft.attach(messageFragment);
			}

		}
		else if (fragmentTag.equals(FRAGMENT_TAG_USER)) {
			setTitle("个人中心");
			if (myFragment == null) {
				myFragment = new MyFragment();
				ft.add(R.id.start_context, myFragment, FRAGMENT_TAG_USER);
			}
			else {
				ft.attach(myFragment);
			}

		}
		else if (fragmentTag.equals(FRAGMENT_TAG_MORE)) {
			setTitle("设置");
			if (moreFragment == null) {
				moreFragment = new MoreFragment();
				ft.add(R.id.start_context, moreFragment, FRAGMENT_TAG_MORE);
			}
			else {
				ft.attach(moreFragment);
			}

		}

		// commitAllowingStateLoss does not throw when called after onSaveInstanceState, at the
		// cost that this change can be lost if the activity is later restored.
		ft.commitAllowingStateLoss();
	}
}
