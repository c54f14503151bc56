/*
 * Covers password reset by phone code against a local HospitalServer. codeScreen reaches the code
 * screen from a signed-out sign-in screen. enterCode fills in the picture code, waits for the
 * server to issue an SMS code and submits it. account seeds a stored account with an old password.
 * The first test shows that an unknown phone is refused, then resets the password and checks that
 * it lands on the stored account and in a new session. The second test seeds two question answers
 * and checks that the question screen comes before the reset, can switch questions and refuses a
 * wrong answer.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Password by phone code: an unknown phone is refused; the account's phone gets a code, and with no questions set the new
 * password is set and signs in; with questions set, one of them is asked first, 更换问题 asks the other, and a wrong answer is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPasswordValidateCodeActivityTest {
    /** The code screen, as the sign-in screen's "forgot password" opens it. */
    private static MyPasswordValidateCodeActivity codeScreen() throws Exception {
        // Grants READ_PHONE_STATE, signs the app out, starts sign-in through CommonManager, and
        // then opens the code screen with the "find password" text; each step needs the screen the
        // previous one started.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserManager.setUserSignin(app, false);
        CommonManager.gotoSignin2(app);
        UserSigninActivity signin = Robolectric.buildActivity(UserSigninActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Legacy.tap(signin.findViewById(R.id.user_signin_find_text));
        return Legacy.open(MyPasswordValidateCodeActivity.class, signin);
    }

    /** Asks the phone's code, enters it and goes on. */
    private static void enterCode(HospitalServer server, MyPasswordValidateCodeActivity code, String phone) throws Exception {
        ((EditText) code.findViewById(R.id.user_verify_phone2_edit)).setText(phone);
        ((EditText) code.findViewById(R.id.user_idencode_edit)).setText(Legacy.pictureCode(server, code));
        // The code request is sent asynchronously, so the next line waits for the server to record
        // a code before reading it.
        Legacy.tap(code.findViewById(R.id.user_verify_getcode2_button));
        Hospital.until(() -> !server.store.list("legacy_codes").isEmpty());
        ((EditText) code.findViewById(R.id.user_verify_code2_edit)).setText(server.store.list("legacy_codes").get(0).get("code").getAsString());
        // The code typed in is the first entry in legacy_codes, so each test must start with that
        // list empty, as a fresh server does.
        Legacy.tap(code.findViewById(R.id.user_verify_next2_button));
    }

    /**
     * Adds an account with the given phone and the password old-pass1; the returned object carries
     * the id the store assigned under "id".
     */
    private static JsonObject account(HospitalServer server, String phone) {
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("password", "old-pass1");
        return server.store.add("accounts", "id", account);
    }

    @Test
    public void phoneCodeSetsTheNewPassword() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            JsonObject account = account(server, "13700000000");
            MyPasswordValidateCodeActivity code = codeScreen();
            ((EditText) code.findViewById(R.id.user_verify_phone2_edit)).setText("13711111111");
            Legacy.tap(code.findViewById(R.id.user_verify_getcode2_button));
            assertEquals("该手机号未注册", Legacy.toast());
            enterCode(server, code, "13700000000");

            MyPasswordValidatePasswordActivity reset = Legacy.open(MyPasswordValidatePasswordActivity.class, code);
            ((EditText) reset.findViewById(R.id.user_find_password3_edit)).setText("new-pass2");
            ((EditText) reset.findViewById(R.id.user_find_confirm3_edit)).setText("new-pass2");
            Legacy.tap(reset.findViewById(R.id.user_find_commit3_button));
            assertEquals("修改密码成功！", Legacy.toast());
            assertTrue(reset.isFinishing());
            // The password is read from the object the store returned, so this check relies on the
            // store updating that same object.
            assertEquals("new-pass2", account.get("password").getAsString());
            assertEquals("new-pass2", UserManager.getPassword(app));
            // After the reset the app signs in with the new password; the session is recorded
            // asynchronously, so the test waits for it.
            Hospital.until(() -> !server.store.list("legacy_sessions").isEmpty()); // it signs in with the new password
            assertEquals(account, server.store.list("legacy_sessions").get(0));
        }
    }

    @Test
    public void questionSetIsAskedBeforeTheNewPassword() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = account(server, "13700000001").get("id").getAsString();
            // Map.of does not fix the order of its entries, so the test never assumes which
            // question is shown first; it reads the shown text and looks up the answer by it.
            Map<String, String> set = Map.of("1.您就读的小学名称？", "实验小学", "2.您父亲的姓名？", "张建国");
            for (Map.Entry<String, String> qa : set.entrySet()) { // as the set screen leaves them
                JsonObject answer = new JsonObject();
                answer.addProperty("usId", usId);
                // Both answers are stored under the same pwdquType q1.
                answer.addProperty("pwdquType", "q1");
                answer.addProperty("question", qa.getKey());
                answer.addProperty("answer", qa.getValue());
                server.store.add("legacy_pwd_answers", "pwdquId", answer);
            }
            MyPasswordValidateCodeActivity code = codeScreen();
            enterCode(server, code, "13700000001");

            MyPasswordValidateQuestionActivity question = Legacy.open(MyPasswordValidateQuestionActivity.class, code);
            Field asked = MyPasswordValidateQuestionActivity.class.getDeclaredField("data2"); // the question it checks, come with its own request
            asked.setAccessible(true);
            // Polls the private data2 field until the question screen's own request has filled it;
            // answering earlier would be checked against nothing.
            Hospital.until(() -> {
                try {
                    return asked.get(question) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            TextView shown = question.findViewById(R.id.question_content);
            String first = shown.getText().toString();
            Legacy.tap(question.findViewById(R.id.changequestion_button)); // 更换问题: the other one
            // until returns whether its condition became true, so the assertion fails if the text
            // never changes after 更换问题.
            assertTrue(Hospital.until(() -> !first.contentEquals(shown.getText())));
            assertTrue(set.containsKey(shown.getText().toString()));
            EditText reply = question.findViewById(R.id.user_passwordquestion_edit);
            // 第二小学 matches neither stored answer, so the commit must be refused.
            reply.setText("第二小学");
            Legacy.tap(question.findViewById(R.id.user_quesion_commit_button));
            assertEquals("你输入的问题答案错误，请重新输入！", Legacy.toast());
            // The right answer is looked up by whichever question is shown now, which works
            // whatever the order.
            reply.setText(set.get(shown.getText().toString()));
            Legacy.tap(question.findViewById(R.id.user_quesion_commit_button));
            assertEquals(MyPasswordValidatePasswordActivity.class.getName(), Legacy.next(question).getComponent().getClassName());
        }
    }
}
