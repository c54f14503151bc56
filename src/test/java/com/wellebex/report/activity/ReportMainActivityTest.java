/*
 * Follows the report entry for a patient of relation 2 through the card check, against a test
 * server started in the test and closed in stop. Submitting the patient starts the card-auth
 * screen. That screen is built only after the system config is cached. It shows the masked phone,
 * refuses an empty code and a wrong one, and with the server's stored code starts the types
 * screen, passing the patient's name along.
 */
package com.wellebex.report.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.config3.SysConfigCache;

import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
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

/** Another patient's card needs the SMS code sent to that patient's phone: a wrong code is refused, the right one opens the types. */
@RunWith(RobolectricTestRunner.class)
public class ReportMainActivityTest {
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  public void anotherPatientsCardOpensAfterTheSmsCode() throws Exception {
    server = Hospital.start();
    Application app = RuntimeEnvironment.getApplication();
    // An explicit action Intent limited to the app's package, so the screen is entered the same
    // way the app enters it.
    Intent entry = new Intent(ReportActionConstants.ACTION_REPORT_MAIN.val()).setPackage(app.getPackageName());
    ReportMainActivity main = Robolectric.buildActivity(ReportMainActivity.class, entry).setup().get();
    // With relation 2, submitPatient goes to the card check. ReportScreensTest's patient has
    // relation 0 and goes straight to the types.
    main.submitPatient(RecordsFixture.patient(server, "李四", "110101198505052222", "13800000002", 2));
    // The card-auth screen may be started after the call returns, so the test waits until a start
    // is queued before taking it.
    Hospital.until(() -> shadowOf(main).peekNextStartedActivity() != null);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(ReportActionConstants.ACTION_REPORT_CARDAUTH.val(), next.getAction());

    Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent(); // as at the app's start
    // The test waits until the auth hint config is in SysConfigCache, and only then builds the
    // auth screen.
    assertTrue(Hospital.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_IDENTITY_AUTH_TOP_HINT) != null));
    ReportCardAuthActivity auth = Robolectric.buildActivity(ReportCardAuthActivity.class, next).setup().get();
    // For 13800000002, the first three and last four digits show: 138****0002.
    assertTrue(((TextView) auth.findViewById(R.id.patTvAuthenticateTip)).getText().toString().contains("138****0002")); // the phone the code went to
    EditText code = auth.findViewById(R.id.patTvAuthenticateNo);
    // The 600 ms sleeps before each click outlast the click debounce, so no click is dropped as
    // too close to the one before.
    Thread.sleep(600);
    auth.findViewById(R.id.patRcbBinder).performClick(); // no code entered: the screen's own message, nothing sent
    assertTrue(RecordsFixture.toast(app.getString(R.string.wellebex_patient_card_auth_sms_no_code_toast)));
    // The code is always one the server did not make: if the stored code is 000000, the test
    // enters 111111, otherwise it enters 000000.
    code.setText("000000".equals(RecordsFixture.smsCode(server, "13800000002")) ? "111111" : "000000");
    Thread.sleep(600);
    auth.findViewById(R.id.patRcbBinder).performClick(); // a wrong code: refused, the screen stays
    assertTrue(RecordsFixture.toast("验证码错误")); // the server's refusal
    assertNull(shadowOf(auth).getNextStartedActivity());

    // The real code is read from the server's "sms" table, keyed by the phone that was shown
    // masked.
    code.setText(RecordsFixture.smsCode(server, "13800000002"));
    Thread.sleep(600);
    auth.findViewById(R.id.patRcbBinder).performClick();
    Hospital.until(() -> shadowOf(auth).peekNextStartedActivity() != null);
    Intent types = shadowOf(auth).getNextStartedActivity();
    assertEquals(ReportActionConstants.ACTION_REPORT_TYPE.val(), types.getAction());
    assertEquals("李四", types.getStringExtra("patientName"));
  }
}
