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

import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.report.R;
import com.wellebex.report.fragment.ReportListFragment;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Report screens open by their actions; the type list comes from a loopback server, a lab type opens the lab list. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
  private LocalServer server;
  private Application app;

  @Before
  public void start() throws Exception {
    server = new LocalServer(path -> ("{\"result\":true,\"msg\":\"\",\"data\":\"[{\\\"reportName\\\":\\\"Lab\\\",\\\"reportType\\\":1},"
          + "{\\\"reportName\\\":\\\"Exam\\\",\\\"reportType\\\":2}]\"}"));
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void stop() {
    server.close();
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
    assertEquals("/rest/2002/20005/007", server.last());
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
    for (int i = 0; i < 300 && server.last() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("/rest/2002/20005/004", server.last());
  }
}
