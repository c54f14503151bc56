package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign in: the sign-in screen posts the account and the DES-encoded password, then keeps the user the server sends. */
@RunWith(RobolectricTestRunner.class)
public class UserSigninActivityTest {
    @Test
    public void signInPostsTheAccountAndKeepsTheReturnedUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreferUtils.setPrefString(app, "keyvalue", "k3y-2024");
        String user = HsMedDes.encDes("{\"id\":\"u7\",\"nickname\":\"张三\"}", "k3y-2024");
        try (LocalServer server = new LocalServer(path -> path.endsWith("/signin")
                ? "{\"result\":true,\"rtnObj\":\"" + user + "\"}" : "")) {
            PushServiceTest.useServer(app, server);
            UserManager.setUserSignin(app, false);
            CommonManager.gotoSignin2(app);
            Intent intent = shadowOf(app).getNextStartedActivity();
            UserSigninActivity activity = Robolectric.buildActivity(UserSigninActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.user_signin_account_edit)).setText("13800000000");
            ((EditText) activity.findViewById(R.id.user_signin_password_edit)).setText("secret88");
            Thread.sleep(600);
            activity.findViewById(R.id.user_signin_signin_button).performClick();
            for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
                Thread.sleep(25);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }

            String body = server.bodies.get(server.paths.indexOf("/med-cloud/signin"));
            assertTrue(body, body.contains("\"username\":\"13800000000\""));
            assertTrue(body, body.contains("\"password\":\"" + HsMedDes.encDes("secret88", "YOUR_DES_KEY")));
            assertTrue(UserManager.isSignin(app));
            assertEquals("u7", UserManager.getUserId(app));
            assertTrue(activity.isFinishing());
        }
    }
}
