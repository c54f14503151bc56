/*
 * Routes to the patient-info page through ARouter for order 78, whose consultation on the test
 * server carries the patient's name. It builds the activity from the intent that Robolectric
 * recorded as started. It then checks that the name fills the name field and that the server
 * request sent the order id as bizId.
 */
package com.wellebex.multimedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.multimedia.R;
import com.wellebex.pay.PayJobs;
import com.wellebex.router.RouterFacade;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A patient card of the chat opens the consultation's patient information, which the server gives for the order. */
@RunWith(RobolectricTestRunner.class)
public class PatientInfoActivityTest {
  private HospitalServer server;

  @After
  public void tearDown() {
    PayJobs.stop(server);
  }

  @Test
  public void patientCardShowsTheConsultationsPatient() throws Exception {
    server = PayJobs.start();
    PayJobs.consultation(server, "78", 21).addProperty("patName", "李小红");
    Application app = RuntimeEnvironment.getApplication();
    // The router is torn down and initialised again on this test's application, so navigate()
    // starts the activity on the app whose started activities are read below.
    ARouter.getInstance().destroy();
    ARouter.init(app);
    RouterFacade.build("/multimedia/pat/info").withString("consType", "OLT").withLong("orderId", 78L).withLong("patId", 7L)
        .withLong("docId", 21L).navigate();
    // Under Robolectric, navigate() only records the started intent; building the activity from it
    // runs the page with the route's extras.
    PatientInfoActivity page = Robolectric.buildActivity(PatientInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    TextView name = page.findViewById(R.id.patNameTV);
    // The name arrives from the server after setup, so the test polls until the text view is no
    // longer empty.
    assertTrue(PayJobs.until(() -> name.getText().length() > 0));
    assertEquals("李小红", name.getText().toString());
    assertEquals("78", server.calls("/50010/354").get(0).params.get("bizId").getAsString());
  }
}
