/*
 * Tests the queue list screen in two ways. One test walks from the home screen's queue cell
 * through the patient choice to the queue list against a local hospital server, then turns a
 * reminder off. The other binds two records into one reused row. withText searches a view tree for
 * a text, row climbs from a match to its list row, and next waits for a started intent that
 * resolves to a given screen and builds that screen.
 */
package com.wellebex.queue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.main.activity.MainActivity;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.queue.R;
import com.wellebex.queue.biznet.response.QueueListRes;
import com.wellebex.queue.viewholder.QueueListViewHolder;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.manager.WellebexUserManager;

import app.config4.NaviItemLoader;

import hospital.server.HospitalServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The queue, from the home's 排队叫号: the chosen patient's queues, a reminder turned off. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QueueListActivityTest {

    private static View withText(View v, String text) {
        // Depth-first search where each later match replaces an earlier one, so the result is the
        // last matching TextView in tree order, or null when none matches.
        View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = withText(((ViewGroup) v).getChildAt(i), text);
            found = in != null ? in : found;
        }
        return found; // the last: the server's cell, after the app's own top row
    }

    /** the list's row that shows the text */
    private static View row(ListView rows, String text) {
        View row = withText(rows, text);
        // Climbs until the parent is the list itself, giving the row that holds the matched text;
        // the text must be found for this to work.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** the screen that the page starts next (it asks for permissions on its way) */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Each poll takes the next started intent off the queue. Intents for other screens, such
        // as permission requests, are passed over until one resolves to the requested screen.
        assertTrue(Hospital.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next[0], 0) != null
                && screen.getName().equals(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next[0], 0).activityInfo.name)));
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    @Test
    public void aReminderIsTurnedOffFromTheHomeCell() throws Exception {
        // try-with-resources closes the server when the test ends.
        try (HospitalServer server = Hospital.start()) {
            JsonObject patient = new JsonObject(); // patient 1, whose queues the hospital's data holds
            patient.addProperty("patId", "1");
            patient.addProperty("usId", "q1");
            patient.addProperty("patName", "王小明");
            patient.addProperty("cardNo", "110101199001011234");
            patient.addProperty("accessPatId", "A1");
            patient.addProperty("authStatus", "5"); // verified: the patient choice takes only those
            server.store.add("patients", null, patient);
            JsonObject reminder = new JsonObject(); // the reminder of queue Q1 that the patient set, 10 ahead
            reminder.addProperty("key", "Q1/1");
            reminder.addProperty("ringType", "1");
            reminder.addProperty("setFormerNum", "10");
            server.store.add("reg_queue_settings", null, reminder);
            Hospital.signIn(server, "q1", "tk-q1");
            NaviItemLoader.saveNaviItems(null); // no navi items kept from an earlier run (another server)
            // The router is dropped and set up again on this application, so the home navigates
            // with a freshly initialised router.
            ARouter.getInstance().destroy();
            ARouter.init(RuntimeEnvironment.getApplication());
            Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(MainActionConstants.ACTION_MAIN_MAIN.val())
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName())).setup().get();
            // handleIntent runs the service's work on the test thread; the home is then polled
            // until the queue cell's label appears.
            Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent();
            assertTrue(Hospital.until(() -> withText(main.getWindow().getDecorView(), "排队叫号") != null));
            // The tap goes to the label's parent, the cell around the text.
            Hospital.touch((View) withText(main.getWindow().getDecorView(), "排队叫号").getParent());

            QueuePatientActivity choose = next(main, QueuePatientActivity.class);
            ListView patients = choose.findViewById(R.id.authedPatChooseLV);
            assertTrue(Hospital.until(() -> patients.getChildCount() > 0));
            // The patient list shows only verified patients, so the first row is patient 1.
            Hospital.touch(patients.getChildAt(0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a list takes a tap after its tap timeout
            Hospital.touch(choose.findViewById(R.id.patientSelectBtnSearch));

            QueueListActivity queues = next(choose, QueueListActivity.class);
            ListView rows = queues.findViewById(R.id.queueLvListContent);
            // The reminder text reflects setFormerNum 10 from the stored setting, so seeing it
            // shows the list has loaded that setting.
            assertTrue(Hospital.until(() -> withText(rows, "提前10位提醒") != null));
            // The row is looked up again by the department's name each time, rather than held,
            // because the list may rebuild its rows.
            Hospital.touch(row(rows, "心内科").findViewById(R.id.queueTbSwitch));
            assertTrue(Hospital.until(() -> "关闭提醒".contentEquals(((TextView) row(rows, "心内科").findViewById(R.id.queueTvOpenTxt)).getText())));
            // The turn-off call sent the patient's card number as idCard, and afterwards the
            // server's store holds no reminder setting.
            assertEquals("110101199001011234", server.calls("/20015/002").get(0).str("idCard"));
            assertTrue(server.store.list("reg_queue_settings").isEmpty());
        } finally {
            // Logs out whether the test passes or fails, so the signed-in user does not carry over
            // into other tests.
            WellebexUserManager.logout(false);
        }
    }

    @Test
    public void aReusedRowShowsADepartmentQueueWithoutReportOrDoctor() {
        QueueListActivity queues = Robolectric.buildActivity(QueueListActivity.class).setup().get(); // no patient: nothing loads
        QueueListViewHolder holder = new QueueListViewHolder(queues, queues);
        View cell = holder.createView(queues.getLayoutInflater());
        QueueListRes doctor = new QueueListRes();
        doctor.setDocName("周明远");
        doctor.setSchType("专家");
        doctor.setReportState("1");
        // A doctor's record with a report state is bound first, then a department's record is
        // bound into the same cell, as a list does when it reuses a row.
        holder.bindData(0, doctor, cell);
        QueueListRes department = new QueueListRes(); // a department's queue: a schedule type, no doctor, no report state
        department.setSchType("普通");
        holder.bindData(1, department, cell);
        // The name view must show the schedule type where the doctor's name was, and the report
        // text must be hidden, so nothing from the first bind remains.
        assertEquals("普通", ((TextView) cell.findViewById(R.id.queueTvDocName)).getText().toString());
        assertEquals(View.GONE, cell.findViewById(R.id.clinicReportTxt).getVisibility());
    }
}
