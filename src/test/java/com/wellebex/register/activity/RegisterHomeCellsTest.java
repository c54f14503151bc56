/*
 * Robolectric tests that open registration modules from the real home screen, reached the way a
 * user would: by swiping the cell grid to the cell's page and touching it. From there each test
 * follows the notice, patient choice, district, department, subject and schedule screens that
 * follow it. The helpers pass control along the chain: home returns the first screen started, next
 * builds whatever screen a screen started, agreed and chosen finish the notice and patient choice
 * and hand on to next. The tests then check the shown text, intent extras, or the resolved target
 * against what the test server serves.
 */
package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.doctor.activity.DoctorNewDetailActivity;
import com.wellebex.main.activity.MainActivity;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.register.R;
import com.wellebex.testsupport.Hospital;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The registration modules of the home cells (当日挂号, 复诊预约, 其他平台挂号, 专业咨询), from the home, against the hospital's server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RegisterHomeCellsTest {
    /**
     * Harness built per test in start and closed in stop.
     */
    private RegScreens s;

    @Before
    public void start() throws Exception {
        s = new RegScreens();
        s.signIn();
    }

    @After
    public void stop() {
        s.close();
    }

    /** The home with the server's navi cells; the cell touched (its page of the grid swiped to, by finger); the screen it opens. */
    private <T extends Activity> T home(String title, Class<T> screen) throws Exception {
        // ARouter is torn down and initialised again each time home is called, so routing is set
        // up fresh for this test's app.
        ARouter.getInstance().destroy();
        ARouter.init(s.app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, s.action(MainActionConstants.ACTION_MAIN_MAIN.val())).setup().get();
        // The config service runs after MainActivity is built, and the home's navi cells appear
        // only once it finishes, hence the wait for the cell.
        Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent();
        assertTrue(Hospital.until(() -> RegScreens.cell(main.getWindow().getDecorView(), title) != null));
        View cell = RegScreens.cell(main.getWindow().getDecorView(), title);
        RegScreens.swipeTo(main, cell);
        // The empty loop drains every activity started so far, so next sees only the one started
        // by the touch below.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        Hospital.touch(cell);
        return next(main, screen);
    }

    /** The screen that the screen started, once it has. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // The caller fails at once if nothing was started before Hospital.until gives up.
        assertTrue(Hospital.until(() -> shadowOf(from).peekNextStartedActivity() != null));
        // The started intent is consumed and built into the given screen class, so each call moves
        // one step along.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The notice, agreed: the screen it goes on to. */
    private static <T extends Activity> T agreed(RegisterNoticeActivity notice, Class<T> screen) throws Exception {
        // The box is ticked before next is pressed, because the notice moves on only once it is
        // agreed.
        notice.getNoticeCheckBtn().setChecked(true);
        Hospital.touch(notice.getNoticeNextBtn());
        return next(notice, screen);
    }

    /** The patient choice, the patient chosen by name: the screen it goes on to. */
    private static <T extends Activity> T chosen(RegisterOplatPselectActivity choose, String name, Class<T> screen) throws Exception {
        // The name is awaited before tapping, so the patient list has loaded.
        RegScreens.await(choose, name);
        RegScreens.tapText(choose.getWindow().getDecorView(), name);
        // Tapping 查询 after the name moves on to the next screen.
        RegScreens.tapText(choose.getWindow().getDecorView(), "查询");
        return next(choose, screen);
    }

    /** 当日挂号: the district's department, its subject, today's two doctors of the morning; 有号 books for the chosen patient. */
    @Test
    public void sameDayRegistrationBooksOneOfTodaysDoctors() throws Exception {
        RegisterHosDistrictActivity district = agreed(home("当日挂号", RegisterNoticeActivity.class), RegisterHosDistrictActivity.class);
        RegScreens.tapText(district.getWindow().getDecorView(), "东院区普通门诊");
        RegisterDeptCateListActivity depts = next(district, RegisterDeptCateListActivity.class);
        RegScreens.await(depts, "心内科");
        RegScreens.tapText(depts.getWindow().getDecorView(), "心内科");
        // The department shows a note dialog; 知道了 dismisses it before the subject screen opens.
        RegScreens.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了"); // the department's note
        RegisterGridSubjectActivity subjects = next(depts, RegisterGridSubjectActivity.class);
        RegScreens.await(subjects, "心内科专家门诊");
        RegScreens.tapText(subjects.getWindow().getDecorView(), "心内科专家门诊");
        RegisterSubjectSchesActivity today = next(subjects, RegisterSubjectSchesActivity.class);
        String shown = RegScreens.await(today, "陈晓岚");
        ListView morning = today.findViewById(R.id.amSubschedList);
        // The date is today in ISO form followed by two spaces and 星期; 陈晓岚 and 周明远 must both be
        // shown.
        assertTrue(shown, shown.contains(java.time.LocalDate.now() + "  星期") && shown.contains("上午") && shown.contains("周明远"));
        // The morning list must hold exactly two doctors.
        assertEquals(2, morning.getAdapter().getCount());
        // The first morning row is booked.
        Hospital.touch(morning.getChildAt(0).findViewById(R.id.regTxt)); // 有号
        RegisterConfirmActivity confirm = next(today, RegisterConfirmActivity.class);
        Hospital.touch(confirm.findViewById(R.id.patInfoLayout));
        // The patient choice is answered directly with patient 1's extras instead of driving that
        // screen.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("patId", 1L).putExtra("patientName", "张三").putExtra("patientPhone", "13800000000"));
        Hospital.touch(confirm.findViewById(R.id.regConfirmBtn));
        assertTrue(RegScreens.await(next(confirm, RegisterDetailActivity.class), "未支付").contains("周明远"));
        // The record list is opened with no extras.
        RegisterRecordListActivity records = Robolectric.buildActivity(RegisterRecordListActivity.class,
                s.action(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val())).setup().get();
        shown = RegScreens.await(records, "周明远");
        // The new booking's row shows its subject and today's date followed by one space and 上午.
        assertTrue(shown, shown.contains("心内科专家门诊") && shown.contains(java.time.LocalDate.now() + " 上午"));
    }

    /** The doctor page's 今日挂号: the notice, the doctor's schedules, today's one reaches the confirm. */
    @Test
    public void doctorPagesSameDayRegistrationReachesTheConfirm() throws Exception {
        // The doctor page is opened for DOC1 by its doc32Id extra.
        DoctorNewDetailActivity page = Robolectric.buildActivity(DoctorNewDetailActivity.class,
                s.action(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val()).putExtra("doc32Id", "DOC1")).setup().get();
        RegScreens.await(page, "今日挂号");
        Hospital.touch(page.findViewById(com.wellebex.doctor.R.id.todayRegRL));
        RegisterDoctorSchesActivity sches = agreed(next(page, RegisterNoticeActivity.class), RegisterDoctorSchesActivity.class);
        RegScreens.await(sches, "当日挂号");
        RegScreens.tapText(sches.getWindow().getDecorView(), "当日挂号");
        // The confirm must show today's date, two spaces, and the morning slot 08:00-12:00.
        assertTrue(RegScreens.await(next(sches, RegisterConfirmActivity.class), "周明远").contains(java.time.LocalDate.now() + "  08:00-12:00"));
    }

    /** 复诊预约: the patient, a district card: the sections open for the doctors the patient was seen by. */
    @Test
    public void revisitOpensTheDistrictsSectionsForThePatient() throws Exception {
        RegisterOplatPselectActivity choose = agreed(home("复诊预约", RegisterNoticeActivity.class), RegisterOplatPselectActivity.class);
        RegisterHosDistrictActivity district = chosen(choose, "张三", RegisterHosDistrictActivity.class);
        RegScreens.tapText(district.getWindow().getDecorView(), "东院区普通门诊");
        RegisterGridSectionActivity sections = next(district, RegisterGridSectionActivity.class);
        // The district passes on the doctors the patient was seen by as a comma-joined id list.
        assertEquals("DOC1,DOC2", sections.getIntent().getStringExtra("accessDeptDocIds"));
        assertTrue(RegScreens.await(sections, "外科").contains("内科"));
    }

    /** 其他平台挂号: the patient's bookings made on other platforms (two), one's detail; another patient has none. */
    @Test
    public void otherPlatformsListThePatientsBookingsAndOnesDetail() throws Exception {
        // deepCopy leaves patient 1's stored row unchanged while the copy becomes patient 2, 李四.
        com.google.gson.JsonObject other = s.server.store.first("patients", "patId", "1").deepCopy();
        other.addProperty("patId", "2");
        other.addProperty("patName", "李四");
        // The copy is added with a null key argument.
        s.server.store.add("patients", null, other);
        RegisterOplatPselectActivity choose = agreed(home("其他平台挂号", RegisterNoticeActivity.class), RegisterOplatPselectActivity.class);
        RegisterRecordListActivity list = chosen(choose, "张三", RegisterRecordListActivity.class);
        String shown = RegScreens.await(list, "刘建华");
        assertTrue(shown, shown.contains("周明远") && shown.contains("114平台") && shown.contains("医生预约"));
        RegScreens.tapText(list.getWindow().getDecorView(), "刘建华");
        shown = RegScreens.await(next(list, RegisterDetailActivity.class), "普外科门诊");
        assertTrue(shown, shown.contains("刘建华") && shown.contains("未支付") && shown.contains("张三"));
        // The choice screen is built again from its first intent, so the second patient is picked
        // on a fresh screen.
        choose = Robolectric.buildActivity(RegisterOplatPselectActivity.class, choose.getIntent()).setup().get();
        // 李四 has no bookings, so the list shows 暂无挂号记录.
        assertTrue(RegScreens.await(chosen(choose, "李四", RegisterRecordListActivity.class), "暂无挂号记录").contains("暂无挂号记录"));
    }

    /** 专业咨询 (the grid's second page): the notice, agreed, opens the online doctors for paid consulting. */
    @Test
    public void professionalConsultingOpensTheOnlineDoctors() throws Exception {
        // home swipes to the grid's second page before touching the cell.
        RegisterNoticeActivity notice = home("专业咨询", RegisterNoticeActivity.class);
        notice.getNoticeCheckBtn().setChecked(true);
        Hospital.touch(notice.getNoticeNextBtn());
        Intent next = shadowOf(notice).getNextStartedActivity();
        // The started intent is resolved through the package manager to the activity class it maps
        // to.
        assertEquals(com.wellebex.inquiry.activity.InquiryDocListActivity.class.getName(),
                s.app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // The doctor list is opened with payType 1; -1 is only the default when the extra is
        // absent.
        assertEquals(1, next.getIntExtra("payType", -1));
    }
}
