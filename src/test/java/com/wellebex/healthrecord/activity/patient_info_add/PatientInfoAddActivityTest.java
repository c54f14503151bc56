/*
 * Drives the add-patient form end to end under Robolectric against a local hospital server. open()
 * reaches the form through its route, and fill() seeds the country dictionary, fills and submits
 * the form. Every test starts a server into the shared field, and stop() closes it after each
 * test. The first test follows the submitted form through SMS verification to the new patient's
 * page, then deletes the patient. The other two check when the contact rows appear, and the third
 * also checks that a short card number sends nothing to the server.
 */
package com.wellebex.healthrecord.activity.patient_info_add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.config3.SysConfigCache;

import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.healthrecord.R;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.patient.activity.patient_info.PatientInfoActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData;
import com.wellebex.systemset.utils.DictDbHelper;
import com.google.gson.JsonObject;
import com.wellebex.healthrecord.activity.health_record_auth.HealthRecordAuthActivity;
import com.wellebex.report.RecordsFixture;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** The patient-info form opens by its route and sends the filled form to the server's check; the patient it adds can be removed; a child's ID card asks for a guardian. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoAddActivityTest {
  /**
   * Assigned at the start of every test so that stop() can close it afterwards.
   */
  private HospitalServer server;

  /**
   * Navigates from a throwaway host activity, reads back the intent the host started, checks that
   * it targets the form, and builds the form from that intent so the route's extras reach it.
   */
  private Activity open(PatientInfoAddData add) throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build("/healthRecord/PatientInfoAddActivity").withObject("patientInfoAdd", add).navigate(host);
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(PatientInfoAddActivity.class.getName(), started.getComponent().getClassName());
    // setup() takes the form through create, start and resume, so its views can be queried and
    // clicked at once.
    return Robolectric.buildActivity(PatientInfoAddActivity.class, started).setup().get();
  }

  /**
   * Returns the form after its submit button has been clicked with the given card number and fixed
   * name, sex, birthday, type and province, plus a typed phone and address.
   */
  private Activity fill(String cardNo) throws Exception {
    // Saved before the form opens so the form can find the country dictionary at creation.
    DictDbHelper.saveCountries(Collections.singletonList(new CaseHistoryEnum("243", "中国"))); // the downloaded dictionary
    PatientInfoAddData add = new PatientInfoAddData();
    add.setPatName("张三");
    add.setCardNo(cardNo);
    add.setCardNoType("1");
    add.setSex("1");
    add.setBirthDay("1990-01-01");
    add.setPatType("1");
    add.setProvinceCurrent("11");
    Activity a = open(add);
    ((EditText) a.findViewById(R.id.inputPhoneCET)).setText("13800000000");
    ((EditText) a.findViewById(R.id.inputAddressCET)).setText("一路1号");
    Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
    a.findViewById(R.id.submitBtn).performClick();
    return a;
  }

  @After
  public void stop() {
    // Runs after every test, so the server started by one test is not left running into the next.
    server.close();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void filledFormAddsARemovablePatientOnceTheCodeIsRight() throws Exception {
    server = Hospital.start();
    // Signing in before the form is submitted ties the added patient to this account on the
    // server.
    Hospital.signIn(server, "u1", "token-u1"); // the added patient is the account's
    RecordsFixture.routeOnApp();
    // handleIntent runs the config service directly on this thread instead of waiting for a
    // service start.
    Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent(); // as at the app's start
    // The submit-success popup config must be cached before the patient page opens, since the
    // page's dialog shows that text.
    assertTrue(Hospital.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PAT_SUBMIT_SUCCESS_POP) != null));
    fill("110101199001011234");
    // The submit leads to the verification screen, built here from the next intent taken from
    // RecordsFixture.
    HealthRecordAuthActivity auth = Robolectric.buildActivity(HealthRecordAuthActivity.class, RecordsFixture.nextOnApp()).setup().get();
    Thread.sleep(600);
    auth.findViewById(R.id.userTvGetVerifyNum).performClick();
    // The code is only read once the server has stored an SMS record for the typed phone.
    assertTrue(Hospital.until(() -> server.store.first("sms", "phone", "13800000000") != null));
    ((EditText) auth.findViewById(R.id.userEtTextMsg)).setText(RecordsFixture.smsCode(server, "13800000000"));
    Thread.sleep(600);
    auth.findViewById(R.id.userBtnNext).performClick();
    Intent info = RecordsFixture.nextOnApp();
    // Only present if the right code completed the add; its patId must equal the one handed to the
    // patient page.
    JsonObject added = server.store.first("patients", "cardNo", "110101199001011234");
    assertEquals("张三", added.get("patName").getAsString());
    assertEquals("一路1号", added.get("addressCurrent").getAsString());
    assertEquals(added.get("patId").getAsLong(), info.getLongExtra("patId", 0));
    PatientInfoActivity page = Robolectric.buildActivity(PatientInfoActivity.class, info).setup().get();
    assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString().startsWith("就诊人已添加")); // the hospital's tip
    // A new patient's status shows as not yet authenticated once the page's request returns.
    assertTrue(Hospital.until(() -> "未认证".contentEquals(((TextView) page.findViewById(com.wellebex.patient.R.id.statusTV)).getText())));
    assertTrue(Hospital.until(() -> ((android.widget.ImageView) page.findViewById(com.wellebex.patient.R.id.qrCodeIV)).getDrawable() != null)); // its last answer, which moves the rows below it
    // Deletion needs both the delete tap and the dialog's confirm before the server drops the
    // record.
    Hospital.touch(page.findViewById(com.wellebex.patient.R.id.deleteTV)); // 删除就诊人
    Hospital.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSure));
    assertTrue(Hospital.until(() -> server.store.first("patients", "cardNo", "110101199001011234") == null));
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void childsIdCardShowsTheGuardianRows() throws Exception {
    server = Hospital.start();
    Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent(); // as at the app's start
    // The ID-type list the form offers comes from this dictionary, so it must be loaded before the
    // form opens.
    assertTrue(Hospital.until(() -> !DictDbHelper.getAllIdTypes(null).isEmpty()));
    PatientInfoAddData add = new PatientInfoAddData(); // as 添加就诊人 hands a person the hospital has no file of
    add.setPatName("张小");
    add.setCardNo("330106201903085123");
    Activity a = open(add);
    // Before any card type is picked, the contact rows are hidden.
    assertEquals(View.GONE, a.findViewById(R.id.contactsView).getVisibility());
    Hospital.touch(a.findViewById(R.id.idCardSelectView)); // 证件类型: 居民身份证
    // Picks the first entry of the card-type dialog's list.
    Hospital.touch(((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.febDialogLv)).getChildAt(0));
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a list takes a tap after its tap timeout
    assertEquals(View.VISIBLE, a.findViewById(R.id.contactsView).getVisibility());
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void shortCardNumberNeedsAContact() throws Exception {
    server = Hospital.start();
    // A short card number shows the contact rows and holds back the submit.
    Activity a = fill("E1234567");
    assertEquals(View.VISIBLE, a.findViewById(R.id.contactsView).getVisibility());
    Thread.sleep(300);
    // The 300 ms wait gives any request time to arrive, yet the server has seen no call to this
    // endpoint.
    assertTrue(server.calls("20004/133").isEmpty());
    Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent(); // as at the app's start
    assertTrue(Hospital.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PATTYPE_DESC) != null));
    // Opened only after the pat-type description config is cached, since the hint's dialog shows
    // that text.
    Hospital.touch(a.findViewById(R.id.hintIV)); // 就诊人类型's ?: the hospital's word on the types
    assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContent)).getText().toString().startsWith("自费："));
  }
}
