/*
 * Walks one patient from her detail screen through the transact notice and the confirm form to the
 * archive module's filing screen. The notice is confirmed once unticked, to check its toast, then
 * ticked and confirmed again. On the confirm form, name, card and phone are typed; the relation
 * arrives as an activity result; sex and insurance are chosen from list dialogs. Most clicks are
 * preceded by a 600 ms sleep to get past the click debounce. The filing screen must show her name,
 * masked card and birth date.
 */
package com.wellebex.patient.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.wellebex.archive.activity.ArchiveUserInfoActivity;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.testsupport.Hospital;
import com.wellebex.systemset.utils.DictDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Delegated handling: binding a patient the hospital has no file of (the server's add type "1") leads through the notice
 * (not ticked: its message) and the confirm form to filing the patient online, which shows the confirmed person.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PatientTransactExplainActivityTest {

  @Test
  public void unfiledPatientIsConfirmedAndGoesOnToFiling() throws Exception {
    try (PatientJobs jobs = new PatientJobs()) {
      long patId = jobs.patient("u1", "孙丽", "110101199208150028", "13900000104");
      Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_DETAIL.val())
          .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("patId", patId)
          .putExtra("patientName", "孙丽").putExtra("patientIDCard", "110101199208150028").putExtra("patientPhone", "13900000104");
      Activity detail = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
      // The bind button is polled for a listener before the touch, since touching it earlier would
      // do nothing.
      assertTrue(PatientJobs.until(() -> detail.findViewById(R.id.patientDetailBtnOne).hasOnClickListeners()));
      Hospital.touch(detail.findViewById(R.id.patientDetailBtnOne));

      PatientTransactExplainActivity notice = PatientJobs.next(detail, PatientTransactExplainActivity.class);
      Thread.sleep(600);
      notice.findViewById(R.id.patientTransactNoticeConfirmBtn).performClick();
      // Confirming without the tick must stay on the notice and show the not-checked toast.
      assertTrue(PatientJobs.toasts(notice.getString(R.string.wellebex_patient_transact_notice_not_checked)));
      ((CheckBox) notice.findViewById(R.id.patientTransactNoticeCheckBox)).setChecked(true);
      Thread.sleep(600);
      notice.findViewById(R.id.patientTransactNoticeConfirmBtn).performClick();

      PatientConfirmActivity confirm = PatientJobs.next(notice, PatientConfirmActivity.class);
      ((EditText) confirm.findViewById(R.id.patientConfirmEtName)).setText("孙丽");
      ((EditText) confirm.findViewById(R.id.patientConfirmEtCard)).setText("110101199208150028");
      ((EditText) confirm.findViewById(R.id.patientConfirmEtPhone)).setText("13900000104");
      Thread.sleep(600);
      confirm.findViewById(R.id.patientConfirmTvRelation).performClick();
      // The relation picker is never run; its started intent is answered directly with relation 2.
      shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_OK,
          new Intent().putExtra("patientRelation", 2));
      Thread.sleep(600);
      // Each list dialog's ListView is taken as the first child of the dialog's content view, and
      // the item at position 1 is clicked.
      confirm.findViewById(R.id.patientConfirmTvSex).performClick();
      ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0))
          .performItemClick(null, 1, 1);
      // The patient-type dictionary must be filled before the insurance dialog is opened right
      // after.
      assertTrue(PatientJobs.until(() -> DictDbHelper.getAllPatTypes() != null && !DictDbHelper.getAllPatTypes().isEmpty()));
      Thread.sleep(600);
      confirm.findViewById(R.id.patientConfirmTvInsurance).performClick();
      ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0))
          .performItemClick(null, 1, 1);
      Thread.sleep(600);
      confirm.findViewById(R.id.patientConfirmBtnSubmit).performClick();

      ArchiveUserInfoActivity filing = PatientJobs.next(confirm, ArchiveUserInfoActivity.class);
      assertTrue(PatientJobs.texts(filing).toString(), PatientJobs.shows(filing, "孙丽"));
      assertTrue(PatientJobs.texts(filing).contains("1101**********0028"));
      // 1992-08-15 is digits 7 to 14 of the card, 19920815, so the filing screen took the birth
      // date from the confirmed card.
      assertTrue(PatientJobs.texts(filing).contains("1992-08-15"));
    }
  }
}
