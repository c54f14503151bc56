/*
 * Runs the booking-record flows end to end under Robolectric: cancelling, booking detail, waiting
 * list, no-shows, insurance take-number and the joint clinic. Bookings are made through s.book
 * before any screen opens. Configuration is loaded by running SystemConfigService directly, and
 * the test polls SysConfigCache until a known value is stored. Each screen is built from the
 * intent its predecessor started. Some tests seed the server store before the screens load, and
 * one reads the stored waitlist back to check what the screen sent. The helper s is made and
 * signed in before each test and closed after it.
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
import org.robolectric.shadows.ShadowDialog;

/** My appointments and their cancel, waiting list, no-shows, insurance take-number, joint clinic, against the hospital's server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRecordsTest {
    /**
     * Per-test helper, assigned in start and released in stop, so it is valid only between those
     * two calls.
     */
    private RegScreens s;

    @Before
    public void start() throws Exception {
        s = new RegScreens();
        // Sign-in runs before any test body, so bookings made through s.book follow it.
        s.signIn();
    }

    @After
    public void stop() {
        // Runs even when the test fails, so the next test starts with a new helper.
        s.close();
    }

    @Test
    public void cancellingABookingShowsItCancelledAndGivesTheSlotBack() throws Exception {
        // Two bookings are made so the record list has rows for two doctors.
        s.book("SCH3");
        s.book("SCH1"); // the newest comes first: its row is cancelled below
        // the hospital's config (the record list's tabs), as the splash's config service fetches it
        Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
        // Polling for the register-list hint makes sure the config service has stored its values
        // before the record list reads them.
        RegScreens.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_REGISTER_LIST_HINT) != null);
        RegisterHosDistrictActivity district = Robolectric.buildActivity(RegisterHosDistrictActivity.class,
                s.action(RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT.val())).setup().get();
        RegScreens.tapText(district.getWindow().getDecorView(), "挂号记录");
        // open is kept so the same list can be built again after the cancellation.
        Intent open = shadowOf(district).getNextStartedActivity();
        RegisterRecordListActivity list = Robolectric.buildActivity(RegisterRecordListActivity.class, open).setup().get();
        String shown = RegScreens.await(list, "未支付");
        assertTrue(shown, shown.contains("周明远") && shown.contains("陈晓岚"));
        // The V2 list gets booking records for this platform only, through its two flags.
        Intent mine = s.action(RegisterActionConstants.ACTION_REGISTER_RECORDLIST_V2.val()).putExtra("isreglist", true).putExtra("isOtherplatReglist", false);
        RegisterRecordListV2Activity all = Robolectric.buildActivity(RegisterRecordListV2Activity.class, mine).setup().get();
        assertTrue(RegScreens.await(all, "陈晓岚").contains("周明远"));
        RegScreens.tapText(all.getWindow().getDecorView(), "陈晓岚");
        // Only the action of the started intent is checked; the detail screen is not built here.
        assertEquals(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(), shadowOf(all).getNextStartedActivity().getAction());
        // The list built before the V2 screen is still the one tapped; findViewById returns the
        // first cancel link in its views.
        RegScreens.tap(list.findViewById(R.id.cancelRegTxt));
        RegScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.agreeTV));
        RegisterNoticeActivity notice = Robolectric.buildActivity(RegisterNoticeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        notice.getNoticeCheckBtn().setChecked(true);
        // Confirming with the box checked sends the cancel; the notice finishing is awaited before
        // the list is built again.
        RegScreens.tap(notice.getRegBtnSureback());
        RegScreens.until(notice::isFinishing);
        list = Robolectric.buildActivity(RegisterRecordListActivity.class, open).setup().get();
        assertTrue(RegScreens.await(list, "已取消").contains("已取消"));
        // DOC1's schedules offering 预约挂号 again shows the cancelled slot was given back.
        RegisterDoctorSchesV2Activity sches = Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class,
                s.action(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val()).putExtra("docId", "DOC1")).setup().get();
        assertTrue(RegScreens.await(sches, "预约挂号").contains("预约挂号"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bookingDetailShowsThePatientsId() throws Exception {
        s.server.store.first("patients", "patId", "1").addProperty("accessPatId", "A1"); // the hospital's id of patient 1
        // book returns the stored booking as JSON; its regId picks the record the detail screen
        // loads.
        String regId = s.book("SCH3").get("regId").getAsString();
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class,
                s.action(RegisterActionConstants.ACTION_REGISTER_DETAIL.val()).putExtra("regId", regId).putExtra("isReglistenter", true)).setup().get();
        RegScreens.await(detail, "张三");
        // patIDTxt must show the accessPatId set on the stored patient, not the app's own patId.
        assertEquals("A1", ((android.widget.TextView) detail.findViewById(R.id.patIDTxt)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void otherPlatformBookingDetailShowsThePatientsId() throws Exception {
        s.server.store.first("patients", "patId", "1").addProperty("accessPatId", "A1"); // the hospital's id of patient 1
        // the hospital's config (the record list's tabs), as the splash's config service fetches it
        Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
        RegScreens.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_REGISTER_LIST_HINT) != null);
        // The flags ask for unpaid records of another platform for patient 1, whose booking for
        // 刘建华 the next line awaits.
        RegisterRecordListActivity list = Robolectric.buildActivity(RegisterRecordListActivity.class, s.action(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val())
                .putExtra("regOplat", true).putExtra("isPayedReglist", false).putExtra("isOtherplatReglist", true).putExtra("patId", 1L)).setup().get();
        RegScreens.await(list, "刘建华");
        RegScreens.tapText(list.getWindow().getDecorView(), "刘建华");
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RegScreens.await(detail, "普外科门诊");
        // The detail reached from the other-platform list must show the same accessPatId as a
        // direct booking.
        assertEquals("A1", ((android.widget.TextView) detail.findViewById(R.id.patIDTxt)).getText().toString());
    }

    /**
     * Builds the V2 schedules screen for one doctor; the waiting-list and joint-clinic tests both
     * use it.
     */
    private RegisterDoctorSchesV2Activity schedulesOf(String docId) {
        return Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class,
                s.action(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val()).putExtra("docId", docId)).setup().get();
    }

    /**
     * Result payload for the patient picker: id 1 with a name and a phone.
     */
    private static Intent patient1() {
        return new Intent().putExtra("patId", 1L).putExtra("patientName", "张三").putExtra("patientPhone", "13800000000");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void waitingListOrderForAFullScheduleIsStoredAndItsResultShown() throws Exception {
        // the hospital's config (its waiting-list jump), as the splash's config service fetches it
        Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
        // Polled so the schedules screen is built only after the waiting-list config is stored.
        RegScreens.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.WAIT_REG_TIAOZHUAN_TYPE) != null);
        RegisterDoctorSchesV2Activity sches = schedulesOf("DOC1");
        RegScreens.await(sches, "候补");
        RegScreens.tapText(sches.getWindow().getDecorView(), "候补");
        HouBuNoticeActivity notice = Robolectric.buildActivity(HouBuNoticeActivity.class, shadowOf(sches).getNextStartedActivity()).setup().get();
        notice.getNoticeCheckBtn().setChecked(true);
        RegScreens.tap(notice.getNoticeNextBtn());
        HouBuConfirmActivity confirm = Robolectric.buildActivity(HouBuConfirmActivity.class, shadowOf(notice).getNextStartedActivity()).setup().get();
        assertFalse(confirm.findViewById(R.id.houbuConfirmBtn).isEnabled()); // no patient chosen yet
        Hospital.touch(confirm.findViewById(R.id.patSelectRL));
        // receiveResult delivers the chosen patient to the picker start made by the touch, which
        // enables the confirm button.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), android.app.Activity.RESULT_OK, patient1());
        Hospital.touch(confirm.findViewById(R.id.houbuConfirmBtn)); // 确认, below the chosen patient
        RegScreens.until(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        HouBuResultActivity result = Robolectric.buildActivity(HouBuResultActivity.class, shadowOf(s.app).getNextStartedActivity()).setup().get();
        assertTrue(RegScreens.texts(result), RegScreens.texts(result).contains("申请候补队列提交成功"));
        // The first stored waitlist entry names SCH2, the schedule whose 候补 entry was tapped.
        assertEquals("SCH2", s.server.store.list("reg_waitlist").get(0).get("schId").getAsString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void noShowsOfTheChosenPatientAreListed() throws Exception {
        RegisterNoShowPatSelectActivity choose = Robolectric.buildActivity(RegisterNoShowPatSelectActivity.class,
                s.action(RegisterActionConstants.ACTION_REGISTER_NOSHOW_PATCHOOSE.val())).setup().get();
        com.wellebex.systemset.netbiz.response.patient.Patient patient = new com.wellebex.systemset.netbiz.response.patient.Patient();
        patient.setPatId(1L);
        // Submitting the patient starts the no-show list for patient 1.
        choose.submitPatient(patient);
        RegisterNoShowListActivity list = Robolectric.buildActivity(RegisterNoShowListActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        String shown = RegScreens.await(list, "刘建华");
        assertTrue(shown, shown.contains("陈晓岚") && shown.contains("预约后未取号") && shown.contains("普通外科"));
        assertTrue(list.findViewById(R.id.noShowLvListContent).getHeight() > 0); // the rows take the page below the patient's row
        Hospital.touch(list.findViewById(R.id.noShowSwitchPatTV)); // 切换就诊人 goes back to the choice
        // The list finishing shows 切换就诊人 returns to the choice by closing the list itself.
        assertTrue(list.isFinishing());
    }

    @Test
    public void insuranceTakeNumberListsThePatientsBookingsUpToTheInsuranceService() throws Exception {
        // Two bookings for patient 1 give the take-number list its rows.
        s.book("SCH3");
        s.book("SCH1");
        com.wellebex.inquiry.activity.TakeNumberMainActivity takeMain = Robolectric.buildActivity(
                com.wellebex.inquiry.activity.TakeNumberMainActivity.class, s.routed("/inquiry/TakeNumberMainActivity")).setup().get();
        RegScreens.tap(takeMain.findViewById(com.wellebex.inquiry.R.id.medicalView)); // the hospital has the module open
        RegScreens.until(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        Intent noticeIntent = shadowOf(s.app).getNextStartedActivity();
        // Resolving the intent through the package manager checks the route leads to the notice
        // activity, not only that some start happened.
        assertEquals(MedicalInsuranceTakeNoNoticeActivity.class.getName(), s.app.getPackageManager().resolveActivity(noticeIntent, 0).activityInfo.name);
        MedicalInsuranceTakeNoNoticeActivity notice = Robolectric.buildActivity(MedicalInsuranceTakeNoNoticeActivity.class, noticeIntent).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) notice.getNoticeWebView().getWebView().getView();
        // The notice is loaded into a WebView, so the last loadDataWithBaseURL call is polled
        // until its data holds the notice title.
        assertTrue(RegScreens.until(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null
                && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("医保取号须知")));
        MedicalInsurancePatSelectActivity select = Robolectric.buildActivity(MedicalInsurancePatSelectActivity.class,
                s.routed("/register/MedicalInsurancePatSelectActivity")).setup().get();
        com.wellebex.systemset.netbiz.response.patient.Patient patient = new com.wellebex.systemset.netbiz.response.patient.Patient();
        patient.setPatId(1L);
        patient.setPatName("张三");
        // Submitting the patient starts the take-number list, read next from the application's
        // shadow.
        select.submitPatient(patient);
        com.wellebex.register.activity.medical_insurance_take_no.MedicalInsuranceTakeNoActivity takeNo = Robolectric.buildActivity(
                com.wellebex.register.activity.medical_insurance_take_no.MedicalInsuranceTakeNoActivity.class, shadowOf(s.app).getNextStartedActivity()).setup().get();
        String shown = RegScreens.await(takeNo, "陈晓岚");
        // Rows must show department, fee and doctor, the fee as the screen formats it.
        assertTrue(shown, shown.contains("心内科") && shown.contains("¥ 30.0") && shown.contains("周明远"));
        RegScreens.tapText(takeNo.findViewById(com.wellebex.register.R.id.swipeRefreshLoadView), "取号"); // a row's (the title 医保取号 stands first); the insurance's own face check comes first
        // Only the class name of the started screen is compared; the face check itself is not run.
        assertEquals(com.syvero.facesdk.activity.ToonFaceCheckActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jointClinicScheduleGoesThroughItsNoticeToTheConfirmationOfThatSlot() throws Exception {
        RegisterDoctorSchesV2Activity sches = schedulesOf("DOC2");
        RegScreens.await(sches, "预约挂号");
        RegScreens.tapText(sches.getWindow().getDecorView(), "预约挂号");
        Intent notice = shadowOf(sches).getNextStartedActivity();
        // DOC2's 预约挂号 starts the joint clinic notice action, not the usual register notice.
        assertEquals(RegisterActionConstants.ACTION_JOINT_CLINIC_NOTICE.val(), notice.getAction());
        JointClinicNoticeActivity joint = Robolectric.buildActivity(JointClinicNoticeActivity.class, notice).setup().get();
        joint.getNoticeCheckBtn().setChecked(true);
        RegScreens.tap(joint.getNoticeNextBtn());
        // The confirmation is built from the start the notice made once its box was checked and
        // next tapped.
        RegisterConfirmV2Activity confirm = Robolectric.buildActivity(RegisterConfirmV2Activity.class, shadowOf(joint).getNextStartedActivity()).setup().get();
        String shown = RegScreens.texts(confirm);
        // The confirmation must name both the booked doctor of the slot and the other doctor
        // listed.
        assertTrue(shown, shown.contains("陈晓岚") && shown.contains("周明远"));
    }
}
