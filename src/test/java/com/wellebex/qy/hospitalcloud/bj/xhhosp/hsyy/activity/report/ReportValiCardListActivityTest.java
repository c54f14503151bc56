/*
 * Checks the lab-report path against a local HospitalServer. The first test signs in, adds a
 * patient, and goes from the report entry screen to the card form. It picks that patient through a
 * for-result list, submits, and checks that the resulting list shows the patient's two sheets in
 * order and that the second row opens its detail with the right ids. The second test checks that
 * the name-only query screen refuses a search with no report number.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient.PatientListReturnActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.ModuleManager;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Reports: the lab sheets of the chosen patient are listed and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ReportValiCardListActivityTest {
    @Test
    public void labSheetsOfThePatientAreListedAndOpenTheirDetail() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            // signIn returns the account's user id, which is then used to attach a patient to that
            // account.
            String usId = Legacy.signIn(server, "13800000005", "secret88");
            // The returned patient id is compared at the end with the patId carried in the detail
            // intent.
            String patId = Legacy.patient(server, usId, "李四", "110101199001011237", "Y");
            MainActivity main = Legacy.openMain();
            // Asks the module manager to open reports from main; the enter screen is then built
            // from main's next started intent.
            ModuleManager.requestGetReport(main);
            ReportEnterActivity enter = Robolectric.buildActivity(ReportEnterActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            enter.findViewById(R.id.report_sh_rela).performClick();
            ReportValiCardActivity form = Robolectric.buildActivity(ReportValiCardActivity.class, shadowOf(enter).getNextStartedActivity()).setup().get();
            form.findViewById(R.id.user_name).performClick();
            // The picker is started for a result, so both its intent and the later result must be
            // matched on the form's shadow.
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            PatientListReturnActivity pats = Robolectric.buildActivity(PatientListReturnActivity.class, pick.intent).setup().get();
            ListView patRows = pats.findViewById(R.id.patient_name_list);
            Hospital.until(() -> patRows.getAdapter() != null);
            // Clicks position 0 with no view, which picks the account's only patient (李四).
            patRows.performItemClick(null, 0, 0);
            // Returns the picker's result intent to the form as RESULT_OK, which fills in the
            // patient before submit is pressed.
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(pats).getResultIntent());
            form.findViewById(R.id.submit_button).performClick();

            ReportValiCardListActivity list = Robolectric.buildActivity(ReportValiCardListActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
            ListView rows = list.findViewById(R.id.reportCard_Listview);
            // The sheet list loads asynchronously; the adapter stays null until it arrives.
            Hospital.until(() -> rows.getAdapter() != null);
            assertEquals("就诊人姓名:  李四", ((TextView) list.findViewById(R.id.patentName)).getText().toString());
            assertEquals(2, rows.getAdapter().getCount()); // the patient's lab sheets of the data
            assertEquals("血常规", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.title)).getText().toString());
            assertEquals("肝功能", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.title)).getText().toString());
            // Opens the second row (肝功能), whose sheet id is checked below.
            rows.performItemClick(null, 1, 1);

            Intent detail = shadowOf(list).getNextStartedActivity();
            assertEquals(MyCheckReportItemActivity.class.getName(), detail.getComponent().getClassName());
            // The "json" extra is a JSON string whose "data" field is itself a JSON string, so it
            // is parsed twice.
            JSONObject data = new JSONObject(new JSONObject(detail.getStringExtra("json")).getString("data"));
            assertEquals("h6", data.getString("sheetId"));
            assertEquals(patId, data.getString("patId"));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aReportQueryWithoutItsNumberIsRefused() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            // No sign-in is done here; the screen is built with no intent.
            ParentChoiceActivity choice = Robolectric.buildActivity(ParentChoiceActivity.class).setup().get();
            ((TextView) choice.findViewById(R.id.parient_choice_name)).setText("李四");
            Hospital.touch(choice.findViewById(R.id.parient_choice_find));
            assertEquals("请填写完整就诊人姓名和报告单号", Legacy.toast());
            // Besides the toast, the refusal is shown by no activity being started.
            assertNull(shadowOf(choice).getNextStartedActivity());
        }
    }
}
