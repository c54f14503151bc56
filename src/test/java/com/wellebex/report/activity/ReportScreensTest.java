/*
 * Walks the own-card path against a test server: a relation-0 patient goes straight to the types
 * list, which has three entries. The first type opens the lab sheets, which keep only the two
 * within 30 days. Tapping the first sheet loads its items as HTML into the detail web view. The
 * second type opens the exam list, and its report's detail shows the finding. Each screen is built
 * from the Intent the one before it started, so the steps must run in this order.
 */
package com.wellebex.report.activity;

import static com.wellebex.report.RecordsFixture.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.report.R;
import com.wellebex.report.RecordsFixture;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The patient's own card: report types from the server, the lab reports of the last 30 days, a sheet with its items. */
@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  public void ownCardShowsTypesLabSheetsAndASheetsItems() throws Exception {
    server = Hospital.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent entry = new Intent(ReportActionConstants.ACTION_REPORT_MAIN.val()).setPackage(app.getPackageName());
    ReportMainActivity main = Robolectric.buildActivity(ReportMainActivity.class, entry).setup().get();
    main.submitPatient(RecordsFixture.patient(server, "张三", "110101199001011234", "13800000001", 0));

    // The types screen is built from the Intent that submitPatient started on the main screen.
    ReportTypeActivity types = Robolectric.buildActivity(ReportTypeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    ListView typeList = types.findViewById(R.id.reportTypeView);
    // The adapter appears only when the server's types arrive, so the test waits before counting
    // the rows.
    assertTrue(Hospital.until(() -> typeList.getAdapter() != null));
    assertEquals(3, typeList.getAdapter().getCount());
    Thread.sleep(600);
    // Position 0 is the type whose click starts ReportListActivity, the lab sheets. The row view
    // may be null because only the position is used.
    typeList.performItemClick(null, 0, 0);

    ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
    ListView sheets = list.findViewById(R.id.reportLvList);
    assertTrue(Hospital.until(() -> sheets.getAdapter() != null));
    assertEquals(2, sheets.getAdapter().getCount()); // the third lab sheet is older than the 30 days shown
    // rowText inflates a fresh row from the adapter into a detached FrameLayout, so a row's text
    // can be read without laying out the list.
    assertEquals("血常规", rowText(sheets.getAdapter(), 0, R.id.reportTvTitle));
    assertEquals("肝功能", rowText(sheets.getAdapter(), 1, R.id.reportTvTitle));
    // tapRow measures and lays out the list at 1080x4000, so row 0 has a child view. It also
    // sleeps past the debounce before clicking.
    RecordsFixture.tapRow(sheets, 0);

    ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    WebView web = (WebView) ((com.wellebex.bridge.view.CustomWebView) detail.findViewById(R.id.reportCwvHtml)).getWebView().getView();
    // The detail page renders through loadDataWithBaseURL, so the test waits until Robolectric has
    // recorded such a call.
    assertTrue(Hospital.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null));
    String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
    // The HTML is the assertion message, so a failure shows what was rendered. The three fragments
    // are an item's name, its value with unit, and its range.
    assertTrue(html, html.contains("白细胞计数") && html.contains("6.1 10^9/L") && html.contains("130-175"));

    // The tapRow click came less than 600 ms ago, so the test waits again before clicking the
    // types list.
    Thread.sleep(600);
    typeList.performItemClick(null, 1, 1); // 检查报告: the exam reports' list
    assertTrue(Hospital.until(() -> shadowOf(types).peekNextStartedActivity() != null));
    ReportCheckListActivity checks = Robolectric.buildActivity(ReportCheckListActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
    ListView exams = checks.findViewById(R.id.listView);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the list refreshes 300 ms after it is wired
    assertTrue(Hospital.until(() -> exams.getAdapter().getCount() == 4)); // the two reports and the list's two footers
    // Row 1 is the ECG report. rowText reads its two text views by id: reportText holds 心电图 and
    // reportTvTitle holds 心电检查.
    assertEquals("心电图", rowText(exams.getAdapter(), 1, R.id.reportText));
    assertEquals("心电检查", rowText(exams.getAdapter(), 1, R.id.reportTvTitle));
    RecordsFixture.tapRow(exams, 1); // a report that is out opens its detail
    Intent exam = shadowOf(checks).getNextStartedActivity();
    // The sheetId extra carries the exam's id, E-302, into the detail screen.
    assertEquals("E-302", exam.getStringExtra("sheetId"));
    ReportDetailActivity examDetail = Robolectric.buildActivity(ReportDetailActivity.class, exam).setup().get();
    WebView examWeb = (WebView) ((com.wellebex.bridge.view.CustomWebView) examDetail.findViewById(R.id.reportCwvHtml)).getWebView().getView();
    assertTrue(Hospital.until(() -> shadowOf(examWeb).getLastLoadDataWithBaseURL() != null));
    assertTrue(shadowOf(examWeb).getLastLoadDataWithBaseURL().data.contains("窦性心律，正常心电图"));
  }
}
