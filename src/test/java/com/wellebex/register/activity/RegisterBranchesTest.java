package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.config3.SysConfigCache;

import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.register.R;
import com.wellebex.testsupport.Hospital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The booking's branches that the server's answers open: insurance pay, case form, delete, SMS text, queue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RegisterBranchesTest {
    private RegScreens s;
    private com.google.gson.JsonObject patient;

    @Before
    public void start() throws Exception {
        s = new RegScreens();
        patient = s.signIn();
        // the hospital's config, as the splash's config service fetches it
        Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
        RegScreens.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.MEDICAL_INSURANCE_DOCUMENT_TYPE) != null);
    }

    @After
    public void stop() {
        SysConfigCache.clearAll();
        s.close();
    }

    private RegisterDetailActivity detail(String regId) {
        return Robolectric.buildActivity(RegisterDetailActivity.class, s.action(RegisterActionConstants.ACTION_REGISTER_DETAIL.val())
                .putExtra("regId", regId).putExtra("isReglistenter", true)).setup().get();
    }

    private RegisterRecordListActivity list() {
        return Robolectric.buildActivity(RegisterRecordListActivity.class, s.action(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val())
                .putExtra("isreglist", false).putExtra("isOtherplatReglist", false)).setup().get();
    }

    @Test
    public void insuranceCardHolderPaysWithInsuranceOrSelfPaysAtThePayCenter() throws Exception {
        patient.addProperty("cardNo", "110101197811200049"); // the card of a 北京医保 admission
        RegisterDetailActivity detail = detail(s.book("SCH3").get("regId").getAsString());
        RegScreens.await(detail, "去支付");
        Hospital.touch(detail.findViewById(R.id.payBtn));
        Hospital.touch(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.selfView));
        Hospital.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent center = shadowOf(detail).getNextStartedActivity();
        assertEquals(RegisterActionConstants.ACTION_REGISTER_PAY_CENTER.val(), center.getAction());
        assertEquals(30.0, center.getDoubleExtra("cost", 0), 0);
        Hospital.touch(detail.findViewById(R.id.payBtn));
        Hospital.touch(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.medicalView));
        assertTrue(Hospital.until(() -> shadowOf(s.app).peekNextStartedActivity() != null));
        // the insurance's settlement starts with its own face check
        assertEquals(com.syvero.facesdk.activity.ToonFaceCheckActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void caseFormOfTheDepartmentOpensFromTheListRow() throws Exception {
        s.book("SCH4");
        RegisterRecordListActivity list = list();
        RegScreens.await(list, "病例收集");
        RegScreens.tap(list.findViewById(R.id.collectTxt));
        Hospital.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        String url = shadowOf(list).getNextStartedActivity().getStringExtra("articlelUrl");
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(page, page.contains("普通外科病例收集") && page.contains("张三"));
    }

    @Test
    public void deletingACancelledBookingTakesItOffTheList() throws Exception {
        s.book("SCH3");
        RegisterRecordListActivity list = list();
        RegScreens.await(list, "取消预约");
        RegScreens.tap(list.findViewById(R.id.cancelRegTxt));
        RegScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.agreeTV));
        RegisterNoticeActivity notice = Robolectric.buildActivity(RegisterNoticeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        notice.getNoticeCheckBtn().setChecked(true);
        RegScreens.tap(notice.getRegBtnSureback());
        RegScreens.until(notice::isFinishing);
        RegisterRecordListActivity again = list();
        RegScreens.await(again, "删除");
        RegScreens.tap(again.findViewById(R.id.deleteRegTxt));
        RegScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.agreeTV));
        assertTrue(RegScreens.until(() -> !RegScreens.texts(again).contains("陈晓岚")));
        assertTrue(s.server.store.list("reg_bookings").isEmpty());
    }

    @Test
    public void paidBookingSendsItsTextToTheSmsApp() throws Exception {
        String regId = s.book("SCH3").get("regId").getAsString();
        com.google.gson.JsonObject order = new com.google.gson.JsonObject(); // billing's paid order of the booking
        order.addProperty("bizType", "register");
        order.addProperty("bizId", regId);
        order.addProperty("tradeStatus", "pay_success");
        s.server.store.add("payOrders", "orderId", order);
        RegisterDetailActivity detail = detail(regId);
        RegScreens.await(detail, "已支付");
        Hospital.touch(detail.findViewById(R.id.regSendmsgTxt));
        Hospital.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("smsto:13800000000", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("陈晓岚"));
    }

    @Test
    public void queuedBookingIsBookedAfterAWhileOrItsQueueCancelled() throws Exception {
        com.google.gson.JsonObject b = s.book("SCH5");
        Intent open = s.action(RegisterActionConstants.ACTION_REGISTER_DETAIL.val()).putExtra("regId", b.get("regId").getAsString())
                .putExtra("isQueue", b.get("hasQueueProcess").getAsString()).putExtra("queueId", b.get("queueId").getAsString())
                .putExtra("schId", "SCH5").putExtra("patId", 1L);
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class, open).setup().get();
        assertTrue(RegScreens.await(detail, "排队中").contains("取消排队"));
        assertTrue(Hospital.until(() -> { // booked after a while: its detail (the page asks every 3 s)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return RegScreens.texts(detail).contains("未支付");
        }));
        String queued = s.book("SCH5").get("queueId").getAsString();
        RegisterDetailActivity second = Robolectric.buildActivity(RegisterDetailActivity.class, open.putExtra("queueId", queued)).setup().get();
        RegScreens.await(second, "取消排队");
        Hospital.touch(second.findViewById(R.id.cancelQueueBtn));
        Hospital.touch(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.dialogSure)); // 确定取消排队？
        assertTrue(Hospital.until(second::isFinishing));
    }
}
