package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.IguideActionContants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.doctor.activity.DoctorDetailActivity;
import com.wellebex.doctor.activity.MyDocListActivity;
import com.wellebex.iguide.activity.IguideActivity;
import com.wellebex.iguide.activity.SelfCheckActivity;
import com.wellebex.register.R;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Registration jobs through their own actions and routes, up to the request each sends to a local server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    private LocalServer server;
    private Application app;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer(path -> "");
        app = RuntimeEnvironment.getApplication();
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, app);
    }

    @After
    public void stop() {
        WellebexUserManager.logout(false);
        server.close();
    }

    private static void signIn() {
        UserInfoEntity user = new UserInfoEntity();
        user.setToken("t");
        WellebexUserManager.login(user);
    }

    private void awaitRequest(String path) throws InterruptedException {
        for (int i = 0; i < 250 && !server.paths.contains(path); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(server.paths.toString(), server.paths.contains(path));
    }

    /** A tap within 500 ms of the last one, on any view, is dropped: each tap here comes after that. */
    private static void tap(android.view.View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    private Intent action(String action) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        assertNotNull(action, app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    @Test
    public void districtOpensTheDepartmentCategoriesWhichAskForTheDistrictsSections() throws Exception {
        RegisterHosDistrictActivity district = Robolectric.buildActivity(RegisterHosDistrictActivity.class,
                action(RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT.val())).setup().get();
        tap(district.findViewById(R.id.hosDisEastCommon));
        Intent next = shadowOf(district).getNextStartedActivity();
        assertEquals(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), next.getAction());
        assertEquals("0", next.getStringExtra("sectTypeXh"));
        Robolectric.buildActivity(RegisterDeptCateListActivity.class, next).setup();
        awaitRequest("/rest/2002/20002/100");
        assertTrue(server.bodies.toString(), server.bodies.get(server.paths.indexOf("/rest/2002/20002/100")).contains("\"hosDistId\":1"));
    }

    @Test
    public void noShowRecordsAskForThePatientsNoShows() throws Exception {
        signIn();
        Intent intent = action(RegisterActionConstants.ACTION_REGISTER_NOSHOW_LIST.val()).putExtra("patId", 7L);
        Robolectric.buildActivity(RegisterNoShowListActivity.class, intent).setup();
        awaitRequest("/rest/2002/20046/001");
        assertTrue(server.bodies.toString(), server.bodies.get(server.paths.indexOf("/rest/2002/20046/001")).contains("\"patId\":7"));
    }

    @Test
    public void waitingListConfirmSubmitsTheOrderForTheSchedule() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build2("/register/HouBuConfirmActivity").withString("schId", "S1").navigate(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        HouBuConfirmActivity confirm = Robolectric.buildActivity(HouBuConfirmActivity.class, started).setup().get();
        tap(confirm.findViewById(R.id.houbuConfirmBtn));
        awaitRequest("/rest/2002/20052/001");
    }

    @Test
    public void favouriteDoctorsOfASignedInUserAreAsked() throws Exception {
        signIn();
        Robolectric.buildActivity(MyDocListActivity.class, action(DoctorActionConstants.ACTION_DOC_MYDOC_LIST.val())).setup();
        awaitRequest("/rest/2002/20001/030");
    }

    @Test
    public void triageAsksForTheBodyRegionsThenForTheDiseasesOfAPart() throws Exception {
        IguideActivity iguide = Robolectric.buildActivity(IguideActivity.class,
                action(IguideActionContants.ACTION_IGUIDE_IGUIDE_V1.val())).setup().get();
        ((androidx.viewpager.widget.ViewPager) iguide.findViewById(R.id.iguideViewPager)).setCurrentItem(1);
        awaitRequest("/rest/2002/20019/001");
        Intent intent = action(IguideActionContants.ACTION_IGUIDE_SELFCHECK_V1.val())
                .putExtra("bodyPartId", 5L).putExtra("bodyPartName", "head").putExtra("mSex", 0);
        Robolectric.buildActivity(SelfCheckActivity.class, intent).setup();
        awaitRequest("/rest/2002/20019/004");
        assertTrue(server.bodies.toString(), server.bodies.get(server.paths.indexOf("/rest/2002/20019/004")).contains("\"bodyPartId\":5"));
    }

    @Test
    public void doctorDetailAsksForTheDoctorsSchedulesAndProfile() throws Exception {
        Intent intent = action(DoctorActionConstants.ACTION_DOC_DETAIL.val()).putExtra("docId", "D9");
        Robolectric.buildActivity(DoctorDetailActivity.class, intent).setup();
        awaitRequest("/rest/2002/20002/061");
    }
}
