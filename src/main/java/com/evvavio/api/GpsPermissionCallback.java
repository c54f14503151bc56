/*
 * Handles GPS errors the same way as GpsCityCallback. When location starts, it only creates the
 * shared building checker once and starts it, without recording a pending building id.
 */
package com.evvavio.api;

class GpsPermissionCallback extends GpsCallback {
	final AppContext manager2;
	private final AppContext checkerManager;

	GpsPermissionCallback(AppContext manager,
			AppContext checkerManager) {
		super(manager);
		manager2 = manager;
		this.checkerManager = checkerManager;
	}

	@Override
	public void onGpsError(int code) {
		if (code == 1) {
			MapNavigator.getInstance().sendToHost(0, "没有获得GPS定位权限");
		} else if (code == 2) {
			MapNavigator.getInstance().sendToHost(0, "没有打开GPS");
		} else {
			return;
		}
		manager2.activity.finish();
	}

	@Override
	public void startGpsCheck() {
		// The checker is kept on the manager, so later starts reuse it and the listener set here.
		if (manager2.buildingChecker == null) {
			manager2.buildingChecker = new BuildingAutoChecker(
					manager2.activity);
			manager2.buildingChecker.setListener(checkerManager);
		}
		manager2.buildingChecker.startCheck();
	}
}
