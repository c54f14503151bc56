/*
 * Each test gets a fresh hospital server from Hospital.start, and ARouter is set up again on the
 * application before the test runs. Config reaches the app only through loadConfig, which runs
 * SystemConfigService's intent handling after the test has put any rows it needs into the server's
 * store. Both tests then poll with Hospital.until for the effect instead of asserting at once. The
 * server is closed after each test.
 */
package com.wellebex.bridge.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.logoff.activity.LogOffMainActivity;
import com.wellebex.logoff.contants.LogOffActionContants;
import com.wellebex.logoff.enums.AppType;
import com.wellebex.main.activity.MainActivity;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.testsupport.Hospital;
import com.wellebex.user.activity.Screens;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config3.SysConfigCache;

/**
 * ARouter providers whose jobs no other test reaches, through their callers: the page-saturation provider (every
 * screen's creation, and the home's navi on a config change) greys the main screen when the hospital's config asks
 * for it; the log-off provider hands the log-off screen the hospital's precautions from the system config.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
  /**
   * The Robolectric application, used both for ARouter's init and for the package name set on the
   * intents.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private HospitalServer server;

  @Before
  public void start() throws Exception {
    server = Hospital.start();
    // ARouter is a process-wide singleton, so it is destroyed before init to be set up again for
    // this test's application.
    ARouter.getInstance().destroy();
    ARouter.init(app);
  }

  @After
  public void stop() {
    server.close();
  }

  /** what the config service that the splash starts does */
  private static void loadConfig() {
    // Builds the service and runs its intent handler directly on the calling thread, so the test
    // does not depend on the splash screen to start it.
    Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent();
  }

  @Test
  public void theHospitalsGreyModeGreysTheMainScreenWhenItsConfigComes() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class,
        new Intent(MainActionConstants.ACTION_MAIN_MAIN.val()).setPackage(app.getPackageName())).setup().get();
    View window = main.getWindow().getDecorView();
    // With no config yet, the decor view has no layer, so a hardware layer seen later can only
    // follow the config.
    assertEquals(View.LAYER_TYPE_NONE, window.getLayerType());
    // The row goes into the store's sysConfig collection before loadConfig runs, so the config
    // request finds it.
    JsonObject grey = new JsonObject();
    grey.addProperty("module", "other");
    grey.addProperty("channel", "2");
    grey.addProperty("paramcode", "SHOW_BLACK_MASK");
    grey.addProperty("value", "1");
    grey.addProperty("hosId", "1001");
    server.store.add("sysConfig", null, grey);
    loadConfig();
    // The grey mode shows as a hardware layer on the main window's decor view; the assertion fails
    // if that layer never appears within the wait.
    assertTrue(Hospital.until(() -> window.getLayerType() == View.LAYER_TYPE_HARDWARE));
  }

  @Test
  public void theLogOffScreenShowsTheHospitalsPrecautions() throws Exception {
    // The precautions come from config the server already holds, so nothing is added to the store
    // before loading.
    loadConfig();
    // Waiting until the cache has the precautions keeps the log-off screen from opening before
    // there is text to show.
    assertTrue(Hospital.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.PRECAUTIONS_DESTROY_ACCOUNT) != null));
    Activity logOff = Robolectric.buildActivity(LogOffMainActivity.class,
        new Intent(LogOffActionContants.ACTION_LOGOFF_MAIN.val()).setPackage(app.getPackageName())
            .putExtra("appType", AppType.XH_APP)).setup().get();
    Screens.settle();
    // Each of the two precaution lines must appear as a view's text somewhere in the log-off
    // screen's window.
    assertNotNull(Screens.withText(logOff.getWindow().getDecorView(), "注销后账号下的就诊人和记录将被清除"));
    assertNotNull(Screens.withText(logOff.getWindow().getDecorView(), "注销前请确认没有未完成的订单"));
  }
}
