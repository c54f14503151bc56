package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.SplashActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital.HospitalIntroActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.push.PushServiceTest;
import com.wellebex.testsupport.LocalServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Hospital introduction: the home tile loads the hospital and its departments; the intro row opens the full text. */
@RunWith(RobolectricTestRunner.class)
public class HosptalIntroduceActivityTest {

    /** The older shell's main screen, as its splash opens it (no gesture saved). */
    public static MainActivity openMain(Application app) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next screen started, past the wait window's LoadingActivity. */
    public static Intent next(Activity from) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && !intent.getComponent().getClassName().endsWith(".LoadingActivity")) {
                return intent;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void tileShowsTheHospitalAndItsIntro() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (LocalServer server = new LocalServer(path -> path.endsWith("/getHos")
                ? "{\"result\":true,\"rtnObj\":\"{\\\"name\\\":\\\"示例医院\\\",\\\"summary\\\":\\\"百年老院\\\"}\"}"
                : path.endsWith("/listSects") ? "{\"result\":true,\"rtnObj\":\"[{\\\"sectId\\\":3,\\\"sectName\\\":\\\"内科\\\"}]\"}"
                : "{\"result\":true,\"rtnObj\":\"{}\"}")) {
            PushServiceTest.useServer(app, server);
            MainActivity main = openMain(app);
            Thread.sleep(600);
            main.findViewById(R.id.mui_module_hospintrduce).performClick();
            HosptalIntroduceActivity intro = Robolectric.buildActivity(HosptalIntroduceActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertTrue(server.await("/med-cloud/hos-9/hos/v11/getHos"));
            assertTrue(server.await("/med-cloud/hos-9/sect/v11/listSects"));
            TextView name = intro.findViewById(R.id.hospital_intro_name_text);
            for (int i = 0; i < 200 && name.length() == 0; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("示例医院", name.getText().toString());
            assertEquals("百年老院", ((TextView) intro.findViewById(R.id.hospital_intro_intro_text)).getText().toString());

            Thread.sleep(600);
            intro.findViewById(R.id.hospitao_js).performClick();
            Intent next = shadowOf(intro).getNextStartedActivity();
            assertEquals(HospitalIntroActivity.class.getName(), next.getComponent().getClassName());
            HospitalIntroActivity full = Robolectric.buildActivity(HospitalIntroActivity.class, next).setup().get();
            assertEquals("示例医院", ((TextView) full.findViewById(R.id.hospital_intro_name_text)).getText().toString());
            assertEquals("示例医院", new JSONObject(new JSONObject(next.getStringExtra("json")).getString("data")).getString("name"));
        }
    }
}
