/*
 * Seeds two patients and runs the system config intent service so the hospital settings exist. It
 * then opens the QR patient list by its action and taps 王芳's row. The chosen screen must show her
 * name masked, the hint text, and a QR image whose decoded text is PAT:, her patId and her card
 * number. The share control must then open a dialog. jobs is built before and closed after the
 * test.
 */
package com.wellebex.patient.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.R;
import com.wellebex.testsupport.Hospital;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The toolbar's QR button lists the account's patients; the one tapped shows the QR code that the server made from its card. */
@RunWith(RobolectricTestRunner.class)
public class QrcodePatientChooseActivityTest {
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
  @Config(qualifiers = "w360dp-h640dp")
  public void tappedPatientShowsTheCodeOfItsCard() throws Exception {
    jobs.patient("u1", "李明", "110101198503120025", "13900000101");
    long patId = jobs.patient("u1", "王芳", "110101199005140036", "13900000102");
    // the hospital's settings, as the splash's config service saves them
    Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
    Intent action = new Intent(PatientActionConstants.ACTION_PATIENT_QRCODE_PATLIST.val())
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    QrcodePatientListActivity list = Robolectric.buildActivity(QrcodePatientListActivity.class, action).setup().get();
    ListView rows = list.findViewById(R.id.authedPatLV);
    // The rows are loaded after setup returns, so the test waits until the adapter exists and
    // holds exactly the two seeded patients.
    assertTrue(PatientJobs.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2));
    // Same row lookup as the picker test: 0 if the first item is 王芳, otherwise 1.
    int row = "王芳".equals(((Patient) rows.getAdapter().getItem(0)).getPatName()) ? 0 : 1;
    Thread.sleep(600);
    rows.performItemClick(null, row, row);

    QrcodePatientChooseActivity qr = PatientJobs.next(list, QrcodePatientChooseActivity.class);
    // Only the prefix is checked: the name is masked after its first character, and the length of
    // the mask is not fixed here.
    assertTrue(((TextView) qr.findViewById(R.id.patNameTV)).getText().toString().startsWith("王*"));
    assertEquals("温馨提示：请在院内自助机或窗口出示此二维码", ((TextView) qr.findViewById(R.id.qrPatChooseTV)).getText().toString());
    ImageView code = qr.findViewById(R.id.patIdQrcodeImg);
    assertTrue(PatientJobs.until(() -> code.getDrawable() != null));
    // qrText decodes the image itself, so this checks the encoded content and not just that some
    // image appeared.
    assertEquals("PAT:" + patId + ":110101199005140036", PatientJobs.qrText(code));
    Hospital.touch(qr.findViewById(R.id.shareTv)); // 分享 in the title row, below the status bar
    assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
  }
}
