/*
 * Drives the main screen under Robolectric against a local HospitalServer. Each test starts from a
 * fresh MainActivity opened through its action, with the user signed out and the router bound to
 * the current application. Tests click tabs, home navi cells and function-block items, then check
 * which tab fragment is shown or which activity the next started intent resolves to. Recursive
 * helpers search the view tree by text, and started intents are drained until the wanted one
 * appears. Asynchronous results are awaited through Hospital.until. Sign-in state belongs to the
 * process, so both setup and teardown sign out.
 */
package com.wellebex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.main.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.wellebex.hospitalization.activity.HospitalizationMainActivity;
import com.wellebex.main.entity.config.BottomBarTabConfigEntity;
import com.wellebex.main.fragment.DynamicMainFragment;
import com.wellebex.main.fragment.DynamicMainFragmentTest;
import com.wellebex.main.service.SystemConfigService;
import com.wellebex.netbus.response.homepage.FunctionBlockRes;
import com.wellebex.netbus.response.homepage.FunctionRes;
import com.wellebex.register.activity.RegisterHosDistrictActivity;
import com.wellebex.selfpay.activity.SelfpayJudgeActivity;
import com.wellebex.archive.activity.ArchiveJudgeActivity;
import com.wellebex.article.activity.CommonAdvertActivity;
import com.wellebex.article.activity.IntelligentDiagnosisActivity;
import com.wellebex.article.activity.ModuleAdvertActivity;
import com.wellebex.article.activity.OnlineServiceActivity;
import com.wellebex.clireport.activity.ClinreportPatientActivity;
import com.wellebex.inquiry.activity.InquiryDocListActivity;
import com.wellebex.inquiry.activity.OnlineNoticeActivity;
import com.wellebex.queue.activity.QueuePatientActivity;
import com.wellebex.recharge.activity.RechargeNoticeActivity;
import com.wellebex.register.activity.RegisterNoticeActivity;

import app.config4.BottomBarConfigLoader;
import app.config4.NaviItemLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The main screen, opened by its action: bottom tabs from the bar config and the home navi items from the navi configs (server: a local one). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used to resolve intents through the manifest and to read string
     * resources.
     */
    private Application app;
    /**
     * Built afresh before every test; the helpers read its views and the intents it starts.
     */
    private MainActivity main;

    private HospitalServer server;

    @Before
    public void openMainScreen() throws Exception {
        server = Hospital.start();
        app = RuntimeEnvironment.getApplication();
        // Signing out first matters because a previous test in the same process may have left a
        // user signed in.
        WellebexUserManager.logout(false);
        NaviItemLoader.saveNaviItems(null); // as on a first start: no navi items kept from an earlier run (another server)
        // Destroying and re-initialising rebinds the router to this test's Application, since
        // Robolectric creates a new one per test.
        ARouter.getInstance().destroy();
        ARouter.init(app);
        Intent intent = new Intent(MainActionConstants.ACTION_MAIN_MAIN.val()).setPackage(app.getPackageName());
        // Resolving the action through the package manager proves the manifest maps it to
        // MainActivity, so the screen opens the way other code would open it.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Running queued main-thread work lets posted fragment commits and view updates finish
        // before a test inspects anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        WellebexUserManager.logout(false); // the account signed in here is the process's: later tests start signed out
        server.close();
    }

    /**
     * Each child of this group is one tab, and a child's index is also the tag of that tab's
     * fragment.
     */
    private ViewGroup tabs() {
        return main.findViewById(R.id.mainBarGroup);
    }

    private String loginAction() {
        // The login screen's action is the package name followed by the suffix kept in a string
        // resource.
        return app.getPackageName() + app.getString(R.string.wellebex_app_login_activity_action);
    }

    /** the next screen started with the action (the main screen also asks for permissions on its way) */
    private Intent started(String action) {
        // Each pass pops one started intent: a plain start first, and only when none is left, one
        // started for a result. An intent with another action is recorded in seen and skipped, so
        // it cannot be matched again later. The method returns the first match or fails, listing
        // everything it skipped, once both queues are empty.
        java.util.List<String> seen = new java.util.ArrayList<>();
        while (true) {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next == null) {
                org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
                next = r == null ? null : r.intent;
            }
            if (next == null) {
                throw new AssertionError("not started: " + action + ", started: " + seen);
            } else if (action.equals(next.getAction())) {
                return next;
            }
            seen.add(next.getAction());
        }
    }

    private static void signIn() {
        // A minimal account with only an id and a token is enough for the screens that are gated
        // on sign-in.
        UserInfoEntity user = new UserInfoEntity();
        user.setUsId("10001");
        user.setToken("token");
        WellebexUserManager.login(user);
    }

    private boolean shown(int tab) {
        // Tab fragments are tagged with their index as a string; a tab counts as shown only when
        // its fragment is added and not hidden.
        androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        return f != null && f.isAdded() && !f.isHidden();
    }

    private static View withText(View v, String text) {
        // Depth-first search that returns the first TextView whose text equals the given string,
        // or null if there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loginGatedTabOpensLoginWhenLoggedOutAndIsShownAfterLogin() {
        // The bar config yields four tabs.
        assertEquals(4, tabs().getChildCount());
        // Tab 1 is gated on sign-in. While signed out, the click starts login carrying
        // currentPosition 1 and leaves the home fragment (tag "0") on screen.
        tabs().getChildAt(1).performClick();
        Intent login = started(loginAction());
        assertEquals(1, login.getIntExtra("currentPosition", -1));
        assertTrue(shown(0));

        signIn();
        // The result hands back position 1, so the activity switches to that tab; idling lets the
        // fragment switch commit.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("currentPosition", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(1));
        assertTrue(!shown(0));
    }

    @Test
    public void openTabSwitchesWithItsTitle() {
        // Tab 2 needs no sign-in. It replaces home at once and shows the title bar with the voice
        // tab's title.
        tabs().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(2));
        assertTrue(!shown(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.titleLayout).getVisibility());
        assertEquals(app.getString(R.string.wellebex_main_tab_voice), ((TextView) main.findViewById(R.id.qrCodeTitleTv)).getText().toString());
    }

    @Test
    public void aRotatedHomeShowsItsNaviBlockOnce() {
        // A second activity is built here so that this test owns the one it recreates.
        Intent intent = new Intent(MainActionConstants.ACTION_MAIN_MAIN.val()).setPackage(app.getPackageName());
        org.robolectric.android.controller.ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class, intent).setup();
        rotated.recreate(); // as a rotation does
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment home = rotated.get().getSupportFragmentManager().findFragmentByTag("0");
        // After recreation the restored home fragment must hold exactly one NaviFragment child;
        // two would mean the navi block was added again on top of the restored one.
        int navis = 0;
        for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
            navis += f instanceof com.wellebex.main.fragment.NaviFragment ? 1 : 0;
        }
        assertEquals(1, navis);
    }

    /**
     * A finger's touch on the home cell of the server's navi item with the title (the last such text: the app's own
     * top row comes first), its grid swiped to the cell's page (the grid lays page i at i times its width).
     */
    private static void touchCell(View decor, String title) throws InterruptedException {
        List<View> found = new ArrayList<>();
        withText(decor, title, found);
        // Matches come back in depth-first order. The last one is the server's cell, and its
        // parent is the touchable cell.
        View cell = (View) found.get(found.size() - 1).getParent();
        View page = cell;
        // Climbs until the direct child of the ViewPager, which is the grid page that holds the
        // cell.
        while (!(page.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
            page = (View) page.getParent();
        }
        androidx.viewpager.widget.ViewPager grid = (androidx.viewpager.widget.ViewPager) page.getParent();
        // The page index is the page's left edge divided by the grid width, e.g. 720 / 360 = page
        // 2. Scrolling without animation puts the cell on screen before the touch.
        grid.setCurrentItem(page.getLeft() / grid.getWidth(), false);
        Hospital.touch(cell);
    }

    private static void withText(View v, String text, List<View> found) {
        // Unlike the single-result overload, this collects every matching TextView, in depth-first
        // order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            found.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            withText(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    /** the activity that the next screen started from the main screen resolves to */
    private String nextScreen() throws InterruptedException {
        // A one-element array lets the lambda keep the intent it polled. The server log becomes
        // the failure message if nothing is started in time.
        Intent[] next = new Intent[1];
        assertTrue(server.log.toString(), Hospital.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        return app.getPackageManager().resolveActivity(next[0], 0).activityInfo.name;
    }

    /**
     * Each tab shows the fragment that the bar config names; each home navi item and each function block item of the
     * server's data opens the screen it names (a module after the server's white-list check of its type; a link: its
     * page), each touched by finger at 360x640 above the tab bar. Logged out, a module asks for the login first.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void eachTabAndEachHomeEntryOfTheDataOpensTheScreenItNames() throws Exception {
        View decor = main.getWindow().getDecorView();
        ((View) withText(decor, "自助缴费").getParent()).performClick();
        started(loginAction());
        signIn();
        // The loaded tab configs are in the same order as the bar's children, so index i pairs
        // config i with tab i and fragment tag i.
        List<BottomBarTabConfigEntity> tabConfig = BottomBarConfigLoader.loadBottomBarTabs(main);
        // Walking from the last tab down to 0 leaves the home tab shown at the end, which the cell
        // touches that follow depend on.
        for (int i = tabConfig.size() - 1; i >= 0; i--) {
            Thread.sleep(600);
            tabs().getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabConfig.get(i).getFragmentClass(),
                    main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i)).getClass().getName());
        }

        // the splash's config service brings the server's navi items to the home
        Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent();
        // Waits until a title from the server's navi data appears in the home view.
        assertTrue(Hospital.until(() -> withText(decor, "预约挂号") != null));
        // Copied into a HashMap because Map.of yields an immutable map and takes at most ten
        // pairs, while more titles are added below.
        Map<String, Class<?>> screens = new java.util.HashMap<>(Map.of("预约挂号", RegisterHosDistrictActivity.class, "自助缴费",
                SelfpayJudgeActivity.class, "住院服务", HospitalizationMainActivity.class, "门诊报到", ClinreportPatientActivity.class,
                "排队叫号", QueuePatientActivity.class, "病历", ArchiveJudgeActivity.class, "在线咨询", OnlineNoticeActivity.class,
                "专家咨询", InquiryDocListActivity.class, "智能导诊", IntelligentDiagnosisActivity.class, "在线客服", OnlineServiceActivity.class));
        for (String t : new String[] {"当日挂号", "复诊预约", "其他平台挂号", "专业咨询"}) {
            screens.put(t, RegisterNoticeActivity.class);
        }
        for (String t : new String[] {"健康体检", "病历复印", "核酸检测", "出院结算"}) {
            screens.put(t, ModuleAdvertActivity.class);
        }
        screens.put("订餐充值", RechargeNoticeActivity.class);
        screens.put("住院充值", RechargeNoticeActivity.class);
        screens.put("满意度调查", CommonAdvertActivity.class);
        // Drains every intent already started, so each nextScreen() call below sees only the one
        // from its own touch.
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // Only items of module "3" are touched. Each title must have an entry in screens, and the
        // title is used as the failure message.
        for (JsonElement item : server.data("naviConfig")) {
            if (!"3".equals(item.getAsJsonObject().get("module").getAsString())) {
                continue; // the home's cells; other modules are other pages' items
            }
            String title = item.getAsJsonObject().get("title").getAsString();
            touchCell(decor, title);
            assertEquals(title, screens.get(title).getName(), nextScreen());
        }
        List<View> top = new ArrayList<>();
        withText(decor, "健康体检", top);
        // Here the first match is taken, unlike touchCell, which takes the last.
        Hospital.touch((View) top.get(0).getParent()); // the top row's (the app's own navi config): the health centre's districts
        assertEquals(com.wellebex.register.activity.RegisterDistrictChooseActivity.class.getName(), nextScreen());

        DynamicMainFragment home = new DynamicMainFragment();
        // A fresh DynamicMainFragment replaces the content; commitNow makes its view exist before
        // the polling starts.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.mainContentFrame, home).commitNow();
        List<FunctionRes> menus = new ArrayList<>();
        // Each round advances the looper by 50 ms and reads the fragment's blocks, collecting the
        // menus of every FunctionBlockRes. The lambda returns true as soon as one round has added
        // menus, so all of them come from a single round.
        assertTrue(Hospital.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            List<?> blocks = DynamicMainFragmentTest.blocks(home.getView());
            for (Object block : blocks == null ? Collections.emptyList() : blocks) {
                if (block instanceof FunctionBlockRes && ((FunctionBlockRes) block).getMenus() != null) {
                    menus.addAll(((FunctionBlockRes) block).getMenus());
                }
            }
            return !menus.isEmpty();
        }));
        while (shadowOf(main).getNextStartedActivity() != null) { }
        for (FunctionRes menu : menus) {
            Thread.sleep(600);
            // Items are clicked through onItemClick directly rather than by touch, and each must
            // open the screen listed for its menu name.
            home.onItemClick(menu);
            assertEquals(menu.getMenuName(), screens.get(menu.getMenuName()).getName(), nextScreen());
        }
        List<String> checked = new ArrayList<>();
        // Gathers the type parameter of every white-list check the server received. The three
        // module types touched above must all have been checked.
        server.calls("/20009/000").forEach(c -> checked.add(c.str("type")));
        assertTrue(checked.toString(), checked.containsAll(Arrays.asList("admin", "unpaid_fee", "hosization")));
    }

    /** 智能导诊, 在线客服, a link cell and 满意度调查 show their page: its address on the server, the survey its text. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void theWebCellsShowTheirPages() throws Exception {
        signIn();
        // Runs the config service synchronously so the server's navi items are saved before the
        // cells are awaited.
        Robolectric.buildIntentService(SystemConfigService.class, new Intent()).create().handleIntent();
        View decor = main.getWindow().getDecorView();
        assertTrue(Hospital.until(() -> withText(decor, "满意度调查") != null));
        // An empty path marks the survey, whose page is loaded from text rather than from an
        // address.
        Map<String, String> pages = Map.of("智能导诊", "pages/intelligentGuidance", "在线客服", "pages/customerSupport",
                "核酸检测", "pages/covidtestreg", "满意度调查", "");
        while (shadowOf(main).getNextStartedActivity() != null) { }
        // Every cell's page is built as a real activity from its intent, and its topmost web view
        // is inspected.
        for (Map.Entry<String, String> cell : pages.entrySet()) {
            touchCell(decor, cell.getKey());
            Intent[] next = new Intent[1];
            assertTrue(Hospital.until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
            Class<? extends Activity> screen = Class.forName(app.getPackageManager().resolveActivity(next[0], 0).activityInfo.name).asSubclass(Activity.class);
            Activity page = Robolectric.buildActivity(screen, next[0]).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            CustomWebView shown = webView(page.getWindow().getDecorView());
            // A height over 300 px shows the web view is laid out visibly within the 640 dp
            // screen, not collapsed.
            assertTrue(cell.getKey(), shown.getHeight() > 300);
            org.robolectric.shadows.ShadowWebView web = shadowOf((android.webkit.WebView) shown.getWebView().getView());
            if (cell.getValue().isEmpty()) {
                assertTrue(web.getLastLoadDataWithBaseURL().data.contains("请对挂号、候诊、医生诊疗和收费等环节的服务作出评价"));
            } else {
                // A linked page must load the server's host followed by the cell's path.
                assertEquals(cell.getKey(), server.host + cell.getValue(), web.getLastLoadedUrl());
            }
        }
    }

    /** the page's web view that is shown on top (the last in the tree) */
    private static CustomWebView webView(View v) {
        // Later non-null results overwrite earlier ones, so the last CustomWebView in depth-first
        // order is returned.
        CustomWebView last = v instanceof CustomWebView ? (CustomWebView) v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            CustomWebView w = webView(((ViewGroup) v).getChildAt(i));
            last = w != null ? w : last;
        }
        return last;
    }
}
