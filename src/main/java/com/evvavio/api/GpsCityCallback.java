/*
 * Reports missing GPS permission (code 1) or disabled GPS (code 2) to the host and finishes the
 * activity. When location starts, it records the pending building id and runs the manager's
 * building checker, which it creates on first use.
 */
package com.evvavio.api;

class GpsCityCallback extends GpsCallback {
	final AppContext manager3;
	private final String pendingCity;
	private final AppContext checkerManager;

	GpsCityCallback(AppContext manager,
			String pendingCity, AppContext checkerManager) {
		super(manager);
		this.manager3 = manager;
		this.pendingCity = pendingCity;
		this.checkerManager = checkerManager;
	}

	@Override
	public void onGpsError(int code) {
		if (code == 1) {
			MapNavigator.getInstance().sendToHost(0, "没有获得GPS定位权限");
		} else if (code == 2) {
			MapNavigator.getInstance().sendToHost(0, "没有打开GPS");
		} else {
			// Other codes are ignored and the activity stays open.
			return;
		}
		manager3.activity.finish();
	}

	@Override
	public void startGpsCheck() {
		// Set before startCheck so the value is in place when the check runs.
		manager3.pendingBdid = pendingCity;
		if (manager3.buildingChecker == null) {
			manager3.buildingChecker = new BuildingAutoChecker(
					manager3.activity);
			manager3.buildingChecker.setListener(checkerManager);
		}
		manager3.buildingChecker.startCheck();
	}
}
