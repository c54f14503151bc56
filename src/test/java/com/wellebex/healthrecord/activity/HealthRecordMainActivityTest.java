package com.wellebex.healthrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.RouteConstants;
import com.wellebex.healthrecord.R;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The health record opens by its route; its record entry opens the patient choice, which asks the server for the patients. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordMainActivityTest {

  @Test
  public void recordEntryOpensThePatientChoice() throws Exception {
    List<String> paths = new CopyOnWriteArrayList<>();
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      paths.add(ex.getRequestURI().getPath());
      byte[] out = "{\"result\":false,\"msg\":\"none\"}".getBytes("UTF-8");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    try {
      Application app = RuntimeEnvironment.getApplication();
      String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
      DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, host);
      DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, host);
      DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, host);
      DebugConfig.putString2(app, "wellebexServerHosId", "2002");
      DebugConfig.setDebugEnabled(app, true);
      new WellebexServerManager().attach(app);

      Activity host0 = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build2(RouteConstants.ROUTE_HEALTH_RECORD_MAIN).navigate(host0);
      Intent started = shadowOf(host0).getNextStartedActivity();
      assertEquals(HealthRecordMainActivity.class.getName(), started.getComponent().getClassName());
      Activity main = Robolectric.buildActivity(HealthRecordMainActivity.class, started).setup().get();

      // ARouter starts a context-less route on the application it was first started with, an earlier test's in a shared sandbox
      Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
      arouterContext.setAccessible(true);
      arouterContext.set(null, app);
      main.findViewById(R.id.recordView).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      Intent pick = shadowOf(app).getNextStartedActivity();
      assertEquals(HealthRecordPatSelectActivity.class.getName(), pick.getComponent().getClassName());
      HealthRecordPatSelectActivity select = Robolectric.buildActivity(HealthRecordPatSelectActivity.class, pick).setup().get();
      assertTrue(select.getSupportFragmentManager().findFragmentById(R.id.wellebexHealthRecordPatContainer) instanceof PatientSelectFragment);
      for (int i = 0; i < 250 && paths.stream().noneMatch(p -> p.endsWith("/2002/20004/111")); i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.endsWith("/2002/20004/111")));
    } finally {
      server.stop(0);
    }
  }
}
