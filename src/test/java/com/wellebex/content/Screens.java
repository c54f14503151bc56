package com.wellebex.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.ui.supertoasts.SuperToast;
import com.wellebex.ui.supertoasts.SuperToastManager;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.robolectric.Robolectric;

import java.time.Duration;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the content and maps job tests: open a screen by its action, follow the screen it starts, read what it shows. */
public final class Screens {
    private Screens() {
    }

    public static Intent action(String action) {
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Opens the activity that the app's manifest gives the intent's action. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the screen that the activity started last (waiting 30 s at most, as Hospital.until). */
    public static Activity next(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 1500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
            Thread.sleep(next == null ? 20 : 0);
        }
        return open(next);
    }

    /** The texts of the visible text views, each followed by '|'. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** What the screen shows once it shows the text (or after 30 s, the screen's clock running). */
    public static String shown(Activity a, String text) throws InterruptedException {
        View root = a.getWindow().getDecorView();
        for (int i = 0; i < 1500 && !texts(root).contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // screens that refresh after a delay
            Thread.sleep(20);
        }
        return texts(root);
    }

    /** Waits out the app's click debounce (static: a click within 500 ms of an earlier one is dropped). */
    public static void debounce() throws InterruptedException {
        Thread.sleep(600);
    }

    /** Signs a new account of the server in, as the login job leaves it: the account in the store, its token in the app. */
    public static void signIn(HospitalServer server, String token) {
        JsonObject account = new JsonObject();
        account.addProperty("access_token", token);
        account.addProperty("phoneNo", "13800000000");
        server.store.add("accounts", "usId", account);
        UserInfoEntity user = new UserInfoEntity();
        user.setUsId(account.get("usId").getAsString());
        user.setToken(token);
        WellebexUserManager.login(user);
    }

    /** The texts of the app's toasts (SuperToast) on the screen now, each followed by '|'. */
    public static String toasts() throws Exception {
        Object manager = SuperToastManager.getInstance();
        java.lang.reflect.Method showing = manager.getClass().getDeclaredMethod("showing");
        showing.setAccessible(true);
        StringBuilder out = new StringBuilder();
        for (Object t : (java.util.List<?>) showing.invoke(manager)) {
            out.append(((SuperToast) t).getTextView().getText()).append('|');
        }
        return out.toString();
    }
}
