package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign up: the phone checked by its SMS code and the DES-encoded password go to signupUser, then the security questions open. */
@RunWith(RobolectricTestRunner.class)
public class UserSignupActivityTest {
    @Test
    public void signUpPostsThePhoneAndTheEncodedPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        PreferUtils.setPrefString(app, "keyvalue", "k3y-2024");
        String user = HsMedDes.encDes("{\"usId\":\"u9\"}", "k3y-2024");
        String questions = "[{\\\"question\\\":\\\"q1\\\"},{\\\"question\\\":\\\"q2\\\"},{\\\"question\\\":\\\"母亲的名字\\\"}]";
        try (LocalServer server = new LocalServer(path -> path.endsWith("/signupUser") ? "{\"result\":true,\"rtnObj\":\"" + user + "\"}"
                : path.endsWith("/listPwdQus") ? "{\"result\":true,\"rtnObj\":\"" + questions + "\"}" : "{\"result\":true,\"rtnObj\":\"{}\"}")) {
            PushServiceTest.useServer(app, server);
            UserManager.setUserSignin(app, false);
            CommonManager.gotoSignin2(app);
            UserSigninActivity signin = Robolectric.buildActivity(UserSigninActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            Thread.sleep(600);
            signin.findViewById(R.id.user_signin_signup_layout).performClick();
            UserVerifyActivity verify = Robolectric.buildActivity(UserVerifyActivity.class, Legacy.next(signin)).setup().get();
            ((EditText) verify.findViewById(R.id.user_verify_phone_edit)).setText("13900000000");
            ((EditText) verify.findViewById(R.id.user_verify_code_edit)).setText("4321");
            verify.findViewById(R.id.user_verify_next_button).performClick();
            UserSignupActivity signup = Robolectric.buildActivity(UserSignupActivity.class, Legacy.next(verify)).setup().get();
            assertTrue(server.seen("/med-cloud/hos-9/signup/v11/checkVcode"));
            ((EditText) signup.findViewById(R.id.user_signup_password_edit)).setText("secret88");
            ((EditText) signup.findViewById(R.id.user_signup_confirm_edit)).setText("secret88");
            Thread.sleep(600);
            signup.findViewById(R.id.user_signup_signup_button).performClick();

            Intent question = Legacy.next(signup);
            assertTrue(server.paths.toString(), server.seen("/med-cloud/hos-9/signup/v11/signupUser"));
            JSONObject body = new JSONObject(server.bodies.get(server.paths.indexOf("/med-cloud/hos-9/signup/v11/signupUser")));
            assertEquals("13900000000", body.getString("phone"));
            assertEquals(HsMedDes.encDes("secret88", "YOUR_DES_KEY"), body.getString("password"));
            assertEquals(PasswordQuestionActivity.class.getName(), question.getComponent().getClassName());
            PasswordQuestionActivity security = Robolectric.buildActivity(PasswordQuestionActivity.class, question).setup().get();
            assertTrue(server.await("/med-cloud/hos-9/pwdqu/v11/listPwdQus"));
            TextView third = security.findViewById(R.id.user_passwordquestionthree_txt);
            for (int i = 0; i < 200 && third.length() == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("3.母亲的名字", third.getText().toString());
            assertEquals("13900000000", UserManager.getUserAccount(app));
        }
    }
}
