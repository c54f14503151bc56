package com.wellebex.patient.activity.patient_add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Adding a patient: the form opens by its route; without a relation nothing is sent, with one the name and card go to the verify service. */
@RunWith(RobolectricTestRunner.class)
public class PatientAddActivityTest {

  @Test
  public void addFormVerifiesThePatientOnceARelationIsChosen() throws Exception {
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
      RouterFacade.build2("/patient/PatientAddActivity").navigate(host0);
      Intent started = shadowOf(host0).getNextStartedActivity();
      assertEquals(PatientAddActivity.class.getName(), started.getComponent().getClassName());
      PatientAddActivity a = Robolectric.buildActivity(PatientAddActivity.class, started).setup().get();
      ((EditText) a.findViewById(R.id.nameInputCET)).setText("张三");
      ((EditText) a.findViewById(R.id.cardInputCET)).setText("110101199003077777");
      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.submitBtn).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(600);
      assertTrue(paths.toString(), paths.isEmpty());

      a.getExtraData().setRelation(1);
      a.findViewById(R.id.submitBtn).performClick();
      for (int i = 0; i < 250 && paths.stream().noneMatch(p -> p.endsWith("/2002/20004/101")); i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.endsWith("/2002/20004/101")));
    } finally {
      server.stop(0);
    }
  }
}
