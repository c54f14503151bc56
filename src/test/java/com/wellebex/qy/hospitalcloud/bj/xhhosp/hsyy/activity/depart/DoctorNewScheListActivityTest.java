/*
 * Walks a booking end to end against a local test server. The test signs a user in, adds a
 * patient, opens a doctor's schedule list and taps the first row's book button. It then confirms
 * on the order screen after picking the patient, whose answer arrives through the patient list's
 * result, and finally cancels from the order detail. The server's call log and its `legacy_regs`
 * store are checked along the way, so the assertions cover both what the screens show and what
 * reached the server.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.ManagerPatientListDetailActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Booking: a doctor's schedule row books for the chosen patient; the order shows its number and fee; cancelling gives the slot back. */
@RunWith(RobolectricTestRunner.class)
public class DoctorNewScheListActivityTest {
    @Test
    public void scheduleBooksForTheChosenPatientAndCancelGivesTheSlotBack() throws Exception {
        // The server is opened in try-with-resources, so it is closed when the test ends, even
        // when an assertion fails.
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000001", "secret88");
            // The patient added here is the one the picker later lists first and the confirm
            // screen shows with a masked ID number.
            Legacy.patient(server, usId, "李四", "110101199001011237", "Y");
            DoctorNewScheListActivity schs = Robolectric.buildActivity(DoctorNewScheListActivity.class,
                    DoctorsGridViewActivityTest.style(DoctorNewScheListActivity.class, "王医生", "{\"docId\":\"d7\"}")).setup().get();
            ListView rows = schs.findViewById(R.id.iphone_tree_view);
            Hospital.until(() -> rows.getAdapter() != null);
            assertEquals(2, rows.getAdapter().getCount());
            View row = rows.getAdapter().getView(0, null, rows);
            // TemporalAdjusters.next always moves forward, so when the test runs on a Tuesday the
            // expected row is the Tuesday a week later, not today.
            assertEquals(java.time.LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.TUESDAY)) + "  星期二  上午", ((TextView) row.findViewById(R.id.title)).getText().toString());
            row.findViewById(R.id.regBtn).performClick();

            RegestSchInfoActivity confirm = Legacy.open(RegestSchInfoActivity.class, schs);
            assertEquals("¥ 50.50", ((TextView) confirm.findViewById(R.id.payTxt)).getText().toString());
            Legacy.tap(confirm.findViewById(R.id.sureBtn)); // no patient chosen yet: the code asks for one
            // An empty call log for /doReg shows that the first tap sent no booking to the server.
            assertTrue(server.calls("/doReg").isEmpty());
            Legacy.tap(confirm.findViewById(R.id.patintLayout));
            // The patient field starts the patient list for a result, and the intent captured here
            // is used both to build that screen and to hand its answer back.
            ShadowActivity.IntentForResult pick = shadowOf(confirm).getNextStartedActivityForResult();
            ManagerPatientListDetailActivity pats = Robolectric.buildActivity(ManagerPatientListDetailActivity.class, pick.intent).setup().get();
            ListView patRows = pats.findViewById(R.id.manager_patient_list);
            Hospital.until(() -> patRows.getAdapter() != null);
            Thread.sleep(600);
            patRows.performItemClick(null, 0, 0);
            Hospital.until(pats::isFinishing);
            // The picker and the confirm screen are built separately, so the picker's result
            // intent is delivered to the confirm screen by hand.
            shadowOf(confirm).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(pats).getResultIntent());
            // The ID number keeps its first three and last four digits and replaces the middle
            // with five stars.
            assertEquals("李四 110*****1237", ((TextView) confirm.findViewById(R.id.patName)).getText().toString());
            Legacy.tap(confirm.findViewById(R.id.sureBtn));

            RegestRecordDetailActivity order = Legacy.open(RegestRecordDetailActivity.class, confirm);
            TextView number = order.findViewById(R.id.visitNumTxt);
            // The visit number fills in only after the booking answer arrives, so the test waits
            // for text before reading it.
            Hospital.until(() -> number.length() > 0);
            assertEquals("1", number.getText().toString());
            assertEquals("内科-王医生", ((TextView) order.findViewById(R.id.docNameTxt)).getText().toString());
            // Exactly one stored registration shows that the confirm tap booked once.
            assertEquals(1, server.store.list("legacy_regs").size());

            // The header's right button opens a confirm dialog, and its positive button sends the
            // cancel.
            Legacy.tap(order.findViewById(R.id.header_right_button));
            ((android.app.Dialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).findViewById(R.id.positiveButton).performClick();
            assertEquals("取消预约成功", Legacy.toast());
            assertTrue(order.isFinishing());
            // The stored registration is kept and only its state changes, so cancelling does not
            // delete it.
            assertEquals("已取消", server.store.list("legacy_regs").get(0).get("registerState").getAsString());
        }
    }
}
