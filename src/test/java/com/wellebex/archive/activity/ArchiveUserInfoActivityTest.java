/*
 * Tests the personal and register steps of the archive flow against a local hospital server. The
 * first test waits for the dictionary call and checks the message for an empty choice. It then
 * picks a marriage state on a wheel and a nation from a list screen, and follows their codes into
 * the register step, whose pickers it exercises. The second test closes and reopens the personal
 * step and checks that the marriage wheel still offers three items. The third starts the register
 * step from a seeded draft and dictionary tables and picks a country with no provinces.
 */
package com.wellebex.archive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.wellebex.archive.R;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.report.RecordsFixture;
import com.wellebex.systemset.netbiz.response.ArchiveSubmitEntity;
import com.wellebex.systemset.netbiz.response.patient.ResourceListRes;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import com.wellebex.ui.wheel.AbstractWheel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The archive's personal step: its pickers list the hospital's dictionaries; what is picked goes on to the next step. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveUserInfoActivityTest {
  /**
   * Started in each test and closed by stop() after it.
   */
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  public void pickedMarriageAndNationGoOnToTheNextStep() throws Exception {
    server = Hospital.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(ArchiveActionContants.ACTION_ARCHIVE_USER_INFO.val()).setPackage(app.getPackageName())
        .putExtra("patientAccId", "a1").putExtra("patientName", "张三").putExtra("patientIDCard", "110101199003077777")
        .putExtra("patientPhone", "13800000000").putExtra("patientSex", "1").putExtra("sexName", "男")
        .putExtra("patientAge", "36").putExtra("patientBirth", "1990-03-07");
    ArchiveUserInfoActivity a = Robolectric.buildActivity(ArchiveUserInfoActivity.class, intent).setup().get();
    // Waits until exactly one 20004/114 call is recorded and the progress indicator is gone, so
    // the pickers have data before any click.
    assertTrue(Hospital.until(() -> server.calls("20004/114").size() == 1 && !a.isProgressShowing()));

    Thread.sleep(600);
    a.findViewById(R.id.archiveBtnNext).performClick(); // nothing picked yet: the screen's own message
    assertTrue(RecordsFixture.toast(app.getString(R.string.wellebex_archive_marry_hint)));

    Thread.sleep(600);
    a.findViewById(R.id.archiveBtnMarry).performClick();
    android.app.Dialog marry = ShadowDialog.getLatestDialog();
    ((AbstractWheel) marry.findViewById(R.id.patDialogWVOne)).setCurrentItem(1);
    marry.findViewById(R.id.patDialogOK).performClick();
    assertEquals("已婚", ((TextView) a.findViewById(R.id.archiveTvMarry)).getText().toString());

    Thread.sleep(600);
    a.findViewById(R.id.archiveBtnNation).performClick();
    // The nation screen is built from a copy of the started Intent. Its result Intent is handed
    // back through receiveResult against the original request.
    Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
    ArchiveResNationActivity nations = Robolectric.buildActivity(ArchiveResNationActivity.class, new Intent(pick)).setup().get();
    ListView list = nations.findViewById(R.id.patLvRelation);
    // The nation list has three rows; row 2 is 回族, whose code 03 is passed on.
    assertEquals(3, list.getAdapter().getCount());
    RecordsFixture.tapRow(list, 2);
    shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(nations).getResultIntent());
    assertEquals("回族", ((TextView) a.findViewById(R.id.archiveTvNation)).getText().toString());

    Thread.sleep(600);
    a.findViewById(R.id.archiveBtnNext).performClick();
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(ArchiveActionContants.ACTION_ARCHIVE_REGISTER.val(), next.getAction());
    // The picks travel to the register step as codes, not display text: 20 for 已婚 and 03 for 回族.
    assertEquals("20", next.getStringExtra("resMarry"));
    assertEquals("03", next.getStringExtra("resNation"));

    ArchiveRegisterActivity reg = Robolectric.buildActivity(ArchiveRegisterActivity.class, next).setup().get();
    Thread.sleep(600);
    reg.findViewById(R.id.archiveBtnCountry).performClick();
    Intent country = shadowOf(reg).getNextStartedActivityForResult().intent;
    ArchiveResCountryActivity countries = Robolectric.buildActivity(ArchiveResCountryActivity.class, new Intent(country)).setup().get();
    RecordsFixture.tapRow(countries.findViewById(R.id.patLvRelation), 0); // 中国
    shadowOf(reg).receiveResult(country, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
    Thread.sleep(600);
    reg.findViewById(R.id.archiveBtnAddr).performClick(); // 籍贯: China's provinces
    // Pressing OK without turning the wheel keeps its first item, 北京市.
    ShadowDialog.getLatestDialog().findViewById(R.id.patDialogOK).performClick();
    assertEquals("北京市", ((TextView) reg.findViewById(R.id.archiveTvAddr)).getText().toString());
    Thread.sleep(600);
    reg.findViewById(R.id.archiveBtnAddrReg).performClick(); // 户籍地址: the hospital's areas
    // Only the dialog's type and visibility are checked; nothing is picked from it.
    assertTrue(ShadowDialog.getLatestDialog() instanceof com.wellebex.archive.dialog.AreaPickerDialog2
        && ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void reopenedTheSameDayItStillOffersTheHospitalsChoices() throws Exception {
    server = Hospital.start();
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(ArchiveActionContants.ACTION_ARCHIVE_USER_INFO.val()).setPackage(app.getPackageName())
        .putExtra("patientAccId", "a1").putExtra("patientName", "张三").putExtra("patientSex", "1").putExtra("sexName", "男")
        .putExtra("patientBirth", "1990-03-07");
    // Kept as a controller so the first screen can be driven through pause, stop and destroy.
    ActivityController<ArchiveUserInfoActivity> first = Robolectric.buildActivity(ArchiveUserInfoActivity.class, intent).setup();
    assertTrue(Hospital.until(() -> server.calls("20004/114").size() == 1 && !first.get().isProgressShowing()));
    first.pause().stop().destroy(); // left, then opened again the same day

    ArchiveUserInfoActivity a = Robolectric.buildActivity(ArchiveUserInfoActivity.class, intent).setup().get();
    // No call count is checked on the second open; the test only waits for loading to end.
    assertTrue(Hospital.until(() -> !a.isProgressShowing()));
    Hospital.touch(a.findViewById(R.id.archiveBtnMarry));
    android.app.Dialog marry = ShadowDialog.getLatestDialog();
    // Three items on the reopened wheel show the choices are still offered without a fresh wait
    // for the dictionary call.
    assertEquals(3, ((AbstractWheel) marry.findViewById(R.id.patDialogWVOne)).getViewAdapter().getItemsCount());
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void aCurrentCountryWithoutProvincesBecomesTheCurrentAddress() throws Exception {
    server = Hospital.start();
    Application app = RuntimeEnvironment.getApplication();
    // The country, province, city and county tables are filled from the server's dictionaries, so
    // the register step works without the personal step having run.
    ResourceListRes dict = JSON.parseObject(server.data("dictionaries").get(0).toString(), ResourceListRes.class);
    DictDbHelper.saveCountries(dict.getCountryList());
    DictDbHelper.saveProvinces(dict.getProvinceList());
    DictDbHelper.saveCities(dict.getCityList());
    DictDbHelper.saveCounties(dict.getCountyList());
    ArchiveSubmitEntity draft = new ArchiveSubmitEntity();
    draft.setAccessPatId("a1");
    DictDbHelper.saveArchiveSubmitIfAbsent(draft); // what the personal step leaves
    Intent intent = new Intent(ArchiveActionContants.ACTION_ARCHIVE_REGISTER.val()).setPackage(app.getPackageName())
        .putExtra("patientAccId", "a1");
    ArchiveRegisterActivity reg = Robolectric.buildActivity(ArchiveRegisterActivity.class, intent).setup().get();

    // The current-address country is picked the same way as the native country, through a result
    // from the country list screen.
    Hospital.touch(reg.findViewById(R.id.archiveBtnCountryCurrent));
    Intent country = shadowOf(reg).getNextStartedActivityForResult().intent;
    ArchiveResCountryActivity countries = Robolectric.buildActivity(ArchiveResCountryActivity.class, new Intent(country)).setup().get();
    RecordsFixture.tapRow(countries.findViewById(R.id.patLvRelation), 1); // 日本: no provinces in the dictionary
    shadowOf(reg).receiveResult(country, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
    // With no provinces to choose from, the country name itself fills the current address.
    assertEquals("日本", ((TextView) reg.findViewById(R.id.archiveTvAddrCur)).getText().toString());
  }
}
