/*
 * Drives the pay module's screens under Robolectric against a local hospital server that each test
 * gets fresh from PayJobs. openCashier routes to the recharge cashier for a 300 deposit and waits
 * for its channel rows. channel and channelName then pick a row by its shown name. From there the
 * tests reach a web page, an instalment screen, a zero-fee settlement, a purse pay and an SSL
 * error dialog, and they read server.store and server.host to check what the app sent.
 */
package com.wellebex.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.garvenia.ccbsharedpursesdk.pay.CcbSharedPursePay;
import com.google.gson.JsonObject;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.pay.PayJobs;
import com.wellebex.pay.activity.PayByStagesDetailActivity;
import com.wellebex.pay.activity.PayWebViewActivity;
import com.wellebex.pay.enums.PayBizType;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.enums.PayResourceType;
import com.wellebex.recharge.activity.RechargePayActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.selfpay.activity.SelfpayPayActivity;
import com.wellebex.testsupport.Hospital;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The cashier: the hospital's channels, a web channel's page of the unpaid order, an instalment plan computed for the amount, a fee of nothing settled at once, and a CCB purse pay without its merchant string. */
@RunWith(RobolectricTestRunner.class)
public class PayFragmentTest {
    /**
     * Started before and stopped after each test, so no orders or calls carry over from one test
     * to the next.
     */
    private HospitalServer server;

    @Before
    public void start() throws Exception {
        server = PayJobs.start();
    }

    @After
    public void stop() {
        PayJobs.stop(server);
    }

    /** The cashier of an in-patient deposit of 300, once its channels show. */
    private static RechargePayActivity openCashier() throws InterruptedException {
        // A bare host screen gives the router a context to start from; Robolectric records the
        // started intent on it instead of launching the cashier.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build("/recharge/RechargePayActivity").withString("rechargeType", "hos")
                .withLong("chargeId", 7L).withDouble("totalFee", 300.0).withLong("patId", 7L).navigate(host);
        // The cashier is built from the intent the router left on the host, so it receives the
        // extras exactly as navigation set them (chargeId 7, totalFee 300.0).
        RechargePayActivity cashier = Robolectric.buildActivity(RechargePayActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup rows = cashier.findViewById(com.wellebex.pay.v4.R.id.payChannelDynamicLayout);
        // Channel rows are added only after the server answers, so the wait means every caller
        // sees at least one row.
        Hospital.until(() -> rows.getChildCount() > 0);
        return cashier;
    }

    private static String channelName(ViewGroup rows, int i) {
        TextView name = rows.getChildAt(i).findViewById(com.wellebex.pay.v4.R.id.payChannelName);
        // A row without a name view yields an empty string, so channel() never matches it.
        return name == null ? "" : name.getText().toString();
    }

    /** The row of the channel that shows the name. */
    private static View channel(ViewGroup rows, String name) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(channelName(rows, i))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no channel " + name);
    }

    @Test
    public void webChannelShowsTheServersCashierPageOfTheUnpaidOrder() throws Exception {
        RechargePayActivity cashier = openCashier();
        ViewGroup rows = cashier.findViewById(com.wellebex.pay.v4.R.id.payChannelDynamicLayout);
        // The channel row is tapped first so that the pay button below pays with that channel.
        PayJobs.tap(channel(rows, "支付宝网页支付"));
        PayJobs.tap(cashier.findViewById(com.wellebex.recharge.R.id.payRCB));
        // The layout holds a com.tencent.smtt.sdk.WebView; getView gives the platform WebView,
        // whose Robolectric shadow reports the last loaded URL.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) cashier.findViewById(com.wellebex.pay.v4.R.id.payWebview)).getView();
        assertTrue(Hospital.until(() -> shadowOf(page).getLastLoadedUrl() != null));
        // The order is looked up by bizId "7", the chargeId the cashier was opened with. The page
        // must be the server's h5 path for that order's id, and the order must still be waiting
        // for payment.
        JsonObject order = server.store.first("payOrders", "bizId", "7");
        assertEquals(server.host + "pay/h5/" + order.get("orderId").getAsString(), shadowOf(page).getLastLoadedUrl());
        assertEquals("wait_pay", order.get("tradeStatus").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void chosenInstalmentPlanComesBackToTheCashier() throws Exception {
        RechargePayActivity cashier = openCashier();
        ViewGroup rows = cashier.findViewById(com.wellebex.pay.v4.R.id.payChannelDynamicLayout);
        assertEquals("支付宝支付", channelName(rows, 0));
        TextView tip = channel(rows, "支付宝支付").findViewById(com.wellebex.pay.v4.R.id.payChannelTip); // 支付宝快捷支付 on its red plate
        // The tip's text colour against its plate's fill must reach a contrast ratio of at least
        // 4.5 to 1; the cast works only while the background is a GradientDrawable.
        assertTrue(ColorUtils.calculateContrast(tip.getCurrentTextColor(), ((GradientDrawable) tip.getBackground()).getColor().getDefaultColor()) >= 4.5);

        // The instalment screen is opened directly, with the cashier's amount of 300 and the
        // credit channel's code, rather than through a tap on the cashier.
        Intent open = new Intent(cashier, PayByStagesDetailActivity.class).putExtra("hosId", 1001L)
                .putExtra("resourceType", PayResourceType.HOS).putExtra("payChannelCode", PayChannel.ALI_ANT_CREDIT_APP.getCode())
                .putExtra("totalFee", 300.0).putExtra("payBizType", PayBizType.RECHARGE.getCode());
        PayByStagesDetailActivity stages = Robolectric.buildActivity(PayByStagesDetailActivity.class, open).setup().get();
        ListView list = stages.findViewById(com.wellebex.pay.v4.R.id.flowerStageLv);
        Hospital.until(() -> list.getAdapter() != null);
        Thread.sleep(600);
        // Clicks the second plan (position 1); the adapter builds that row's view so the click has
        // a row to report.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Hospital.touch(stages.findViewById(com.wellebex.pay.v4.R.id.payBtnSubmit));
        assertEquals(Activity.RESULT_OK, shadowOf(stages).getResultCode());
        // The two screens are built separately, so Robolectric does not deliver the stages
        // screen's result. The test hands that result intent to the cashier's first fragment
        // itself, with request code 1.
        PayFragment fragment = (PayFragment) cashier.getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(1, Activity.RESULT_OK, shadowOf(stages).getResultIntent());
        TextView stageText = cashier.findViewById(com.wellebex.pay.v4.R.id.payTvByStagesContent);
        // Six periods of 50.00 follow from 300 / 6; the per-period fee text comes from the chosen
        // plan.
        assertEquals("6期，每期50.00，手续费￥2.25/期", stageText.getText().toString());
    }

    @Test
    public void feeOfNothingIsSettledAtOnceAndOpensTheSuccessScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(SelfpayActionContants.ACTION_SELPAY_PENDING_PAY_V1.val()).setPackage(app.getPackageName())
                .putExtra("selfpayCost", 0.0).putExtra("accUnpaidFeeId", "U2001");
        // Resolving the action first shows that the manifest maps it to a screen, before that
        // screen is built directly.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        SelfpayPayActivity page = Robolectric.buildActivity(SelfpayPayActivity.class, intent).setup().get();
        // With a cost of 0.0, the page settles without any user step and finishes by itself. The
        // order left under U2001 then carries the zero_fee channel product, and the next screen
        // started has the success action.
        Hospital.until(page::isFinishing);
        assertEquals("zero_fee", server.store.first("payOrders", "bizId", "U2001").get("channelProduct").getAsString());
        assertEquals(SelfpayActionContants.ACTION_SELPAY_PAY_SUCCESS_V1.val(), shadowOf(page).getNextStartedActivity().getAction());
    }

    @Test
    public void ccbPurseWithoutMerchantStringSaysSoOnceAndAsksTheBankNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        new CcbSharedPursePay.Builder().setActivity(host).setParams("").setListener(results::add).build().pay();
        // Exactly one result: the empty merchant string is reported once.
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).contains("商户串不能为空"));
    }

    @Test
    public void paymentPageDoesNotGoOnOverACertificateThatFailedItsCheck() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayWebViewActivity.class).putExtra("payUrl", server.host + "pay/h5/1");
        PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, open).setup().get();
        WebView view = page.findViewById(com.wellebex.pay.v4.R.id.payWebview);
        String[] answer = {null};
        // Records which of its two methods the page's client calls in answer to the error.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer[0] = "proceed";
            }

            @Override
            public void cancel() {
                answer[0] = "cancel";
            }
        };
        // An untrusted-certificate error for the server's own host, fed straight to the client
        // that the page installed on its WebView.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("pay", "pay", "", ""), server.host);
        shadowOf(view).getWebViewClient().onReceivedSslError(view, handler, error);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Even the dialog's positive button must end in cancel, so the load never goes on past the
        // failed check.
        assertEquals("cancel", answer[0]);
    }
}
