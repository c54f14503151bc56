/*
 * Three runs drive the patient screens against the local HospitalServer, and addWangWu fills and
 * submits the add form that the first two reach. The first goes from the profile tile to the
 * patient list, checks the masked row and the tip on remaining slots, adds a patient, follows the
 * card form started with request code 36, submits an empty and then a real card number, and
 * authenticates the card with the code the server stored. The second adds a patient, hands
 * RESULT_OK back to the list, opens the new row's detail from its picture and deletes it. The
 * third checks that a 17-digit ID number is refused before anything is stored.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.medutilities.CommonUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Patients and cards: "my" lists the account's patients; a new patient is added, gets a card, and the phone's code authenticates it. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPatientListDetailActivityTest {
    @Test
    public void profileListsThePatientsAndAddsOneWithItsCard() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000003", "secret88");
            // One patient exists on the server before the screens open, so the list starts with
            // one row.
            Legacy.patient(server, usId, "李四", "110101199001011237", "Y");
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_profile));
            // The profile tile starts StartActivity, which is built from that started intent; the
            // list screen is built the same way from StartActivity's next intent.
            StartActivity start = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            Legacy.tap(start.findViewById(R.id.fragment_my_patient_layout));
            ManagerPatientListDetailActivity pats = Robolectric.buildActivity(ManagerPatientListDetailActivity.class,
                    shadowOf(start).getNextStartedActivity()).setup().get();
            ListView rows = pats.findViewById(R.id.manager_patient_list);
            Hospital.until(() -> rows.getAdapter() != null);
            assertEquals(1, rows.getAdapter().getCount());
            TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.manager_patient_card);
            // The row shows the name, three spaces and the ID number masked: 110101199001011237
            // keeps its first three and last four digits, giving 110*****1237.
            assertEquals("李四   110*****1237", name.getText().toString());
            // With one patient on the account, the tip says three more may be added.
            assertEquals("还可添加3人", ((TextView) pats.findViewById(R.id.addpatinTip)).getText().toString());
            Legacy.tap(pats.findViewById(R.id.addPatinLayout));

            // The add form is started for a result, so it is taken from the for-result queue
            // rather than the plain started-activity queue.
            ShadowActivity.IntentForResult add = shadowOf(pats).getNextStartedActivityForResult();
            ManagerPatientAddActivity form = addWangWu(add.intent);
            ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
            // Each poll takes one started intent out of the queue; the one-element array carries
            // it out of the lambda, and polling goes on past other request codes until 36 appears.
            Hospital.until(() -> (started[0] = shadowOf(form).getNextStartedActivityForResult()) != null && started[0].requestCode == 36); // the wait window comes first
            ShadowActivity.IntentForResult card = started[0];
            // The patient is already stored when the card form starts, so its patId can be
            // compared with the saved card at the end.
            JsonObject added = server.store.first("legacy_patients", "patientName", "王五");
            assertEquals(usId, added.get("usId").getAsString());

            ManagerPatientCardAddActivity cardForm = Robolectric.buildActivity(ManagerPatientCardAddActivity.class, card.intent).setup().get();
            Legacy.tap(cardForm.findViewById(R.id.header_right_button)); // no card number: the code asks for it, nothing is sent
            assertEquals("请填写就诊卡卡号", Legacy.toast());
            ((EditText) cardForm.findViewById(R.id.card_type_label)).setText("H20001");
            Legacy.tap(cardForm.findViewById(R.id.header_right_button));
            ManagerPatientCardAuthenticateActivity auth = Legacy.open(ManagerPatientCardAuthenticateActivity.class, cardForm);
            // Waits until the server has stored a code; the first stored code is then typed into
            // the form.
            Hospital.until(() -> !server.store.list("legacy_codes").isEmpty());
            ((EditText) auth.findViewById(R.id.code_num)).setText(server.store.list("legacy_codes").get(0).get("code").getAsString());
            Legacy.tap(auth.findViewById(R.id.goto_authenticate));
            assertEquals("认证成功", Legacy.toast());
            assertTrue(auth.isFinishing());
            JsonObject saved = server.store.first("legacy_cards", "hosPatCardNo", "H20001");
            assertEquals(added.get("patId").getAsString(), saved.get("patId").getAsString());
            // The card row must be linked to the patient added above and carry psvFlag Y after the
            // authentication.
            assertEquals("Y", saved.get("psvFlag").getAsString());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAddedPatientOpensFromItsRowsPictureAndIsDeleted() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000032", "secret88");
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_profile));
            StartActivity start = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            Legacy.tap(start.findViewById(R.id.fragment_my_patient_layout));
            ManagerPatientListDetailActivity pats = Legacy.open(ManagerPatientListDetailActivity.class, start);
            Legacy.tap(pats.findViewById(R.id.addPatinLayout));
            ShadowActivity.IntentForResult add = shadowOf(pats).getNextStartedActivityForResult();
            ManagerPatientAddActivity form = addWangWu(add.intent);
            Hospital.until(form::isFinishing);
            // RESULT_OK is handed to the list by hand, as the finished add form's answer, after
            // which the test waits for the new row to appear.
            shadowOf(pats).receiveResult(add.intent, Activity.RESULT_OK, null);
            ListView rows = pats.findViewById(R.id.manager_patient_list);
            Hospital.until(() -> rows.getChildCount() == 1);

            // The row's picture, not the whole row, is touched to open the patient's detail.
            Hospital.touch(rows.getChildAt(0).findViewById(R.id.item_patient_name_list_image));
            ManagerPatientCardListActivity detail = Legacy.open(ManagerPatientCardListActivity.class, pats);
            View delete = detail.findViewById(R.id.delete_patient);
            // The listener is compared by reference, so any new listener object counts as the
            // detail having arrived, even one of the same class.
            View.OnClickListener before = shadowOf(delete).getOnClickListener();
            Hospital.until(() -> shadowOf(delete).getOnClickListener() != before); // the patient's detail has come
            assertTrue(delete.isShown()); // 删除就诊人: the patient that the account added may be deleted
            Hospital.touch(delete);
            Hospital.touch(ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton)); // 确定
            assertTrue(Hospital.until(detail::isFinishing));
            // A null lookup shows the delete removed the patient from the server's store.
            assertNull(server.store.first("legacy_patients", "patientName", "王五"));
        }
    }

    @Test
    public void aMistypedIdNumberIsRefused() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000033", "secret88");
            // style is serialized into the json extra only after makeHeaderStyle has been given
            // it, so the intent carries the object as it stands then.
            JSONObject style = new JSONObject().put("start", ManagerPatientAddActivity.class.getName()); // as 添加 opens the form
            CommonUtils.makeHeaderStyle(2, "添加就诊人", null, "back", "返回", null, "提交", style);
            ManagerPatientAddActivity form = Robolectric.buildActivity(ManagerPatientAddActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ManagerPatientAddActivity.class).putExtra("json", style.toString())).setup().get();
            ((EditText) form.findViewById(R.id.p_name)).setText("王五");
            ((EditText) form.findViewById(R.id.p_phone)).setText("13900000009");
            ((EditText) form.findViewById(R.id.p_id)).setText("11010119850505432"); // a digit short
            Legacy.tap(form.findViewById(R.id.header_right_button));
            assertEquals("身份证号格式不正确", Legacy.toast());
            // The null lookup shows the refusal happened before any patient was stored.
            assertNull(server.store.first("legacy_patients", "patientName", "王五"));
        }
    }

    /** The form that 添加 opens, filled with 王五 and saved. */
    private static ManagerPatientAddActivity addWangWu(Intent add) throws InterruptedException {
        ManagerPatientAddActivity form = Robolectric.buildActivity(ManagerPatientAddActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.p_name)).setText("王五");
        ((EditText) form.findViewById(R.id.p_phone)).setText("13900000009");
        ((EditText) form.findViewById(R.id.p_id)).setText("110101198505054324");
        // Returns right after the tap without waiting: the first run then waits for the card form
        // to start, the second for the form to finish.
        Legacy.tap(form.findViewById(R.id.header_right_button));
        return form;
    }
}
