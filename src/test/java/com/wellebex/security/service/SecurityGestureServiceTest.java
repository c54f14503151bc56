package com.wellebex.security.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.wellebex.base.manager.AppForegroundManager;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The gesture timer: started with the splash's services, it locks the app with the gesture page when the signed-in
 * user, who has a gesture, comes back after the sleep interval; a shorter absence does not lock.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityGestureServiceTest {

  @Test
  public void comingBackAfterTheIntervalShowsTheGestureLock() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    UserInfoEntity user = new UserInfoEntity();
    user.setUsId("7");
    user.setToken("token7");
    WellebexUserManager.login(user);
    PreferenceUtils.put("securityGesture_7", "0,1,2,5,8");
    // the splash starts the services of its list by action
    String[] actions = app.getResources().getStringArray(com.wellebex.main.R.array.wellebex_splash_service_list_actions);
    Intent timer = new Intent(app.getPackageName() + actions[1]).setPackage(app.getPackageName());
    ResolveInfo service = app.getPackageManager().resolveService(timer, 0);
    assertEquals(SecurityGestureService.class.getName(), service.serviceInfo.name);
    Robolectric.buildService(SecurityGestureService.class, timer).create().startCommand(0, 1);
    shadowOf(app).clearNextStartedActivities();

    int interval = app.getResources().getInteger(com.wellebex.security.R.integer.wellebex_security_sleep_interval_time);
    long start = System.currentTimeMillis();
    away(0);
    if (System.currentTimeMillis() - start < interval) { // the service times the absence by the wall clock: a stalled machine was away longer
      assertNull(shadowOf(app).getNextStartedActivity());
    }
    away(interval + 100);
    Intent lock = shadowOf(app).getNextStartedActivity();
    assertEquals(SecurityActionConstants.ACTION_SECURITY_GESTURE_LOACKED.val(), lock.getAction());
    WellebexUserManager.logout(false);
  }

  /** The app goes to the background and comes back after the given time, as AppForegroundManager announces it. */
  private static void away(long millis) throws InterruptedException {
    Application app = RuntimeEnvironment.getApplication();
    app.sendBroadcast(new Intent(String.format(AppForegroundManager.ACTION_BACKGROUND, app.getPackageName())).setPackage(app.getPackageName()));
    ShadowLooper.idleMainLooper();
    Thread.sleep(millis);
    app.sendBroadcast(new Intent(String.format(AppForegroundManager.ACTION_FOREGROUND, app.getPackageName())).setPackage(app.getPackageName()));
    ShadowLooper.idleMainLooper();
  }
}
