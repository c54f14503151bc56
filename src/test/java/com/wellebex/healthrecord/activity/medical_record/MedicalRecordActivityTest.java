package com.wellebex.healthrecord.activity.medical_record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.config3.SysConfigCache;

import com.google.gson.JsonObject;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.enums.HealthRecordPageType;
import com.wellebex.healthrecord.R;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.report.RecordsFixture;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The medical record as the server keeps it; a changed work unit (and marital status) is submitted (or, from 完善更多信息, updated) and kept, waiting for the hospital's check. */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordActivityTest {
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void changedRecordIsUpdatedAndShownAgain() throws Exception {
    server = Hospital.start();
    Patient p = RecordsFixture.patient(server, "张三", "110101199001011234", "13800000001", 0);
    Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent(); // as at the app's start
    assertTrue(Hospital.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PAT_CHANGE_SUBMIT_POP) != null));
    MedicalRecordActivity a = Robolectric.buildActivity(MedicalRecordActivity.class, RecordsFixture.recordByCode(server, p)).setup().get();
    Hospital.touch(a.editBinding.marriageView); // 未婚: then the contact can't be 配偶, whose row reads grey
    touchRow(ShadowDialog.getLatestDialog(), "未婚");
    Hospital.touch(a.editBinding.contactRelationshipView);
    assertEquals(0xFF999999, touchRow(ShadowDialog.getLatestDialog(), "配偶").getCurrentTextColor());
    assertTrue(ShadowDialog.getLatestDialog().isShowing()); // 配偶 is not taken
    ShadowDialog.getLatestDialog().dismiss();
    a.editBinding.workUnitCET.setText("二号工厂");
    Hospital.touch(a.editBinding.marriageView); // 婚姻状况: 已婚
    touchRow(ShadowDialog.getLatestDialog(), "已婚");
    Hospital.touch(a.findViewById(R.id.submitBtn));
    Dialog tip = ShadowDialog.getLatestDialog(); // 提示: the hospital's word on a change
    assertTrue(((TextView) tip.findViewById(R.id.dialogContent)).getText().toString().contains("审核"));
    Hospital.touch(tip.findViewById(R.id.dialogSure));
    assertTrue(RecordsFixture.toast("提交成功"));
    assertTrue(Hospital.until(a::isFinishing)); // a toast of the test before may still be listed: the answer is awaited here
    a = Robolectric.buildActivity(MedicalRecordActivity.class, RecordsFixture.recordByCode(server, p)).setup().get();
    assertEquals("二号工厂", a.editBinding.workUnitCET.getText().toString());
    assertEquals("已婚", a.editBinding.marriageTV.getText().toString());
  }

  /** Touches the row of a bottom picker that shows the text (the list clicks once its pressed state is shown); the row's text. */
  private static TextView touchRow(Dialog picker, String text) throws InterruptedException {
    ListView list = picker.findViewById(R.id.febDialogLv);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView name = list.getChildAt(i).findViewById(R.id.febDialogTvName);
      if (text.equals(name.getText().toString())) {
        Hospital.touch(name);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return name;
      }
    }
    throw new AssertionError(text + " not in the picker");
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void changedRecordIsSubmittedAndKept() throws Exception {
    server = Hospital.start();
    Patient p = RecordsFixture.patient(server, "张三", "110101199001011234", "13800000001", 0);
    JsonObject record = new JsonObject();
    record.addProperty("patId", String.valueOf(p.getPatId()));
    record.addProperty("company", "一号工厂");
    record.addProperty("checkStatus", "3");
    server.store.add("health_records", null, record);
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build("/healthRecord/MedicalRecordActivity").withObject("patientDetail", RecordsFixture.detail(server, p))
        .withInt("bizType", HealthRecordPageType.MEDICAL_RECORD_ADD.getType()).navigate(host);
    MedicalRecordActivity a = Robolectric.buildActivity(MedicalRecordActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    assertEquals("审核未通过", a.editBinding.statusTV.getText().toString());
    assertEquals("一号工厂", a.editBinding.workUnitCET.getText().toString());

    a.editBinding.workUnitCET.setText("二号工厂");
    Hospital.touch(a.findViewById(R.id.submitBtn));
    assertTrue(RecordsFixture.toast("提交成功"));
    assertTrue(Hospital.until(a::isFinishing)); // a toast of the test before may still be listed: the answer is awaited here
    assertEquals("二号工厂", record.get("company").getAsString());
    assertEquals("1", record.get("checkStatus").getAsString());
  }
}
