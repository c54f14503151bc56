package com.wellebex.register.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config3.SysConfigCache;

import com.google.gson.JsonObject;
import com.wellebex.router.RouterFacade;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Shared set-up of the registration tests: the server, a signed-in account with one patient, taps, screen texts. */
final class RegScreens {
    final HospitalServer server;
    final Application app = RuntimeEnvironment.getApplication();

    RegScreens() throws Exception {
        server = Hospital.start();
        Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, app);
    }

    /** An account (token "t") with patient 1 in the server's store, signed in on the app. */
    JsonObject signIn() {
        JsonObject account = new JsonObject();
        account.addProperty("access_token", "t");
        server.store.add("accounts", null, account);
        JsonObject pat = new JsonObject();
        pat.addProperty("patId", "1");
        pat.addProperty("usId", "t"); // the account's: it has no id but its token
        pat.addProperty("patName", "张三");
        pat.addProperty("cardNo", "110101199001011234");
        pat.addProperty("phoneNo", "13800000000");
        server.store.add("patients", null, pat);
        UserInfoEntity user = new UserInfoEntity();
        user.setToken("t");
        WellebexUserManager.login(user);
        return pat;
    }

    /** Books the schedule for patient 1 through the server's booking call, as the confirm screen sends it; the booking. */
    JsonObject book(String schId) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.host + "rest/1001/20044/200").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("access_token", "t");
        c.getOutputStream().write(("{\"schId\":\"" + schId + "\",\"patId\":1}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String body = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
    }

    void close() {
        SysConfigCache.clearAll(); // the settings of this server stay out of the next test's
        WellebexUserManager.logout(false);
        server.close();
    }

    Intent action(String action) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        assertNotNull(action, app.getPackageManager().resolveActivity(intent, 0));
        return intent;
    }

    Intent routed(String path, String... extras) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.wellebex.router.RouteBuilder card = RouterFacade.build(path);
        for (int i = 0; i < extras.length; i += 2) {
            card.withString(extras[i], extras[i + 1]);
        }
        card.navigate(host);
        return shadowOf(host).getNextStartedActivity();
    }

    /** The messages the app has shown as toasts (sent to its toast receiver), one a line. */
    String toasts() {
        StringBuilder out = new StringBuilder();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (i.getAction() != null && i.getAction().endsWith(".toast")) {
                out.append(i.getStringExtra("msg")).append('\n');
            }
        }
        return out.toString();
    }

    /** A tap within 500 ms of the last one is dropped: each tap here comes after that. */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(600);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shown, or visible in a list item that is not attached. */
    private static boolean visible(View v) {
        return v.isShown() || !v.isAttachedToWindow() && v.getVisibility() == View.VISIBLE;
    }

    /** The texts shown under a view, one a line. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && visible(v)) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null && v.isShown()) {
            android.widget.Adapter a = ((android.widget.AdapterView<?>) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                out.append(texts(a.getView(i, null, (ViewGroup) v)));
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Taps the row or button that shows the text (after the debounce): a list's item, or the nearest clickable view. */
    static void tapText(View root, String text) throws InterruptedException {
        View v = find(root, text);
        assertNotNull(text + " in\n" + texts(root), v);
        Thread.sleep(600);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof android.widget.AdapterView && ((android.widget.AdapterView<?>) v).getAdapter() != null) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View item = list.getAdapter().getView(i, null, list);
                if (texts(item).contains(text)) {
                    View inner = find(item, text);
                    if (inner != null && inner != item && inner.hasOnClickListeners()) {
                        return inner;
                    }
                    int at = i;
                    return new View(v.getContext()) {
                        @Override
                        public boolean performClick() {
                            return list.performItemClick(item, at, list.getAdapter().getItemId(at));
                        }
                    };
                }
            }
            return null;
        }
        if (v instanceof TextView && visible(v) && ((TextView) v).getText().toString().contains(text)) {
            View c = v;
            while (c != null && !c.hasOnClickListeners() && c.getParent() instanceof View) {
                c = (View) c.getParent();
            }
            return c;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The cell whose title is the text (not one that contains it). */
    static View cell(View v, String title) {
        if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
            return (View) v.getParent();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = cell(((ViewGroup) v).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Swipes by finger the pager that holds the cell, if one does (scrolled into view), to the cell's page, until the cell shows. */
    static void swipeTo(Activity screen, View cell) {
        View pager = cell;
        while (!(pager instanceof androidx.viewpager.widget.ViewPager) && pager.getParent() instanceof View) {
            pager = (View) pager.getParent();
        }
        if (!(pager instanceof androidx.viewpager.widget.ViewPager)) {
            return;
        }
        pager.requestRectangleOnScreen(new android.graphics.Rect(0, 0, pager.getWidth(), pager.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2], to = new int[2];
        pager.getLocationInWindow(at);
        for (int i = 0; i < 3 && !cell.getGlobalVisibleRect(new android.graphics.Rect()); i++) {
            cell.getLocationInWindow(to);
            boolean next = to[0] > at[0];
            long t = android.os.SystemClock.uptimeMillis();
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                float x = pager.getWidth() * (next ? 0.9f - 0.08f * step : 0.1f + 0.08f * step);
                screen.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + step * 10, action, at[0] + x, at[1] + pager.getHeight() / 2f, 0));
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Runs the main looper, its clock going on, until the condition holds (10 s at most). */
    static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return condition.getAsBoolean();
    }

    /** Runs the looper until the screen shows the text; the screen's texts. */
    static String await(Activity a, String text) throws InterruptedException {
        until(() -> texts(a).contains(text));
        return texts(a);
    }
}
