/*
 * Runs the company step of the archive flow against a local hospital server. It first seeds by
 * hand the state the earlier steps leave: server dictionaries saved to the local database, a draft
 * submission and four preference values. The test checks the empty-form message, fills the form
 * and confirms the dialog. It then types the SMS code the server recorded and reads the resulting
 * archive and patient from the server's store. Finally it follows the success screen to the
 * patient list to see the patient under the signed-in account. The server field is assigned in the
 * test so that the @After method can close it.
 */
package com.wellebex.archive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.wellebex.archive.R;
import com.wellebex.systemset.netbiz.response.ArchiveSubmitEntity;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.patient.PatientJobs;
import com.wellebex.patient.activity.PatientListActivity;
import com.wellebex.patient.activity.PatientTransactSucActivity;
import com.wellebex.report.RecordsFixture;
import com.wellebex.systemset.netbiz.response.patient.ResourceListRes;
import com.wellebex.systemset.utils.DictDbHelper;
import com.wellebex.testsupport.Hospital;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The archive's last step: the work and contact form is submitted, the code sent to the patient's phone confirms it, the
 * server keeps the archive and the patient it makes. The earlier steps' state is what they leave: the dictionaries
 * downloaded from the server, the draft of the form, the choices of the patient-confirm screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchiveCompanyActivityTest {
  /**
   * Started inside the test and closed by stop() after it.
   */
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  public void submittedArchiveIsKeptOnceTheCodeIsRight() throws Exception {
    server = Hospital.start();
    // Signs in user u1 first, so the archive is submitted by an account whose patient list is
    // checked at the end.
    Hospital.signIn(server, "u1", "token-u1");
    Application app = RuntimeEnvironment.getApplication();
    // The first dictionaries record in the server's data is parsed into the response type, and its
    // profession and relation lists are saved locally.
    ResourceListRes dict = JSON.parseObject(server.data("dictionaries").get(0).toString(), ResourceListRes.class);
    DictDbHelper.saveProfessions(dict.getProfessionList());
    DictDbHelper.saveRelations(dict.getRelationList());
    // The draft is keyed by accessPatId a2, the same id the activity is started with. It supplies
    // the name, card and phone the confirm dialog shows.
    ArchiveSubmitEntity draft = new ArchiveSubmitEntity();
    draft.setAccessPatId("a2");
    draft.setPatName("王五");
    draft.setCardNo("110101199003077777");
    draft.setPhoneNo("13800000003");
    draft.setSex("1");
    draft.setBirthDay("1990-03-07");
    draft.setVocation("17");
    draft.setRelation("3");
    DictDbHelper.saveArchiveSubmitIfAbsent(draft);
    PreferenceUtils.put("patientType", "1");
    PreferenceUtils.put("patientRelation", 0);
    PreferenceUtils.put("patientInsurance", "1");
    PreferenceUtils.put("crtType", "1"); // the confirm dialog lists the patient's details

    // setPackage limits the implicit action to this app's own activities.
    Intent intent = new Intent(ArchiveActionContants.ACTION_ARCHIVE_COMPANY.val()).setPackage(app.getPackageName()).putExtra("patientAccId", "a2");
    ArchiveCompanyActivity a = Robolectric.buildActivity(ArchiveCompanyActivity.class, intent).setup().get();
    Thread.sleep(600);
    a.findViewById(R.id.archiveBtnSubmit).performClick(); // no work unit: the screen's own message, nothing sent
    assertTrue(RecordsFixture.toast(app.getString(R.string.wellebex_archive_company_hint)));

    ((EditText) a.findViewById(R.id.archiveEtCompany)).setText("一号工厂");
    ((EditText) a.findViewById(R.id.archiveEtContact)).setText("王父");
    ((EditText) a.findViewById(R.id.archiveEtContactAddr)).setText("一路2号");
    Thread.sleep(600);
    a.findViewById(R.id.archiveBtnSubmit).performClick();
    // The confirm dialog lists name, card number and phone on three lines, matching the draft's
    // values.
    assertNotNull(com.wellebex.user.activity.Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "姓名：王五\n证件号码：110101199003077777\n手机号：13800000003", true));
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    // Confirming starts the code screen asynchronously, so the test polls until an activity is
    // started and builds it from that Intent.
    assertTrue(Hospital.until(() -> shadowOf(a).peekNextStartedActivity() != null));
    PatientTransactAuthActivity auth = Robolectric.buildActivity(PatientTransactAuthActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    // The code can be read back only after the server has stored the SMS for this phone number.
    assertTrue(Hospital.until(() -> server.store.first("sms", "phone", "13800000003") != null));
    ((EditText) auth.findViewById(R.id.patTvAuthenticateNo)).setText(RecordsFixture.smsCode(server, "13800000003"));
    Thread.sleep(600);
    auth.findViewById(R.id.patRcbNext).performClick();
    assertTrue(Hospital.until(() -> shadowOf(auth).peekNextStartedActivity() != null));

    Intent done = shadowOf(auth).getNextStartedActivity();
    // A correct code leads to the success screen. The server then holds an archive with the typed
    // company and a patient for the same card number.
    assertEquals(PatientActionConstants.ACTION_PATIENT_TRANSACT_SUC.val(), done.getAction());
    JsonObject archive = server.store.first("archives", "cardNo", "110101199003077777");
    assertEquals("一号工厂", archive.get("company").getAsString());
    JsonObject patient = server.store.first("patients", "cardNo", "110101199003077777");
    assertEquals("王五", patient.get("patName").getAsString());
    // The success Intent carries the accessPatId the server gave the stored patient.
    assertEquals(patient.get("accessPatId").getAsString(), done.getStringExtra("patientAccId"));

    // the filed patient is the account's: 办卡 on the success screen, then 我的就诊人 lists it
    PatientTransactSucActivity suc = Robolectric.buildActivity(PatientTransactSucActivity.class, done).setup().get();
    Thread.sleep(600);
    suc.findViewById(R.id.patCardTransactAddBtn).performClick();
    // Polls until a MaterialDialog is the latest dialog and is showing, then confirms it.
    assertTrue(Hospital.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()));
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    // The list shows the card number masked, keeping four digits at each end: 1101, ten stars,
    // 7777, eighteen characters in all.
    assertTrue(PatientJobs.shows(PatientJobs.next(suc, PatientListActivity.class), "1101**********7777"));
  }
}
