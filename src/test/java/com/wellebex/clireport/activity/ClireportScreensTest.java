package com.wellebex.clireport.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.ClinicreportActionContants;
import com.wellebex.clireport.R;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;

/** Clinic report: the screen opens by its action and, with location allowed, asks the server for the report. */
@RunWith(RobolectricTestRunner.class)
public class ClireportScreensTest {
  private HttpServer server;
  private volatile String path, body;

  @After
  public void stop() {
    server.stop(0);
  }

  @Test
  public void clinicReportScreenRequestsTheVisitReport() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      ByteArrayOutputStream in = new ByteArrayOutputStream();
      InputStream is = ex.getRequestBody();
      for (int b; (b = is.read()) != -1; ) in.write(b);
      body = in.toString("UTF-8");
      path = ex.getRequestURI().getPath();
      byte[] out = "{\"result\":false,\"msg\":\"none\"}".getBytes("UTF-8");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    Application app = RuntimeEnvironment.getApplication();
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    DebugConfig.putString2(app, "wellebexServerHosId", "2002");
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    Intent intent = new Intent(ClinicreportActionContants.ACTION_CLIREPORT_MAIN_V1.val()).setPackage(app.getPackageName())
        .putExtra("reportType", "1").putExtra("regId", "R-77").putExtra("patId", 5L).putExtra("patientAccId", "acc-1");
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(ClireportMainActivity.class.getName(), info.activityInfo.name);
    Activity a = Robolectric.buildActivity(ClireportMainActivity.class, intent).setup().get();
    assertNotNull(a.findViewById(R.id.clinicReportTxt));
    for (int i = 0; i < 300 && path == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }

    assertEquals("/rest/2002/20017/000", path);
    assertTrue(body, body.contains("R-77"));
  }
}
