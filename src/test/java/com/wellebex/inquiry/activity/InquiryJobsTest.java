package com.wellebex.inquiry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Inquiry jobs up to the request each sends, caught on loopback. */
@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest {
  private LocalServer server;

  @Before
  public void setUp() throws Exception {
    server = new LocalServer(path -> path.endsWith("/50010/450")
        ? "{\"result\":true,\"msg\":\"\",\"data\":" + JSONObject.quote("{\"nowDateStr\":\"2026-12-16\",\"daytype1Schs\":[{\"docName\":\"Dr. Wu\",\"docId\":\"9\",\"resNo\":2}],"
            + "\"daytype2Schs\":[],\"daytype4Schs\":[]}") + "}"
        : "{\"result\":false,\"msg\":\"none\"}", "hsytMed");
    Application app = RuntimeEnvironment.getApplication();
    ARouter.getInstance().destroy();
    ARouter.init(app);
  }

  @After
  public void tearDown() {
    server.close();
  }

  private void awaitPath(String suffix) throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(server.paths.toString(), server.await(suffix));
  }

  @Test
  public void takeNumberOpensByRouteAndMedicalInsuranceAsksTheInterceptType() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build2("/inquiry/TakeNumberMainActivity").navigate(host);
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(TakeNumberMainActivity.class.getName(), started.getComponent().getClassName());
    TakeNumberMainActivity main = Robolectric.buildActivity(TakeNumberMainActivity.class, started).setup().get();
    Thread.sleep(500);
    main.findViewById(R.id.medicalView).performClick();
    awaitPath("/2002/20009/000");
  }

  @Test
  public void rateDoctorOpensByItsActionAndLoadsTheEvaluationItems() throws Exception {
    Intent intent = new Intent(OnlineChatActionConstants.ACTION_DOC_EVALUATE.val()).putExtra("docId", "77").putExtra("order_id", 5L);
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
    Intent resolved = new Intent(intent).setClassName(info.packageName, info.name);
    assertEquals(DocEvaluateActivity.class.getName(), resolved.getComponent().getClassName());
    Robolectric.buildActivity(DocEvaluateActivity.class, resolved).setup();
    awaitPath("/2002/20001/082");
  }

  private Activity openByAction(OnlineChatActionConstants action, Intent extras) {
    Intent intent = new Intent(action.val()).putExtras(extras);
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
    Intent resolved = new Intent(intent).setClassName(info.packageName, info.name);
    try {
      return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), resolved).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void findDoctorOpensTheDoctorListWhichAsksTheDepartmentsOnlineDoctors() throws Exception {
    Activity list = openByAction(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST, new Intent().putExtra("consType", "CONS").putExtra("sectId", 3L));
    assertEquals(InquiryDocListActivity.class, list.getClass());
    awaitPath("/2002/50011/120");
  }

  @Test
  public void bookingOpensTheDoctorsScheduleListWhichAsksItsSchedules() throws Exception {
    Activity sches = openByAction(OnlineChatActionConstants.ACTION_ONLINE_REG_SCHLIST,
        new Intent().putExtra("docId", 9L).putExtra("deptId", 3L).putExtra("subjectId", 0L).putExtra("docName", "Dr. Li"));
    assertEquals(OnlineDocSchesListActivity.class, sches.getClass());
    awaitPath("/2002/50010/356");
  }

  @Test
  public void myConsultationsOpensTheRecordsWhichAskTheFirstPage() throws Exception {
    Activity records = openByAction(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD, new Intent());
    assertEquals(OnlineRecordActivity.class, records.getClass());
    awaitPath("/2002/50010/330");
  }

  @Test
  public void gridSchedulesOpenByTheirActionAndShowTheMorningSchedulesUnderTheWeekHeaders() throws Exception {
    Activity grid = openByAction(OnlineChatActionConstants.ACTION_ONLINE_GRID_SCHES, new Intent().putExtra("deptId", 3L).putExtra("subjectName", "Derm"));
    assertEquals(OnlineGridSchesActivity.class, grid.getClass());
    awaitPath("/2002/50010/450");
    GridView am = grid.findViewById(R.id.doctorAmGridView);
    for (int i = 0; i < 250 && am.getAdapter() == null; i++) { // the answer comes after the request
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("12-17", ((TextView) grid.findViewById(R.id.mondayTTxt)).getText().toString());
    assertEquals("周四", ((TextView) grid.findViewById(R.id.mondayTxt)).getText().toString());
    assertEquals(View.GONE, grid.findViewById(R.id.doctorPmGridView).getVisibility());
    View cell = am.getAdapter().getView(0, null, am);
    assertEquals("Dr. Wu", ((TextView) cell.findViewById(R.id.docName)).getText().toString());
  }
}
