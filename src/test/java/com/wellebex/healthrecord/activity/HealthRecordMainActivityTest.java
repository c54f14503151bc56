package com.wellebex.healthrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.bridge.constants.RouteConstants;
import com.wellebex.healthrecord.R;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The health record opens by its route; its record entry opens the patient choice, which asks the server for the patients. */
@RunWith(RobolectricTestRunner.class)
public class HealthRecordMainActivityTest {

  @Test
  public void recordEntryOpensThePatientChoice() throws Exception {
    try (HospitalServer server = Hospital.start()) {
      Application app = RuntimeEnvironment.getApplication();

      Activity host0 = Robolectric.buildActivity(Activity.class).setup().get();
      RouterFacade.build2(RouteConstants.ROUTE_HEALTH_RECORD_MAIN).navigate(host0);
      Intent started = shadowOf(host0).getNextStartedActivity();
      assertEquals(HealthRecordMainActivity.class.getName(), started.getComponent().getClassName());
      Activity main = Robolectric.buildActivity(HealthRecordMainActivity.class, started).setup().get();

      // ARouter starts a context-less route on the application it was first started with, an earlier test's in a shared sandbox
      Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
      arouterContext.setAccessible(true);
      arouterContext.set(null, app);
      main.findViewById(R.id.recordView).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      Intent pick = shadowOf(app).getNextStartedActivity();
      assertEquals(HealthRecordPatSelectActivity.class.getName(), pick.getComponent().getClassName());
      HealthRecordPatSelectActivity select = Robolectric.buildActivity(HealthRecordPatSelectActivity.class, pick).setup().get();
      assertTrue(select.getSupportFragmentManager().findFragmentById(R.id.wellebexHealthRecordPatContainer) instanceof PatientSelectFragment);
      assertTrue(Hospital.until(() -> server.calls("20004/111").size() == 1)); // the patients, as the patient part lists them
    }
  }
}
