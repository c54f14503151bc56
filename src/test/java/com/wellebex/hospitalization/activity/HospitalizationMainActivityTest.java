package com.wellebex.hospitalization.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.wellebex.bridge.constants.HospitalizationActionConstants;
import com.wellebex.patient.R;
import com.wellebex.patient.fragment.PatientSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The inpatient card opens by its action with the patient picker in its container. */
@RunWith(RobolectricTestRunner.class)
public class HospitalizationMainActivityTest {

  @Test
  public void inpatientCardOpensByItsActionWithThePatientPicker() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(HospitalizationActionConstants.ACTION_HOSPITALIZATION_MAIN.val()).setPackage(app.getPackageName());
    assertEquals(HospitalizationMainActivity.class.getName(),
        app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    HospitalizationMainActivity a = Robolectric.buildActivity(HospitalizationMainActivity.class, intent).setup().get();
    Fragment picker = a.getSupportFragmentManager().findFragmentById(R.id.wellebexMainContainer);
    assertTrue(String.valueOf(picker), picker instanceof PatientSelectFragment);
  }
}
