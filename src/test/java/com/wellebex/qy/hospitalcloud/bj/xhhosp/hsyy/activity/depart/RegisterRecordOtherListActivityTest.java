/*
 * Checks the booking record screens against a local test server whose `legacy_regs` store is
 * filled by booking(). The tests either open 我的 and then 预约记录 from the main screen through
 * records(), or build the other record list directly. They check each row's state text, the
 * no-data picture, a detail's fee with two decimals, and that deleting a cancelled record
 * collapses its row and removes it from the store. Each test signs in its own account, so the
 * stored bookings belong to that account.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Booking records: "my" lists the account's bookings with their state; the other list offers delete only for cancelled ones. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRecordOtherListActivityTest {

    /**
     * Adds one registration to the server store for the given account, with a fixed patient,
     * department, fee of 50.5 and creation time; only the doctor, the patient status and the state
     * text vary.
     */
    private static void booking(HospitalServer server, String usId, String docName, int patStatus, String state) {
        JsonObject r = new JsonObject();
        r.addProperty("usId", usId);
        r.addProperty("patName", "李四");
        r.addProperty("deptName", "东院-心内科");
        r.addProperty("docName", docName);
        r.addProperty("cost", 50.5);
        r.addProperty("patStatus", patStatus);
        r.addProperty("orderStatus", 0);
        r.addProperty("registerState", state);
        r.addProperty("createTime", "2026-12-15 09:30:00.0");
        server.store.add("legacy_regs", "regId", r);
    }

    @Test
    public void recordsShowTheirStateAndOnlyCancelledOnesOfferDelete() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000006", "secret88");
            // The cancelled booking goes in first and is expected in row 0, with the booked one in
            // row 1.
            booking(server, usId, "内科-王医生", 3, "已取消");
            booking(server, usId, "内科-李医生", 1, "已预约");
            MainActivity main = Legacy.openMain();
            Legacy.tap(main.findViewById(R.id.mui_profile));
            StartActivity my = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            Legacy.tap(my.findViewById(R.id.fragment_my_record_layout));
            RegisterRecordListActivity records = Robolectric.buildActivity(RegisterRecordListActivity.class,
                    shadowOf(my).getNextStartedActivity()).setup().get();
            ListView rows = records.findViewById(R.id.reg_list_listview);
            Hospital.until(() -> rows.getAdapter() != null);
            assertEquals(2, rows.getAdapter().getCount());
            assertEquals("已取消", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.regiestStateTxt)).getText().toString());
            // A booking stored as 已预约 with patStatus 1 shows 未支付 in the list, so the row text is
            // not simply the stored state.
            assertEquals("未支付", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.regiestStateTxt)).getText().toString());

            // The other list is built without an intent and still finds the signed-in account's
            // two bookings.
            RegisterRecordOtherListActivity other = Robolectric.buildActivity(RegisterRecordOtherListActivity.class).setup().get();
            // The list view is reached through the activity's vs field rather than findViewById.
            ListView list = other.vs.reg_list_listview;
            Hospital.until(() -> list.getAdapter() != null);
            // Only the cancelled row, at position 0, shows its delete control.
            assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.delete_recode).getVisibility());
            assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.delete_recode).getVisibility());
        }
    }

    @Test
    public void anAccountWithoutBookingsSeesTheNoDataPicture() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            // This account has no bookings, so the list stays hidden and the no-data picture
            // shows.
            Legacy.signIn(server, "13800000016", "secret88");
            RegisterRecordListActivity records = records();
            View noData = records.findViewById(R.id.reg_img_no_data);
            Hospital.until(() -> noData.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, noData.getVisibility());
            assertEquals(View.GONE, records.findViewById(R.id.reg_list_listview).getVisibility());
        }
    }

    @Test
    public void aBookingsDetailShowsItsFeeWithTwoDecimals() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000017", "secret88");
            booking(server, usId, "内科-王医生", 3, "已取消");
            // The fee is overwritten with 12.25, which the detail must print as ¥ 12.25, with two
            // decimals and a space after the sign.
            server.store.list("legacy_regs").get(0).addProperty("cost", 12.25);
            RegisterRecordListActivity records = records();
            ListView rows = records.findViewById(R.id.reg_list_listview);
            Hospital.until(() -> rows.getAdapter() != null);
            Thread.sleep(600);
            rows.performItemClick(null, 0, 0);
            TextView fee = Legacy.open(RegestRecordDetailActivity.class, records).findViewById(R.id.payTxt);
            Hospital.until(() -> fee.length() > 0);
            assertEquals("¥ 12.25", fee.getText().toString());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aDeletedCancelledRecordCollapsesItsRow() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000018", "secret88");
            booking(server, usId, "内科-王医生", 3, "已取消");
            server.store.list("legacy_regs").get(0).addProperty("patId", "p1");
            RegisterRecordOtherListActivity other = Robolectric.buildActivity(RegisterRecordOtherListActivity.class).setup().get();
            ListView list = other.vs.reg_list_listview;
            // Waiting for one child means the row is laid out and has a measured height to compare
            // against.
            Hospital.until(() -> list.getChildCount() == 1);
            View row = list.getChildAt(0).findViewById(R.id.regiestLayout);
            int[] least = {0}; // the row's bottom margin at its lowest, frame by frame
            // Each layout pass keeps the smallest bottom margin seen, and the margin goes negative
            // as the row collapses.
            row.getViewTreeObserver().addOnGlobalLayoutListener(() ->
                    least[0] = Math.min(least[0], ((LinearLayout.LayoutParams) row.getLayoutParams()).bottomMargin));
            // Delete opens a confirm dialog, and its positive button sends the delete.
            Hospital.touch(row.findViewById(R.id.delete_recode));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("预约记录删除成功", Legacy.toast());
            Hospital.until(() -> list.getAdapter().getCount() == 0);
            // The margin must drop below minus half the row's height; for a 100-pixel row it must
            // reach under -50.
            assertTrue(least[0] < -row.getMeasuredHeight() / 2); // it collapsed
            // The record is removed from the server store, not just hidden from the list.
            assertEquals(0, server.store.list("legacy_regs").size());
        }
    }

    /** 我的 → 预约记录, as the signed-in user opens it from the main screen. */
    private static RegisterRecordListActivity records() throws InterruptedException {
        // Taps the profile tile and builds 我的 from the intent it started, then taps its record row
        // and builds the record list from that screen's intent. An account must already be signed
        // in.
        MainActivity main = Legacy.openMain();
        Legacy.tap(main.findViewById(R.id.mui_profile));
        StartActivity my = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Legacy.tap(my.findViewById(R.id.fragment_my_record_layout));
        return Robolectric.buildActivity(RegisterRecordListActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
    }
}
