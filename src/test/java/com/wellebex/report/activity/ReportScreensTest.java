package com.wellebex.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.report.R;
import com.wellebex.report.fragment.ReportListFragment;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

/** Report screens open by their actions; the type list comes from a loopback server, a lab type opens the lab list. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
  private HttpServer server;
  private Application app;
  private volatile String path;

  @Before
  public void start() throws Exception {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", ex -> {
      path = ex.getRequestURI().getPath();
      byte[] out = ("{\"result\":true,\"msg\":\"\",\"data\":\"[{\\\"reportName\\\":\\\"Lab\\\",\\\"reportType\\\":1},"
          + "{\\\"reportName\\\":\\\"Exam\\\",\\\"reportType\\\":2}]\"}").getBytes("UTF-8");
      ex.getResponseHeaders().add("Content-Type", "application/json");
      ex.sendResponseHeaders(200, out.length);
      ex.getResponseBody().write(out);
      ex.close();
    });
    server.start();
    String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    app = RuntimeEnvironment.getApplication();
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, host);
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, host);
    DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, host);
    DebugConfig.putString2(app, "wellebexServerHosId", "2002");
    DebugConfig.setDebugEnabled(app, true);
    new WellebexServerManager().attach(app);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  @Test
  public void reportTypesComeFromTheServerAndALabTypeOpensTheLabList() throws Exception {
    Intent intent = new Intent(ReportActionConstants.ACTION_REPORT_TYPE.val()).setPackage(app.getPackageName())
        .putExtra("patientAccId", "acc-1");
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(ReportTypeActivity.class.getName(), info.activityInfo.name);
    Activity a = Robolectric.buildActivity(ReportTypeActivity.class, intent).setup().get();
    ListView types = a.findViewById(R.id.reportTypeView);
    for (int i = 0; i < 300 && types.getAdapter() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("/rest/2002/20005/007", path);
    assertEquals(2, types.getAdapter().getCount());
    types.performItemClick(null, 0, 0);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(ReportActionConstants.ACTION_REPORT_LIST.val(), next.getAction());
    assertEquals(1, next.getIntExtra("reportType", 0));
  }

  @Test
  public void labReportListHostsTheFragmentItsStringNames() throws Exception {
    Intent intent = new Intent(ReportActionConstants.ACTION_REPORT_LIST.val()).setPackage(app.getPackageName())
        .putExtra("patientAccId", "acc-1").putExtra("reportType", 1);
    assertEquals(ReportListActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    ReportListActivity a = Robolectric.buildActivity(ReportListActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.reportTabIndicator) instanceof ReportListFragment);
    assertTrue(a.findViewById(R.id.reportLvList) instanceof ListView);
  }

  @Test
  public void labSheetDetailAsksForTheSheetHtml() throws Exception {
    Intent intent = new Intent(ReportActionConstants.ACTION_REPORT_DETAIL.val()).setPackage(app.getPackageName())
        .putExtra("reportType", 1).putExtra("sheetId", "S-9").putExtra("patientAccId", "acc-1");
    assertEquals(ReportDetailActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    Robolectric.buildActivity(ReportDetailActivity.class, intent).setup();
    for (int i = 0; i < 300 && path == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("/rest/2002/20005/004", path);
  }
}
