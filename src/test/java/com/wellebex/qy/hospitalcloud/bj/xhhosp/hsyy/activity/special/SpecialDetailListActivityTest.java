/*
 * Checks that a special subject's page lists its departments from the server and that a department
 * with no sub-departments opens the doctor list. The object package of the client engine is
 * instrumented, so that package's native accessors answer null. The static awaitAdapter helper is
 * shared with the other special-clinic tests in this package.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.medclientengine.MedClient;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.common.Constants;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.testsupport.Hospital;
import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Special clinic: a subject's page asks the server for its departments; a department without sub-departments opens its doctors. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.wellebex.medclientengine.object") // SpecialData's hidden (native) accessors then answer null
public class SpecialDetailListActivityTest {

    /**
     * Polls until the list has an adapter, meaning its asynchronous load has finished; the other
     * special tests reuse it.
     */
    static void awaitAdapter(ListView list) throws InterruptedException {
        Hospital.until(() -> list.getAdapter() != null);
    }

    @Test
    public void subjectPageListsDepartmentsAndOpensTheDoctors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            // The url extra comes from MedClient.getSpecialSubjectUrl for subject sp1;
            // special_type and sect_id complete the intent as the subject list would send them.
            Intent open = new Intent(app, SpecialDetailListActivity.class) // as the subject list opens it
                    .putExtra("url", MedClient.getSpecialSubjectUrl(app, "sp1", null))
                    .putExtra("special_type", Constants.SPECIL_TYPE).putExtra("sect_id", "sp1");
            SpecialDetailListActivity activity = Robolectric.buildActivity(SpecialDetailListActivity.class, open).setup().get();
            ListView list = activity.findViewById(R.id.special_list_listview_one);
            awaitAdapter(list);
            // Two rows are expected, one for each department of subject sp1 in the server data.
            assertEquals(2, list.getAdapter().getCount()); // the subject's two departments of the data

            // Clicks position 0 with no view; that department has no sub-departments, so a doctor
            // list is started instead of a deeper level.
            list.performItemClick(null, 0, 0);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SpecialDoctorActivity.class.getName(), next.getComponent().getClassName());
            // The doctor screen receives the level code "3" under Constants.DOC_LEVEL_CODE.
            assertEquals("3", next.getStringExtra(Constants.DOC_LEVEL_CODE));
        }
    }
}
