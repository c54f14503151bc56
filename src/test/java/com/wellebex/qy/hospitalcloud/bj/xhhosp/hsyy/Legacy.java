package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.utilsplus.CloudUtils;
import com.google.gson.JsonObject;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.MainActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.SplashActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.StartActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user.UserSafecenterActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The older shell's tests against the stand-in server: its set-up, its main screen, the next screen and waits. */
public final class Legacy {
    private Legacy() {
    }

    /**
     * Starts the server and points the older shell at it as its set-host screen does (the debug browser installed):
     * host, port and the app's own hospital id, the server also as its stored hospital server; then fetches the key of
     * its answers through its own app-config call.
     */
    public static HospitalServer start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HospitalServer server = Hospital.start();
        Ioc.getIoc().init(app);
        PackageInfo debug = new PackageInfo();
        debug.packageName = "com.wellebex.hundsundebug";
        shadowOf(app.getPackageManager()).installPackage(debug);
        Field host = CloudUtils.class.getDeclaredField("server_host"); // built once per process from the first host
        host.setAccessible(true);
        host.set(null, null);
        AppConfig.setHostAndPort(app, "127.0.0.1", server.host.replaceAll(".*:(\\d+)/", "$1"),
                Ioc.getIoc().getConfigValue("hospital_id"), 0);
        AppConfig.init(app); // as the set-host screen reloads it (kept per process)
        AppConfig.getPreference(app).edit().putString("HOS_SERVER_URL", server.host).commit();
        PreferUtils.setPrefString(app, "keyvalue", "");
        CommonApiUpsendUtils.getAppConfig(app);
        Hospital.until(() -> !PreferUtils.getPrefString(app, "keyvalue", "").isEmpty());
        return server;
    }

    /** An account on the server, signed in through the app's own sign-in; its id. */
    public static String signIn(HospitalServer server, String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JsonObject a = new JsonObject();
        a.addProperty("phone", phone);
        a.addProperty("password", password);
        a.addProperty("nickname", "用户" + phone.substring(7));
        server.store.add("accounts", "id", a);
        UserManager.patientSignin(app, true, phone, password, "", "", null);
        Hospital.until(() -> a.get("id").getAsString().equals(UserManager.getUserId(app)));
        return a.get("id").getAsString();
    }

    /** A patient of the account on the server, with one card (authenticated when psv is "Y"); its id. */
    public static String patient(HospitalServer server, String usId, String name, String idNumber, String psv) {
        JsonObject p = new JsonObject();
        p.addProperty("usId", usId);
        p.addProperty("patientName", name);
        p.addProperty("cardNo", idNumber);
        p.addProperty("phoneNo", "13900000000");
        p.addProperty("psvFlag", psv);
        String patId = server.store.add("legacy_patients", "patId", p).get("patId").getAsString();
        JsonObject card = new JsonObject();
        card.addProperty("patId", patId);
        card.addProperty("hosPatCardNo", "H" + patId);
        card.addProperty("accessPatId", "A" + patId);
        card.addProperty("psvFlag", psv);
        server.store.add("legacy_cards", "patCardId", card);
        return patId;
    }

    /** The older shell's main screen, as its splash opens it (no gesture saved). */
    public static MainActivity openMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the item of the main screen's left menu that has the label. */
    public static void menu(MainActivity main, String label) throws InterruptedException {
        ListView menu = main.findViewById(R.id.mui_leftdrawer);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(menu.getAdapter().getItem(i))) {
                Thread.sleep(600);
                menu.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** The safety center, as a signed-in user opens it from the main screen's profile. */
    public static UserSafecenterActivity safeCenter() throws InterruptedException {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.mui_profile));
        StartActivity my = Robolectric.buildActivity(StartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(my.findViewById(R.id.safecenter_my_personal_layout));
        return Robolectric.buildActivity(UserSafecenterActivity.class, shadowOf(my).getNextStartedActivity()).setup().get();
    }

    /** The next screen started, past the wait window's LoadingActivity (30 s at most). */
    public static Intent next(Activity from) throws InterruptedException {
        return next(from, null);
    }

    /** The next screen of the type started (any when null), past the wait window's and screens started before it. */
    private static Intent next(Activity from, Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        Hospital.until(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            String screen = intent == null ? ".LoadingActivity" : intent.getComponent().getClassName();
            next[0] = screen.endsWith(".LoadingActivity") || type != null && !type.getName().equals(screen) ? null : intent;
            return next[0] != null;
        });
        return next[0];
    }

    /** The screen of the type, once started from one (after the answer it waits for), built and shown. */
    public static <T extends Activity> T open(Class<T> type, Activity from) throws InterruptedException {
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    /** Taps a view, after the click debounce of the older shell. */
    public static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picture code that the screen shows, once its picture is drawn (as its user reads it). */
    public static String pictureCode(HospitalServer server, Activity screen) throws InterruptedException {
        ImageView picture = screen.findViewById(R.id.user_idencode_button);
        if (!Hospital.until(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null)) {
            throw new AssertionError("no picture code shown");
        }
        return server.store.list("legacy_picture_codes").get(0).get("code").getAsString();
    }

    /** The next toast, once one shows (toasts read are cleared). */
    public static String toast() throws InterruptedException {
        Hospital.until(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }
}
