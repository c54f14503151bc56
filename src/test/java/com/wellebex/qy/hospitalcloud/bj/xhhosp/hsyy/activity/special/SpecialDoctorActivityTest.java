/*
 * Checks that the special doctor list shows the schedules of the requested type and that a tap
 * opens the hospital's booking page in a web view. The test has to seed two things before the
 * activity starts: a registration range in the login preferences and a booking page path on the
 * application. Those values then come back as the dept code and as the end of the page URL.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.medclientengine.object.LoginData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.web.HsWebViewActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.MedicalApplication;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.common.Constants;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A special's doctors are listed when the user has a registration range and the hospital a booking page; a tap books there. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.wellebex.medclientengine.object") // SpecialData's hidden (native) accessors then answer null
public class SpecialDoctorActivityTest {

    @Test
    public void doctorTapOpensTheBookingPageWithTheRangeCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            // Stores a one-entry JSON array as the registration range; commit() writes it
            // synchronously, so it is in place before the activity reads it.
            app.getSharedPreferences(LoginData.TABLE_NAME, Context.MODE_PRIVATE).edit().putString(LoginData.REG_RANGE, "[{\"value\":\"R1\"}]").commit();
            // Sets the booking page path on the application; the page URL asserted below ends with
            // this path.
            MedicalApplication.getInstance().setData("online_guahao_apply", "/guahao/apply");
            // The intent carries the special's name and the schedule type k1 that selects which
            // schedules are listed.
            Intent open = new Intent(app, SpecialDoctorActivity.class).putExtra(Constants.SPECIL_NAME, "心内科").putExtra(Constants.SPECIL_TYPE_BUNDLE, "k1");
            SpecialDoctorActivity activity = Robolectric.buildActivity(SpecialDoctorActivity.class, open).setup().get();
            ListView list = activity.findViewById(R.id.special_list);
            SpecialDetailListActivityTest.awaitAdapter(list);
            // Two rows are expected, one for each k1 schedule in the server data.
            assertEquals(2, list.getAdapter().getCount()); // the two schedules of type k1 in the data

            list.performItemClick(null, 0, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(HsWebViewActivity.class.getName(), next.getComponent().getClassName());
            // The URL is only checked by its ending, which joins /med-cloud/1 with the path set
            // above.
            assertTrue(next.getStringExtra(Constants.INTENT_PAGE_URL).endsWith("/med-cloud/1/guahao/apply"));
            // The dept code R1 is the value from the stored registration range, not from the
            // clicked schedule.
            assertEquals("R1", next.getStringExtra(Constants.INTENT_DEPT_CODE));
            // S9 is the schedule id of the first row, which position 0 selects.
            assertEquals("S9", next.getStringExtra(Constants.INTENT_SCHEDULE_ID));
        }
    }
}
