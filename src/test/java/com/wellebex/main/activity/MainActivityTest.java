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

import java.io.ByteArrayOutputStream;
import java.util.List;

/** The main screen, opened by its action: bottom tabs from the bar config and the home navi items from the navi configs (server: a local one). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private MainActivity main;

    private HospitalServer server;

    @Before
    public void openMainScreen() throws Exception {
        server = Hospital.start();
        app = RuntimeEnvironment.getApplication();
        WellebexUserManager.logout(false);
        ARouter.getInstance().destroy();
        ARouter.init(app);
        Intent intent = new Intent(MainActionConstants.ACTION_MAIN_MAIN.val()).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        server.close();
    }

    private ViewGroup tabs() {
        return main.findViewById(R.id.mainBarGroup);
    }

    private String loginAction() {
        return app.getPackageName() + app.getString(R.string.wellebex_app_login_activity_action);
    }

    /** the next screen started with the action (the main screen also asks for permissions on its way) */
    private Intent started(String action) {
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
        UserInfoEntity user = new UserInfoEntity();
        user.setUsId("10001");
        user.setToken("token");
        WellebexUserManager.login(user);
    }

    private boolean shown(int tab) {
        androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        return f != null && f.isAdded() && !f.isHidden();
    }

    private static View withText(View v, String text) {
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
        assertEquals(4, tabs().getChildCount());
        tabs().getChildAt(1).performClick();
        Intent login = started(loginAction());
        assertEquals(1, login.getIntExtra("currentPosition", -1));
        assertTrue(shown(0));

        signIn();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("currentPosition", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(1));
        assertTrue(!shown(0));
    }

    @Test
    public void openTabSwitchesWithItsTitle() {
        tabs().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(2));
        assertTrue(!shown(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.titleLayout).getVisibility());
        assertEquals(app.getString(R.string.wellebex_main_tab_voice), ((TextView) main.findViewById(R.id.qrCodeTitleTv)).getText().toString());
    }

    @Test
    public void homeNaviItemOpensItsModuleForASignedInUserAfterTheServersCheck() throws InterruptedException {
        View item = withText(main.getWindow().getDecorView(), "自助缴费");
        assertNotNull(item);
        View cell = (View) item.getParent();
        cell.performClick();
        started(loginAction());

        signIn();
        Thread.sleep(600);
        cell.performClick();
        assertTrue(server.log.toString(), Hospital.until(() -> !server.calls("/20009/000").isEmpty()));
        assertEquals("unpaid_fee", server.calls("/20009/000").get(0).str("type"));
        Intent[] next = new Intent[1];
        assertTrue(Hospital.until(() -> {
            try {
                next[0] = started(app.getPackageName() + ".selfpay.SelfpayJudgeActivity");
                return true;
            } catch (AssertionError notYet) {
                return false;
            }
        }));
        assertNotNull(app.getPackageManager().resolveActivity(next[0], 0));
    }
}
