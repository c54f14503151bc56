/*
 * Fills and submits the create form against a local server at a fixed 360×640 dp size.
 * SystemConfigService first loads the dictionaries, then the form opens by route for a patient
 * with no work-unit province and city. drag() scrolls the form by sending raw touch events to the
 * window's decor view, and the 单位省市 row is picked through its dialog before submit. The stored
 * record must carry city 1101 and the phone. On the code screen the sent-to hint must appear only
 * after a code is asked for, and the right code must finish the screen with one 20004/103 call.
 */
package com.wellebex.healthrecord.activity.health_record_create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wellebex.bridge.enums.HealthRecordPageType;
import com.wellebex.healthrecord.R;
import com.wellebex.healthrecord.activity.health_record_auth.HealthRecordAuthActivity;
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

/** Creating the health record: a finger drags the form to its last rows and picks 单位省市 that the patient lacks, the form is submitted, the record is kept, the SMS code confirms it. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordCreateActivityTest {
  /**
   * Started inside the test and closed after it.
   */
  private HospitalServer server;

  @After
  public void stop() {
    server.close();
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void createdRecordIsKeptAndConfirmedByTheCode() throws Exception {
    server = Hospital.start();
    RecordsFixture.routeOnApp();
    Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent(); // the dictionaries, as at the app's start
    Patient p = RecordsFixture.patient(server, "张三", "110101199001011234", "13800000001", 0); // no 单位省市 on file
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // The patient detail comes from the server's stored patient, and pageType selects the create
    // mode of the form.
    RouterFacade.build("/healthRecord/HealthRecordCreateActivity").withObject("patientDetail", RecordsFixture.detail(server, p))
        .withInt("pageType", HealthRecordPageType.CREATE.getType()).navigate(host);
    HealthRecordCreateActivity a = Robolectric.buildActivity(HealthRecordCreateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    // The form is the first child of containerLL; row 0 holds the patient's name.
    RecyclerView list = (RecyclerView) ((ViewGroup) a.findViewById(R.id.containerLL)).getChildAt(0);
    assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.patNameTV)).getText().toString());
    int[] at = new int[2];
    list.getChildAt(0).getLocationInWindow(at); // the first row, below the status bar
    // 24 dp converted to pixels: at a density of 3, for example, the row's top must be at y 72 or
    // lower.
    assertTrue(at[1] >= 24 * a.getResources().getDisplayMetrics().density);

    for (int i = 0; i < 8; i++) { // a finger drags the form up, from 单位省市 to its last row
      drag(a.getWindow().getDecorView());
    }
    // The last adapter position must be bound and fully on screen, meaning its visible rect is as
    // tall as the row itself, so the drags reached the end.
    View last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
    Rect shown = new Rect();
    assertTrue(last.getGlobalVisibleRect(shown) && shown.height() == last.getHeight());
    // Only rows still attached are searched, so the 单位省市 row is found only if the drags left it
    // laid out; rows without a selectTitle are skipped.
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = list.getChildAt(i).findViewById(R.id.selectTitle);
      if (title != null && "单位省市".contentEquals(title.getText())) {
        Hospital.touch(list.getChildAt(i).findViewById(R.id.selectView));
      }
    }
    Hospital.touch(ShadowDialog.getLatestDialog().findViewById(R.id.patDialogOK)); // the picker's first province and city
    // Submit stores the record on the server and opens the code screen, which is built from the
    // app-level intent.
    Hospital.touch(a.findViewById(R.id.submitBtn));
    HealthRecordAuthActivity auth = Robolectric.buildActivity(HealthRecordAuthActivity.class, RecordsFixture.nextOnApp()).setup().get();
    JsonObject record = server.store.first("health_records", "patId", String.valueOf(p.getPatId()));
    // With the dialog confirmed as it opened, the record must carry 1101 as cityCompany.
    assertEquals("1101", record.get("cityCompany").getAsString());
    assertEquals("13800000001", record.get("phoneNo").getAsString());

    TextView sentTo = auth.findViewById(R.id.hintTV);
    assertFalse(sentTo.isShown()); // no code sent yet: no 验证码已发送至 line
    // Asking for a code must store an sms row, then show the hint line.
    Hospital.touch(auth.findViewById(R.id.userTvGetVerifyNum));
    assertTrue(Hospital.until(() -> server.store.first("sms", "phone", "13800000001") != null));
    assertTrue(Hospital.until(sentTo::isShown));
    ((EditText) auth.findViewById(R.id.userEtTextMsg)).setText(RecordsFixture.smsCode(server, "13800000001"));
    Thread.sleep(600);
    auth.findViewById(R.id.userBtnNext).performClick();
    // The right code finishes the screen; until polls because the answer arrives later.
    assertTrue(Hospital.until(auth::isFinishing));
    // Exactly one 20004/103 call, so the confirmation is sent once.
    assertEquals(1, server.calls("20004/103").size());
  }

  /** A finger's drag up the screen: down, moves, up. */
  private static void drag(View root) {
    // All events share the down time t, so they form one gesture.
    long t = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 180, 500, 0));
    for (int i = 1; i <= 10; i++) {
      // Ten moves of 30 px, 20 ms apart, take the finger from y 500 to y 200, which is 300 px up
      // at x 180.
      root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 180, 500 - 30 * i, 0));
    }
    // The lift comes at t + 1000 ms at the last position.
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 180, 200, 0));
    // Idling the main looper lets the scroll and layout settle before the next drag or check.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
