package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.UnderConstructionFragment;

import org.json.JSONObject;

public class UnderConstructionActivity extends BaseActivity {
	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject data) {
		addMainView(R.layout.activity_fragment_content);
		// A single UnderConstructionFragment goes into R.id.fragment_content; one restored with the
		// screen is kept. commit() throws IllegalStateException if it is called after state has
		// been saved.
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager.findFragmentById(R.id.fragment_content) != null) {
			return;
		}
		Fragment fragment = new UnderConstructionFragment();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		beginTransaction.add(R.id.fragment_content, fragment).commit();
	}
}
