package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The add-patient screen opens by its action and shows its form. */
@RunWith(RobolectricTestRunner.class)
public class PatientScreensTest {

  @Test
  public void addPatientScreenOpensByItsAction() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_ADD.val()).setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(PatientAddActivity.class.getName(), info.activityInfo.name);
    Activity a = Robolectric.buildActivity(PatientAddActivity.class, intent).setup().get();
    assertNotNull(a.findViewById(R.id.patientAddEtName));
    assertNotNull(a.findViewById(R.id.patientAddTvRelation));
  }
}
