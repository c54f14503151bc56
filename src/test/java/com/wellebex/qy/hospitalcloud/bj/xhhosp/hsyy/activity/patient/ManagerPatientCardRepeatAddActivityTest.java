/*
 * Builds the bind screen directly from a header-style intent made by DoctorsGridViewActivityTest
 * plus a cardNo extra, fills name, ID number and phone, and submits. The first run proves that
 * with no relation chosen only a prompt appears and /addPatWithCard is never called. After the
 * second relation item is chosen, the stored patient must belong to the account, carry the typed
 * ID number and be linked by patId to a card row holding the intent's card number. The second run
 * checks that tapping p_man stores sex 1.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorsGridViewActivityTest;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Bind a patient to a card: the relation must be chosen first; then the patient is added with the card and the screens close. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPatientCardRepeatAddActivityTest {
    @Test
    public void bindAddsThePatientWithTheCard() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000012", "secret88");
            // style supplies the header title and an empty JSON payload; cardNo is the card the
            // new patient is bound to, and it comes back below as hosPatCardNo.
            Intent open = DoctorsGridViewActivityTest.style(ManagerPatientCardRepeatAddActivity.class, "绑定就诊人", "{}")
                    .putExtra("cardNo", "P30002");
            ManagerPatientCardRepeatAddActivity bind = Robolectric.buildActivity(ManagerPatientCardRepeatAddActivity.class, open).setup().get();
            ((EditText) bind.findViewById(R.id.p_name)).setText("王五");
            ((EditText) bind.findViewById(R.id.p_id)).setText("110101198505054324");
            ((EditText) bind.findViewById(R.id.p_phone)).setText("13900000009");
            Legacy.tap(bind.findViewById(R.id.add_repeat_patient));
            assertEquals("请选择与持卡人的关系", Legacy.toast());
            // An empty call list shows the relation check stops the submit before any request
            // reaches the server.
            assertTrue(server.calls("/addPatWithCard").isEmpty());

            bind.findViewById(R.id.relativeName).performClick();
            // Item index 1 of the relation dialog is the one whose label the next line expects in
            // the relation field.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertEquals("父母", ((TextView) bind.findViewById(R.id.relativeName)).getText().toString());
            Legacy.tap(bind.findViewById(R.id.add_repeat_patient));
            // The wait's result is not checked here, so the assertTrue below is what fails the run
            // if the screen never finishes.
            Hospital.until(bind::isFinishing);
            assertTrue(bind.isFinishing());
            // The patient is looked up by the typed name, since the server gives it a patId that
            // the test does not know beforehand.
            JsonObject added = server.store.first("legacy_patients", "patientName", "王五");
            assertEquals(usId, added.get("usId").getAsString());
            // The patient's cardNo field holds the typed ID number; the hospital card number is
            // kept in the card row found next by patId.
            assertEquals("110101198505054324", added.get("cardNo").getAsString());
            assertEquals("P30002", server.store.first("legacy_cards", "patId", added.get("patId").getAsString()).get("hosPatCardNo").getAsString());
        }
    }

    @Test
    public void theChosenSexIsSent() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000013", "secret88");
            Intent open = DoctorsGridViewActivityTest.style(ManagerPatientCardRepeatAddActivity.class, "绑定就诊人", "{}")
                    .putExtra("cardNo", "P30003");
            ManagerPatientCardRepeatAddActivity bind = Robolectric.buildActivity(ManagerPatientCardRepeatAddActivity.class, open).setup().get();
            ((EditText) bind.findViewById(R.id.p_name)).setText("李四");
            ((EditText) bind.findViewById(R.id.p_id)).setText("110101199001011237");
            ((EditText) bind.findViewById(R.id.p_phone)).setText("13900000010");
            // The relation is chosen here too, because without it the submit stops at the prompt
            // shown in the first run.
            bind.findViewById(R.id.relativeName).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            // p_man is tapped before submitting so that the chosen sex goes out with the request.
            Legacy.tap(bind.findViewById(R.id.p_man));
            Legacy.tap(bind.findViewById(R.id.add_repeat_patient));
            Hospital.until(bind::isFinishing);
            assertEquals("1", server.store.first("legacy_patients", "patientName", "李四").get("sex").getAsString()); // 男 (2 a woman)
        }
    }
}
