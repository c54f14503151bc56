/*
 * Drives the password change screen against a HospitalServer from Legacy.start. It signs in one
 * account and opens the change screen from the safety center. It submits first with a wrong old
 * password and then with the right one, checking each toast and the password the server keeps.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Change of password in the safety center: a wrong old password is refused and leaves no wait window over the screen;
 * the new one is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPasswordActivityTest {
    @Test
    public void newPasswordIsKept() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000032", "secret88");
            UserSafecenterActivity center = Legacy.safeCenter();
            Legacy.tap(center.findViewById(R.id.fragment_my_password_layout));
            UserPasswordActivity change = Legacy.open(UserPasswordActivity.class, center);
            EditText old = change.findViewById(R.id.user_password_old_edit);
            // secret99 differs from the secret88 the account signed in with, so the first submit
            // must fail on the old password even though the new and confirm fields agree.
            old.setText("secret99");
            ((EditText) change.findViewById(R.id.user_password_new_edit)).setText("secret77");
            ((EditText) change.findViewById(R.id.user_password_confirm_edit)).setText("secret77");
            Legacy.tap(change.findViewById(R.id.user_password_submit_button));
            assertEquals("旧密码输入错误！", Legacy.toast());
            assertNull(shadowOf(change).getNextStartedActivity()); // the wait window's LoadingActivity

            // Only the old field is corrected here; the new and confirm fields still hold
            // secret77, so this second submit changes nothing else.
            old.setText("secret88");
            Legacy.tap(change.findViewById(R.id.user_password_submit_button));
            assertEquals("密码修改成功！", Legacy.toast());
            assertEquals("secret77", server.store.first("accounts", "phone", "13800000032").get("password").getAsString());
        }
    }
}
