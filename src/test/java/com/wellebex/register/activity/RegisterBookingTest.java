package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.register.R;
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

/** Booking: sections, departments, schedules and the confirmation, each up to the request it sends to a local server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBookingTest {
    private LocalServer server;
    private Application app;

    @Before
    public void localServer() throws Exception {
        server = new LocalServer(path -> "");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stop() {
        WellebexUserManager.logout(false);
        server.close();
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

    private Intent action(RegisterActionConstants a) {
        Intent intent = new Intent(a.val()).setPackage(app.getPackageName());
        assertNotNull(a.val(), app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    @Test
    public void sectionGridAsksForTheDistrictsSections() throws Exception {
        Robolectric.buildActivity(RegisterGridSectionActivity.class,
                action(RegisterActionConstants.ACTION_SECTION_GRIDVIEW).putExtra("hosDistId", 1L)).setup();
        awaitRequest("/rest/2002/20002/030");
    }

    @Test
    public void todaysDepartmentsOfASectionAreAsked() throws Exception {
        Intent intent = action(RegisterActionConstants.ACTION_DEPTMENT_GRIDVIEW).putExtra("sectId", 3L).putExtra("regType", 1);
        Robolectric.buildActivity(RegisterGridDeptmentActivity.class, intent).setup();
        awaitRequest("/rest/2002/20002/042");
    }

    @Test
    public void departmentSchedulesAreAsked() throws Exception {
        Intent intent = action(RegisterActionConstants.ACTION_SCHED_GRIDVIEW).putExtra("deptId", "D1");
        Robolectric.buildActivity(RegisterGridSchesActivity.class, intent).setup();
        awaitRequest("/rest/2002/20002/072");
    }

    @Test
    public void confirmWithAChosenPatientSubmitsTheAppointment() throws Exception {
        UserInfoEntity user = new UserInfoEntity();
        user.setToken("t");
        WellebexUserManager.login(user);
        Intent intent = action(RegisterActionConstants.ACTION_REGISTER_CONFIRM).putExtra("schId", "S1").putExtra("regType", 0);
        RegisterConfirmActivity confirm = Robolectric.buildActivity(RegisterConfirmActivity.class, intent).setup().get();
        tap(confirm.findViewById(R.id.patInfoLayout));
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PatientActionConstants.ACTION_PATIENT_LIST.val(), choose.getAction());
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK,
                new Intent().putExtra("patId", 7L).putExtra("patientName", "Li").putExtra("patientIDCard", "110101199001011234"));
        tap(confirm.findViewById(R.id.regConfirmBtn));
        awaitRequest("/rest/2002/20044/001");
    }
}
