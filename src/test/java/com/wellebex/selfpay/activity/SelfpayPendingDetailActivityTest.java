package com.wellebex.selfpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.selfpay.R;
import com.wellebex.testsupport.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pending self-pay detail opens by its action, loads the fee and its pay button opens the self-pay cashier. */
@RunWith(RobolectricTestRunner.class)
public class SelfpayPendingDetailActivityTest {
    private static final String DETAIL = "{\"accUnpaidFeeId\":\"F9\",\"patName\":\"Li\",\"cardNo\":\"C1\",\"insuTypeDesc\":\"self\","
            + "\"totalCost\":12.5,\"payableOnTerminal\":1,\"yiBao\":false,\"takeDrugMethods\":\"1\","
            + "\"items\":[{\"itemName\":\"Drug\",\"itemPrice\":12.5,\"sortItem\":\"West\"}]}";
    private LocalServer server;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer(path -> path.endsWith("/20016/001")
                ? "{\"result\":true,\"msg\":\"\",\"data\":" + org.json.JSONObject.quote(DETAIL) + "}" : "{\"result\":false,\"msg\":\"no\"}");
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void payButtonOpensTheCashierWithTheLoadedFee() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(SelfpayActionContants.ACTION_SELPAY_PENDING_DETAIL_V1.val()).setPackage(app.getPackageName())
                .putExtra("patId", 7L).putExtra("accUnpaidFeeId", "F9");
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        SelfpayPendingDetailActivity a = Robolectric.buildActivity(SelfpayPendingDetailActivity.class, intent).setup().get();
        android.widget.TextView total = a.findViewById(R.id.selfpayTvTotalCost);
        for (int i = 0; i < 250 && total.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
        a.findViewById(R.id.selfpayBtnPay).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelfpayActionContants.ACTION_SELPAY_PENDING_PAY_V1.val(), next.getAction());
        assertEquals(12.5, next.getDoubleExtra("selfpayCost", 0), 0);
        assertEquals("F9", next.getStringExtra("orderNo"));
        assertEquals("1", next.getStringExtra("takeDrugMethod"));
    }
}
