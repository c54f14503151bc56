package com.wellebex.pay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.wellebex.testsupport.Hospital;
import com.wellebex.ui.supertoasts.SuperToast;
import com.wellebex.ui.supertoasts.SuperToastManager;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Set-up shared by the pay, self-pay, recharge and IM job tests: the server, a signed-in account and its patient. */
public final class PayJobs {
    public static final String TOKEN = "tk-im-pay";

    private PayJobs() {
    }

    /** Starts the server with an account (signed in, as the login job leaves it) and its patient 7 (hospital id H0001). */
    public static HospitalServer start() throws Exception {
        HospitalServer server = Hospital.start();
        SuperToast.cancelAllSuperToasts(); // a toast an earlier test left showing is not this test's
        seen = null;
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, RuntimeEnvironment.getApplication());
        JsonObject patient = new JsonObject();
        patient.addProperty("patId", "7");
        patient.addProperty("usId", "5");
        patient.addProperty("patName", "王小明");
        patient.addProperty("cardNo", "110101199001011234");
        patient.addProperty("accessPatId", "H0001");
        server.store.add("patients", null, patient);
        Hospital.signIn(server, "5", TOKEN);
        return server;
    }

    /** The account's paid online consultation regId with doctor docId for patient 7, as the inquiry part's booking leaves it. */
    public static JsonObject consultation(HospitalServer server, String regId, int docId) {
        JsonObject reg = new JsonObject();
        reg.addProperty("regId", regId);
        reg.addProperty("usId", "5");
        reg.addProperty("docId", docId);
        reg.addProperty("patId", 7);
        reg.addProperty("patName", "王小明");
        reg.addProperty("payStatus", 2);
        reg.addProperty("regStatus", 1);
        reg.addProperty("oltStatus", 1);
        reg.addProperty("createTime", System.currentTimeMillis() / 1000);
        return server.store.add("inquiryRegistrations", null, reg);
    }

    public static void stop(HospitalServer server) {
        WellebexUserManager.logout(false);
        server.close();
    }

    /** Runs the main looper, its clock moving, until the condition holds (30 s at most, as Hospital.until); whether it did. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return condition.getAsBoolean();
    }

    /** A tap after the click debounce (500 ms since the last one). */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
    }

    /** The toast shown since the last call, once it shows (30 s at most): a system toast, or the app's SuperToast where those are blocked. */
    public static String toast() throws InterruptedException {
        Hospital.until(() -> latest() != seen);
        seen = latest();
        return seen instanceof SuperToast ? ((SuperToast) seen).getTextView().getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static Object seen;

    private static Object latest() {
        try {
            Method showing = SuperToastManager.class.getDeclaredMethod("showing");
            showing.setAccessible(true);
            List<?> toasts = (List<?>) showing.invoke(SuperToastManager.getInstance());
            return toasts.isEmpty() ? ShadowToast.getLatestToast() : toasts.get(toasts.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
