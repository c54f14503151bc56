/*
 * Runs a whole sign-in and sign-out against a HospitalServer seeded with two accounts, the second
 * signed up with the first one's recommend code. The sign-in screen is opened twelve times from
 * the same intent, and only the last screen and its picture code are used. Submits are tried with
 * a wrong password, then the right one without the picture code, then both right. The test then
 * checks the stored user id, the name on the main screen, and the recommend count and code on the
 * my pages. Last, it checks that signing out clears the sign-in flag and the server's sessions.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.leftmenu.ShareRecommendActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign in and out: each visit shows its picture code (more visits than the shell's connections); a wrong password is refused,
 * the right one without the picture's code too; with it the account is kept, whose name the main screen shows; "my" shows
 * its recommend code's sign-ups; signing out from "my" ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSigninActivityTest {
    @Test
    public void signInKeepsTheAccountAndSignOutEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            JsonObject account = new JsonObject();
            account.addProperty("phone", "13800000000");
            account.addProperty("password", "secret88");
            account.addProperty("nickname", "张三");
            // The test later reads account's id from this same object and compares it with the id
            // UserManager keeps after sign-in.
            server.store.add("accounts", "id", account);
            // 100200 is the code the friend below refers to through recommendCode, which gives the
            // count of one shown on the my page.
            account.addProperty("recCode", "100200");
            // Starts signed out. The intent gotoSignin2 starts is taken from the application and
            // reused for each visit below.
            UserManager.setUserSignin(app, false);
            JsonObject friend = new JsonObject(); // signed up with the account's recommend code
            friend.addProperty("phone", "13800000001");
            friend.addProperty("recommendCode", "100200");
            server.store.add("accounts", "id", friend);
            CommonManager.gotoSignin2(app);
            Intent visit = shadowOf(app).getNextStartedActivity();
            UserSigninActivity signin = null;
            String picture = null;
            for (int i = 0; i < 12; i++) {
                signin = Robolectric.buildActivity(UserSigninActivity.class, visit).setup().get();
                // picture keeps only the latest visit's code, matching the screen left in signin
                // after the loop.
                picture = Legacy.pictureCode(server, signin);
            }
            assertEquals("登录", ((TextView) signin.findViewById(R.id.user_signin_signin_button)).getText().toString());
            ((EditText) signin.findViewById(R.id.user_signin_account_edit)).setText("13800000000");
            ((EditText) signin.findViewById(R.id.user_signin_password_edit)).setText("secret99");
            // The picture code field is still empty here, yet the refusal is the password one, so
            // a wrong password is reported before the missing code.
            Legacy.tap(signin.findViewById(R.id.user_signin_signin_button));
            assertEquals("用户名或密码错误", Legacy.toast());
            assertFalse(signin.isFinishing());

            ((EditText) signin.findViewById(R.id.user_signin_password_edit)).setText("secret88");
            Legacy.tap(signin.findViewById(R.id.user_signin_signin_button));
            assertEquals("图片验证码错误", Legacy.toast());
            ((EditText) signin.findViewById(R.id.user_idencode_edit)).setText(picture);
            Legacy.tap(signin.findViewById(R.id.user_signin_signin_button));
            assertTrue(Hospital.until(signin::isFinishing));
            assertEquals(account.get("id").getAsString(), UserManager.getUserId(app));
            MainActivity main = Legacy.openMain();
            TextView name = main.findViewById(R.id.mui_profile_text);
            Hospital.until(() -> "张三".contentEquals(name.getText()));
            assertEquals("张三", name.getText().toString());

            Legacy.tap(main.findViewById(R.id.mui_profile));
            StartActivity my = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            TextView recommended = my.findViewById(R.id.fragment_my_recommend_right_txt);
            assertTrue(Hospital.until(() -> "已成功推荐1人".contentEquals(recommended.getText())));
            Legacy.tap(my.findViewById(R.id.fragment_my_recommend_layout));
            ShareRecommendActivity share = Legacy.open(ShareRecommendActivity.class, my);
            assertEquals("100200", ((TextView) share.findViewById(R.id.friends_code_text2)).getText().toString());
            Legacy.tap(my.findViewById(R.id.fragment_my_signout_button));
            // negativeButton is the dialog button that confirms signing out, as isSignin being
            // false right after shows.
            ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
            assertFalse(UserManager.isSignin(app));
            assertEquals(UserSigninActivity.class.getName(), Legacy.next(my).getComponent().getClassName());
            // Passed to Hospital.until rather than checked once, so the server's session list is
            // given time to empty after the local sign-out.
            assertTrue(Hospital.until(() -> server.store.list("legacy_sessions").isEmpty()));
        }
    }
}
