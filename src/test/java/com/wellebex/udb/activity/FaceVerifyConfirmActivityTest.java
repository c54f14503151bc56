package com.wellebex.udb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.healthrecord.activity.SelFaceOrPhoneAuthActivity;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.activity.patient_add.PatientAddActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.udb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Binding a patient whom the hospital knows (not white-listed) by the face-auth button: the server asks for a face
 * check, whose confirm screen shows the server's notice and tries left; agreeing starts the face SDK stand-in with the
 * server's token, its "not verified" ends the check with the server's message and the patient is not bound.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyConfirmActivityTest {
  @Test
  public void theFaceButtonsCheckEndsNotVerified() throws Exception {
    try (PatientJobs jobs = new PatientJobs()) {
      Activity host = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build("/patient/PatientAddActivity").navigate(host);
      PatientAddActivity form = PatientJobs.next(host, PatientAddActivity.class);
      ((EditText) form.findViewById(com.wellebex.patient.R.id.nameInputCET)).setText("孙丽");
      ((EditText) form.findViewById(com.wellebex.patient.R.id.cardInputCET)).setText("110101199208150066");
      Thread.sleep(600);
      form.findViewById(com.wellebex.patient.R.id.selectTV).performClick();
      ((ListView) ShadowDialog.getLatestDialog().findViewById(com.wellebex.patient.R.id.febDialogLv)).performItemClick(null, 2, 2);
      Thread.sleep(600);
      form.findViewById(com.wellebex.patient.R.id.submitBtn).performClick();
      assertTrue(PatientJobs.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
      ActivityController<SelFaceOrPhoneAuthActivity> chooseScreen = Robolectric.buildActivity(SelFaceOrPhoneAuthActivity.class,
          shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
      SelFaceOrPhoneAuthActivity choose = chooseScreen.get();
      Thread.sleep(600);
      choose.binding.faceAuthButton.performClick();

      assertTrue(PatientJobs.until(() -> shadowOf(choose).peekNextStartedActivity() != null));
      chooseScreen.pause();
      FaceVerifyConfirmActivity face = PatientJobs.next(choose, FaceVerifyConfirmActivity.class);
      assertEquals("就诊人身份核验", ((TextView) face.findViewById(R.id.titleTV)).getText().toString());
      assertTrue(((TextView) face.findViewById(R.id.subjectTV)).getText().toString().contains("请孙丽本人"));
      assertEquals("剩余认证次数：3次", ((TextView) face.findViewById(R.id.timesTV)).getText().toString());
      Thread.sleep(600);
      face.findViewById(R.id.submitTV).performClick();
      chooseScreen.resume(); // the face SDK stand-in has no screen: the confirm screen closes onto the patient's screen
      assertTrue(PatientJobs.until(face::isFinishing));
      assertTrue(PatientJobs.toasts("人脸识别未通过"));
      assertEquals(jobs.server.calls("20004/130").get(0).str("safeUniqueCode"), jobs.server.calls("19500/001").get(0).str("safeUniqueCode"));
      assertTrue(jobs.server.store.list("patients").isEmpty());

      // no tries left today (two more checks failed): the screen says so and starts no face check
      for (int i = 0; i < 2; i++) {
        jobs.server.store.add("face_checks", null, jobs.server.store.list("face_checks").get(0).deepCopy());
      }
      Thread.sleep(600);
      choose.binding.faceAuthButton.performClick();
      face = PatientJobs.next(choose, FaceVerifyConfirmActivity.class);
      assertEquals("剩余认证次数：0次", ((TextView) face.findViewById(R.id.timesTV)).getText().toString());
      Thread.sleep(600);
      face.findViewById(R.id.submitTV).performClick();
      assertTrue(PatientJobs.toasts(face.getString(R.string.wellebex_security_face_times_used_up)));
      assertEquals(1, jobs.server.calls("19500/006").size());
    }
  }
}
