package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.android.pc.base.BaseApplication;
import com.wellebex.medclientengine.app.MedClient;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The older shell's application state (the program's Application is WellebexApplication): the open screens and
 * the stored flags, kept as text in the shell's preferences.
 */
public class MedicalApplication {
	public static final MedicalApplication application = new MedicalApplication();
	private final List<FragmentActivity> activities = new ArrayList<>();
	private MedClient engine;

	public static MedicalApplication getInstance() {
		return application;
	}

	public void addActivity(FragmentActivity activity) {
		activities.add(activity);
	}

	public void removeActivity(FragmentActivity activity) {
		activities.remove(activity);
	}

	public List<FragmentActivity> getActivities() {
		return activities;
	}

	/** The stored value as text; "" when none is stored (type: the value's kind, kept as text either way). */
	public String getData(String key, int type) {
		return PreferUtils.getPrefString(context(), key, "");
	}

	public void setData(String key, Object value) {
		PreferUtils.setPrefString(context(), key, String.valueOf(value));
	}

	/** The engine's client on the application: the special-clinic calls, images and web text. */
	public MedClient getSpecialEngine() {
		if (engine == null) engine = new MedClient(context());
		return engine;
	}

	public MedClient getBitmapEngine() {
		return getSpecialEngine();
	}

	public MedClient getHttpService() {
		return getSpecialEngine();
	}

	private static Context context() {
		return BaseApplication.application;
	}
}
