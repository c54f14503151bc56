/*
 * Checks the safety center's question-answer screen against a local HospitalServer. storeAnswers
 * seeds an account's questions as the set screen leaves them, and each test opens the change
 * screen from the safety center. Each test waits for the second answer to load, changes it and
 * commits, then checks the second stored row. One test covers an account with three questions, the
 * other an account with only two.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password questions' answers: the safety center's change screen shows one's questions with their answers; a changed answer is kept. */
@RunWith(RobolectricTestRunner.class)
public class PasswordQuestionAnswerActivityTest {
    @Test
    public void changedAnswerIsKept() throws Exception {
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000031", "secret88");
            // Each row is type, question text and answer; the second row is the one edited below.
            String[][] set = {{"q1", "1.您就读的小学名称？", "实验小学"}, {"q2", "2.您父亲的姓名？", "张建国"}, {"q3", "3.您母亲的姓名？", "李秀英"}};
            storeAnswers(server, usId, set);
            UserSafecenterActivity center = Legacy.safeCenter();
            Legacy.tap(center.findViewById(R.id.fragment_my_tippassword_layout));
            PasswordQuestionAnswerActivity answers = Legacy.open(PasswordQuestionAnswerActivity.class, center);
            EditText second = answers.findViewById(R.id.user_passwordquestiontwo_edit);
            // The answers load asynchronously; a filled second field shows they have arrived.
            Hospital.until(() -> second.length() > 0);
            assertEquals("张建国", second.getText().toString());

            second.setText("张建军");
            Legacy.tap(answers.findViewById(R.id.user_find_commit_button));
            Hospital.until(answers::isFinishing);
            // Row 1 of legacy_pwd_answers is the second one stored (q2), since storeAnswers adds
            // rows in array order.
            assertEquals("张建军", server.store.list("legacy_pwd_answers").get(1).get("answer").getAsString());
        }
    }

    @Test
    public void setOfTwoCanBeChanged() throws Exception { // an account that set two questions only
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000032", "secret88");
            String[][] set = {{"q1", "1.您就读的小学名称？", "实验小学"}, {"q2", "2.您父亲的姓名？", "张建国"}};
            storeAnswers(server, usId, set);
            UserSafecenterActivity center = Legacy.safeCenter();
            Legacy.tap(center.findViewById(R.id.fragment_my_tippassword_layout));
            PasswordQuestionAnswerActivity answers = Legacy.open(PasswordQuestionAnswerActivity.class, center);
            EditText second = answers.findViewById(R.id.user_passwordquestiontwo_edit);
            Hospital.until(() -> second.length() > 0);

            second.setText("张建军");
            Hospital.touch(answers.findViewById(R.id.user_find_commit_button)); // as a finger taps it: the button must show
            Hospital.until(answers::isFinishing);
            assertEquals("张建军", server.store.list("legacy_pwd_answers").get(1).get("answer").getAsString());
        }
    }

    /** Stores the account's questions and answers as the set screen leaves them. */
    private static void storeAnswers(HospitalServer server, String usId, String[][] set) {
        // Adds one legacy_pwd_answers row per entry, keyed by a pwdquId that the store assigns, in
        // the order given.
        for (String[] q : set) {
            JsonObject a = new JsonObject();
            a.addProperty("usId", usId);
            a.addProperty("pwdquType", q[0]);
            a.addProperty("question", q[1]);
            a.addProperty("answer", q[2]);
            server.store.add("legacy_pwd_answers", "pwdquId", a);
        }
    }
}
