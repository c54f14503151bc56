package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.R;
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

/** Adding a card: the screen opens by its action and sends the typed card number to the server's add-card service. */
@RunWith(RobolectricTestRunner.class)
public class PatientCardAddActivityTest {

  @Test
  public void cardAddOpensByItsActionAndSendsTheCard() throws Exception {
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

      Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_CARD_ADD.val()).setPackage(app.getPackageName())
          .putExtra("patId", "7").putExtra("patientName", "张三");
      assertEquals(PatientCardAddActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
      Activity a = Robolectric.buildActivity(PatientCardAddActivity.class, intent).setup().get();
      ((EditText) a.findViewById(R.id.patTvAddCardNo)).setText("0012345");
      Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
      a.findViewById(R.id.patRcbAddCard).performClick();
      for (int i = 0; i < 250 && paths.stream().noneMatch(p -> p.endsWith("/2002/20004/001")); i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
      }
      assertTrue(paths.toString(), paths.stream().anyMatch(p -> p.endsWith("/2002/20004/001")));
    } finally {
      server.stop(0);
    }
  }
}
