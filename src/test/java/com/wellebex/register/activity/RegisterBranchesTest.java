/*
 * Robolectric tests that drive the booking screens for one signed-in patient against the test
 * server held by a RegScreens harness, one branch per test. Each test books a schedule through
 * s.book or through the schedule and confirm screens, opens the list or detail screen with the
 * same action intents the app uses, touches views, and then checks either the intent the screen
 * started or the server's stored rows and recorded calls. Setup must sign in and load the hospital
 * config before any screen opens, and stop closes the harness after each test.
 */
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The booking's branches that the server's answers open: insurance pay, case form, delete, SMS text, queue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RegisterBranchesTest {
    /**
     * Harness for one test: built fresh in start and closed in stop, so no bookings or stored rows
     * carry over between tests.
     */
    private RegScreens s;
    /**
     * The patient object returned by signIn; tests add properties to it (such as cardNo) before
     * booking.
     */
    private com.google.gson.JsonObject patient;

    @Before
    public void start() throws Exception {
        s = new RegScreens();
        // signIn runs before the config service and before any screen, so every screen a test
        // opens already has a signed-in patient.
        patient = s.signIn();
        // the hospital's config, as the splash's config service fetches it
        Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
        // Start blocks until the cache holds the insurance document type, so no test opens a
        // screen while the config service is still loading.
        RegScreens.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.MEDICAL_INSURANCE_DOCUMENT_TYPE) != null);
    }

    @After
    public void stop() {
        // Closing here runs even when a test fails, so the next test gets a new harness.
        s.close();
    }

    private RegisterDetailActivity detail(String regId) {
        // setup() takes the activity through create, start and resume; isReglistenter is always
        // passed as true.
        return Robolectric.buildActivity(RegisterDetailActivity.class, s.action(RegisterActionConstants.ACTION_REGISTER_DETAIL.val())
                .putExtra("regId", regId).putExtra("isReglistenter", true)).setup().get();
    }

    private RegisterRecordListActivity list() {
        // Both flags are passed as false, so the list is opened the same way each time it is
        // called.
        return Robolectric.buildActivity(RegisterRecordListActivity.class, s.action(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val())
                .putExtra("isreglist", false).putExtra("isOtherplatReglist", false)).setup().get();
    }

    @Test
    public void insuranceCardHolderPaysWithInsuranceFromTheListOrSelfPaysFromTheDetail() throws Exception {
        patient.addProperty("cardNo", "110101197811200049"); // the card of a 北京医保 admission
        String regId = s.book("SCH3").get("regId").getAsString();
        RegisterRecordListActivity list = list();
        // Pay is touched only once the list shows 去支付, so the row for the booking has loaded.
        RegScreens.await(list, "去支付");
        Hospital.touch(list.findViewById(R.id.payTxt));
        Hospital.touch(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.medicalView)); // 医保支付
        // The started activity is read from the application's queue, not the list's, because the
        // insurance branch is checked there.
        assertTrue(Hospital.until(() -> shadowOf(s.app).peekNextStartedActivity() != null));
        // the insurance's settlement starts with its own face check
        assertEquals(com.syvero.facesdk.activity.ToonFaceCheckActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
        // The same booking is then paid from its detail screen, this time choosing self pay in the
        // dialog.
        RegisterDetailActivity detail = detail(regId);
        RegScreens.await(detail, "去支付");
        Hospital.touch(detail.findViewById(R.id.payBtn));
        Hospital.touch(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.selfView)); // 自费支付
        Hospital.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent center = shadowOf(detail).getNextStartedActivity();
        assertEquals(RegisterActionConstants.ACTION_REGISTER_PAY_CENTER.val(), center.getAction());
        // The pay center gets the booking's cost of 30.0; a delta of 0 means the match must be
        // exact.
        assertEquals(30.0, center.getDoubleExtra("cost", 0), 0);
    }

    @Test
    public void selfPayFromTheListPaysTheBookingWhosePayWasTouched() throws Exception {
        patient.addProperty("cardNo", "110101197811200049"); // the card of a 北京医保 admission: 去支付 asks how to pay
        String older = s.book("SCH3").get("regId").getAsString();
        String newer = s.book("SCH1").get("regId").getAsString(); // the newest row comes first
        RegisterRecordListActivity list = list();
        RegScreens.await(list, "周明远");
        android.widget.ListView rows = list.findViewById(R.id.listView);
        // row carries over between the two loop passes. If child 0 has no payTxt, row goes to 1,
        // child 1 (newer) is touched and row becomes 2, so the second pass touches child 2
        // (older).
        int row = 0;
        for (String regId : new String[] {newer, older}) {
            while (rows.getChildAt(row).findViewById(R.id.payTxt) == null) {
                row++; // the list's header
            }
            Hospital.touch(rows.getChildAt(row++).findViewById(R.id.payTxt));
            Hospital.touch(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.selfView)); // 自费支付
            // getNextStartedActivity removes the intent from the queue, so the next pass checks
            // only the intent started by its own touch.
            assertTrue(Hospital.until(() -> shadowOf(list).peekNextStartedActivity() != null));
            assertEquals(regId, shadowOf(list).getNextStartedActivity().getStringExtra("regId"));
        }
    }

    @Test
    public void caseFormOfTheDepartmentOpensFromTheListRow() throws Exception {
        // SCH4 is booked so that its row offers the 病例收集 entry.
        s.book("SCH4");
        RegisterRecordListActivity list = list();
        RegScreens.await(list, "病例收集");
        RegScreens.tap(list.findViewById(R.id.collectTxt));
        Hospital.until(() -> shadowOf(list).peekNextStartedActivity() != null);
        // The extra key is read exactly as spelled; the test then fetches that URL's page as UTF-8
        // text.
        String url = shadowOf(list).getNextStartedActivity().getStringExtra("articlelUrl");
        String page = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // The page is the failure message, so a failed run shows the page it got.
        assertTrue(page, page.contains("普通外科病例收集") && page.contains("张三"));
    }

    @Test
    public void deletingACancelledBookingTakesItOffTheList() throws Exception {
        // The booking is first cancelled through the notice and only then deleted, because the
        // list offers 删除 only after the cancel.
        s.book("SCH3");
        RegisterRecordListActivity list = list();
        RegScreens.await(list, "取消预约");
        RegScreens.tap(list.findViewById(R.id.cancelRegTxt));
        RegScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.agreeTV));
        // The notice is built from the intent that the list started after the dialog was agreed.
        RegisterNoticeActivity notice = Robolectric.buildActivity(RegisterNoticeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        notice.getNoticeCheckBtn().setChecked(true);
        RegScreens.tap(notice.getRegBtnSureback());
        // The list is reopened only after the notice has finished, so the new list shows the
        // booking as cancelled.
        RegScreens.until(notice::isFinishing);
        RegisterRecordListActivity again = list();
        RegScreens.await(again, "删除");
        RegScreens.tap(again.findViewById(R.id.deleteRegTxt));
        RegScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.agreeTV));
        // The row's patient name is polled for until it is gone from the reopened list.
        assertTrue(RegScreens.until(() -> !RegScreens.texts(again).contains("陈晓岚")));
        // Deletion must also empty the server's booking store, not just the screen.
        assertTrue(s.server.store.list("reg_bookings").isEmpty());
    }

    @Test
    public void paidBookingSendsItsTextToTheSmsApp() throws Exception {
        String regId = s.book("SCH3").get("regId").getAsString();
        // A paid order is stored for the booking, so the detail screen shows it as 已支付 and offers
        // sending its text.
        com.google.gson.JsonObject order = new com.google.gson.JsonObject(); // billing's paid order of the booking
        order.addProperty("bizType", "register");
        order.addProperty("bizId", regId);
        order.addProperty("tradeStatus", "pay_success");
        // The order is stored under the key field orderId.
        s.server.store.add("payOrders", "orderId", order);
        RegisterDetailActivity detail = detail(regId);
        RegScreens.await(detail, "已支付");
        Hospital.touch(detail.findViewById(R.id.regSendmsgTxt));
        Hospital.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        // The SMS intent targets the patient's phone number, and its body must contain the
        // doctor's name.
        assertEquals("smsto:13800000000", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("陈晓岚"));
    }

    /** Books DOC3's first schedule (SCH5, which queues its bookings) through its confirm; the page the confirm opens. */
    private RegisterDetailActivity bookQueued() throws Exception {
        // The confirm screen is reached only through the schedule screen's own tap, so the queued
        // flow starts as it would for a user.
        RegisterDoctorSchesV2Activity sches = Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class,
                s.action(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val()).putExtra("docId", "DOC3")).setup().get();
        RegScreens.await(sches, "预约挂号");
        RegScreens.tapText(sches.getWindow().getDecorView(), "预约挂号");
        RegisterConfirmV2Activity confirm = Robolectric.buildActivity(RegisterConfirmV2Activity.class, shadowOf(sches).getNextStartedActivity()).setup().get();
        // Touching the patient area starts the patient choice, and receiveResult answers it with
        // patient 1 as if one had been picked.
        Hospital.touch(confirm.findViewById(R.id.patInfoLayout));
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().putExtra("patId", 1L).putExtra("patientName", "张三").putExtra("patientPhone", "13800000000"));
        Hospital.touch(confirm.findViewById(R.id.regConfirmBtn));
        // The confirm starts the detail screen only after the server answers, so the test polls
        // for it.
        Hospital.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        // The helper returns only once the detail shows 取消排队, that is, while the booking is still
        // queued.
        RegScreens.await(detail, "取消排队");
        return detail;
    }

    @Test
    public void queuedBookingIsBookedAfterAWhileOrItsQueueCancelled() throws Exception {
        RegisterDetailActivity detail = bookQueued();
        assertTrue(RegScreens.texts(detail).contains("排队中"));
        // Each poll idles the main looper by 100 ms, so the page's timed refresh can fire and show
        // 未支付 once the server has booked the queued booking.
        assertTrue(Hospital.until(() -> { // booked after a while: its detail (the page asks every 3 s)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return RegScreens.texts(detail).contains("未支付");
        }));
        // A second queued booking is made to try the cancel branch.
        RegisterDetailActivity second = bookQueued();
        Hospital.touch(second.findViewById(R.id.cancelQueueBtn));
        Hospital.touch(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.dialogSure)); // 确定取消排队？
        assertTrue(Hospital.until(second::isFinishing));
        // get(1) is the second booking in the store; its status string must read 已取消排队.
        assertEquals("已取消排队", s.server.store.list("reg_bookings").get(1).get("orderStatusStr").getAsString());
    }

    @Test
    public void queuesCancelAnsweredCancelKeepsItQueued() throws Exception {
        RegisterDetailActivity detail = bookQueued();
        Hospital.touch(detail.findViewById(R.id.cancelQueueBtn));
        // The dialog's cancel button declines the queue cancel.
        Hospital.touch(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.dialogCancel)); // 确定取消排队？ 取消
        assertFalse(detail.isFinishing());
        // The server must have recorded no call on that path, so declining the dialog sends
        // nothing.
        assertTrue(s.server.calls("/20044/004").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its text measured as drawn
    public void queuedBookingLabelsItsValuesAndItsCancelReadsOnOneLine() throws Exception {
        RegisterDetailActivity detail = bookQueued();
        String shown = RegScreens.texts(detail);
        assertTrue(shown, shown.contains("就诊人") && shown.contains("医生") && shown.contains("科室") && shown.contains("就诊日期"));
        // With native graphics the view is measured as drawn, so the line count is real and must
        // be exactly 1.
        assertEquals(1, ((android.widget.TextView) detail.findViewById(R.id.cancelQueueBtn)).getLineCount());
    }
}
