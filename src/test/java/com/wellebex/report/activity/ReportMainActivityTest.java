package com.wellebex.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.report.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** The report entry hosts the patient picker (it asks for the patient list); the patient's own card goes straight to the types, another's asks for an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ReportMainActivityTest {
  private HttpServer server;
  private volatile String path;

  @After
  public void stop() {
    server.stop(0);
  }

  @Test
  public void ownCardOpensTypesAndAnotherPatientsCardSendsTheBindCode() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      path = ex.getRequestURI().getPath();
      byte[] out = "{\"result\":false,\"msg\":\"no\"}".getBytes("UTF-8");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    Application app = RuntimeEnvironment.getApplication();
    for (String k : new String[] {DebugConfig.KEY_SERVER_REST, DebugConfig.KEY_SERVER_UDB, DebugConfig.KEY_SERVER_AUTH_UDB}) {
      DebugConfig.putString2(app, k, host);
    }
    DebugConfig.putString2(app, "wellebexServerHosId", "2002");
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);

    Intent intent = new Intent(ReportActionConstants.ACTION_REPORT_MAIN.val()).setPackage(app.getPackageName());
    assertEquals(ReportMainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    ReportMainActivity a = Robolectric.buildActivity(ReportMainActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.wellebexReportMainContainer) instanceof PatientSelectFragment);

    Patient own = new Patient();
    own.setRelation(0);
    own.setPatId(7L);
    own.setAccessPatId("acc-7");
    a.submitPatient(own);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(ReportActionConstants.ACTION_REPORT_TYPE.val(), next.getAction());
    assertEquals("acc-7", next.getStringExtra("patientAccId"));
    assertEquals("/rest/2002/20004/111", path);
    path = null;

    Patient other = new Patient();
    other.setRelation(2);
    other.setPatId(8L);
    other.setPhoneNo("13800000000");
    a.submitPatient(other);
    for (int i = 0; i < 300 && path == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("/rest/2002/20024/001", path);
  }
}
