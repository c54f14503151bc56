/*
 * Drives the recharge screens against a server that PayJobs starts before each test and stops
 * after it. chooseThePatient opens the patient picker through the router, submits patient 7 from
 * the server's store and returns the recharge screen it leads to. next takes the next screen the
 * application started and checks its class, and orderPage touches a go-order action and reads the
 * page it opens. The tests cover an amount that becomes an unpaid order shown in the records, and
 * a payment marked paid in the store that updates the result and balance pages. They also cover
 * the hospitalization deposit limits.
 */
package com.wellebex.recharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wellebex.pay.PayJobs;
import com.wellebex.pay.xiehe.netbiz.response.RegWeixinPayEvent;
import com.wellebex.recharge.R;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;

/** Meal-card recharge: the chosen patient's account and balance, an amount made an order that stays unpaid, the records; a paid one (marked by the test) adds to the balance. */
@RunWith(RobolectricTestRunner.class)
public class RechargeScreensTest {
    /**
     * Replaced in start before every test and passed to PayJobs.stop after it.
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

    /**
     * Hospital.until is given a peek, which leaves the intent in place, so getNextStartedActivity
     * can then take it. The class check fails the test when another screen opened instead.
     */
    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Hospital.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Touches a go-order action: the title of the page it opens and the text of that page's address. */
    private String orderPage(android.view.View goOrder) throws Exception {
        // Clearing first means the intent taken below can only have been started by this touch.
        shadowOf(app).clearNextStartedActivities(); // what was started before the touch (an earlier test's cashier too)
        Hospital.touch(goOrder);
        Hospital.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Returns the articleTitle extra, a space, and the body fetched from the articlelUrl extra
        // decoded as UTF-8, for example 去订餐 followed by the page text.
        return opened.getStringExtra("articleTitle") + " " + new String(new java.net.URL(opened.getStringExtra("articlelUrl"))
                .openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    private RechargeMainActivity chooseThePatient(String rechargeType) throws Exception {
        // A bare Activity serves as the screen the router navigates from, so the intent it starts
        // can be read.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build("/recharge/RechargePatSelectActivity").withString("rechargeType", rechargeType).navigate(host);
        RechargePatSelectActivity choose = Robolectric.buildActivity(RechargePatSelectActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Name, card number and access id are copied from the stored patient 7, so the submitted
        // Patient matches what the server holds.
        JsonObject stored = server.store.first("patients", "patId", "7");
        Patient patient = new Patient();
        patient.setPatId(7L);
        patient.setPatName(stored.get("patName").getAsString());
        patient.setCardNo(stored.get("cardNo").getAsString());
        patient.setAccessPatId(stored.get("accessPatId").getAsString());
        choose.submitPatient(patient);
        return next(RechargeMainActivity.class);
    }

    @Test
    public void anAmountBecomesAnUnpaidOrderThatTheRecordsShow() throws Exception {
        RechargeMainActivity main = chooseThePatient("meal");
        // These values come from the server's data. The later test's 136.50 is this 36.50 plus the
        // 100 paid.
        assertEquals("王小明", ((TextView) main.findViewById(R.id.patNameTV)).getText().toString());
        assertEquals("36.50元", ((TextView) main.findViewById(R.id.mealCardBalanceValTV)).getText().toString());
        EditText amount = main.findViewById(R.id.inputCashET);
        // An amount of 0 is refused with a toast and opens no cashier; 100 then leads to
        // RechargePayActivity.
        amount.setText("0");
        PayJobs.tap(main.findViewById(R.id.rechargeSubmitBtn));
        assertEquals("充值金额不能为0", PayJobs.toast());
        amount.setText("100");
        PayJobs.tap(main.findViewById(R.id.rechargeSubmitBtn));
        RechargePayActivity cashier = next(RechargePayActivity.class);
        ViewGroup rows = cashier.findViewById(com.wellebex.pay.v4.R.id.payChannelDynamicLayout);
        Hospital.until(() -> rows.getChildCount() > 0);
        // Picks the last pay channel row shown, after waiting for the rows to be filled.
        PayJobs.tap(rows.getChildAt(rows.getChildCount() - 1));
        android.view.View pay = cashier.findViewById(R.id.payRCB);
        PayJobs.tap(pay);
        // no WeChat client here: the cashier gets a failure, stays open and offers the button again
        assertTrue(Hospital.until(() -> !server.calls("/20031/004").isEmpty() && pay.isEnabled()));
        assertTrue(!cashier.isFinishing());

        ((Toolbar) main.findViewById(R.id.wellebexToolBar)).getMenu().performIdentifierAction(R.id.toolbarRecharRecordBtn, 0);
        // The records screen was opened through the recharge screen's toolbar menu item, not by
        // touching a view.
        RechargeRecordActivity records = next(RechargeRecordActivity.class);
        RecyclerView list = ((SwipeRefreshLoadView) records.findViewById(R.id.refreshLoadView)).getRecyclerView();
        PayJobs.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The first row is the order made above: 100 is formatted as ¥ 100.00 and is still 待支付
        // because the payment failed.
        assertEquals("¥ 100.00", ((TextView) row.findViewById(R.id.recharBalaValueTV)).getText().toString());
        assertEquals("待支付", ((TextView) row.findViewById(R.id.recharStateValueTV)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPaidRechargeShowsItsResultAndTheNewBalance() throws Exception {
        RechargeMainActivity main = chooseThePatient("meal");
        ((EditText) main.findViewById(R.id.inputCashET)).setText("100");
        PayJobs.tap(main.findViewById(R.id.rechargeSubmitBtn));
        RechargePayActivity cashier = next(RechargePayActivity.class);
        // The new order is the first in the store; its status fields are changed there before the
        // success event is posted.
        JsonObject order = server.store.list("recharges").get(0);
        order.addProperty("payStatus", 1); // the bank's notice, which the billing stand-in never sends
        order.addProperty("orderStatus", 2);
        order.addProperty("orderStatusText", "充值成功");
        RegWeixinPayEvent paid = new RegWeixinPayEvent();
        paid.setPaysuccess(true);
        EventBus.getDefault().post(paid); // WeChat's success, which the cashier answers with the result page
        RechargePayResultActivity result = next(RechargePayResultActivity.class);
        TextView status = result.findViewById(R.id.rechResultTV);
        Hospital.until(() -> status.getText().length() > 0);
        assertEquals("充值成功", status.getText().toString());
        // Converts 48 dp to pixels for the height checks: at density 2, for example, that is 96
        // pixels.
        float dp = app.getResources().getDisplayMetrics().density;
        assertTrue(result.findViewById(R.id.balanceQueryTV).getHeight() >= 48 * dp && result.findViewById(R.id.finishTV).getHeight() >= 48 * dp); // plates for a finger
        // The order page must name the patient and the new balance, 36.50 plus 100, which gives
        // 136.50.
        assertTrue(orderPage(result.findViewById(R.id.goOrderTV)).matches("去订餐 .*王小明 订餐.*136\\.50 元.*"));
        Hospital.touch(result.findViewById(R.id.balanceQueryTV));
        RechargeBalanceActivity balance = next(RechargeBalanceActivity.class);
        TextView value = balance.findViewById(R.id.balContentTV);
        Hospital.until(() -> value.getText().length() > 0);
        assertTrue(value.getText().toString(), value.getText().toString().contains("136.50"));
        assertTrue(balance.findViewById(R.id.contRecharTV).getHeight() >= 48 * dp && balance.findViewById(R.id.finishTV).getHeight() >= 48 * dp);
        assertTrue(orderPage(balance.findViewById(R.id.goOrderTV)).matches("去订餐 .*王小明 订餐.*136\\.50 元.*"));
        // result is still open behind the balance page, and its finish action is what is checked
        // here.
        Hospital.touch(result.findViewById(R.id.finishTV));
        assertTrue(result.isFinishing());
    }

    /** The hospital's deposit amounts lie under its maximum: the largest, picked by finger, becomes an order; the hint names the limit once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theLargestDepositOfferedBecomesAnOrder() throws Exception {
        RechargeMainActivity main = chooseThePatient("hospitalization");
        EditText amount = main.findViewById(R.id.inputCashET);
        // The hint carries the hospital's 2000 maximum for a single hospitalization deposit.
        assertEquals("单次最多充值2000 元以内", amount.getHint().toString());
        GridView amounts = main.findViewById(R.id.balanceChooseGV);
        // More than one cell is waited for before the last one is taken as the largest amount.
        Hospital.until(() -> amounts.getChildCount() > 1);
        TextView cell = (TextView) amounts.getChildAt(amounts.getChildCount() - 1);
        // A positive left edge on the first text line means the word does not start at the cell's
        // edge.
        assertTrue(cell.getHeight() >= 48 * app.getResources().getDisplayMetrics().density && cell.getLayout().getLineLeft(0) > 0); // a finger's cell, its word centred
        Hospital.touch(cell);
        PayJobs.until(() -> amount.getText().length() > 0);
        PayJobs.tap(main.findViewById(R.id.rechargeSubmitBtn));
        next(RechargePayActivity.class);
        // The last cell's amount is stored on the order as 1000.00, below the 2000 limit.
        assertEquals("1000.00", server.store.list("recharges").get(0).get("chargeFeeString").getAsString());
    }

    /** The hospital's maximum ("单次最多充值2000") is itself an amount that may be paid. */
    @Test
    public void theMaximumDepositItselfBecomesAnOrder() throws Exception {
        RechargeMainActivity main = chooseThePatient("hospitalization");
        ((EditText) main.findViewById(R.id.inputCashET)).setText("2000");
        PayJobs.tap(main.findViewById(R.id.rechargeSubmitBtn));
        next(RechargePayActivity.class);
        // Entering exactly the limit, 2000, is accepted and stored with two decimals as 2000.00.
        assertEquals("2000.00", server.store.list("recharges").get(0).get("chargeFeeString").getAsString());
    }
}
