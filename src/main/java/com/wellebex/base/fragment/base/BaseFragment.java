/*
 * Gives fragments a fixed lifecycle template and an optional cache of typed text. onCreateView
 * keeps the inflater, inflates getLayoutId() through inflateView, reads the cache switch resource
 * and calls initData, and onViewCreated then calls initViews, so data setup runs before view
 * setup. Each onResume and onPause pairs pageStart and pageEnd on PageTracker with restoring or
 * saving edit content keyed by class name plus getCacheSuffix(). onDestroy drops that stored
 * content once the host activity has set finishRequested.
 */
package com.wellebex.base.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.wellebex.base.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.ActivityEditContentDbUtil;
import com.wellebex.base.util.PageTracker;
import com.wellebex.base.util.ViewInjector;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach only when the host is a WellebexBaseActivity, otherwise left null; cleared
     * again in onDestroy.
     */
    protected WellebexBaseActivity activity;
	protected LayoutInflater inflater;
	protected View rootView = null;
	private boolean editTextCacheEnabled;

	protected abstract void initViews();

	protected abstract void initData();

	protected abstract int getLayoutId();

	/**
	 * Inflates with a null parent, so the layout root is not attached to any container here;
	 * subclasses can override this to build the view another way.
	 */
	protected View inflateView() {
		return inflater.inflate(getLayoutId(), null);
	}

	public View findRootViewById(int id) {
		View view = null;
		if(rootView != null){
			view = rootView.findViewById(id);
		}
		return view;
	}

	/**
	 * Appended to the class name in the cache key, so several instances of one fragment class can
	 * keep separate text; empty by default.
	 */
	protected String getCacheSuffix() {
		return "";
	}

	/**
	 * Subclasses override this to opt out; caching runs only when both this and the resource
	 * switch are true.
	 */
	protected boolean isEditTextCacheEnabled() {
		return editTextCacheEnabled;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if(activity instanceof WellebexBaseActivity){
			this.activity = (WellebexBaseActivity) activity;
		}
	}

	@Override
	public View onCreateView(LayoutInflater i, ViewGroup container, Bundle savedInstanceState){

		this.inflater = i;

		rootView = inflateView();
		editTextCacheEnabled = this.getResources().getBoolean(R.bool.wellebex_app_activity_edittext_cache_switch);

        initData();

		return rootView;
	}

	@Override
	public void onDestroy() {

		// Saved text is removed only when the host activity has set finishRequested, so it
		// survives a destroy without that flag and can be restored later.
		if(editTextCacheEnabled && isEditTextCacheEnabled() && activity.finishRequested){
			ActivityEditContentDbUtil.delete(this.getClass().getName(), getCacheSuffix());
		}

		activity = null;
		inflater = null;
		rootView = null;
		
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onPause() {
		super.onPause();
		PageTracker.getInstance().pageEnd(getPageName());

		if(editTextCacheEnabled && isEditTextCacheEnabled()){
			ViewInjector.saveEditContent(activity, this.getClass().getName(), getCacheSuffix());
		}

	}

	/**
	 * Null by default; subclasses return the name that PageTracker records in onResume and
	 * onPause.
	 */
	protected String getPageName(){
		return null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		PageTracker.getInstance().pageStart(getPageName());

		if(editTextCacheEnabled && isEditTextCacheEnabled()) {
			ViewInjector.restoreEditContent(activity, this.getClass().getName(), getCacheSuffix());
		}

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initViews();
	}
}
