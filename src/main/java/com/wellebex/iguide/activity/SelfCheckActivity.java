/*
 * Shows a body part's sickness list as stacked fragment tabs inside selfcheckFrameLayout, and
 * opens the check-result screen when a sickness is chosen. showTab adds or shows the fragment
 * tagged with a position's index and swaps out the previous one. currentTab and tabNames track the
 * stack, and finish steps back one tab before closing the activity itself. Body part id, name and
 * sex arrive as intent extras and are saved and restored across recreation.
 */
package com.wellebex.iguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.IguideActionContants;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.iguide.R;

import listener.SicknessSelectListener;

public class SelfCheckActivity extends WellebexBaseActivity implements
		SicknessSelectListener {

	@InjectView
	private Toolbar wellebexToolBar;
	private String bodyPartName;
	private long bodyPartId;
	/**
	 * -1 means no sex was passed.
	 */
	private int sex = -1;

	private FragmentManager fragmentManager;

	private String fragmentClassName;

	private static final int defaultTabIndex = 1;

	private int currentTab = 0; // 索引从0开始
	/**
	 * Titles stored by tab index; finish falls back to the current title when an index has no
	 * entry.
	 */
	private SparseArray<String> tabNames = new SparseArray<String>();

	private boolean hasBodyPartExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			bodyPartId = intent.getLongExtra("bodyPartId", 0);
			bodyPartName = intent.getStringExtra("bodyPartName");
			sex = intent.getIntExtra("mSex", -1);
			// Both a non-zero id and a non-empty name are required before any fragment is shown.
			if (bodyPartId != 0 && !StringUtils2.isEmpty(bodyPartName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void onCreateExtra(Bundle savedInstanceState) {
		bodyPartId = savedInstanceState.getLong("bodyPartId");
		sex = savedInstanceState.getInt("mSex");
		bodyPartName = savedInstanceState.getString("bodyPartName");
		if (bodyPartId != 0 && !StringUtils2.isEmpty(bodyPartName)) {
			setTitleText(bodyPartName);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_selfcheck_v1;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		if (hasBodyPartExtras()) {
			setTitleText(bodyPartName);
			tabNames.append(currentTab, bodyPartName);
			// Every tab is built from the fragment class named in this string resource.
			fragmentClassName = getString(R.string.wellebex_iguide_sicknesslist_fragment);
			showTab(currentTab, bodyPartId);
		}
	}

	public void showTab(int position, long bodyPartId) {
		// The index doubles as the fragment tag, so the manager holds at most one fragment per
		// position.
		String tag = String.valueOf(position);

		if (fragmentManager == null) {
			fragmentManager = this.getSupportFragmentManager();
		}

		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		// Arguments are set only on a newly created fragment; a fragment found by tag keeps its
		// original bodyPartId and sex.
		if (fragment == null) {
			try {
				fragment = (Fragment) Class.forName(fragmentClassName).newInstance();
				Bundle bundle = new Bundle();
				bundle.putLong("bodyPartId", bodyPartId);
				bundle.putInt("mSex", sex);
				bundle.putInt("sympTabPosition", position);
				fragment.setArguments(bundle);
			} catch (Exception e) {
				AppManager.getInstance().getLogger().logException(e);
			}
		}

		// If reflection fails, the screen is left unchanged.
		if (fragment == null) {
			return;
		}

		// When position equals currentTab this is the first display, so no animation or swap is
		// needed.
		if (position == currentTab) { // init
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			if (fragment.isAdded()) {
				transaction.show(fragment);
			} else {
				transaction.add(R.id.selfcheckFrameLayout, fragment, tag);
			}
			transaction.commitAllowingStateLoss();
		} else { // changeTab
			Fragment removeFragment = fragmentManager.findFragmentByTag(String.valueOf(currentTab));
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(R.anim.wellebex_anim_fade_in, R.anim.wellebex_anim_fade_out);
			if (removeFragment != null) { // remove old fragment
				// Tab 0 is hidden rather than removed so returning to it does not recreate it;
				// deeper tabs are removed. For example, going 0→1 hides 0 and adds 1, and going
				// back from 1 removes 1 and shows the hidden 0.
				if (currentTab == 0) { // 避免切换tab造成onCreate
					transaction.hide(removeFragment);
				} else {
					transaction.remove(removeFragment);
				}
			}

			if (fragment.isAdded()) {
				transaction.show(fragment);
			} else {
				transaction.add(R.id.selfcheckFrameLayout, fragment, tag);
			}
			transaction.commitAllowingStateLoss();
			currentTab = position;
		}
	}

	@Override
	public void startCheckResult(long bodyPartId, String bodyPartName, long sickNessId) {
		ParamMap paramMap = new ParamMap();
		// Only the sickness id is passed, under "sympId", which CheckResultActivity reads as a
		// long.
		paramMap.put("sympId", sickNessId);
		startActivityByActionWithParams(IguideActionContants.ACTION_IGUIDE_CHECKRESULT_V1.val(), paramMap);
	}

	@Override
	public void finish() {
		// With currentTab at 2, finishing shows tab 1 and retitles the screen; only at tab 0 does
		// the activity actually close. Any exception during the switch closes it directly.
		if (currentTab > 0) {
			int lastTab = currentTab - 1;
			try {
				showTab(lastTab, bodyPartId);
				currentTab = lastTab;
				setTitleText(tabNames.get(lastTab, getTitle().toString()));
			} catch (Exception e) {
				super.finish();
			}
		} else {
			super.finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored under the same keys that onCreateExtra reads back.
		outState.putLong("bodyPartId", bodyPartId);
		outState.putInt("mSex", sex);
		outState.putString("bodyPartName", bodyPartName);
		super.onSaveInstanceState(outState);
	}

}
