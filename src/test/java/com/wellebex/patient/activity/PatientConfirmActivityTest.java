package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.R;
import com.wellebex.patient.dialog.SexDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The patient confirm form opens by its action; the sex picker fills the sex label, and a form without a name goes nowhere. */
@RunWith(RobolectricTestRunner.class)
public class PatientConfirmActivityTest {
  @Test
  public void sexPickerFillsTheLabelAndAnEmptyNameStopsTheSubmit() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_CONFIRM.val()).setPackage(app.getPackageName())
        .putExtra("patientRelation", 1);
    assertEquals(PatientConfirmActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    PatientConfirmActivity a = Robolectric.buildActivity(PatientConfirmActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    Thread.sleep(600);
    a.findViewById(R.id.patientConfirmTvSex).performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    assertTrue(d instanceof SexDialog);
    ListView sexes = (ListView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    sexes.performItemClick(null, 1, 1);
    assertEquals("女", ((TextView) a.findViewById(R.id.patientConfirmTvSex)).getText().toString());

    Thread.sleep(600);
    a.findViewById(R.id.patientConfirmBtnSubmit).performClick();
    assertNull(shadowOf(a).getNextStartedActivity());
  }
}
