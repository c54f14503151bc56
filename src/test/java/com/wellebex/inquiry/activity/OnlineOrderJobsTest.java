package com.wellebex.inquiry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Booking's last steps (confirm, then pay) and a consultation's detail, each opened by its action, up to the request it sends. */
@RunWith(RobolectricTestRunner.class)
public class OnlineOrderJobsTest {
  private LocalServer server;

  @Before
  public void setUp() throws Exception {
    server = new LocalServer(p -> p.endsWith("/50010/201")
        ? "{\"result\":true,\"msg\":\"\",\"data\":" + JSONObject.quote("{\"regId\":88}") + "}"
        : "{\"result\":false,\"msg\":\"none\"}", "hsytMed");
  }

  @After
  public void tearDown() {
    server.close();
  }

  private static <T extends Activity> T open(Class<T> type, Intent intent) {
    Application app = RuntimeEnvironment.getApplication();
    ActivityInfo info = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0).activityInfo;
    assertEquals(type.getName(), info.name);
    return Robolectric.buildActivity(type, new Intent(intent).setClassName(info.packageName, info.name)).setup().get();
  }

  @Test
  public void confirmingASlotRegistersThePatientThenThePayScreenLoadsTheNewOrder() throws Exception {
    Patient patient = new Patient();
    patient.setPatId(5L);
    patient.setPatName("Li");
    patient.setAccessPatId("A5");
    Intent confirm = new Intent(OnlineChatActionConstants.ACTION_ONLINE_ORDER_CONFIRM.val())
        .putExtra("schId", 31L).putExtra("consType", "OLT").putExtra("docName", "Dr. Li").putExtra("patData", patient);
    OnlineOrderConfirmActivity page = open(OnlineOrderConfirmActivity.class, confirm);
    Thread.sleep(600);
    page.findViewById(R.id.submitTV).performClick();
    assertTrue(server.await("/50010/201"));
    String body = server.bodies.get(server.paths.indexOf(server.paths.stream().filter(p -> p.endsWith("/50010/201")).findFirst().get()));
    assertTrue(body, body.contains("\"schId\":31") && body.contains("\"accessPatId\":\"A5\""));
    Intent pay = shadowOf(page).getNextStartedActivity();
    for (int i = 0; i < 250 && pay == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
      pay = shadowOf(page).getNextStartedActivity();
    }
    assertEquals(OnlineChatActionConstants.ACTION_ONLINE_REG_PAYCHOOSE.val(), pay.getAction());
    assertEquals(88L, pay.getLongExtra("regId", 0));
    open(OnlinePayActivity.class, pay);
    assertTrue(server.paths.toString(), server.await("/50010/220"));
  }

  @Test
  public void aConsultationsDetailOpensByItsActionAndAsksTheDetail() throws Exception {
    Activity records = open(OnlineRecordActivity.class, new Intent(OnlineChatActionConstants.ACTION_ONLINE_USERCENTER_RECORD.val()));
    OnlineChatNavigator.openRegDetail((OnlineRecordActivity) records, 77L, "PHOTO_TEXT", true);
    Intent detail = shadowOf(records).getNextStartedActivity();
    open(OnlineRegDetailActivity.class, detail);
    assertTrue(server.paths.toString(), server.await("/50011/103"));
  }
}
