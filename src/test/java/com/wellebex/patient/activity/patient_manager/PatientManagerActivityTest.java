package com.wellebex.patient.activity.patient_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.patient.R;
import com.wellebex.patient.activity.face_auth_fail_list.FaceAuthFailListActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** The patient list opens by its route and asks the server for the patients; its failure-record row opens the face-auth failure list. */
@RunWith(RobolectricTestRunner.class)
public class PatientManagerActivityTest {
  private LocalServer server;

  @Before
  public void startServer() throws Exception {
    server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}");
  }

  @After
  public void stopServer() {
    server.close();
  }

  private void awaitPath(String suffix) throws InterruptedException {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(server.paths.toString(), server.await(suffix));
  }

  @Test
  public void managerOpensByRouteAndItsFailureRowOpensTheFailureList() throws Exception {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build2("/patient/PatientManagerActivity").navigate(host);
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(PatientManagerActivity.class.getName(), started.getComponent().getClassName());

    PatientManagerActivity manager = Robolectric.buildActivity(PatientManagerActivity.class, started).setup().get();
    awaitPath("/2002/20004/111");

    // ARouter starts a context-less route on the application it was first started with; in a shared sandbox that is an earlier test's
    Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
    arouterContext.setAccessible(true);
    arouterContext.set(null, RuntimeEnvironment.getApplication());
    manager.findViewById(R.id.unpassRecordView).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent failList = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(FaceAuthFailListActivity.class.getName(), failList.getComponent().getClassName());
    Activity list = Robolectric.buildActivity(FaceAuthFailListActivity.class, failList).setup().get();
    assertNotNull(list.findViewById(R.id.listSRLV));
    awaitPath("/2002/20004/104");
  }
}
