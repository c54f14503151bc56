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
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The main screen, opened by its action: bottom tabs from the bar config and the home navi items from the navi configs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private MainActivity main;

    @Before
    public void openMainScreen() {
        app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        Intent intent = new Intent(MainActionConstants.ACTION_MAIN_MAIN.val()).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup tabs() {
        return main.findViewById(R.id.mainBarGroup);
    }

    private String loginAction() {
        return app.getPackageName() + app.getString(R.string.wellebex_app_login_activity_action);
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
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(loginAction(), login.intent.getAction());
        assertEquals(1, login.intent.getIntExtra("currentPosition", -1));
        assertTrue(tabs().getChildAt(0).isSelected());

        WellebexUserManager.login(new UserInfoEntity());
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("currentPosition", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs().getChildAt(1).isSelected());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("1"));
    }

    @Test
    public void openTabSwitchesWithItsTitle() {
        tabs().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs().getChildAt(2).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.titleLayout).getVisibility());
        assertEquals(app.getString(R.string.wellebex_main_tab_voice), ((TextView) main.findViewById(R.id.qrCodeTitleTv)).getText().toString());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("2"));
    }

    @Test
    public void homeNaviItemOpensItsModuleForASignedInUser() {
        View item = withText(main.getWindow().getDecorView(), "自助缴费");
        assertNotNull(item);
        View cell = (View) item.getParent();
        cell.performClick();
        assertEquals(loginAction(), shadowOf(main).getNextStartedActivity().getAction());

        WellebexUserManager.login(new UserInfoEntity());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        cell.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".selfpay.SelfpayJudgeActivity", next.getAction());
        assertNotNull(app.getPackageManager().resolveActivity(next, 0));
    }
}
