package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The patient detail opens by its action and shows the patient's ID card and phone masked. */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailActivityTest {

  @Test
  public void detailOpensByItsActionWithMaskedIdCardAndPhone() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_DETAIL.val()).setPackage(app.getPackageName())
        .putExtra("patId", 7L).putExtra("patientName", "张三").putExtra("patientIDCard", "110101199001011234")
        .putExtra("patientPhone", "13800001234");
    assertEquals(PatientDetailActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    Activity a = Robolectric.buildActivity(PatientDetailActivity.class, intent).setup().get();
    assertEquals("张三", ((TextView) a.findViewById(R.id.patientDetailTvName)).getText().toString());
    assertEquals("1101**********1234", ((TextView) a.findViewById(R.id.patientDetailTvIdCard)).getText().toString());
    assertEquals("138****1234", ((TextView) a.findViewById(R.id.patientDetailTvPhone)).getText().toString());
  }
}
