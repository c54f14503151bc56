/*
 * Runs the self-pay flow against the local HospitalServer, which PayJobs starts before each test
 * and stops after it. Each screen is reached by taking the intent its predecessor started,
 * resolving it to an activity class and building that activity in next(). PayJobs.until waits for
 * the network loads to reach the views. The path goes from the judge and patient screens to the
 * pending fees, a fee's detail, and the cashier, where payment fails. It then returns to the
 * still-open pending list for the history and the order detail.
 */
package com.wellebex.selfpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.pay.PayJobs;
import com.wellebex.selfpay.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Self-pay: the patient's unpaid fees, a fee's detail, its order submitted and left unpaid by the channel, then the payment history and the order's detail with its insurance part. */
@RunWith(RobolectricTestRunner.class)
public class SelfpayScreensTest {
    /**
     * The server for the current test; its call log is checked after the payment attempt.
     */
    private HospitalServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = PayJobs.start();
    }

    @After
    public void stop() {
        PayJobs.stop(server);
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        try {
            Class<T> screen = (Class<T>) Class.forName(app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the text of the TextView with the given id inside a list row or other view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPendingFeeIsSubmittedLeftUnpaidAndShownInTheHistory() throws Exception {
        // the home navi item's action: the hospital takes fees in the app, so its notice comes first
        Intent navi = new Intent(SelfpayActionContants.ACTION_SELFPAY_JUDGE_V1.val()).setPackage(app.getPackageName());
        SelfpayJudgeActivity judge = Robolectric.buildActivity(SelfpayJudgeActivity.class, navi).setup().get();
        // The judge screen finishes once it has decided, and only then is the started notice
        // intent checked.
        PayJobs.until(judge::isFinishing);
        assertEquals(SelfpayActionContants.ACTION_SELPAY_NOTICE_V1.val(), shadowOf(judge).getNextStartedActivity().getAction());
        // The patient screen is built directly from its action rather than through the notice
        // screen.
        SelfpayPatientActivity choose = Robolectric.buildActivity(SelfpayPatientActivity.class,
                new Intent(SelfpayActionContants.ACTION_SELPAY_PATIENT_V1.val())).setup().get();
        Patient patient = new Patient();
        patient.setPatId(7L);
        // Submitting patient 7 starts the pending-fee list, which the server answers with two
        // fees.
        choose.submitPatient(patient);
        SelfpayPendingListActivity pending = next(choose);
        ListView fees = pending.findViewById(R.id.selfpayLvList);
        // Both conditions are needed: the adapter is set asynchronously, and rows exist only once
        // the list has laid them out.
        PayJobs.until(() -> fees.getAdapter() != null && fees.getChildCount() == 2);
        assertEquals("呼吸内科", text(fees.getChildAt(0), R.id.itemTvDepName));
        assertEquals("放射科", text(fees.getChildAt(1), R.id.itemTvDepName));

        // The same 600 ms pause that Hospital.touch takes before a tap, so that wall-clock click
        // gating has passed.
        Thread.sleep(600);
        fees.performItemClick(fees.getChildAt(0), 0, 0);
        SelfpayPendingDetailActivity detail = next(pending);
        TextView total = detail.findViewById(R.id.selfpayTvTotalCost);
        PayJobs.until(() -> total.getText().length() > 0);
        assertEquals("￥86.50", total.getText().toString());
        // The detail adapter mixes group headers and fee lines, so positions count headers too.
        ListAdapter lines = ((ListView) detail.findViewById(R.id.selfpayPendingDetailListView)).getAdapter();
        // Position 3 is a drug line and position 2 is its group's header, as the next assertion
        // shows.
        View drug = lines.getView(3, null, null); // 西药: 阿莫西林胶囊
        assertEquals("X2盒 单价：￥30.75", text(drug, R.id.itemTvCount) + " " + text(drug, R.id.itemTvUnitPrice));
        assertEquals("西药", text(lines.getView(2, null, null), R.id.itemTvTitle)); // its group's header

        PayJobs.tap(detail.findViewById(R.id.selfpayBtnPay));
        SelfpayPayActivity cashier = next(detail);
        ViewGroup rows = cashier.findViewById(com.wellebex.pay.v4.R.id.payChannelDynamicLayout);
        PayJobs.until(() -> rows.getChildCount() > 0);
        // Picks the last channel row offered.
        PayJobs.tap(rows.getChildAt(rows.getChildCount() - 1));
        PayJobs.tap(cashier.findViewById(R.id.payRCB));
        assertEquals("未安装微信客户端", PayJobs.toast());
        // Exactly one submission reached the order endpoint, and the cashier stays open after the
        // channel fails.
        assertTrue(server.calls("/20016/030").size() == 1 && !cashier.isFinishing());
        assertTrue(cashier.findViewById(R.id.payRCB).isEnabled()); // the failed payment leaves 支付 usable for another try

        ((Toolbar) pending.findViewById(R.id.wellebexToolBar)).getMenu().performIdentifierAction(R.id.toolbarHistroyBtn, 0);
        // The history is opened from the pending list's toolbar; that screen is still alive under
        // the cashier.
        SelfpayHistroyListActivity history = next(pending);
        ListView orders = history.findViewById(R.id.selfpayLvList);
        PayJobs.until(() -> orders.getAdapter() != null && orders.getChildCount() > 0);
        assertEquals(1, orders.getChildCount());
        assertEquals("呼吸内科", text(orders.getChildAt(0), R.id.itemTvName));
        // The order submitted above is listed once, still unpaid.
        assertEquals("待支付", text(orders.getChildAt(0), R.id.itemTvPayStatus));
        Thread.sleep(600);
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        SelfpayHistroyDetailActivity order = next(history);
        // The fee view may not exist until the detail has loaded, so it is null-checked before its
        // text is read.
        PayJobs.until(() -> order.findViewById(R.id.medicalFeeTV) != null
                && text(order.findViewById(android.R.id.content), R.id.medicalFeeTV).length() > 0);
        // The order detail shows the same total as the fee detail, with the insurance share
        // subtracted.
        assertEquals("总额：¥86.50  医保：-¥30.00", text(order.findViewById(android.R.id.content), R.id.medicalFeeTV));
    }
}
