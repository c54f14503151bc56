/*
 * Robolectric tests for the international clinic screen, opened by its action intent with an east
 * or west district flag, or reached from a booking's confirm. page opens it without loading
 * config, while configured first runs the config service and waits for the navi items and the
 * special service address. cell taps a cell by its text and touch swipes to it by finger; both
 * return the intent from the application's queue. article loads an article screen and returns the
 * HTML its web view points at, fetched from the test server.
 */
package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import app.config3.SysConfigCache;
import app.config4.NaviActionCache;
import app.config4.NaviItemLoader2;

import com.wellebex.article.activity.ModuleAdvertActivity;
import com.wellebex.bridge.configuration.db.NaviItemDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.media.activity.MediaArticleGridActivity;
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

/** The international clinic's page (国际医疗部): reached from a booking's pre-check, its cells, its check-up articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class RegisterInternalTest {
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

    /** The page as the district choice opens it for the east district. */
    private RegisterInternalMainActivity page() throws InterruptedException {
        // Flag "0" opens the east district.
        Intent open = s.action(RegisterActionConstants.ACTION_REGISTER_INTERNETMAIN.val()).putExtra("intelDevelopFlag", "0");
        RegisterInternalMainActivity page = Robolectric.buildActivity(RegisterInternalMainActivity.class, open).setup().get();
        // page returns only once the 国际预约挂号 text is shown.
        RegScreens.await(page, "国际预约挂号");
        return page;
    }

    /** Taps the page's cell that shows the title; the screen it starts. */
    private Intent cell(Activity page, String title) throws InterruptedException {
        RegScreens.tapText(page.getWindow().getDecorView(), title);
        // The application's queue is read, because cells may start screens from the app context.
        RegScreens.until(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        return shadowOf(s.app).getNextStartedActivity();
    }

    /** The page of the district (intelDevelopFlag "0" east, "1" west), with the hospital's config and the home's cells stored. */
    private RegisterInternalMainActivity configured(String flag) throws InterruptedException {
        Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
        // Both the navi items and the special service address must be present before the page
        // opens, because the page's lower cells come from them.
        RegScreens.until(() -> NaviItemLoader2.hasNaviItems() && SysConfigCache.getConfigValue(DynamicConfigEnum.QUERY_SPECIAL_SERVICE_ADDR) != null);
        Intent open = s.action(RegisterActionConstants.ACTION_REGISTER_INTERNETMAIN.val()).putExtra("intelDevelopFlag", flag);
        RegisterInternalMainActivity page = Robolectric.buildActivity(RegisterInternalMainActivity.class, open).setup().get();
        // configured returns only once 住院充值 is shown.
        RegScreens.await(page, "住院充值");
        return page;
    }

    /** Touches the cell of the title by finger (its group swiped to its page); the screen it starts. */
    private Intent touch(Activity page, String title) throws InterruptedException {
        View cell = RegScreens.cell(page.getWindow().getDecorView(), title);
        // The cell's group is swiped to the cell's page first, because a cell on another page is
        // not touchable.
        RegScreens.swipeTo(page, cell);
        Hospital.touch(cell);
        RegScreens.until(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        return shadowOf(s.app).getNextStartedActivity();
    }

    /** The text of the page that the article screen of the intent loads. */
    private static String article(Intent intent) throws Exception {
        ModuleAdvertActivity article = Robolectric.buildActivity(ModuleAdvertActivity.class, intent).setup().get();
        // The web view sits inside the article's CustomWebView and is reached through its
        // getWebView().getView().
        android.webkit.WebView web = (android.webkit.WebView) ((com.wellebex.bridge.view.CustomWebView) article.findViewById(
                com.wellebex.article.R.id.articleWebView)).getWebView().getView();
        RegScreens.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The "\A" delimiter makes next() return the whole stream as one token, that is, the full
        // page.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theHomesCellsBelowOpenTheirModulesAsOnTheHome() throws Exception {
        // Both districts are checked with the same stored navi items.
        for (String flag : new String[] {"0", "1"}) {
            RegisterInternalMainActivity page = configured(flag);
            for (NaviItemDB item : NaviItemLoader2.queryNaviItems()) {
                // Only items whose site is "3" are touched.
                if ("3".equals(item.getSite())) { // the home's middle cells, the group's two pages
                    Intent opened = touch(page, item.getTitle());
                    // The expected action is the package name followed by the cached action of the
                    // item's appCode; the message names the flag and title of any mismatch.
                    assertEquals(flag + " " + item.getTitle(), s.app.getPackageName() + NaviActionCache.getInstance().getAction(item.getAppCode(), true), opened.getAction());
                }
            }
        }
    }

    @Test
    public void specialServiceAndTheWestsMembersEntryShowTheirPages() throws Exception {
        // The east and west pages open different special service articles.
        assertTrue(article(touch(configured("0"), "特色服务")).contains("东院区国际医疗部"));
        RegisterInternalMainActivity west = configured("1");
        assertTrue(article(touch(west, "特色服务")).contains("西单院区国际医疗部提供"));
        assertTrue(article(touch(west, "会员入口")).contains("国际医疗部会员"));
    }

    @Test
    public void bookingAScheduleTheInternationalClinicAlsoHasOffersItsPage() throws Exception {
        // DOC3 is opened with deptId 201.
        Intent open = s.action(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val()).putExtra("docId", "DOC3").putExtra("deptId", "201");
        RegisterDoctorSchesV2Activity sches = Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class, open).setup().get();
        RegScreens.await(sches, "预约挂号");
        android.widget.ListView rows = sches.findViewById(R.id.docSchesListView);
        RegScreens.tapText(rows.getAdapter().getView(1, null, rows), "预约挂号"); // SCH4, after tomorrow's SCH5
        RegisterConfirmV2Activity confirm = Robolectric.buildActivity(RegisterConfirmV2Activity.class, shadowOf(sches).getNextStartedActivity()).setup().get();
        Hospital.touch(confirm.findViewById(R.id.patInfoLayout));
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("patId", 1L).putExtra("patientName", "张三").putExtra("patientPhone", "13800000000"));
        RegScreens.tap(confirm.findViewById(R.id.regConfirmBtn));
        // Confirming opens a dialog saying the doctor also sees patients at the international
        // clinic; the test waits for its text.
        RegScreens.until(() -> ShadowDialog.getLatestDialog() != null
                && RegScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("刘建华医生同时在国际医疗部出诊"));
        android.view.View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RegScreens.tapText(dialog, "前往国际医疗部");
        // Choosing the international clinic must leave the booking unmade, so no call on that path
        // is recorded.
        assertTrue(s.server.calls("/20044/200").isEmpty()); // not booked
        RegisterDistrictChooseActivity district = Robolectric.buildActivity(RegisterDistrictChooseActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        // The east district is chosen.
        Hospital.touch(district.findViewById(R.id.eastHosdistLL));
        RegScreens.until(() -> shadowOf(district).peekNextStartedActivity() != null); // the hospital has the module open
        RegisterInternalMainActivity page = Robolectric.buildActivity(RegisterInternalMainActivity.class,
                shadowOf(district).getNextStartedActivity()).setup().get();
        String shown = RegScreens.await(page, "国际预约挂号");
        // The page reached this way must show all four of its main cells.
        assertTrue(shown, shown.contains("国际当日挂号") && shown.contains("特约门诊") && shown.contains("健康体检") && shown.contains("复诊预约"));
    }

    @Test
    public void cellsOpenTheirNoticeWithTheListenersParamsAndGoOnToTheDepartments() throws Exception {
        RegisterInternalMainActivity page = page();
        Intent today = cell(page, "国际当日挂号");
        // 国际当日挂号 passes regType 1, and 国际预约挂号 below passes 0.
        assertEquals(1, today.getIntExtra("regType", -1));
        Intent vip = cell(page, "特约门诊");
        assertEquals("1", vip.getStringExtra("isSpecialSect"));
        // 特约门诊 marks the special section and passes district id 1.
        assertEquals(1L, vip.getLongExtra("hosDistId", -1));
        assertTrue(cell(page, "复诊预约").getBooleanExtra("isRetryReg", false));
        Intent reg = cell(page, "国际预约挂号");
        assertEquals(0, reg.getIntExtra("regType", -1));
        // inteMedicalType "1" is passed along with regType 0.
        assertEquals("1", reg.getStringExtra("inteMedicalType"));
        // The notice is built from the 国际预约挂号 intent; agreeing it opens the department list.
        RegisterNoticeActivity notice = Robolectric.buildActivity(RegisterNoticeActivity.class, reg).setup().get();
        notice.getNoticeCheckBtn().setChecked(true);
        RegScreens.tap(notice.getNoticeNextBtn());
        RegisterDeptCateListActivity cate = Robolectric.buildActivity(RegisterDeptCateListActivity.class, shadowOf(notice).getNextStartedActivity()).setup().get();
        String shown = RegScreens.await(cate, "心内科");
        // The department list must show 内科, 外科 and 心内科.
        assertTrue(shown, shown.contains("内科") && shown.contains("外科"));
    }

    @Test
    public void healthCheckShowsItsArticlesAndOneOpensItsPage() throws Exception {
        RegisterInternalMainActivity page = page();
        // The grid is built from the intent that the 健康体检 cell starts.
        MediaArticleGridActivity grid = Robolectric.buildActivity(MediaArticleGridActivity.class, cell(page, "健康体检")).setup().get();
        String shown = RegScreens.await(grid, "体检前的准备");
        assertTrue(shown, shown.contains("体检套餐介绍"));
        RegScreens.tapText(grid.getWindow().getDecorView(), "体检套餐介绍");
        // The article opened from the grid must load the page that describes the three check-up
        // packages.
        assertTrue(article(shadowOf(grid).getNextStartedActivity()).contains("国际医疗部提供基础、全面和深度三种体检套餐"));
    }
}
