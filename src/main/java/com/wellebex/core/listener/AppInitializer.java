/*
 * Contract for a setup step that receives the Application instance.
 */
package com.wellebex.core.listener;

import android.app.Application;

/**
 * 初始化接口
 */
public interface AppInitializer {

	void init(Application application);
}
