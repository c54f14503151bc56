/*
 * Puts a current patient into the app's global context by hand, then builds the queue screen
 * directly and checks the rows it loads from the local HospitalServer. The patient is created on
 * the server first, so its patient ID can key both the context map and the server's queue data.
 * The context is filled before the activity is built so the patient is in place from the screen's
 * first step. Rows are read through the adapter, offset by the list's header count.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.linecell;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsGlobalContext;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Queue (line-cell): the current patient's queue records show number, doctor, room and call state. */
@RunWith(RobolectricTestRunner.class)
public class LineCellListActivityTest {
    @Test
    public void currentPatientsQueuesAreListed() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000011", "secret88");
            String patId = Legacy.patient(server, usId, "李四", "110101199001011237", "Y");
            HashMap<String, Object> current = new HashMap<>(); // the patient the queue is asked for
            current.put("ZJLSH", patId);
            // The card number is the patient ID with an A in front; for a patient ID of 7 it would
            // be A7.
            current.put("JZKH", "A" + patId);
            current.put("KLX", "1");
            current.put("XM", "李四");
            HsGlobalContext.getInstance().setCurrentPatient(current);
            LineCellListActivity queue = Robolectric.buildActivity(LineCellListActivity.class).setup().get();
            // The list sits inside a pull-to-refresh wrapper held in the activity's vs field; the
            // inner ListView is the one that carries the adapter.
            ListView rows = queue.vs.mPullToRefreshListView.getRefreshableView();
            // Waiting for an adapter means the answer has been bound before any row is read.
            Hospital.until(() -> rows.getAdapter() != null);
            int h = rows.getHeaderViewsCount(); // the pull-to-refresh header
            assertEquals(2, rows.getAdapter().getCount() - h); // the two queues of the patient's ID number in the data
            // Positions are shifted by the header count h, so position h is the first data row and
            // h + 1 the second.
            View first = rows.getAdapter().getView(h, null, rows);
            assertEquals("李四", ((TextView) first.findViewById(R.id.line_pat_name)).getText().toString());
            assertEquals("12", ((TextView) first.findViewById(R.id.line_num)).getText().toString());
            assertEquals("门诊楼2层3诊室", ((TextView) first.findViewById(R.id.adress)).getText().toString());
            // The status texts are compared with the app's string resources, so a change of
            // wording there does not break the test.
            assertEquals(queue.getString(R.string.not_called), ((TextView) first.findViewById(R.id.line_status)).getText().toString());
            View second = rows.getAdapter().getView(h + 1, null, rows);
            assertEquals(queue.getString(R.string.called_no), ((TextView) second.findViewById(R.id.line_status)).getText().toString());
        }
    }
}
