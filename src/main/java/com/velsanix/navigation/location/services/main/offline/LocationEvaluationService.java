/*
 * Started service that does no work of its own; its presence is what keeps the process running.
 */
package com.velsanix.navigation.location.services.main.offline;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 定位进行期间保持运行的服务 (startLocalization 启动, stopLocalization 停止), 使后台时定位不被中断
 */
public class LocationEvaluationService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not offered; the service is only started and stopped.
		return null;
	}
}
