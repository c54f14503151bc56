/*
 * Drives the registration screens under Robolectric against a hospital server that RegScreens
 * starts for each test. Each screen is built from the intent the screen before it started, and the
 * test then checks what it shows, which calls reach the server, and the size, contrast and
 * placement of its tappable rows. start and stop bracket every test, so cached settings, the
 * signed-in account and the server's store never carry over. Tests that book first call signIn,
 * because the account with token "t" and patient 1 only exist after it. Dates are checked as MM/dd
 * strings counted from today.
 */
package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import app.config3.SysConfigCache;

import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.register.R;
import com.wellebex.testsupport.Hospital;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Registration from the district choice: sections, departments, schedules, booking, against the hospital's server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBookingTest {
    /**
     * Holds the server and application of the running test; a new one replaces it before each
     * test.
     */
    private RegScreens s;

    @Before
    public void start() throws Exception {
        // The constructor starts the server and sets the router launcher's context to the
        // application, which the screens' routing needs.
        s = new RegScreens();
    }

    @After
    public void stop() {
        // Runs after every test, failed or not, so a setting saved by one test, such as the
        // recommended departments, never reaches the next.
        s.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void districtShowsItsSectionsAndTheDepartmentsOfTheFirst() throws Exception {
        // action asserts that the intent resolves to an activity of this app before the screen is
        // built from it.
        RegisterHosDistrictActivity district = Robolectric.buildActivity(RegisterHosDistrictActivity.class,
                s.action(RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT.val())).setup().get();
        // tapText waits past the 500 ms tap debounce, then the intent the district row started
        // opens the department screen.
        RegScreens.tapText(district.getWindow().getDecorView(), "东院区普通门诊");
        Intent next = shadowOf(district).getNextStartedActivity();
        RegisterDeptCateListActivity cate = Robolectric.buildActivity(RegisterDeptCateListActivity.class, next).setup().get();
        // await polls the looper for up to 10 s, because the departments arrive from the server
        // and are not there at setup.
        String shown = RegScreens.await(cate, "消化内科");
        // The toasts are added to the message so that a server error shown as a toast explains the
        // failure.
        assertTrue(shown + s.toasts(), shown.contains("内科") && shown.contains("外科") && shown.contains("心内科"));
        assertFalse(shown, shown.contains("儿科"));
        ListView sects = cate.findViewById(R.id.offParentLv);
        // The 48 dp minimum is turned into pixels with the density. The word's colour is measured
        // against its row's ColorDrawable background, so the 4.5 contrast check reads the word on
        // the plate actually painted behind it.
        for (int i = 0; i < 2; i++) { // 内科 (chosen) and 外科: each word on the plate its row paints, a finger's height, reading on it
            TextView word = sects.getChildAt(i).findViewById(R.id.officeParentNameTV);
            View plate = (View) word.getParent();
            assertTrue(word.getText() + "", plate.getId() == R.id.parentItemRL && plate.getHeight() >= 48 * cate.getResources().getDisplayMetrics().density
                    && ColorUtils.calculateContrast(word.getCurrentTextColor(), ((ColorDrawable) plate.getBackground()).getColor()) >= 4.5);
        }
        // After the finger picks 外科, the list is expected to be replaced, so the first section's
        // 消化内科 must be gone.
        Hospital.touch(sects.getChildAt(1)); // 外科, by finger: its departments
        shown = RegScreens.await(cate, "普通外科");
        assertFalse(shown, shown.contains("消化内科"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void subjectOfADepartmentShowsItsDoctorsOfTheDay() throws Exception {
        s.signIn();
        // signIn must come first: book sends token "t" and patient 1, and both are put into the
        // store by signIn.
        s.book("SCH1"); // 周明远's one slot this morning: full, and his department has no type to pick a 114 page by
        // hosDistId goes in as a long, while deptId goes in as a string.
        Intent open = s.action(RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW_V2.val()).putExtra("deptId", "101").putExtra("hosDistId", 1L);
        RegisterGridSubjectV2Activity subjects = Robolectric.buildActivity(RegisterGridSubjectV2Activity.class, open).setup().get();
        assertTrue(RegScreens.await(subjects, "心内科普通门诊").contains("心内科专家门诊"));
        // getChildAt counts only rows that have been laid out, so index 1 works only because await
        // let the list load and lay out first.
        TextView row = (TextView) ((ListView) subjects.findViewById(R.id.regGridSubjectView)).getChildAt(1); // 心内科专家门诊: a finger's height, its word off the edge, reading on its plate
        float density = subjects.getResources().getDisplayMetrics().density;
        // The background must be a GradientDrawable, or the cast throws; its default colour is the
        // one the contrast is measured against.
        assertTrue(row.getHeight() >= 48 * density && row.getPaddingLeft() >= 12 * density
                && ColorUtils.calculateContrast(row.getCurrentTextColor(), ((GradientDrawable) row.getBackground()).getColor().getDefaultColor()) >= 4.5);
        Hospital.touch(row);
        // The next screen opens only after work on the looper, so the test polls for the started
        // intent instead of reading it right away.
        RegScreens.until(() -> shadowOf(subjects).peekNextStartedActivity() != null);
        RegisterDocSchListActivity doctors = Robolectric.buildActivity(RegisterDocSchListActivity.class,
                shadowOf(subjects).getNextStartedActivity()).setup().get();
        String shown = RegScreens.await(doctors, "陈晓岚");
        assertTrue(shown, shown.contains("周明远") && !shown.contains("刘建华"));
        Hospital.touch(doctors.findViewById(R.id.resNoDateSpinner)); // the half-day filter, by finger: its choices drop down
        // The spinner shows its choices in a popup window, so they are looked for in the
        // application's latest popup and not in the activity's views.
        RegScreens.tapText(shadowOf(s.app).getLatestPopupWindow().getContentView(), "下午号源");
        // Both conditions must hold in the same poll: the empty notice is shown and the morning
        // doctor is gone.
        assertTrue(RegScreens.until(() -> RegScreens.texts(doctors).contains("暂无排班") && !RegScreens.texts(doctors).contains("陈晓岚"))); // none this afternoon
        Hospital.touch(doctors.findViewById(R.id.resNoDateSpinner));
        RegScreens.tapText(shadowOf(s.app).getLatestPopupWindow().getContentView(), "上午号源");
        shown = RegScreens.await(doctors, "陈晓岚");
        assertTrue(shown, shown.contains("周明远") && shown.contains("上午号源") && !shown.contains("候补")); // no 114 button without its page
    }

    @Test
    public void departmentWeekGridShowsItsDoctorsByHalfDay() throws Exception {
        Intent open = s.action(RegisterActionConstants.ACTION_SCHED_GRIDVIEW.val()).putExtra("deptId", "101");
        RegisterGridSchesActivity grid = Robolectric.buildActivity(RegisterGridSchesActivity.class, open).setup().get();
        String shown = RegScreens.await(grid, "陈晓岚");
        assertTrue(shown, shown.contains("周明远") && shown.contains("主任医师") && !shown.contains("刘建华"));
        // each doctor under the date of his schedule: 陈晓岚 tomorrow morning, 周明远 the afternoon after (Monday first)
        assertEquals(day(1), dateOver(grid, R.id.doctorAmGridView, "陈晓岚"));
        assertEquals(day(2), dateOver(grid, R.id.doctorPmGridView, "周明远"));
        // The same intent is reused with the extras added, so deptId 101 stays and only the mode
        // changes.
        open.putExtra("isIntervalInfo", true).putExtra("accessDeptId", "101").putExtra("accessSubjectId", "S1012"); // eight days from today
        RegisterGridSchesActivity interval = Robolectric.buildActivity(RegisterGridSchesActivity.class, open).setup().get();
        assertFalse(RegScreens.await(interval, "陈晓岚").contains("刘建华"));
        // In this mode the first column is today, so 周明远's morning slot lands under day(0).
        assertEquals(day(0), dateOver(interval, R.id.doctorAmGridView, "周明远"));
        assertEquals(day(2), dateOver(interval, R.id.doctorPmGridView, "周明远"));
    }

    /** A recommended department whose entry carries a pair with an empty value opens its department grid, that pair empty. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void recommendedDepartmentWithAnEmptyValueOpensItsGrid() throws Exception {
        DynamicConfigEnum recommended = DynamicConfigEnum.XH_REGISTER_RECOMMEND_SECTLIST; // the hospital's recommended departments
        // The saved value is a JSON array with one query-string entry whose subjectId has nothing
        // after the equals sign.
        SysConfigCache.saveConfigs(java.util.Collections.singletonList(new SysConfigDB("recommended", "0", recommended.getModule(),
                recommended.getCode(), "[\"deptName=心内科&deptId=101&subjectId=\"]", null, recommended.getChannel())));
        RegisterHosDistrictV2Activity district = Robolectric.buildActivity(RegisterHosDistrictV2Activity.class,
                s.action(RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT_V2.val())).setup().get();
        ListView rows = district.findViewById(R.id.recommendSectLV);
        assertTrue(RegScreens.texts(rows.getAdapter().getView(0, null, rows)).contains("心内科"));
        // Calls performItemClick directly on row 0, so there is no debounce wait and no finger
        // touch.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent grid = shadowOf(district).getNextStartedActivity();
        assertEquals(RegisterActionConstants.ACTION_DEPTMENT_GRIDVIEW_V2.val(), grid.getAction());
        assertEquals("101", grid.getStringExtra("deptId"));
        // An empty string, not null, shows that the pair's empty value reaches the grid's intent.
        assertEquals("", grid.getStringExtra("subjectId"));
    }

    @Test
    public void resultOfAnOtherPlatformsBookingOpensThatPlatformsRecords() throws Exception {
        RegisterResultActivity result = Robolectric.buildActivity(RegisterResultActivity.class,
                s.action(RegisterActionConstants.ACTION_REGISTER_RESULTVIEW.val()).putExtra("isOtherplatReglist", true)).setup().get();
        RegScreens.tap(result.findViewById(R.id.regInfoBtn));
        // The flag given to the result screen must be passed on to the records screen it opens.
        assertTrue(shadowOf(result).getNextStartedActivity().getBooleanExtra("isOtherplatReglist", false));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollLetGoPastTheFirstPageStaysOnThatPage() throws Exception {
        // A bare activity hosts the scroll view, so the view is laid out at the width of the
        // configured screen.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.wellebex.register.view.ObservableScrollView pages = new com.wellebex.register.view.ObservableScrollView(host);
        int w = host.getResources().getDisplayMetrics().widthPixels;
        View row = new View(host);
        // The content is four screen widths wide: with w of 360 px, that is 1440 px.
        row.setMinimumWidth(4 * w); // four pages wide
        pages.addView(row, new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 200));
        host.setContentView(pages);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With w = 360 this scrolls to 450, which is 90 px into the second page.
        pages.scrollTo(w + w / 4, 0); // a quarter into the second page
        Hospital.touch(pages); // the finger lets go there
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The view must settle inside the second page, strictly between w and 2w, and not go back
        // to 0 or on to 720.
        assertTrue(pages.getScrollX() + " of page width " + w, pages.getScrollX() > w && pages.getScrollX() < 2 * w);
    }

    private static String day(int days) {
        // Today plus the given days, written as MM/dd; day(1) is tomorrow, formatted like the
        // grid's date headers.
        return java.time.LocalDate.now().plusDays(days).format(java.time.format.DateTimeFormatter.ofPattern("MM/dd"));
    }

    /** The date over the column of the first cell that shows the doctor. */
    private static String dateOver(android.app.Activity page, int gridId, String doctor) {
        android.widget.GridView grid = page.findViewById(gridId);
        // The header ids in column order, Monday first, with an eighth header for an extra column.
        int[] dates = {R.id.mondayTxt, R.id.tuesdayTxt, R.id.wednesdayTxt, R.id.thursdayTxt, R.id.fridayTxt, R.id.saturdayTxt, R.id.sundayTxt, R.id.extendSatTxt};
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (RegScreens.texts(grid.getAdapter().getView(i, null, grid)).contains(doctor)) {
                // The cell index modulo the column count gives its column: with 7 columns, cell 9
                // falls in column 2, under wednesdayTxt.
                return ((android.widget.TextView) page.findViewById(dates[i % grid.getNumColumns()])).getText().toString();
            }
        }
        // Null when no cell shows the doctor, which makes the caller's assertEquals fail with the
        // expected date.
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bookingTheLastSlotLeavesItUnpaidAndTheScheduleFull() throws Exception {
        s.signIn();
        Intent open = s.action(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val()).putExtra("docId", "DOC1").putExtra("deptId", "101");
        RegisterDoctorSchesV2Activity sches = Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class, open).setup().get();
        String shown = RegScreens.await(sches, "预约挂号");
        // 约满 shows that one of the doctor's schedules is already full while another can still be
        // booked.
        assertTrue(shown, shown.contains("约满"));
        assertTrue(RegScreens.await(sches, "特需门诊"), sches.findViewById(R.id.bottomRL).getHeight() > 0); // the doctor's VIP entry
        ArrayList<View> words = new java.util.ArrayList<>(); // 预约挂号 on its row, by finger: a finger's height, its word centred and reading at 4.5:1 on its plate
        sches.getWindow().getDecorView().findViewsWithText(words, "预约挂号", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText can return several views with this text; the filter keeps the regBtn
        // one, and get throws if there is none.
        TextView book = (TextView) words.stream().filter(v -> v.getId() == R.id.regBtn).findFirst().get();
        // The 0x77 mask keeps the horizontal and vertical gravity bits, so both axes must be
        // centred to equal CENTER.
        assertTrue(book.getHeight() + " px, gravity " + book.getGravity(), book.getHeight() >= 48 * book.getResources().getDisplayMetrics().density && (book.getGravity() & 0x77) == Gravity.CENTER
                && ColorUtils.calculateContrast(book.getCurrentTextColor(), ((GradientDrawable) book.getBackground()).getColor().getDefaultColor()) >= 4.5);
        Hospital.touch(book);
        Intent toConfirm = shadowOf(sches).getNextStartedActivity();
        // The chooser's result carries patId as a long, along with the name and phone shown on the
        // confirm screen.
        Intent patient = new Intent().putExtra("patId", 1L).putExtra("patientName", "张三").putExtra("patientPhone", "13800000000");
        RegisterConfirmV2Activity confirm = Robolectric.buildActivity(RegisterConfirmV2Activity.class, toConfirm).setup().get();
        RegScreens.tap(confirm.findViewById(R.id.regConfirmBtn)); // no patient chosen: the screen asks for one, nothing is sent
        // calls lists the requests that reached a path; an empty list proves the first tap sent no
        // booking.
        assertTrue(s.server.calls("/20044/200").isEmpty());
        Hospital.touch(confirm.findViewById(R.id.patInfoLayout));
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        // The patient chooser's result is delivered as RESULT_OK with the patient's data, the same
        // as if a patient had been picked.
        shadowOf(confirm).receiveResult(choose, android.app.Activity.RESULT_OK, patient);
        RegScreens.tap(confirm.findViewById(R.id.regConfirmBtn));
        com.wellebex.testsupport.Hospital.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        shown = RegScreens.await(detail, "未支付");
        assertTrue(shown, shown.contains("周明远") && shown.contains("心内科") && shown.contains("张三"));
        // The schedule screen is rebuilt from the same intent so it reloads from the server, and
        // the booked slot no longer offers 预约挂号.
        sches = Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class, open).setup().get();
        shown = RegScreens.await(sches, "心内科");
        assertFalse(shown, shown.contains("预约挂号"));
        // A second confirm screen is built for the same slot, which is now full, with the same
        // patient chosen.
        RegisterConfirmV2Activity again = Robolectric.buildActivity(RegisterConfirmV2Activity.class, toConfirm).setup().get();
        Hospital.touch(again.findViewById(R.id.patInfoLayout));
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), android.app.Activity.RESULT_OK, patient);
        RegScreens.tap(again.findViewById(R.id.regConfirmBtn)); // the slot is gone: the server's check says so
        RegScreens.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && RegScreens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该号源已约满"));
        assertTrue(RegScreens.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该号源已约满"));
        // The count is still 1, so the second attempt was refused before any booking call reached
        // the server.
        assertEquals(1, s.server.calls("/20044/200").size());
    }

    /** From the detail of an unpaid booking: pay, the pay centre with its channels, a pay order that stays unpaid; paid once billing says so. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void payingABookingFromItsDetailMakesAnUnpaidOrderUntilBillingPaysIt() throws Exception {
        s.signIn();
        // The service is created and started with flags 0 and start id 1, and the test then waits
        // until the settings are cached.
        Robolectric.buildService(com.wellebex.main.service.SystemConfigService.class).create().startCommand(0, 1); // the hospital's texts, as the start loads them
        assertTrue(Hospital.until(app.config3.SysConfigCache::hasConfig));
        // book parses the JSON string in the response's data field; its regId identifies the
        // booking the detail screen loads.
        String regId = s.book("SCH3").get("regId").getAsString();
        Intent open = s.action(RegisterActionConstants.ACTION_REGISTER_DETAIL.val()).putExtra("regId", regId).putExtra("isReglistenter", true);
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class, open).setup().get();
        String shown = RegScreens.await(detail, "去支付");
        assertTrue(shown, shown.contains("上午  08:00-12:00")); // the visit's half day and hours
        Hospital.touch(detail.findViewById(R.id.payBtn));
        RegisterPayCenterActivity center = Robolectric.buildActivity(RegisterPayCenterActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RegScreens.await(center, "支付宝网页支付");
        android.widget.TextView label = center.findViewById(R.id.feeTypeTV), fee = center.findViewById(R.id.feeTV); // 挂号费： over its fee
        assertEquals("挂号费： 30.00", label.getText() + " " + fee.getText());
        // The label's bottom is at or above the fee's top, so the label sits over the fee.
        assertTrue(label.getBottom() <= fee.getTop());
        androidx.cardview.widget.CardView pay = center.findViewById(R.id.payRCB); // a finger's height, grey until a channel is chosen
        assertTrue(pay.getHeight() >= 48 * center.getResources().getDisplayMetrics().density);
        // Opaque grey before any channel is picked; picking one is expected to switch the card to
        // the primary plate colour.
        assertEquals(0xFFAAAAAA, pay.getCardBackgroundColor().getDefaultColor());
        assertTrue(RegScreens.texts(center).contains("当日号源不可退号")); // the pay centre's notice for a same-day booking
        RegScreens.tapText(center.getWindow().getDecorView(), "支付宝网页支付");
        assertEquals(center.getColor(R.color.wellebex_app_color_primary_plate), pay.getCardBackgroundColor().getDefaultColor());
        Hospital.touch(center.findViewById(R.id.payRCB)); // enabled once a channel is chosen
        // The order is found by bizId equal to the booking's regId, and it exists only once the
        // pay call has reached the server.
        com.wellebex.testsupport.Hospital.until(() -> s.server.store.first("payOrders", "bizId", regId) != null);
        com.google.gson.JsonObject order = s.server.store.first("payOrders", "bizId", regId);
        assertEquals("wait_pay", order.get("tradeStatus").getAsString());
        // The stored order is marked paid, and the detail is rebuilt with the same intent so that
        // it reloads the booking and reads 已支付.
        order.addProperty("tradeStatus", "pay_success"); // billing says the order is paid
        detail = Robolectric.buildActivity(RegisterDetailActivity.class, open).setup().get();
        assertTrue(RegScreens.await(detail, "已支付").contains("已支付"));
    }
}
