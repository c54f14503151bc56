/*
 * Runs the doctor, VIP clinic, queue, triage, district and queue-alert screens end to end under
 * Robolectric. Each test builds an activity from an intent made by the shared RegScreens helper.
 * It waits with await or until for text or a state that arrives later, and acts through taps. It
 * then builds the next screen from the intent the previous one started, read through
 * shadowOf(...).getNextStartedActivity() or peeked first so it stays queued. The helper in s is
 * made and signed in before each test and closed after it. Some tests first change s.server, its
 * store or SysConfigCache, so the screen under test loads that state.
 */
package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.config3.SysConfigCache;

import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.IguideActionContants;
import com.wellebex.bridge.constants.QueueActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.doctor.activity.DoctorDetailActivity;
import com.wellebex.doctor.activity.DoctorNewDetailActivity;
import com.wellebex.doctor.activity.MyDocListActivity;
import com.wellebex.iguide.activity.CheckResultActivity;
import com.wellebex.iguide.activity.IguideActivity;
import com.wellebex.iguide.activity.SelfCheckActivity;
import com.wellebex.queue.activity.QueueListActivity;
import com.wellebex.queue.activity.QueuePatientActivity;
import com.wellebex.special.activity.SpecialPatSelectActivity;
import com.wellebex.special.activity.SpecialRecordActivity;
import com.wellebex.special.activity.SpecialReserveActivity;
import com.wellebex.special.activity.SpecialResultActivity;
import com.wellebex.special.dialog.DateSelectDialog;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.testsupport.Hospital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Doctor profile and favourites, VIP clinic, queue, smart triage, against the hospital's server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    /**
     * Per-test helper, assigned in start and released in stop, so it is valid only between those
     * two calls.
     */
    private RegScreens s;

    @Before
    public void start() throws Exception {
        s = new RegScreens();
        // Sign-in runs before any test body, so each test's first screen is built after it.
        s.signIn();
    }

    @After
    public void stop() {
        // As an @After method this runs even when the test fails, and start then makes a new
        // helper for the next test.
        s.close();
    }

    /**
     * Patient id 1 is the one the choosing screens submit; the queue test also builds a list for
     * id 2 and expects 加载失败 there.
     */
    private static Patient patient1() {
        Patient patient = new Patient();
        patient.setPatId(1L);
        patient.setPatName("张三");
        return patient;
    }

    @Test
    public void favouriteDoctorShowsInMyDoctorsAndLeavesItWhenRemoved() throws Exception {
        // docId picks the doctor the detail screen loads; DOC1 is the doctor whose name the next
        // line waits for.
        Intent open = s.action(DoctorActionConstants.ACTION_DOC_DETAIL.val()).putExtra("docId", "DOC1");
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, open).setup().get();
        // await returns the screen's visible text once the given word is there, so the assertion
        // can check other words in the same text.
        String shown = RegScreens.await(detail, "周明远");
        assertTrue(shown, shown.contains("心内科  主任医师"));
        TextView attend = detail.findViewById(com.wellebex.doctor.R.id.docAttendTv);
        assertEquals("关注", attend.getText().toString());
        // The label is polled with until because it changes only after the follow call answers,
        // not on the tap itself.
        RegScreens.tap(attend);
        RegScreens.until(() -> "已关注".equals(attend.getText().toString()));
        assertEquals("已关注", attend.getText().toString());
        Intent mine = s.action(DoctorActionConstants.ACTION_DOC_MYDOC_LIST.val());
        // A new list is built so the follow is checked as the server returns it, not only as the
        // button shows it.
        assertTrue(RegScreens.await(Robolectric.buildActivity(MyDocListActivity.class, mine).setup().get(), "周明远").contains("周明远"));
        // The same button, tapped again, takes the follow back off.
        RegScreens.tap(attend);
        RegScreens.until(() -> "关注".equals(attend.getText().toString()));
        // A new list instance is built so the rows load again after the removal; the earlier list
        // is not reused.
        MyDocListActivity list = Robolectric.buildActivity(MyDocListActivity.class, mine).setup().get();
        shown = RegScreens.await(list, "暂无数据"); // the list's answer came: no doctors
        assertFalse(shown, shown.contains("周明远"));
        android.view.ViewGroup bar = detail.findViewById(com.wellebex.doctor.R.id.wellebexToolBar);
        View back = null;
        // The loop keeps the last ImageButton child of the toolbar, so if there were several, the
        // last in child order is touched; back stays null when there is none.
        for (int i = 0; i < bar.getChildCount(); i++) {
            back = bar.getChildAt(i) instanceof android.widget.ImageButton ? bar.getChildAt(i) : back;
        }
        Hospital.touch(back); // the doctor's page, left by its back arrow, hands its caller the OK it closes with
        // isFinishing and the shadow's result code together show the page closed itself with
        // RESULT_OK.
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /** With the hospital's server out of reach, my doctors shows the failure and its retry, not "no doctors". */
    @Test
    public void myDoctorsShowTheFailureWhenTheHospitalCannotBeReached() throws Exception {
        // Closing the server before the screen is built makes its first load fail instead of
        // returning an empty list.
        s.server.close();
        MyDocListActivity list = Robolectric.buildActivity(MyDocListActivity.class, s.action(DoctorActionConstants.ACTION_DOC_MYDOC_LIST.val())).setup().get();
        View failure = list.findViewById(com.wellebex.base.R.id.wellebexTvHint);
        // until returns whether the condition became true in time, so the assertion fails if the
        // hint view is never shown.
        assertTrue(RegScreens.until(failure::isShown));
    }

    /** A doctor's page offers what its schedules allow; 预约挂号 goes through the notice, agreed, to the doctor's schedules. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void doctorPageBooksThroughTheNoticeToItsSchedules() throws Exception {
        // signIn runs a second time here, in addition to the call in start.
        s.signIn();
        // This detail screen takes the doctor through the extra doc32Id, not docId as the older
        // screen does.
        Intent open = s.action(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val()).putExtra("doc32Id", "DOC1");
        DoctorNewDetailActivity page = Robolectric.buildActivity(DoctorNewDetailActivity.class, open).setup().get();
        String shown = RegScreens.await(page, "预约挂号");
        assertTrue(shown, shown.contains("今日挂号") && !shown.contains("线上诊疗")); // schedules today and later, no online clinic
        Hospital.touch(page.findViewById(com.wellebex.doctor.R.id.registerRL));
        // The notice is built from the intent the page started when its register row was touched.
        RegisterNoticeActivity notice = Robolectric.buildActivity(RegisterNoticeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        RegScreens.tap(notice.getNoticeNextBtn()); // not agreed yet: it stays
        // peekNextStartedActivity leaves the start queue as it is, so a null here means the
        // unchecked tap started nothing.
        assertEquals(null, shadowOf(notice).peekNextStartedActivity());
        notice.getNoticeCheckBtn().setChecked(true);
        RegScreens.tap(notice.getNoticeNextBtn());
        // The schedules screen is built from the start the notice made once the box was checked.
        RegisterDoctorSchesActivity sches = Robolectric.buildActivity(RegisterDoctorSchesActivity.class, shadowOf(notice).getNextStartedActivity()).setup().get();
        shown = RegScreens.await(sches, "预约挂号");
        assertTrue(shown, shown.contains("周明远"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void vipClinicReservationShowsItsResultAndThenInTheRecords() throws Exception {
        DynamicConfigEnum tip = DynamicConfigEnum.VIP_CLINIC_NOTICE_TIP; // the hospital's notice before the VIP clinic
        // The tip is saved into the config cache before the schedules screen is built, so the
        // notice shown from the VIP entry has a value for this code.
        SysConfigCache.saveConfigs(java.util.Collections.singletonList(
                new SysConfigDB("tip", "0", tip.getModule(), tip.getCode(), "特需门诊按特需价格收费", null, tip.getChannel())));
        // docName goes with docId; the detail screen reached later is checked for 我要挂号.
        RegisterDoctorSchesV2Activity sches = Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class, s.action(
                RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val()).putExtra("docId", "DOC1").putExtra("docName", "周明远")).setup().get();
        RegScreens.await(sches, "特需门诊");
        Hospital.touch(sches.findViewById(com.wellebex.register.R.id.bottomRL)); // the doctor's VIP entry, by finger: the notice first
        // The latest dialog is the notice opened by the touch above; its confirm button is fetched
        // before it turns enabled.
        android.view.View go = ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.dialogSure);
        RegScreens.until(go::isEnabled); // 继续, once its count-down ends
        RegScreens.tap(go);
        // until waits for the start that follows the server's answer; peek keeps it queued for
        // getNextStartedActivity on the next line.
        RegScreens.until(() -> shadowOf(sches).peekNextStartedActivity() != null); // the server has the VIP clinic open
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, shadowOf(sches).getNextStartedActivity()).setup().get();
        RegScreens.await(detail, "我要挂号");
        Hospital.touch(detail.findViewById(com.wellebex.doctor.R.id.needRegBtn));
        // This start is read from the application's shadow rather than the detail activity's, and
        // so are the result and records screens below.
        RegScreens.until(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        SpecialReserveActivity reserve = Robolectric.buildActivity(SpecialReserveActivity.class, shadowOf(s.app).getNextStartedActivity()).setup().get();
        RegScreens.tap(reserve.findViewById(com.wellebex.special.R.id.patSelectView));
        // receiveResult hands the picker start made by the tap an OK result carrying patient id 1,
        // a name and the psv flag.
        shadowOf(reserve).receiveResult(shadowOf(reserve).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("patId", 1L).putExtra("patientName", "张三").putExtra("patientPsvFlag", "1"));
        RegScreens.tap(reserve.findViewById(com.wellebex.special.R.id.dateView));
        // The date dialog shows after the tap, so until waits for a showing DateSelectDialog
        // before its positive button is clicked.
        RegScreens.until(() -> ShadowDialog.getLatestDialog() instanceof DateSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        for (int id : new int[] {com.wellebex.special.R.id.dateView, com.wellebex.special.R.id.dateAnotherView}) { // 预约时间, 备选时间: a gap, then the value
            android.view.ViewGroup row = reserve.findViewById(id);
            // Each row's value must start at least 8dp right of its label; density turns dp into
            // pixels, so at density 2.0 the gap must be 16 pixels or more.
            assertTrue(row.getChildAt(1).getLeft() - row.getChildAt(0).getRight() >= 8 * reserve.getResources().getDisplayMetrics().density);
        }
        RegScreens.tap(reserve.findViewById(com.wellebex.special.R.id.noticeNextBtn)); // no phone typed: nothing is sent
        java.time.LocalDate first = java.time.LocalDate.now().plusDays(3); // the server's first VIP day, at 09:00
        // The expected text has no zero padding, so month 3 and day 5 are written -3-5 and not
        // -03-05.
        assertEquals(first.getYear() + "-" + first.getMonthValue() + "-" + first.getDayOfMonth() + " 09:00",
                ((TextView) reserve.findViewById(com.wellebex.special.R.id.dateTV)).getText().toString());
        // No call to this server path was recorded, which shows the tap without a phone sent no
        // request.
        assertTrue(s.server.calls("/20038/000").isEmpty());
        ((TextView) reserve.findViewById(com.wellebex.special.R.id.phoneET)).setText("13800000000");
        // With the phone filled in, the same button sends the reservation and the result screen is
        // started.
        RegScreens.tap(reserve.findViewById(com.wellebex.special.R.id.noticeNextBtn));
        RegScreens.until(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        SpecialResultActivity result = Robolectric.buildActivity(SpecialResultActivity.class, shadowOf(s.app).getNextStartedActivity()).setup().get();
        // The date is read back from the reservation screen, so the result check matches whatever
        // the picker set.
        String date = ((TextView) reserve.findViewById(com.wellebex.special.R.id.dateTV)).getText().toString();
        assertTrue(RegScreens.texts(result), RegScreens.texts(result).contains("周明远") && RegScreens.texts(result).contains("心内科")
                && RegScreens.texts(result).contains(date));
        // The records are reached from the special clinic's main screen and its 我的预约 entry, then
        // through the patient choice.
        com.wellebex.special.activity.SpecialMainActivity main = Robolectric.buildActivity(com.wellebex.special.activity.SpecialMainActivity.class,
                s.action(com.wellebex.bridge.constants.SpecialActionConstants.ACTION_SPECIAL_MAIN.getActionName())).setup().get();
        RegScreens.tapText(main.getWindow().getDecorView(), "我的预约");
        SpecialPatSelectActivity select = Robolectric.buildActivity(SpecialPatSelectActivity.class, shadowOf(s.app).getNextStartedActivity()).setup().get();
        // Submitting the patient starts the record list for that patient, read next from the
        // application's shadow.
        select.submitPatient(patient1());
        SpecialRecordActivity records = Robolectric.buildActivity(SpecialRecordActivity.class, shadowOf(s.app).getNextStartedActivity()).setup().get();
        // 待处理 is the state awaited for the new reservation; the row must also name the doctor and
        // department.
        String shown = RegScreens.await(records, "待处理");
        assertTrue(shown, shown.contains("周明远") && shown.contains("心内科"));
    }

    @Test
    public void queueOfThePatientShowsAndItsReminderIsKept() throws Exception {
        QueuePatientActivity choose = Robolectric.buildActivity(QueuePatientActivity.class,
                s.action(QueueActionConstants.ACTION_QUEUE_PATIENT_SELECT.val())).setup().get();
        choose.submitPatient(patient1());
        // open carries patient 1 and is used for both queue lists below.
        Intent open = shadowOf(choose).getNextStartedActivity();
        // The refused list is built from a copy of open, so open itself keeps patId 1 for the
        // later lists.
        QueueListActivity refused = Robolectric.buildActivity(QueueListActivity.class, new Intent(open).putExtra("patId", 2L)).setup().get();
        assertTrue(RegScreens.texts(refused) + s.toasts(), RegScreens.await(refused, "加载失败").contains("加载失败")); // 20015/000: 就诊人不存在
        QueueListActivity queue = Robolectric.buildActivity(QueueListActivity.class, open).setup().get();
        String shown = RegScreens.await(queue, "检验科");
        // The queue row must show the number, the count ahead and 关闭提醒 before the reminder is
        // changed.
        assertTrue(shown, shown.contains("您的号码：15") && shown.contains("前面还有6人") && shown.contains("关闭提醒"));
        // The switch opens the reminder dialog; ring is ticked in it before it is confirmed.
        RegScreens.tap(queue.findViewById(com.wellebex.queue.R.id.queueTbSwitch));
        ((android.widget.CheckBox) ShadowDialog.getLatestDialog().findViewById(com.wellebex.queue.R.id.queueRingCB)).setChecked(true);
        RegScreens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.queue.R.id.queueDialogSureBtn));
        // setting is an effectively final copy, needed because queue is reassigned below and a
        // lambda may only capture effectively final locals.
        QueueListActivity setting = queue;
        RegScreens.until(() -> !setting.isProgressShowing()); // the setting's answer closes the screen's progress
        // A new list from the same intent shows 位提醒 only if the server kept the reminder just set.
        queue = Robolectric.buildActivity(QueueListActivity.class, open).setup().get();
        assertTrue(RegScreens.texts(queue), RegScreens.await(queue, "位提醒").contains("位提醒"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void triageGoesFromABodyPartsDiseasesToTheirDepartments() throws Exception {
        IguideActivity iguide = Robolectric.buildActivity(IguideActivity.class, s.action(IguideActionContants.ACTION_IGUIDE_IGUIDE_V1.val())).setup().get();
        ((androidx.viewpager.widget.ViewPager) iguide.findViewById(com.wellebex.iguide.R.id.iguideViewPager)).setCurrentItem(1);
        RegScreens.await(iguide, "胸部");
        float density = iguide.getResources().getDisplayMetrics().density;
        // Row index 1 is the second visible row; at density 2.0 the 48dp threshold is 96 pixels.
        assertTrue(((android.widget.ListView) iguide.findViewById(com.wellebex.iguide.R.id.bselectListView)).getChildAt(1).getHeight() >= 48 * density); // 胸部's row, a finger's height
        RegScreens.tapText(iguide.getWindow().getDecorView(), "胸部"); // the list tab's top part
        SelfCheckActivity check = Robolectric.buildActivity(SelfCheckActivity.class, shadowOf(iguide).getNextStartedActivity()).setup().get();
        String shown = RegScreens.await(check, "高血压");
        // The chest's diseases include 冠心病 but not 偏头痛, which the body-map test finds under the
        // head.
        assertTrue(shown, shown.contains("冠心病") && !shown.contains("偏头痛"));
        assertTrue(((android.widget.ListView) check.findViewById(com.wellebex.iguide.R.id.sicknessListView)).getChildAt(0).getHeight() >= 48 * density); // 冠心病's row
        RegScreens.tapText(check.getWindow().getDecorView(), "冠心病");
        CheckResultActivity result = Robolectric.buildActivity(CheckResultActivity.class, shadowOf(check).getNextStartedActivity()).setup().get();
        // Both departments must be listed: 普通外科 is awaited and 心内科 checked on the same text.
        shown = RegScreens.await(result, "普通外科");
        assertTrue(shown, shown.contains("心内科"));
        View row = ((android.widget.ListView) result.findViewById(com.wellebex.iguide.R.id.checkResultListView)).getChildAt(0), name = row.findViewById(com.wellebex.iguide.R.id.iguideTvDeptName);
        // The name's inset is its left position in the row plus its own left padding, so either
        // can supply the 12dp.
        assertTrue(row.getHeight() >= 48 * density && name.getLeft() + name.getPaddingLeft() >= 12 * density); // 心内科's row: a finger's height, its word off the edge
        RegScreens.tapText(result.getWindow().getDecorView(), "普通外科");
        RegisterGridSubjectActivity subjects = Robolectric.buildActivity(RegisterGridSubjectActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();
        // The subject list opened for 普通外科 shows its clinic and not the other department.
        assertFalse(RegScreens.await(subjects, "普外科门诊").contains("心内科"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bodyMapsHeadOpensItsPartsAndATouchBesideItNothing() throws Exception {
        IguideActivity iguide = Robolectric.buildActivity(IguideActivity.class, s.action(IguideActionContants.ACTION_IGUIDE_IGUIDE_V1.val())).setup().get();
        android.widget.ImageView figure = iguide.findViewById(com.wellebex.iguide.R.id.iguideForeImageView);
        touchFigure(figure, 90, 10); // beside the head
        // A null latest popup means the touch beside the head opened no parts list.
        assertEquals(null, shadowOf(s.app).getLatestPopupWindow());
        touchFigure(figure, 50, 10); // 头部
        // The popup shows after the head touch, so it is polled rather than checked at once.
        RegScreens.until(() -> shadowOf(s.app).getLatestPopupWindow() != null);
        View parts = shadowOf(s.app).getLatestPopupWindow().getContentView();
        assertTrue(RegScreens.texts(parts), RegScreens.texts(parts).contains("眼")); // 20019/002: the head's parts
        View first = ((android.widget.ListView) parts.findViewById(com.wellebex.iguide.R.id.bodyPartListView)).getChildAt(0); // a finger's height
        assertTrue(first.getHeight() >= 48 * iguide.getResources().getDisplayMetrics().density);
        // Tapping 头 among the head's parts starts the disease list for that part.
        RegScreens.tapText(parts, "头");
        SelfCheckActivity check = Robolectric.buildActivity(SelfCheckActivity.class, shadowOf(iguide).getNextStartedActivity()).setup().get();
        assertTrue(RegScreens.await(check, "偏头痛").contains("偏头痛"));
    }

    /** A finger on the figure where its picture shows the point (x, y) of the body map's parts (res/raw/wellebex_iguide_*_config.xml). */
    private static void touchFigure(android.widget.ImageView figure, float x, float y) throws InterruptedException {
        // until returns true once the figure is taller than 100 pixels, so the point is placed on
        // a picture that has been laid out.
        assertTrue("the figure is drawn large", RegScreens.until(() -> figure.getHeight() > 100));
        Hospital.touchPicture(figure, x, y);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void internationalDistrictOpensTheInternetClinicsEntries() throws Exception {
        Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent(); // the hospital's navi items, as the app's start stores them
        // until holds the test until the loader reports navi items, so the district screen is
        // built only after they are stored.
        RegScreens.until(app.config4.NaviItemLoader2::hasNaviItems);
        Intent open = s.action(RegisterActionConstants.ACTION_REGISTER_DISCTRICT_CHOOSE.val())
                .putExtra("titleName", s.app.getString(com.wellebex.register.R.string.wellebex_register_intelnet_main));
        RegisterDistrictChooseActivity choose = Robolectric.buildActivity(RegisterDistrictChooseActivity.class, open).setup().get();
        RegScreens.tapText(choose.getWindow().getDecorView(), "东院区"); // the hospital has the internet clinic open
        RegScreens.until(() -> shadowOf(choose).peekNextStartedActivity() != null);
        // The main screen is built from the start the district tap made once the server answered.
        RegisterInternalMainActivity main = Robolectric.buildActivity(RegisterInternalMainActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        String shown = RegScreens.await(main, "特色服务");
        // The page must offer its service sections, 住院服务 and 会员入口, beside the awaited 特色服务.
        assertTrue(shown, shown.contains("住院服务") && shown.contains("会员入口"));
        Hospital.touch(main.findViewById(com.wellebex.register.R.id.regDetailBackImg)); // its own back, in its title row
        assertTrue(main.isFinishing());
    }

    @Test
    public void queueAlertShowsTheCallUntilAcknowledged() throws Exception {
        com.google.gson.JsonObject call = new com.google.gson.JsonObject(); // the hospital's push of the call: vibrate only
        call.addProperty("usId", "-1");
        call.addProperty("topic", "queue");
        call.addProperty("title", "排队叫号");
        call.addProperty("ringType", 2);
        // The content holds an HTML line break; the assertion below expects it shown as a newline.
        call.addProperty("notifuFrameContent", "No. 12<br>Room 3");
        // The call is stored under offlineMessages with uuid as key, where the pull below finds
        // it.
        s.server.store.add("offlineMessages", "uuid", call);
        com.wellebex.message.util.MessageUtils.getOfflineMessage(s.app); // the pull that the push service makes
        RegScreens.until(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        Intent alert = shadowOf(s.app).getNextStartedActivity();
        // The fallback 1 differs from the ringType 2 that was sent, so the assertion fails if the
        // extra is missing.
        assertEquals(2, alert.getIntExtra("queRingType", 1));
        com.wellebex.queue.activity.QueueAlertActivity screen = Robolectric.buildActivity(com.wellebex.queue.activity.QueueAlertActivity.class, alert).setup().get();
        com.wellebex.ui.materialdialogs.MaterialDialog dialog = (com.wellebex.ui.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(RegScreens.texts(dialog.getWindow().getDecorView()).contains("No. 12\nRoom 3"));
        // Confirming the dialog closes the alert screen as well as the dialog.
        dialog.getActionButton(com.wellebex.ui.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
    }
}
