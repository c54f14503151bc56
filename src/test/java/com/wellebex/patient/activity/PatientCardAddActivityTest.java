/*
 * Drives card binding end to end against the test hospital server that PatientJobs runs. A patient
 * is seeded, her detail screen is opened by its intent action, and the bind button leads to the
 * card form and then to the SMS authentication screen. The real code is read back from the
 * server's store. A different code is tried first and must leave the screen open; then the real
 * code must finish it. Afterwards the manager, reached through the router, and a fresh detail
 * built from the same intent both have to show her as authenticated.
 */
package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.patient.activity.patient_manager.PatientManagerActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A patient's card: added from the patient's detail, then authenticated by the SMS code sent to the patient's phone; the patient then shows as authenticated. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PatientCardAddActivityTest {
  /**
   * One server with its seeded data per test: built in start and closed in stop, so no test sees
   * another test's patients.
   */
  private PatientJobs jobs;

  @Before
  public void start() throws Exception {
    jobs = new PatientJobs();
  }

  @After
  public void stop() {
    jobs.close();
  }

  @Test
  public void addedCardIsAuthenticatedByTheSmsCode() throws Exception {
    // The returned id goes into the intent as a long extra, and the same intent is reused at the
    // end for the second detail screen.
    long patId = jobs.patient("u1", "王芳", "110101199005140036", "13900000102");
    Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_DETAIL.val())
        .setPackage(RuntimeEnvironment.getApplication().getPackageName())
        .putExtra("patId", patId).putExtra("patientName", "王芳").putExtra("patientPhone", "13900000102");
    Activity detail = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
    assertTrue(PatientJobs.shows(detail, "绑定就诊卡")); // the button comes with the server's detail
    Hospital.touch(detail.findViewById(R.id.patientDetailBtnOne)); // 绑定就诊卡: the hospital knows her (add type 0)
    PatientCardAddActivity add = PatientJobs.next(detail, PatientCardAddActivity.class);
    assertTrue(PatientJobs.texts(add).toString(), PatientJobs.texts(add).contains("确认添加"));
    Hospital.touch(add.findViewById(R.id.patRcbAddCard));
    // With the card number still empty, pressing add must only toast; the form stays and no auth
    // screen starts.
    assertTrue(PatientJobs.toasts(add.getString(R.string.wellebex_patient_card_add_no_num_toast)));
    ((EditText) add.findViewById(R.id.patTvAddCardNo)).setText("0012345");
    Hospital.touch(add.findViewById(R.id.patRcbAddCard));
    PatientCardAuthActivity auth = PatientJobs.next(add, PatientCardAuthActivity.class);
    // The SMS record appears in the server's store after the auth screen asks for it, so it is
    // polled for by her phone number instead of read at once.
    assertTrue(PatientJobs.until(() -> jobs.server.store.first("sms", "phone", "13900000102") != null));
    String code = jobs.server.store.first("sms", "phone", "13900000102").get("code").getAsString();
    assertTrue(PatientJobs.texts(auth).toString(), PatientJobs.texts(auth).contains("确认绑定"));

    ((EditText) auth.findViewById(R.id.patTvAuthenticateNo)).setText(code.equals("000000") ? "111111" : "000000");
    // The code just typed differs from the real one, whatever that is: 111111 if the real code is
    // 000000, otherwise 000000. The sleep gets past the click debounce, as PayJobs.tap does.
    Thread.sleep(600);
    auth.findViewById(R.id.patRcbBinder).performClick();
    assertTrue(PatientJobs.until(() -> !auth.isProgressShowing())); // the server's refusal has come
    // A refused code must leave the auth screen open.
    assertFalse(auth.isFinishing());
    ((EditText) auth.findViewById(R.id.patTvAuthenticateNo)).setText(code);
    Thread.sleep(600);
    auth.findViewById(R.id.patRcbBinder).performClick();
    // With the real code the auth screen finishes itself, which is the sign that binding
    // succeeded.
    assertTrue(PatientJobs.until(auth::isFinishing));

    // A bare activity only hosts the router call; PatientJobs.next then picks up the manager it
    // started.
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build("/patient/PatientManagerActivity").navigate(host);
    PatientManagerActivity manager = PatientJobs.next(host, PatientManagerActivity.class);
    assertTrue(PatientJobs.texts(manager).toString(), PatientJobs.shows(manager, "已认证"));
    Activity again = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
    // Waiting for the QR image shows that the new detail screen has loaded her authenticated state
    // before the bind button is checked to be gone.
    assertTrue(PatientJobs.until(() -> ((ImageView) again.findViewById(R.id.patIdQrcodeImg)).getDrawable() != null)); // psvFlag "Y": its QR code
    assertFalse(PatientJobs.texts(again).contains("绑定就诊卡"));
  }
}
