package com.wellebex.recharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.wellebex.recharge.R;

import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Recharge: the notice leads to the patient choice, the balance screen asks the meal account's balance and leads to its charge records; the pay result asks the charge and leads back to the balance. */
@RunWith(RobolectricTestRunner.class)
public class RechargeScreensTest {
    private LocalServer server;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer(path -> {
            String data = path.endsWith("/20039/005") ? "{\"chargeId\":9}" : path.endsWith("/20039/000") ? "{\"accessPatId\":\"P7\"}"
                    : path.endsWith("/20039/001") ? "{\"orderStatus\":2}" : path.endsWith("/20039/002") ? "{\"list\":[{\"accessPatId\":\"P7\",\"chargeFeeString\":\"12.50\"}],\"total\":1}" : null;
            return data == null ? "" : "{\"result\":true,\"msg\":\"\",\"data\":" + org.json.JSONObject.quote(data) + "}";
        });
        Application app = RuntimeEnvironment.getApplication();
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, app);
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void noticeLeadsToPatientChoiceAndBalanceAsksTheMealAccount() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build2("/recharge/RechargeNoticeActivity").withString("rechargeType", "meal").navigate(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        RechargeNoticeActivity notice = Robolectric.buildActivity(RechargeNoticeActivity.class, started).setup().get();
        notice.onNextClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargePatSelectActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("meal", choose.getStringExtra("rechargeType"));

        RouterFacade.build2("/recharge/RechargeBalanceActivity").withString("rechargeType", "meal")
                .withString("patientAccId", "A1").navigate(host);
        Robolectric.buildActivity(RechargeBalanceActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        for (int i = 0; i < 250 && !server.paths.contains("/rest/2002/20039/000"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.paths.toString(), server.paths.contains("/rest/2002/20039/000"));
    }

    @Test
    public void balanceMenuOpensTheAccountsChargeRecords() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build2("/recharge/RechargeBalanceActivity").withString("rechargeType", "meal")
                .withString("patientAccId", "A1").navigate(host);
        RechargeBalanceActivity balance = Robolectric.buildActivity(RechargeBalanceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TextView accountId = balance.findViewById(R.id.patIDCotentTV);
        for (int i = 0; i < 250 && !"P7".contentEquals(accountId.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ((Toolbar) balance.findViewById(R.id.wellebexToolBar)).getMenu().performIdentifierAction(R.id.toolbarRecharRecordBtn, 0);
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("P7", records.getStringExtra("patientAccId"));
        RechargeRecordActivity list = Robolectric.buildActivity(RechargeRecordActivity.class, records).setup().get();
        RecyclerView rows = ((SwipeRefreshLoadView) list.findViewById(R.id.refreshLoadView)).getRecyclerView();
        for (int i = 0; i < 250 && rows.findViewHolderForAdapterPosition(0) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.paths.toString(), server.paths.contains("/rest/2002/20039/002"));
        TextView fee = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recharBalaValueTV);
        assertEquals("¥ 12.50", fee.getText().toString());
    }

    @Test
    public void paidResultAsksTheChargeAndLeadsToTheBalanceOfTheSamePatient() throws Exception {
        RouterFacade.build("/recharge/RechargePayResultActivity").withLong("patId", 3L).withString("patientAccId", "A1")
                .withString("rechargeType", "meal").withLong("chargeId", 9L).navigation();
        RechargePayResultActivity result = Robolectric.buildActivity(RechargePayResultActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(server.await("/rest/2002/20039/001"));
        assertTrue(server.bodies.toString(), server.bodies.get(0).contains("\"chargeId\":9"));
        Thread.sleep(600);
        result.findViewById(R.id.balanceQueryTV).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeBalanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3L, next.getLongExtra("patId", 0));
    }

    @Test
    public void amountGoesToThePreOrderAndTheCashierGetsTheCharge() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build2("/recharge/RechargeMainActivity").withString("rechargeType", "meal").withLong("patId", 3L)
                .withString("patientAccId", "A1").withString("patientName", "Li").navigate(host);
        RechargeMainActivity main = Robolectric.buildActivity(RechargeMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) main.findViewById(R.id.inputCashET)).setText("100");
        Thread.sleep(600);
        main.findViewById(R.id.rechargeSubmitBtn).performClick();
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertTrue(server.paths.toString(), server.paths.contains("/rest/2002/20039/005"));
        assertEquals(RechargePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9L, next.getLongExtra("chargeId", 0));
        assertEquals(100.0, next.getDoubleExtra("totalFee", 0), 0.001);
    }
}
