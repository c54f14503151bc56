/*
 * Drives the doctor-follow flow end to end against a local HospitalServer. The test signs in,
 * walks from the main screen through the hospital introduction and a department's doctor grid, and
 * follows two doctors on their brief pages. It then opens 我的医生 from the profile screen and checks
 * that both appear. It unfollows the first one from its brief page and hands that result back so
 * the list drops to one row. Last, it opens 我的知识库 and finds it empty. Each screen is built from
 * the intent its predecessor started, so the steps must run in this order.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorBriefActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.HosptalIntroduceActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.ShowDoctorActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia.KnowledgeArticleListActivity;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 我的医生: doctors followed on their brief page (from a department of the hospital introduction) are listed under 我的,
 * and one released from the list leaves it; 我的知识库 opens the account's saved articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyDoctorListActivityTest {

    /**
     * Reads the text of the TextView with the given id on the given screen as a plain String.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Clicks row i of a list or grid and then drains the main looper, so that started activities
     * and toasts from the click can be read right after the call.
     */
    private static void item(AbsListView list, int i) throws InterruptedException {
        // Waits a fixed 600 ms before clicking.
        Thread.sleep(600);
        // Passes i as both position and id, and uses the laid-out child at i as the clicked view,
        // so row i must already be on screen.
        list.performItemClick(list.getChildAt(i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followedDoctorsAreListedAndOneIsReleased() throws Exception {
        // The try-with-resources closes the server when the test ends, even when an assertion
        // fails.
        try (HospitalServer server = Legacy.start()) {
            Legacy.signIn(server, "13800000021", "secret88");
            MainActivity main = Legacy.openMain();
            Hospital.touch(main.findViewById(R.id.mui_module_hospintrduce));
            // The introduction screen is built from the intent that the module tap started on
            // main.
            HosptalIntroduceActivity intro = Robolectric.buildActivity(HosptalIntroduceActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            GridView sects = intro.findViewById(R.id.cate_grid);
            // The department cells arrive after an asynchronous load, so clicking before any child
            // exists would find no view at index 0.
            Hospital.until(() -> sects.getChildCount() > 0);
            item(sects, 0); // 东院-内科
            ShowDoctorActivity doctors = Legacy.open(ShowDoctorActivity.class, intro);
            // The doctor grid has no id of its own here, so it is reached as the third child
            // (index 2) of the parent of the R.id.hospital view; a layout change in that parent
            // would break this lookup.
            GridView grid = (GridView) ((android.view.ViewGroup) doctors.findViewById(R.id.hospital).getParent()).getChildAt(2);
            // Waits until both doctor cells are laid out, because item() clicks laid-out children.
            Hospital.until(() -> grid.getChildCount() == 2);
            for (int k = 0; k < 2; k++) { // 王医生, 李医生
                item(grid, k);
                DoctorBriefActivity brief = Legacy.open(DoctorBriefActivity.class, doctors);
                assertEquals("关注", text(brief, R.id.doc_detail_care_text));
                Hospital.touch(brief.findViewById(R.id.btn_reg_doc));
                assertEquals("添加关注成功！", Legacy.toast());
                // For the first doctor the button is pressed twice more: the first extra press
                // unfollows (取消关注成功！) and the second follows again. Both doctors therefore end the
                // loop followed.
                if (k == 0) { // tapped once more by mistake, then followed again
                    Hospital.touch(brief.findViewById(R.id.btn_reg_doc));
                    assertEquals("取消关注成功！", Legacy.toast());
                    Hospital.touch(brief.findViewById(R.id.btn_reg_doc));
                    assertEquals("添加关注成功！", Legacy.toast());
                }
                assertEquals("取消关注", text(brief, R.id.doc_detail_care_text));
                Hospital.touch(brief.findViewById(R.id.header_left_button));
                // Pressing the header back button must finish the brief page before the next
                // doctor is opened from the same grid.
                assertTrue(brief.isFinishing());
            }

            Hospital.touch(main.findViewById(R.id.mui_profile));
            // The profile screen is a StartActivity built from the intent that the 我的 tab started.
            StartActivity my = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            Hospital.touch(my.findViewById(R.id.fragment_my_doctor_layout));
            MyDoctorListActivity mine = Robolectric.buildActivity(MyDoctorListActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
            assertEquals("我的医生", text(mine, R.id.header_title_text)); // its layout stands in the frame, under the header
            ListView list = mine.findViewById(R.id.mLeft);
            // Two rows are expected, one for each doctor followed in the loop, with 王医生 first.
            Hospital.until(() -> list.getChildCount() == 2);
            assertEquals("王医生", ((TextView) list.getChildAt(0).findViewById(R.id.cate_name)).getText().toString());
            item(list, 0);
            // The intent that the row click started is kept so the brief page's result can later
            // be delivered against it.
            Intent opened = Legacy.next(mine);
            DoctorBriefActivity brief = Robolectric.buildActivity(DoctorBriefActivity.class, opened).setup().get();
            assertEquals("取消关注", text(brief, R.id.doc_detail_care_text));
            Hospital.touch(brief.findViewById(R.id.btn_reg_doc));
            assertEquals("取消关注成功！", Legacy.toast());
            Hospital.touch(brief.findViewById(R.id.header_left_button));
            // Hands the brief page's result code and intent back to the list screen as an activity
            // result; the list is expected to reload after this.
            shadowOf(mine).receiveResult(opened, shadowOf(brief).getResultCode(), shadowOf(brief).getResultIntent());
            // Counts the adapter's rows rather than laid-out children, so the check does not
            // depend on the list being laid out again.
            Hospital.until(() -> list.getAdapter().getCount() == 1);
            // Builds row 0 straight from the adapter with no recycled view; after 王医生 is released,
            // 李医生 is the one left.
            assertEquals("李医生", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.cate_name)).getText().toString());
            Hospital.touch(mine.findViewById(R.id.header_left_button));
            assertTrue(mine.isFinishing());

            Hospital.touch(my.findViewById(R.id.fragment_my_knowledge_layout));
            KnowledgeArticleListActivity saved = Legacy.open(KnowledgeArticleListActivity.class, my);
            assertEquals("我的收藏", text(saved, R.id.header_title_text));
            assertTrue(saved.findViewById(R.id.article_img_no_data).isShown()); // no screen saves an article
        }
    }
}
