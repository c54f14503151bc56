/*
 * Checks that the satisfaction survey list, opened from the main screen for a signed-in user,
 * starts the survey detail on its first row. The check then confirms that the detail's WebView
 * loads the template's content page with that user's id appended.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.satisfaction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.Legacy;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Satisfaction survey: a survey row opens the survey page of that template for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SurveyMainActivityTest {
    @Test
    public void firstSurveyOpensItsTemplatePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (HospitalServer server = Legacy.start()) {
            String usId = Legacy.signIn(server, "13800000008", "secret88");
            MainActivity main = Legacy.openMain();
            // Starts SurveyMainActivity through main's openActivity with a style made by
            // makeStyle; the list is then built from the intent main started.
            main.openActivity(main.makeStyle(SurveyMainActivity.class, 24, "满意度调查", "back", "返回", null, null), null);
            SurveyMainActivity list = Robolectric.buildActivity(SurveyMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            list.findViewById(R.id.rl_first_row).performClick();

            Intent next = shadowOf(list).getNextStartedActivity();
            SurveyDetailActivity detail = Robolectric.buildActivity(SurveyDetailActivity.class, next).setup().get();
            WebView page = detail.findViewById(R.id.fee_webview);
            // The expected URL is the server host followed by the survey path for hospital 1 and
            // the template, with the signed-in user id as the u parameter; the shadow WebView
            // records the last URL that was loaded.
            assertEquals(server.host + "survey/v1/hospitals/1/templates/be6d6715ce8141889fa1cd88c05b5843/content.html?u=" + usId,
                    shadowOf(page).getLastLoadedUrl());
        }
    }
}
