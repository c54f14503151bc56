package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The patient QR card opens by its action and shows the patient with name and card number masked. */
@RunWith(RobolectricTestRunner.class)
public class QrcodePatientChooseActivityTest {

  @Test
  public void qrCardOpensByItsActionWithMaskedPatient() {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(PatientActionConstants.ACTION_PATIENT_QRCODE_PATCHOOSE.val()).setPackage(app.getPackageName())
        .putExtra("patId", 7L).putExtra("patientName", "张三丰").putExtra("patientIDCard", "110101199001011234");
    assertEquals(QrcodePatientChooseActivity.class.getName(),
        app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    Activity a = Robolectric.buildActivity(QrcodePatientChooseActivity.class, intent).setup().get();
    String name = ((TextView) a.findViewById(R.id.patNameTV)).getText().toString();
    assertTrue(name, name.startsWith("张** "));
    String card = ((TextView) a.findViewById(R.id.patCardNoTV)).getText().toString();
    assertTrue(card, card.contains("1101**********1234"));
  }
}
