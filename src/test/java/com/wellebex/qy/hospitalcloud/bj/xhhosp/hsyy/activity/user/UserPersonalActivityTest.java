/*
 * Checks that the personal-info page reads sex and nickname from the signed-in account and writes
 * changes back, so that a fresh visit shows them. open walks from the main screen's profile tab to
 * StartActivity and on to UserPersonalActivity. It is called twice, so the second page is built
 * from scratch. Sex is changed through a dialog and nickname through ModifyActivity, whose result
 * the test hands back to the page by hand.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 个人信息: the sex and nickname saved are the account's on the server, and the page shows them when opened again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UserPersonalActivityTest {
    /**
     * Each call builds new screens, so a second call cannot reuse text left in the first page's
     * views.
     */
    private static UserPersonalActivity open() throws Exception {
        MainActivity main = Legacy.openMain();
        Legacy.tap(main.findViewById(R.id.mui_profile));
        StartActivity my = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Hospital.touch(my.findViewById(R.id.fragment_my_personal_layout));
        return Legacy.open(UserPersonalActivity.class, my);
    }

    /**
     * Returns Hospital.until's result for the TextView with the given id showing exactly text,
     * compared as a String.
     */
    private static boolean shows(UserPersonalActivity page, int id, String text) throws InterruptedException {
        return Hospital.until(() -> text.equals(((TextView) page.findViewById(id)).getText().toString()));
    }

    @Test
    public void savedSexAndNicknameShowAgain() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000031", "secret88");
            // Sex 0 on the stored account is expected to show as 女 on the page, as asserted just
            // below.
            server.store.first("accounts", "id", usId).addProperty("sex", 0);
            UserPersonalActivity page = open();
            assertTrue(shows(page, R.id.txtSex, "女"));
            Hospital.touch(page.findViewById(R.id.lytSex));
            Hospital.touch(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sex_man_button));
            assertTrue(shows(page, R.id.txtSex, "男"));
            Hospital.touch(page.findViewById(R.id.lytNickname));
            Intent[] modify = new Intent[1];
            // Captures the next started activity into modify[0] and accepts it only when it is
            // ModifyActivity. The captured intent is reused below both to build that screen and to
            // route its result.
            Hospital.until(() -> (modify[0] = shadowOf(page).getNextStartedActivity()) != null
                    && modify[0].getComponent().getClassName().equals(ModifyActivity.class.getName()));
            ModifyActivity m = Robolectric.buildActivity(ModifyActivity.class, modify[0]).setup().get();
            ((EditText) m.findViewById(R.id.modify_content_edit)).setText("小明");
            Hospital.touch(m.findViewById(R.id.header_right_button));
            // Robolectric does not deliver ModifyActivity's result to the page by itself, so its
            // code and intent are passed to the page as the answer to the captured request.
            shadowOf(page).receiveResult(modify[0], shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
            assertTrue(shows(page, R.id.txtNickname, "小明"));

            UserPersonalActivity again = open();
            assertTrue(shows(again, R.id.txtNickname, "小明"));
            assertTrue(shows(again, R.id.txtSex, "男"));
        }
    }
}
