package com.wellebex.recharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.wellebex.recharge.R;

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

/** Recharge: the notice leads to the patient choice, and the balance screen asks the meal account's balance. */
@RunWith(RobolectricTestRunner.class)
public class RechargeScreensTest {
    private LocalServer server;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer(path -> path.endsWith("/20039/005")
                ? "{\"result\":true,\"msg\":\"\",\"data\":\"{\\\"chargeId\\\":9}\"}" : "");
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
    public void amountGoesToThePreOrderAndTheCashierGetsTheCharge() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build2("/recharge/RechargeMainActivity").withString("rechargeType", "meal").withLong("patId", 3L)
                .withString("patientAccId", "A1").withString("patientName", "Li").navigate(host);
        RechargeMainActivity main = Robolectric.buildActivity(RechargeMainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) main.findViewById(R.id.inputCashET)).setText("100");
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
