package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.EditText;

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

/** Password by phone code: an unknown phone is refused; the account's phone gets a code, and with no questions set the new password is set and signs in. */
@RunWith(RobolectricTestRunner.class)
public class MyPasswordValidateCodeActivityTest {
    @Test
    public void phoneCodeSetsTheNewPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        try (HospitalServer server = Legacy.start()) {
            JsonObject account = new JsonObject();
            account.addProperty("phone", "13700000000");
            account.addProperty("password", "old-pass1");
            server.store.add("accounts", "id", account);
            UserManager.setUserSignin(app, false);
            CommonManager.gotoSignin2(app);
            UserSigninActivity signin = Robolectric.buildActivity(UserSigninActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            Legacy.tap(signin.findViewById(R.id.user_signin_find_text));
            MyPasswordValidateCodeActivity code = Legacy.open(MyPasswordValidateCodeActivity.class, signin);
            EditText phone = code.findViewById(R.id.user_verify_phone2_edit);
            phone.setText("13711111111");
            Legacy.tap(code.findViewById(R.id.user_verify_getcode2_button));
            assertEquals("该手机号未注册", Legacy.toast());
            phone.setText("13700000000");
            Legacy.tap(code.findViewById(R.id.user_verify_getcode2_button));
            Hospital.until(() -> !server.store.list("legacy_codes").isEmpty());
            ((EditText) code.findViewById(R.id.user_verify_code2_edit)).setText(server.store.list("legacy_codes").get(0).get("code").getAsString());
            Legacy.tap(code.findViewById(R.id.user_verify_next2_button));

            MyPasswordValidatePasswordActivity reset = Legacy.open(MyPasswordValidatePasswordActivity.class, code);
            ((EditText) reset.findViewById(R.id.user_find_password3_edit)).setText("new-pass2");
            ((EditText) reset.findViewById(R.id.user_find_confirm3_edit)).setText("new-pass2");
            Legacy.tap(reset.findViewById(R.id.user_find_commit3_button));
            assertEquals("修改密码成功！", Legacy.toast());
            assertTrue(reset.isFinishing());
            assertEquals("new-pass2", account.get("password").getAsString());
            assertEquals("new-pass2", UserManager.getPassword(app));
            Hospital.until(() -> !server.store.list("legacy_sessions").isEmpty()); // it signs in with the new password
            assertEquals(account, server.store.list("legacy_sessions").get(0));
        }
    }
}
