package com.wellebex.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import hospital.server.HospitalServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in of the hospital's server (stubs/, hospital.server) and points the app at it through its own
 * debug server setting (the one DebugSettingActivity saves): every host key of DebugConfig, and the app's hospital id.
 */
public final class Hospital {
  private Hospital() {
  }

  public static HospitalServer start() throws IOException {
    HospitalServer server = HospitalServer.start();
    Application app = RuntimeEnvironment.getApplication();
    try {
      for (Field f : DebugConfig.class.getFields()) {
        if (Modifier.isStatic(f.getModifiers()) && f.getName().startsWith("KEY_SERVER_")) {
          DebugConfig.putString2(app, (String) f.get(null), server.host);
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    // the log server's address carries its controller path, as wellebex_hos_servers.xml gives it
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_LOG, server.host + "log/intercept");
    DebugConfig.putString2(app, "wellebexServerHosId", app.getString(com.wellebex.udb.R.string.wellebex_app_hosid));
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
    return server;
  }

  /** Runs the main looper until the condition holds (10 s at most); whether it did. */
  public static boolean until(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return condition.getAsBoolean();
  }
}
