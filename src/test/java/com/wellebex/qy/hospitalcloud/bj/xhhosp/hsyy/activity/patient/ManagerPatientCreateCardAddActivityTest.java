/*
 * Builds the family-member card screen directly from an intent carrying phone, ID number, name and
 * a relation label and value, checks that name and ID number show in their fields, and taps the
 * header's right button. The next screen started must be the main screen with phone and relation
 * passed through, and the server must have had exactly one /getPhysicalCard call.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorsGridViewActivityTest;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New family member's card: the member's details show; confirming looks up the hospital card of the account's phone and ID number, then returns home. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPatientCreateCardAddActivityTest {
    @Test
    public void confirmFindsTheHospitalCardAndGoesHome() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000004", "secret88");
            // relation_ship is the label and relation_value its code; both are expected back
            // unchanged on the intent to the main screen.
            Intent open = DoctorsGridViewActivityTest.style(ManagerPatientCreateCardAddActivity.class, "添加家庭成员", "{}")
                    .putExtra("phoneNo", "13800000004").putExtra("idNum", "310104199202021112")
                    .putExtra("patientName", "赵六").putExtra("relation_ship", "父母").putExtra("relation_value", "2");
            ManagerPatientCreateCardAddActivity card = Robolectric.buildActivity(ManagerPatientCreateCardAddActivity.class, open).setup().get();
            assertEquals("赵六", ((TextView) card.findViewById(R.id.p_name)).getText().toString());
            assertEquals("310104199202021112", ((TextView) card.findViewById(R.id.p_id)).getText().toString());
            // The header's right button is the confirm action that sends the card lookup.
            Legacy.tap(card.findViewById(R.id.header_right_button));

            Intent home = Legacy.next(card);
            // The started intent is checked by its component's class name, since only the target
            // screen and its extras matter here.
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertEquals("13800000004", home.getStringExtra("phoneNo"));
            assertEquals("父母", home.getStringExtra("relation_ship"));
            assertEquals("2", home.getStringExtra("relation_value"));
            // A count of exactly one shows the confirm tap sent the lookup once, neither skipped
            // nor repeated.
            assertEquals(1, server.calls("/getPhysicalCard").size());
        }
    }
}
