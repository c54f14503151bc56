package com.wellebex.healthrecord.activity.health_record_auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.enums.HealthRecordPageType;
import com.wellebex.healthrecord.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The health record's phone step opens by its route and asks the server for the patient's SMS code. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordAuthActivityTest {

  @Test
  public void phoneStepOpensByRouteAndRequestsTheCode() throws Exception {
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

      PatientInfoAddData add = new PatientInfoAddData();
      add.setPhoneNo("13800000000");
      add.setPatName("张三");
      Activity host0 = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build2("/healthRecord/HealthRecordAuthActivity").withInt("pageType", HealthRecordPageType.PATIENT_BIND.getType())
          .withParcelable("patientInfoAdd", add).navigate(host0);
      Intent started = shadowOf(host0).getNextStartedActivity();
      assertEquals(HealthRecordAuthActivity.class.getName(), started.getComponent().getClassName());
      Activity a = Robolectric.buildActivity(HealthRecordAuthActivity.class, started).setup().get();
      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.userTvGetVerifyNum).performClick();
      for (int i = 0; i < 250 && paths.stream().noneMatch(p -> p.endsWith("/2002/20024/002")); i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.endsWith("/2002/20024/002")));
    } finally {
      server.stop(0);
    }
  }
}
