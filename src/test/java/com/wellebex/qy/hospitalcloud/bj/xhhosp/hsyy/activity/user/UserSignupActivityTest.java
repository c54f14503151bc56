/*
 * Takes a new phone number through the whole sign-up. It goes from the sign-in screen to
 * UserVerifyActivity for the SMS code, to UserSignupActivity for the password, and to
 * PasswordQuestionActivity for the security answers. The code the server issued is read from its
 * legacy_codes list, so the test can first submit a code sure to differ and then the real one. By
 * the time the questions screen shows its third question, the account must already exist on the
 * server with its password and be kept as the app's account.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign up: the phone gets a code, a wrong code is refused, the right one leads to the password; the new account is kept and its password questions' answers are kept. */
@RunWith(RobolectricTestRunner.class)
public class UserSignupActivityTest {
    @Test
    public void signUpWithThePhoneCodeMakesTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so the permission is already held when the sign-up
        // screens start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try (HospitalServer server = Legacy.start()) {
            UserManager.setUserSignin(app, false);
            CommonManager.gotoSignin2(app);
            UserSigninActivity signin = Robolectric.buildActivity(UserSigninActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            Legacy.tap(signin.findViewById(R.id.user_signin_signup_layout));
            UserVerifyActivity verify = Legacy.open(UserVerifyActivity.class, signin);
            ((EditText) verify.findViewById(R.id.user_verify_phone_edit)).setText("13900000000");
            ((EditText) verify.findViewById(R.id.user_idencode_edit)).setText(Legacy.pictureCode(server, verify));
            Legacy.tap(verify.findViewById(R.id.user_verify_getcode_button));
            Hospital.until(() -> !server.store.list("legacy_codes").isEmpty());
            // Only one code is requested, so the first legacy_codes entry is the one sent for this
            // phone. The field below is then given a code certain to differ: 111111 if the real
            // one is 000000, otherwise 000000.
            JsonObject code = server.store.list("legacy_codes").get(0);
            ((EditText) verify.findViewById(R.id.user_verify_code_edit)).setText("000000".equals(code.get("code").getAsString()) ? "111111" : "000000");
            Legacy.tap(verify.findViewById(R.id.user_verify_next_button));
            assertEquals("验证码错误", Legacy.toast());
            assertFalse(verify.isFinishing());
            ((EditText) verify.findViewById(R.id.user_verify_code_edit)).setText(code.get("code").getAsString());
            Legacy.tap(verify.findViewById(R.id.user_verify_next_button));

            UserSignupActivity signup = Legacy.open(UserSignupActivity.class, verify);
            ((EditText) signup.findViewById(R.id.user_signup_password_edit)).setText("secret88");
            ((EditText) signup.findViewById(R.id.user_signup_confirm_edit)).setText("secret88");
            Legacy.tap(signup.findViewById(R.id.user_signup_signup_button));

            PasswordQuestionActivity security = Legacy.open(PasswordQuestionActivity.class, signup);
            TextView third = security.findViewById(R.id.user_passwordquestionthree_txt);
            // The third question's text is waited for, and its appearance marks the point at which
            // the account checks below are made.
            Hospital.until(() -> third.length() > 0);
            assertEquals("3.您母亲的姓名？", third.getText().toString());
            JsonObject account = server.store.first("accounts", "phone", "13900000000");
            assertEquals("secret88", account.get("password").getAsString());
            assertEquals("13900000000", UserManager.getUserAccount(app));
            ((EditText) security.findViewById(R.id.user_passwordquestionone_edit)).setText("实验小学");
            ((EditText) security.findViewById(R.id.user_passwordquestiontwo_edit)).setText("张建国");
            Legacy.tap(security.findViewById(R.id.user_find_commit_button));
            Hospital.until(security::isFinishing);
            // The first stored answer is compared with the first question's answer, 实验小学. The
            // second answer is entered but not checked.
            assertEquals("实验小学", server.store.list("legacy_pwd_answers").get(0).get("answer").getAsString());
        }
    }
}
