package com.wellebex.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.config3.SysConfigCache;

import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.QueueActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.queue.activity.QueueListActivity;
import com.wellebex.queue.activity.QueuePatientActivity;
import com.wellebex.register.R;
import com.wellebex.register.activity.medical_insurance_take_no.MedicalInsuranceTakeNoActivity;
import com.wellebex.router.RouterFacade;
import com.wellebex.special.activity.SpecialReserveActivity;
import com.wellebex.special.dialog.DateSelectDialog;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Appointment records and cancel, VIP clinic, joint clinic, insurance take-number, queue list and alert, up to the requests they send. */
@RunWith(RobolectricTestRunner.class)
public class RegisterMoreJobsTest {
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private LocalServer server;
    private Application app;

    @Before
    public void signedInWithLocalServer() throws Exception {
        server = new LocalServer(path -> replies.containsKey(path)
                ? "{\"result\":true,\"msg\":\"\",\"data\":" + JSONObject.quote(replies.get(path)) + "}" : "");
        app = RuntimeEnvironment.getApplication();
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, app);
        UserInfoEntity user = new UserInfoEntity();
        user.setToken("t");
        WellebexUserManager.login(user);
    }

    @After
    public void signOut() {
        WellebexUserManager.logout(false);
        SysConfigCache.clearAll();
        server.close();
    }

    private String awaitBody(String path) throws InterruptedException {
        for (int i = 0; i < 50 && !server.seen(path); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.paths.toString(), server.seen(path));
        return server.bodies.get(server.paths.indexOf(path));
    }

    /** Lets the replies already sent reach their listeners. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** A tap within 500 ms of the last one, on any view, is dropped: each tap here comes after that. */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent routed(String path) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouterFacade.build2(path).withString("deptId", "D1").withString("docId", "DOC1").navigate(host);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void appointmentListCancelGoesThroughTheCancelNoticeToTheCancelRequest() throws Exception {
        replies.put("/rest/2002/20008/016", "{\"total\":1,\"list\":[{\"regId\":\"R1\",\"regType\":\"0\",\"patId\":7,\"patStatus\":1,\"orderStatus\":2,"
                + "\"buttons\":[{\"buttonType\":\"cancel\",\"buttonTypeName\":\"cancel\"}]}]}");
        DynamicConfigEnum tabs = DynamicConfigEnum.SELFPAY_REGISTER_LIST_HINT;
        SysConfigCache.saveConfigs(java.util.Collections.singletonList(
                new SysConfigDB("tabs", "0", tabs.getModule(), tabs.getCode(), "[]", null, tabs.getChannel())));
        Intent open = new Intent(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val()).setPackage(app.getPackageName());
        assertNotNull(app.getPackageManager().resolveActivity(open, 0));
        RegisterRecordListActivity list = Robolectric.buildActivity(RegisterRecordListActivity.class, open).setup().get();
        awaitBody("/rest/2002/20008/016");
        settle();
        View cancel = null;
        for (int i = 0; i < 50 && cancel == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            cancel = list.findViewById(R.id.cancelRegTxt);
        }
        tap(cancel);
        tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.bridge.R.id.agreeTV));
        Intent notice = shadowOf(list).getNextStartedActivity();
        assertEquals(RegisterActionConstants.ACTION_REGISTER_NOTICE.val(), notice.getAction());
        assertEquals("R1", notice.getStringExtra("regId"));
        RegisterNoticeActivity cancelNotice = Robolectric.buildActivity(RegisterNoticeActivity.class, notice).setup().get();
        cancelNotice.getNoticeCheckBtn().setChecked(true);
        tap(cancelNotice.getRegBtnSureback());
        String sent = awaitBody("/rest/2002/20008/0041");
        assertTrue(sent, sent.contains("\"regId\":\"R1\""));
    }

    @Test
    public void vipClinicReservationAsksForTheSlotsAndTheRecordsOfTheChosenPatient() throws Exception {
        Robolectric.buildActivity(SpecialReserveActivity.class, routed("/special/SpecialReserveActivity")).setup();
        awaitBody("/rest/2002/20038/002");
        com.wellebex.special.activity.SpecialPatSelectActivity select = Robolectric.buildActivity(
                com.wellebex.special.activity.SpecialPatSelectActivity.class, routed("/special/SpecialPatSelectActivity")).setup().get();
        Patient patient = new Patient();
        patient.setPatId(7L);
        select.submitPatient(patient);
        Robolectric.buildActivity(com.wellebex.special.activity.SpecialRecordActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        String sent = awaitBody("/rest/2002/20038/001");
        assertTrue(sent, sent.contains("\"patId\":7"));
    }

    @Test
    public void vipClinicSlotPickedInTheDateDialogIsShown() throws Exception {
        replies.put("/rest/2002/20038/002", "[{\"year\":\"2022\",\"dates\":[{\"date\":\"20220824\",\"dateShow\":\"8月24日\","
                + "\"dates\":[{\"date\":\"0900\",\"dateShow\":\"09:00\"}]}]}]");
        SpecialReserveActivity reserve = Robolectric.buildActivity(SpecialReserveActivity.class, routed("/special/SpecialReserveActivity")).setup().get();
        awaitBody("/rest/2002/20038/002");
        tap(reserve.findViewById(com.wellebex.special.R.id.dateView)); // a tap before the dates have come fetches them, and their answer opens the dialog
        for (int i = 0; i < 250 && !(ShadowDialog.getLatestDialog() instanceof DateSelectDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2022-8-24 09:00", ((android.widget.TextView) reserve.findViewById(com.wellebex.special.R.id.dateTV)).getText().toString());
    }

    @Test
    public void jointClinicSlotGoesThroughItsNoticeToTheConfirmationOfThatSlot() throws Exception {
        replies.put("/rest/2002/20002/104", "[{\"schId\":\"S1\",\"resNo\":1,\"sourceType\":1,\"schDate\":\"2024-05-07\",\"weekType\":\"2\","
                + "\"dayType\":\"1\",\"jointClinic\":{\"subDocInfoList\":[{\"subDocName\":\"Zhao\"}]}}]");
        Intent open = new Intent(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val()).setPackage(app.getPackageName()).putExtra("docId", "DOC1");
        RegisterDoctorSchesV2Activity sches = Robolectric.buildActivity(RegisterDoctorSchesV2Activity.class, open).setup().get();
        awaitBody("/rest/2002/20002/104");
        View reg = null;
        for (int i = 0; i < 50 && reg == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            reg = sches.findViewById(R.id.regBtn);
        }
        tap(reg);
        Intent notice = shadowOf(sches).getNextStartedActivity();
        assertEquals(RegisterActionConstants.ACTION_JOINT_CLINIC_NOTICE.val(), notice.getAction());
        JointClinicNoticeActivity joint = Robolectric.buildActivity(JointClinicNoticeActivity.class, notice).setup().get();
        joint.getNoticeCheckBtn().setChecked(true);
        tap(joint.getNoticeNextBtn());
        Intent confirm = shadowOf(joint).getNextStartedActivity();
        assertEquals(RegisterActionConstants.ACTION_REGISTER_CONFIRM_V2.val(), confirm.getAction());
        assertEquals("S1", confirm.getStringExtra("schId"));
        assertEquals(1, confirm.getIntExtra("sourceType", 0));
    }

    @Test
    public void insuranceTakeNumberListsThePatientsChangedRegistrations() throws Exception {
        MedicalInsurancePatSelectActivity select = Robolectric.buildActivity(MedicalInsurancePatSelectActivity.class,
                routed("/register/MedicalInsurancePatSelectActivity")).setup().get();
        Patient patient = new Patient();
        patient.setPatId(7L);
        select.submitPatient(patient);
        Intent takeNo = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(MedicalInsuranceTakeNoActivity.class, takeNo).setup();
        String sent = awaitBody("/rest/2002/20043/001");
        assertTrue(sent, sent.contains("\"patId\":7"));
    }

    @Test
    public void queueListOfTheChosenPatientIsAsked() throws Exception {
        Intent open = new Intent(QueueActionConstants.ACTION_QUEUE_PATIENT_SELECT.val()).setPackage(app.getPackageName());
        QueuePatientActivity choose = Robolectric.buildActivity(QueuePatientActivity.class, open).setup().get();
        Patient patient = new Patient();
        patient.setPatId(7L);
        patient.setPatName("Li");
        choose.submitPatient(patient);
        Intent list = shadowOf(choose).getNextStartedActivity();
        assertNotNull(app.getPackageManager().resolveActivity(list, 0));
        Robolectric.buildActivity(QueueListActivity.class, list).setup();
        String sent = awaitBody("/rest/2002/20015/000");
        assertTrue(sent, sent.contains("\"patName\":\"Li\""));
    }

    @Test
    public void queueAlertShowsTheCallUntilAcknowledged() throws Exception {
        Intent alert = new Intent(QueueActionConstants.ACTION_QUEUE_QUEUE_ALERT.val()).setPackage(app.getPackageName())
                .putExtra("queRingType", 2).putExtra("queContent", "No. 12<br>Room 3");
        assertNotNull(app.getPackageManager().resolveActivity(alert, 0));
        com.wellebex.queue.activity.QueueAlertActivity screen = Robolectric.buildActivity(com.wellebex.queue.activity.QueueAlertActivity.class, alert).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(shown, "No. 12\nRoom 3", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
    }
}
