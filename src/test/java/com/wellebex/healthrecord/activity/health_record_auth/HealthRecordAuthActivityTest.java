/*
 * Runs the phone-code route into a health record. A patient and a record (company, checkStatus 1)
 * are stored on the local server, and the choice screen is opened by route with patId, bizType 2
 * and the patient's phone. Its phone option leads to the code screen, where the test submits three
 * times in order. With no code only a toast appears. A wrong code gets a refused server call and
 * no next screen. The stored code opens the medical record with the name, the company and 待审核.
 */
package com.wellebex.healthrecord.activity.health_record_auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.healthrecord.R;
import com.wellebex.healthrecord.activity.SelFaceOrPhoneAuthActivity;
import com.wellebex.healthrecord.activity.medical_record.MedicalRecordActivity;
import com.wellebex.report.RecordsFixture;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The patient's health record opens after the SMS code sent to the patient's phone: it shows the record the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordAuthActivityTest {
  private HospitalServer server;

  /**
   * Closes the server that the test started, after the test has run.
   */
  @After
  public void stop() {
    server.close();
  }

  @Test
  public void phoneCodeOpensThePatientsRecord() throws Exception {
    server = Hospital.start();
    // Later screens are fetched with RecordsFixture.nextOnApp() instead of from the host's shadow.
    RecordsFixture.routeOnApp();
    Patient p = RecordsFixture.patient(server, "张三", "110101199001011234", "13800000001", 0);
    JsonObject record = new JsonObject();
    record.addProperty("patId", String.valueOf(p.getPatId()));
    record.addProperty("company", "一号工厂");
    // checkStatus 1 is what the record screen must show as 待审核 at the end.
    record.addProperty("checkStatus", "1");
    server.store.add("health_records", null, record);

    PatientInfoAddData add = new PatientInfoAddData();
    add.setPhoneNo("13800000001");
    add.setPatName("张三");
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build("/healthRecord/SelFaceOrPhoneAuthActivity").withLong("patId", p.getPatId()).withInt("bizType", 2)
        .withParcelable("patientInfoAdd", add).navigate(host);
    // The choice screen is built from the intent the router recorded on host.
    SelFaceOrPhoneAuthActivity choose = Robolectric.buildActivity(SelFaceOrPhoneAuthActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // Each 600 ms sleep waits out the click debounce, so that the performClick after it is
    // handled.
    Thread.sleep(600);
    choose.findViewById(R.id.faceOrPhoneAuthRbPhoneAuth).performClick();
    HealthRecordAuthActivity auth = Robolectric.buildActivity(HealthRecordAuthActivity.class, RecordsFixture.nextOnApp()).setup().get();
    Thread.sleep(600);
    auth.findViewById(R.id.userTvGetVerifyNum).performClick();
    // A stored sms row for the phone shows that the code was sent.
    assertTrue(Hospital.until(() -> server.store.first("sms", "phone", "13800000001") != null));

    Thread.sleep(600);
    auth.findViewById(R.id.userBtnNext).performClick(); // no code: the screen's message, nothing sent
    assertTrue(RecordsFixture.toast("请输入验证码"));
    EditText code = auth.findViewById(R.id.userEtTextMsg);
    // Picks a code that is sure to differ from the stored one: 111111 if the stored code is
    // 000000, otherwise 000000.
    code.setText("000000".equals(RecordsFixture.smsCode(server, "13800000001")) ? "111111" : "000000");
    Thread.sleep(600);
    auth.findViewById(R.id.userBtnNext).performClick(); // a wrong code: refused, the screen stays
    // The server's newest log line must show 20004/134 refused, so the wrong code reached the
    // server and was turned down.
    assertTrue(Hospital.until(() -> server.log.get(server.log.size() - 1).contains("20004/134 -> refused")));
    // No screen was started from the code screen, so it stays open.
    assertNull(shadowOf(auth).getNextStartedActivity());

    // Reads back the code the server stored for this phone.
    code.setText(RecordsFixture.smsCode(server, "13800000001"));
    Thread.sleep(600);
    auth.findViewById(R.id.userBtnNext).performClick();
    Intent next = RecordsFixture.nextOnApp();
    MedicalRecordActivity rec = Robolectric.buildActivity(MedicalRecordActivity.class, next).setup().get();
    assertEquals("张三", ((TextView) rec.findViewById(R.id.patNameTV)).getText().toString());
    // The work unit is the company from the stored record.
    assertEquals("一号工厂", rec.editBinding.workUnitCET.getText().toString());
    assertEquals("待审核", rec.editBinding.statusTV.getText().toString());
  }
}
