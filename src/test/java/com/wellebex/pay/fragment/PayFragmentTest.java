package com.wellebex.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.pay.activity.PayByStagesDetailActivity;
import com.wellebex.pay.activity.WXPayBaseActivity;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.recharge.activity.RechargePayActivity;
import com.wellebex.selfpay.activity.SelfpayPayActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/** The cashier lists the hospital's pay channels and hands a payment's result back to its page. */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {
    private static final String CHANNELS = "[{\"channelProduct\":\"ali_app\",\"channelType\":\"ali\",\"title\":\"Alipay\"},"
            + "{\"channelProduct\":\"ten_app\",\"channelType\":\"ten\",\"title\":\"WeChat\"}]";
    private static final String ZERO = "[{\"channelProduct\":\"zero_fee\",\"channelType\":\"zero\"},"
            + "{\"channelProduct\":\"ali_app\",\"channelType\":\"ali\",\"title\":\"Alipay\"}]";
    private static final String ORDER = "{\"orderId\":5,\"channelProduct\":\"ten_app\","
            + "\"sign\":\"appid=wx1|partnerid=p1|prepayid=pp1|package=Sign=WXPay|noncestr=n1|timestamp=1|sign=s1\"}";
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private LocalServer server;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer((path, body) -> {
            requests.put(path, body);
            String data = path.endsWith("payChannel/list") ? (requests.get(path).contains("self_pay") ? ZERO : CHANNELS)
                    : path.endsWith("/60082/207") ? "[{\"stage\":3,\"each\":\"100.00\",\"service\":\"2.00\"},{\"stage\":6,\"each\":\"50.00\"}]"
                    : path.endsWith("/20031/004") ? ORDER : path.endsWith("/20016/030") ? "{\"orderId\":6,\"channelProduct\":\"zero_fee\"}" : null;
            return data == null ? "{\"result\":false,\"msg\":\"no\"}"
                    : "{\"result\":true,\"msg\":\"\",\"data\":" + org.json.JSONObject.quote(data) + "}";
        }, DebugConfig.KEY_SERVER_PAY);
        Application app = RuntimeEnvironment.getApplication();
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_BMS, server.host + "bms/%s");
        new WellebexServerManager().attach(app); // reads the hosts again, with the BMS template
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, app);
    }

    @After
    public void stop() {
        server.close();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private RechargePayActivity openCashier() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build2("/recharge/RechargePayActivity").withString("rechargeType", "hos")
                .withLong("chargeId", 7L).withDouble("totalFee", 50.0).withLong("patId", 3L).navigate(host);
        ActivityController<RechargePayActivity> c = Robolectric.buildActivity(RechargePayActivity.class, shadowOf(host).getNextStartedActivity());
        RechargePayActivity cashier = c.setup().get();
        ViewGroup rows = cashier.findViewById(com.wellebex.pay.v4.R.id.payChannelDynamicLayout);
        waitFor(() -> rows.getChildCount() > 0);
        return cashier;
    }

    @Test
    public void cashierListsTheHospitalsChannelsAndPreselectsTheFirst() throws Exception {
        RechargePayActivity cashier = openCashier();
        assertTrue(requests.toString(), requests.get("/bms/payChannel/list").contains("\"bizType\":\"recharge\""));
        ViewGroup rows = cashier.findViewById(com.wellebex.pay.v4.R.id.payChannelDynamicLayout);
        assertEquals(3, rows.getChildCount());
        assertEquals("Alipay", ((TextView) rows.getChildAt(0).findViewById(com.wellebex.pay.v4.R.id.payChannelName)).getText().toString());
        assertEquals("WeChat", ((TextView) rows.getChildAt(2).findViewById(com.wellebex.pay.v4.R.id.payChannelName)).getText().toString());
        assertTrue(cashier.findViewById(com.wellebex.recharge.R.id.payRCB).isEnabled());
        assertEquals(View.VISIBLE, cashier.findViewById(com.wellebex.recharge.R.id.payBottomLayout).getVisibility());
    }

    @Test
    public void wechatPaymentWithoutTheClientFailsAndLeavesTheCashierOpen() throws Exception {
        RechargePayActivity cashier = openCashier();
        ViewGroup rows = cashier.findViewById(com.wellebex.pay.v4.R.id.payChannelDynamicLayout);
        rows.getChildAt(2).performClick();
        View pay = cashier.findViewById(com.wellebex.recharge.R.id.payRCB);
        pay.performClick();
        waitFor(() -> requests.containsKey("/rest/2002/20031/004") && pay.isEnabled());
        String order = requests.get("/rest/2002/20031/004");
        assertTrue(order, order.contains("\"channelProduct\":\"ten_app\"") && order.contains("\"bizId\":\"7\""));
        assertTrue(pay.isEnabled());
        assertNull(shadowOf(cashier).getNextStartedActivity());
        assertTrue(!cashier.isFinishing());
        // WeChat hands a pay result to <package>.wxapi.WXPayEntryActivity, which is the code's WXPayBaseActivity
        String pkg = cashier.getPackageName();
        Intent result = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
        assertEquals(WXPayBaseActivity.class.getName(), cashier.getPackageManager().resolveActivity(result, 0).activityInfo.targetActivity);
    }

    @Test
    public void chosenInstalmentComesBackToTheCashierAsItsStageText() throws Exception {
        RechargePayActivity cashier = openCashier();
        Intent open = new Intent(cashier, PayByStagesDetailActivity.class).putExtra("hosId", 2002L)
                .putExtra("resourceType", PayResourceType.HOS).putExtra("payChannelCode", PayChannel.ALI_ANT_CREDIT_APP.getCode())
                .putExtra("totalFee", 300.0).putExtra("payBizType", PayBizType.RECHARGE.getCode());
        PayByStagesDetailActivity stages = Robolectric.buildActivity(PayByStagesDetailActivity.class, open).setup().get();
        ListView list = stages.findViewById(com.wellebex.pay.v4.R.id.flowerStageLv);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(requests.get("/pay/2002/60082/207").contains("\"channel\":49"));
        Thread.sleep(600);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Thread.sleep(600);
        stages.findViewById(com.wellebex.pay.v4.R.id.payBtnSubmit).performClick();
        Intent result = shadowOf(stages).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(stages).getResultCode());
        PayFragment fragment = (PayFragment) cashier.getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(1, Activity.RESULT_OK, result);
        TextView stageText = cashier.findViewById(com.wellebex.pay.v4.R.id.payTvByStagesContent);
        assertEquals("3期，每期100.00，手续费￥2.00/期", stageText.getText().toString());
    }

    @Test
    public void feeCoveredInFullPaysAtOnceAndOpensTheSuccessScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(SelfpayActionContants.ACTION_SELPAY_PENDING_PAY_V1.val()).setPackage(app.getPackageName())
                .putExtra("selfpayCost", 0.0).putExtra("accUnpaidFeeId", "U1");
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        SelfpayPayActivity page = Robolectric.buildActivity(SelfpayPayActivity.class, intent).setup().get();
        waitFor(page::isFinishing);
        String order = requests.get("/rest/2002/20016/030");
        assertTrue(String.valueOf(order), order.contains("\"channelProduct\":\"zero_fee\""));
        assertEquals(SelfpayActionContants.ACTION_SELPAY_PAY_SUCCESS_V1.val(), shadowOf(page).getNextStartedActivity().getAction());
    }
}
