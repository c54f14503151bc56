package com.wellebex.report;

import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.robolectric.RuntimeEnvironment;

/** Shared set-up of the record tests: a patient of the account in the server's store, the text of a list row. */
public final class RecordsFixture {
  private RecordsFixture() {
  }

  /** A patient in the store (table "patients"), as the patient part keeps it; the app's Patient of it. */
  public static Patient patient(HospitalServer server, String name, String cardNo, String phone, int relation) {
    JsonObject p = new JsonObject();
    p.addProperty("patName", name);
    p.addProperty("cardNo", cardNo);
    p.addProperty("cardNoType", "1");
    p.addProperty("phoneNo", phone);
    p.addProperty("relation", relation);
    server.store.add("patients", "patId", p);
    p.addProperty("accessPatId", "acc-" + p.get("patId").getAsString());
    Patient out = new Patient();
    out.setPatId(p.get("patId").getAsLong());
    out.setAccessPatId(p.get("accessPatId").getAsString());
    out.setPatName(name);
    out.setCardNo(cardNo);
    out.setPhoneNo(phone);
    out.setRelation(relation);
    return out;
  }

  /** Routes started with no context (RouterFacade.build(..).navigate()) start on the application: ARouter keeps the first one it had. */
  public static void routeOnApp() throws Exception {
    java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    f.setAccessible(true);
    f.set(null, RuntimeEnvironment.getApplication());
  }

  /** The next screen started on the application (see routeOnApp). */
  public static android.content.Intent nextOnApp() throws Exception {
    Hospital.until(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  /** The store patient's record as the app reads it (PatientDetailRes). */
  public static com.wellebex.systemset.netbiz.response.patient.PatientDetailRes detail(HospitalServer server, Patient p) {
    JsonObject d = server.store.first("patients", "patId", String.valueOf(p.getPatId())).deepCopy();
    JsonObject r = server.store.first("health_records", "patId", String.valueOf(p.getPatId()));
    if (r != null) {
      r.entrySet().forEach(e -> d.add(e.getKey(), e.getValue()));
    }
    return com.alibaba.fastjson.JSON.parseObject(d.toString(), com.wellebex.systemset.netbiz.response.patient.PatientDetailRes.class);
  }

  /** The record page as 完善更多信息 opens it (HealthRecordAuthActivity in edit mode): the code sent to the patient's phone, 下一步, the page started. */
  public static android.content.Intent recordByCode(HospitalServer server, Patient p) throws Exception {
    routeOnApp();
    com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData add = new com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData();
    add.setPhoneNo(p.getPhoneNo());
    android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
    com.wellebex.router.RouterFacade.build("/healthRecord/HealthRecordAuthActivity").withInt("pageType", com.wellebex.bridge.enums.HealthRecordPageType.MEDICAL_RECORD_EDIT.getType())
        .withLong("patId", p.getPatId()).withParcelable("patientInfoAdd", add).navigate(host);
    android.app.Activity auth = org.robolectric.Robolectric.buildActivity(com.wellebex.healthrecord.activity.health_record_auth.HealthRecordAuthActivity.class,
        org.robolectric.Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
    Hospital.touch(auth.findViewById(com.wellebex.healthrecord.R.id.userTvGetVerifyNum));
    Hospital.until(() -> server.store.first("sms", "phone", p.getPhoneNo()) != null);
    ((TextView) auth.findViewById(com.wellebex.healthrecord.R.id.userEtTextMsg)).setText(smsCode(server, p.getPhoneNo()));
    Hospital.touch(auth.findViewById(com.wellebex.healthrecord.R.id.userBtnNext));
    return nextOnApp();
  }

  /** The code that the server made for the phone and purpose. */
  public static String smsCode(HospitalServer server, String phone) {
    return server.store.first("sms", "phone", phone).get("code").getAsString();
  }

  /** Taps a row of a list after laying it out (the row's view is handed to the listener). */
  public static void tapRow(android.widget.ListView list, int position) throws InterruptedException {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    Thread.sleep(600); // clicks are debounced
    list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
  }

  /** Whether the app shows a toast (SuperToast, as the app shows them without notifications) with the text, waiting for it. */
  public static boolean toast(String text) throws Exception {
    return Hospital.until(() -> {
      for (Object t : showing()) {
        if (text.equals(String.valueOf(((com.wellebex.ui.supertoasts.SuperToast) t).getTextView().getText()))) {
          return true;
        }
      }
      return false;
    });
  }

  private static java.util.List<?> showing() {
    try {
      Object manager = com.wellebex.ui.supertoasts.SuperToastManager.getInstance();
      java.lang.reflect.Method m = manager.getClass().getDeclaredMethod("showing");
      m.setAccessible(true);
      return (java.util.List<?>) m.invoke(manager);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The text of a view of a list row that the adapter makes. */
  public static String rowText(Adapter adapter, int position, int id) {
    View row = adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}
