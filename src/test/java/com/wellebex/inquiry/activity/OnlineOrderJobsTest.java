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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.util.OnlineChatNavigator;
import com.wellebex.patient.activity.PatientListActivity;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Booking, screen to screen as the screens start each other (notice, patient, description or schedules, confirm, pay), and a
 * consultation's detail, each opened by its action, up to the request it sends. */
@RunWith(RobolectricTestRunner.class)
public class OnlineOrderJobsTest {
  private LocalServer server;

  @Before
  public void setUp() throws Exception {
    server = new LocalServer(OnlineOrderJobsTest::answer, "hsytMed");
    UserInfoEntity user = new UserInfoEntity();
    user.setToken("t");
    user.setUsId("8");
    WellebexUserManager.login(user);
  }

  private static String answer(String p) {
    String data = p.endsWith("/50010/201") ? "{\"regId\":88}"
        : p.endsWith("/20004/111") ? "[{\"patId\":5,\"patName\":\"Li\",\"cardNo\":\"110105\",\"phoneNo\":\"13800000000\",\"accessPatId\":\"A5\",\"authStatus\":\"5\"}]"
        : p.endsWith("/50011/150") ? "{\"pass\":true}" : p.endsWith("/50010/353") ? "{\"accessDeptIds\":\"AD3\"}" : p.endsWith("/50011/113") ? "{\"consId\":66}" : null;
    return data == null ? "{\"result\":false,\"msg\":\"none\"}" : "{\"result\":true,\"msg\":\"\",\"data\":" + JSONObject.quote(data) + "}";
  }

  @After
  public void tearDown() {
    server.close();
    WellebexUserManager.logout(false);
  }

  private String bodyOf(String suffix) throws InterruptedException {
    assertTrue(server.paths.toString(), server.await(suffix));
    return server.bodies.get(server.paths.indexOf(server.paths.stream().filter(p -> p.endsWith(suffix)).findFirst().get()));
  }

  /** The patient list once the patients' answer (not just their request) has come. */
  private static ListView patientRows(ListView rows) throws InterruptedException {
    for (int i = 0; i < 250 && (rows.getAdapter() == null || rows.getAdapter().getCount() == 0); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    return rows;
  }

  private static Intent nextStarted(Activity from) throws InterruptedException {
    Intent started = shadowOf(from).getNextStartedActivity();
    for (int i = 0; i < 250 && started == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
      started = shadowOf(from).getNextStartedActivity();
    }
    return started;
  }

  @Test
  public void anOnlineVisitGoesFromTheNoticeThroughThePatientChoiceToTheDoctorsSchedules() throws Exception {
    Intent notice = new Intent(OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.val()).putExtra("consType", "OLT").putExtra("bizType", "doc")
        .putExtra("docId", 9L).putExtra("doc32Id", "D9").putExtra("docName", "Dr. Li").putExtra("accessDeptId", "AD3");
    OnlineNoticeActivity page = open(OnlineNoticeActivity.class, notice);
    ((CheckBox) page.findViewById(R.id.noticeCheckBtn)).setChecked(true);
    Thread.sleep(600);
    page.findViewById(R.id.noticeNextBtn).performClick();
    OnlineSelectPatActivity select = open(OnlineSelectPatActivity.class, shadowOf(page).getNextStartedActivity());
    assertTrue(server.await("/20004/111"));
    ListView rows = patientRows(select.findViewById(R.id.authedPatChooseLV));
    Thread.sleep(600);
    rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    Thread.sleep(600);
    select.findViewById(R.id.patientSelectBtnSearch).performClick();
    String body = bodyOf("/50010/353");
    assertTrue(body, body.contains("\"accessPatId\":\"A5\"") && body.contains("\"accessDeptId\":\"AD3\"") && body.contains("\"ageAuth\":1"));
    Intent sches = nextStarted(select);
    assertEquals(OnlineChatActionConstants.ACTION_ONLINE_REG_SCHLIST.val(), sches.getAction());
    assertEquals(9L, sches.getLongExtra("docId", 0));
    assertEquals("Li", sches.<Patient>getParcelableExtra("patData").getPatName());
  }

  @Test
  public void anInternetConsultationGoesFromTheNoticeThroughPatientAndDescriptionToItsSubmission() throws Exception {
    Intent notice = new Intent(OnlineChatActionConstants.ACTION_ONLINE_REG_NOTICE.val()).putExtra("consType", "INTERNET_TREATMENT")
        .putExtra("docId", 9L).putExtra("sectId", 3L).putExtra("bizType", "doc").putExtra("payType", 0);
    OnlineNoticeActivity page = open(OnlineNoticeActivity.class, notice);
    assertTrue(server.await("/20001/000"));
    ((CheckBox) page.findViewById(R.id.noticeCheckBtn)).setChecked(true);
    Thread.sleep(600);
    page.findViewById(R.id.noticeNextBtn).performClick();
    OnlineDiseaseDescActivity desc = open(OnlineDiseaseDescActivity.class, shadowOf(page).getNextStartedActivity());
    Thread.sleep(600);
    desc.findViewById(R.id.patView).performClick();
    Intent choose = shadowOf(desc).getNextStartedActivityForResult().intent;
    PatientListActivity patients = open(PatientListActivity.class, choose);
    assertTrue(server.await("/20004/111"));
    ListView rows = patientRows(patients.findViewById(R.id.listview));
    rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
    shadowOf(desc).receiveResult(choose, Activity.RESULT_OK, shadowOf(patients).getResultIntent());
    assertTrue(bodyOf("/50011/150"), bodyOf("/50011/150").contains("\"accessPatId\":\"A5\""));
    for (int i = 0; i < 100 && desc.findViewById(R.id.selectPatView).getVisibility() != View.GONE; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    ((EditText) desc.findViewById(R.id.disDecsET)).setText("Dry cough for three days");
    ((EditText) desc.findViewById(R.id.questionET)).setText("Do I need a chest X-ray?");
    ((EditText) desc.findViewById(R.id.drugET)).setText("Cough syrup twice a day");
    Thread.sleep(600);
    desc.findViewById(R.id.roundCornerBtnGreen).performClick();
    String body = bodyOf("/50011/113");
    for (String part : new String[] {"\"ptUsId\":\"8\"", "\"patId\":5", "\"consType\":\"INTERNET_TREATMENT\"", "\"patWords\":\"Dry cough for three days\"",
        "\"docId\":\"9\"", "\"patName\":\"Li\"", "\"accessPatId\":\"A5\"", "\"pharmacyDesc\":\"Cough syrup twice a day\"", "\"sectId\":\"3\""}) {
      assertTrue(body, body.contains(part));
    }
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
    Intent pay = nextStarted(page);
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
