/*
 * Hosts a pull-to-refresh screen whose content blocks are listed in resources: each id name
 * becomes a container view and each class-name string becomes a child fragment placed in the
 * container with the same index. The last added child implementing NavActionCallback becomes
 * refreshTarget. A swipe calls its onCancel, and its answer through onConfirm ends the spinner a
 * second later.
 */
package com.wellebex.main.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.PixValue;
import com.wellebex.main.R;
import com.wellebex.main.listener.NavActionCallback;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends WellebexBaseFragment implements
		OnRefreshListener, NavActionCallback {

	@InjectView
	private LinearLayout wellebexWholeView;
	@InjectView
	private View mainDivideSpace;
	@InjectView
	private SwipeRefreshLayout mainSwipeRefreshView;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_fragment_main;
	}

	/**
	 * Child fragment that handles pull-to-refresh; each showOrAddFragment call with a
	 * NavActionCallback replaces it, so the last one added wins.
	 */
	private NavActionCallback refreshTarget;

	@Override
	public void onConfirm() {
		// Called back by the refresh target when done; the spinner is hidden one second later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mainSwipeRefreshView.setRefreshing(false);
			}
		}, 1000);
	}

	@Override
	public void onCancel() {

	}

	/**
	 * Fetched lazily on the first showOrAddFragment call.
	 */
	private FragmentManager childFragmentManager;

	/**
	 * 通过类名添加Fragment
	 * 
	 * @param containerViewId
	 *            Fragment的容器视图ID
	 * @param fragmentClassNameId
	 *            Fragment的类名资源ID
	 */
	private void addFragmentByClassName(int containerViewId,
			int fragmentClassNameId) {
		try {
			// The string resource holds a fully qualified class name, loaded by reflection.
			String className = getString(fragmentClassNameId);
			Class<?> cls = Class.forName(className);
			// A fragment of the class already in the container is reused; otherwise the class needs
			// a public no-arg constructor. A failure is logged and only that block is skipped.
			Fragment fragment = getChildFragmentManager().findFragmentById(containerViewId);
			if (!cls.isInstance(fragment)) {
				fragment = (Fragment) cls.newInstance();
			}
			showOrAddFragment(containerViewId, fragment);
		} catch (Exception e) {
			AppManager.getInstance().getLogger().logException(e);
		}
	}

	/**
	 * 添加或显示Fragment
	 * 
	 * @param contentViewId
	 *            Fragment的容器视图ID
	 * @param fragment
	 *            Fragment
	 */
	private void showOrAddFragment(int contentViewId, Fragment fragment) {
		if (childFragmentManager == null) {
			childFragmentManager = getChildFragmentManager();
		}
		if (fragment instanceof NavActionCallback) {
			refreshTarget = (NavActionCallback) fragment;
		}
		FragmentTransaction ft = childFragmentManager.beginTransaction();
		// An already added fragment is only shown, so a reused one is not added twice;
		// commitAllowingStateLoss lets this run even after state was saved.
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(contentViewId, fragment);
		}
		ft.commitAllowingStateLoss();
	}

	@Override
	protected void initViews() {
		// The spacer takes the status bar height so content starts below it.
		mainDivideSpace.getLayoutParams().height = com.wellebex.base.util.StatusBarUtils
				.getStatusBarHeight(activity);
		mainSwipeRefreshView.setColorSchemeColors(getResources().getColor(
				R.color.wellebex_app_color_primary));
		mainSwipeRefreshView.setOnRefreshListener(this);

		{
			// A missing array or names that resolve to no id are dropped; if none remain the
			// layout is left as is and a message is logged.
			String[] tagArray = null;
			try {
				tagArray = getResources().getStringArray(
						R.array.wellebex_main_fragment_list_ids);
			} catch (Exception e) {
			}
			final List<Integer> tagList;
			if (tagArray != null && tagArray.length > 0) {
				tagList = new ArrayList<Integer>();
				for (String tag : tagArray) {
					int resId = 0;
					try {
						resId = getResourceId(tag, "id");
					} catch (Exception e) {
					}
					if (resId != 0) {
						tagList.add(resId);
					}
				}
			} else {
				tagList = null;
			}
			if (tagList != null && tagList.size() > 0) {

				// Existing children are replaced by one common container per id, in array order.
				wellebexWholeView.removeAllViews();

				for (int i = 0; i < tagList.size(); i++) {
					View child = activity.getLayoutInflater().inflate(
							R.layout.wellebex_include_main_common, null);
					child.setId(tagList.get(i));
					wellebexWholeView.addView(child);
				}
				wellebexWholeView.invalidate();

				View banner = findRootViewById(R.id.wellebex_main_id_banner);
				if (banner != null && banner.getLayoutParams() != null) {
					int bannerWidth = PixValue.width();
					// Banner height keeps a 750:228 ratio to screen width, e.g. 1080 px wide gives
					// 1080 * 228 / 750 = 328 px.
					int bannerHeight = bannerWidth * 228 / 750;
					banner.getLayoutParams().height = bannerHeight;
				}

				// Class-name entries that resolve to no string are dropped before pairing by
				// index, which moves later fragments into earlier containers; entries beyond the
				// container count are ignored.
				String[] fragmentArray = getResources().getStringArray(
						R.array.wellebex_main_block_fragment_list_class);
				List<Integer> fragmentList = null;
				if (fragmentArray != null && fragmentArray.length > 0) {
					fragmentList = new ArrayList<Integer>();
					for (String fragment : fragmentArray) {
						int resId = 0;
						try {
							resId = getResourceId(fragment, "string");
						} catch (Exception e) {
						}
						if (resId != 0) {
							fragmentList.add(resId);
						}
					}
				}
				if (fragmentList != null && fragmentList.size() > 0) {
					for (int k = 0; k < fragmentList.size(); k++) {
						if (k < tagList.size()) {
							addFragmentByClassName(tagList.get(k),
									fragmentList.get(k));
						}
					}
				}
			} else {
				AppManager.getInstance().getLogger().logMessage("主界面未设置Fragment内容");
			}
		}
	}

	@Override
	public void onRefresh() {
		// With no refresh target the spinner stops at once.
		if (refreshTarget != null) {
			refreshTarget.onCancel();
		} else {
			mainSwipeRefreshView.setRefreshing(false);
		}
	}
}
