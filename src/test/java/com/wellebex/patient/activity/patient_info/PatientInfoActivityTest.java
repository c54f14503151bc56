package com.wellebex.patient.activity.patient_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.patient.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The patient's detail opens by its route and loads the patient; removing the patient, once confirmed, goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityTest {
  private final List<String> paths = new CopyOnWriteArrayList<>();

  private void awaitPath(String suffix) throws InterruptedException {
    for (int i = 0; i < 250 && paths.stream().noneMatch(p -> p.endsWith(suffix)); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.endsWith(suffix)));
  }

  @Test
  public void detailLoadsThePatientAndRemovesItOnConfirm() throws Exception {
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
      RouterFacade.build2("/patient/PatientInfoActivity").withLong("patId", 7L).withInt("bizType", 1).navigate(host0);
      Intent started = shadowOf(host0).getNextStartedActivity();
      assertEquals(PatientInfoActivity.class.getName(), started.getComponent().getClassName());
      PatientInfoActivity a = Robolectric.buildActivity(PatientInfoActivity.class, started).setup().get();
      awaitPath("/2002/20004/110");

      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.deleteTV).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      Dialog dialog = ShadowDialog.getLatestDialog();
      dialog.findViewById(R.id.dialogSure).performClick();
      awaitPath("/2002/20004/108");
    } finally {
      server.stop(0);
    }
  }
}
