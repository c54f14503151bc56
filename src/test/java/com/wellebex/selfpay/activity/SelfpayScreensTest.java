package com.wellebex.selfpay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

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

/** Self-pay: the pending-fee list and the payment history open by their actions and ask the hospital server; the other screens open by their actions. */
@RunWith(RobolectricTestRunner.class)
public class SelfpayScreensTest {
    private LocalServer server;
    private Application app;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer(path -> "");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        server.close();
    }

    private void awaitRequest(String path) throws InterruptedException {
        for (int i = 0; i < 250 && !server.paths.contains(path); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(true, server.paths.contains(path));
    }

    private Intent action(SelfpayActionContants a) {
        Intent intent = new Intent(a.val()).setPackage(app.getPackageName());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    @Test
    public void pendingFeesOpenByActionAndAskForThePatientsFees() throws Exception {
        Intent intent = action(SelfpayActionContants.ACTION_SELPAY_PENDING_LIST_V1).putExtra("patId", 7L);
        SelfpayPendingListActivity a = Robolectric.buildActivity(SelfpayPendingListActivity.class, intent).setup().get();
        assertNotNull(a.findViewById(R.id.selfpayLvList));
        awaitRequest("/rest/2002/20016/000");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void otherScreensOpenByTheirActionsWithTheirLayouts() throws Exception {
        for (SelfpayActionContants a : new SelfpayActionContants[]{SelfpayActionContants.ACTION_SELPAY_NOTICE_V1,
                SelfpayActionContants.ACTION_SELPAY_PATIENT_V1, SelfpayActionContants.ACTION_SELPAY_HISTROY_DETAIL_V1,
                SelfpayActionContants.ACTION_SELPAY_PAY_SUCCESS_V1, SelfpayActionContants.ACTION_SELFPAY_AUTH_V1,
                SelfpayActionContants.ACTION_SELPAY_GUIDE_V1}) {
            Intent intent = action(a).putExtra("patId", 7L);
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(
                    app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
            assertTrue(a.name(), ((ViewGroup) shown.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    @Test
    public void historyMenuOpensThePaymentHistoryWhichAsksForPayments() throws Exception {
        Intent intent = action(SelfpayActionContants.ACTION_SELPAY_PENDING_LIST_V1).putExtra("patId", 7L);
        SelfpayPendingListActivity a = Robolectric.buildActivity(SelfpayPendingListActivity.class, intent).setup().get();
        Toolbar toolbar = a.findViewById(R.id.wellebexToolBar);
        toolbar.getMenu().performIdentifierAction(R.id.toolbarHistroyBtn, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SelfpayActionContants.ACTION_SELPAY_HISTROY_LIST_V1.val(), next.getAction());
        assertEquals(7L, next.getLongExtra("patId", 0));
        Robolectric.buildActivity(SelfpayHistroyListActivity.class, next).setup();
        awaitRequest("/rest/2002/20016/004");
    }
}
