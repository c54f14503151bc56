/*
 * Both tests reach a navigation screen through entry. It opens the hospital navigation home by its
 * action, touches the floor entry and follows the list screen that starts. It then waits for a
 * named item and clicks it to open the next screen. One test reads the floors screen's clinic
 * texts and narrows them with a search. The other maps a point of the campus data to view
 * coordinates with HosPartView's private toViewPoint, taps there and follows the detail screen.
 * The qualifiers fix the screen at 360 by 640 dp.
 */
package com.wellebex.evnotec.activity;

import static com.wellebex.content.Screens.action;
import static com.wellebex.content.Screens.debounce;
import static com.wellebex.content.Screens.next;
import static com.wellebex.content.Screens.open;
import static com.wellebex.content.Screens.shown;
import static com.wellebex.content.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.bridge.constants.EvnoTecActionConstants;
import com.wellebex.evnotec.R;
import com.wellebex.evnotec.view.HosPartView;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Hospital navigation: from its home's indoor entry, a campus' clinics by floor (searched by name) and its hot areas, a tapped area opening its detail with its picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EvnoTecInnerActivityTest {
    /**
     * A fresh server for each test, closed after it.
     */
    private HospitalServer server;

    @Before
    public void start() throws Exception {
        server = Hospital.start();
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Returns the screen opened by clicking the list item whose whole text equals name.
     */
    private static Activity entry(String name) throws Exception {
        Activity home = open(action(EvnoTecActionConstants.ACTION_HOS_NAVIGATION.val()));
        Hospital.touch(home.findViewById(R.id.evnoTecRlFloor));
        Activity list = next(home);
        // Waits until the item's text is on the list before clicking it.
        shown(list, name);
        // Waits out the click debounce, because the floor entry was touched just before.
        debounce();
        find(list.getWindow().getDecorView(), name).performClick();
        return next(list);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text, or null if there is
     * none; unlike Screens.texts it also visits hidden views.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void floorsListTheCampusClinicsAndASearchNarrowsThem() throws Exception {
        Activity floors = entry("楼层分布");
        // Waiting for 骨科门诊 means the list has loaded; each item shows its name and then its
        // location, each followed by '|'.
        String shown = shown(floors, "骨科门诊|");
        // The whole shown text is the failure message; 心内科门诊 must be listed with its location and
        // 儿科门诊 must be absent.
        assertTrue(shown, shown.contains("心内科门诊|门诊楼二层东侧|") && !shown.contains("儿科门诊"));

        EditText box = floors.findViewById(R.id.searchEdt);
        box.setText("内科");
        // The Enter key sends the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The result of until is not asserted; the exact list check below covers it.
        Hospital.until(() -> !texts(floors.findViewById(R.id.naviFloorListView)).contains("骨科门诊"));
        // Only the two clinics whose names contain 内科 remain, each as its name and then its
        // location.
        assertEquals("心内科门诊|门诊楼二层东侧|呼吸内科门诊|门诊楼二层西侧|", texts(floors.findViewById(R.id.naviFloorListView)));
    }

    @Test
    public void hotAreasOfTheCampusAreDrawnAndATappedOneOpensItsDetail() throws Exception {
        Activity inner = entry("院内导航");
        // Waits for the map view to exist, then for it to be laid out with a width.
        Hospital.until(() -> inner.findViewById(R.id.hosRegionImageView) != null);
        HosPartView map = inner.findViewById(R.id.hosRegionImageView);
        Hospital.until(() -> map.getWidth() > 0);
        // Reflection reaches the private toViewPoint, which turns a point in the campus picture's
        // coordinates into view coordinates.
        java.lang.reflect.Method toView = HosPartView.class.getDeclaredMethod("toViewPoint", PointF.class);
        toView.setAccessible(true);
        PointF p = (PointF) toView.invoke(map, new PointF(300, 60)); // inside the second area of the campus' data
        assertTrue(p + " on the campus picture", p.x < map.getWidth() && p.y < map.getHeight()); // the picture holds every area
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        // Down and up at the same point, 50 ms apart, form a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        Activity detail = next(inner);
        // The detail screen must show the area's name, 医技楼.
        assertTrue(shown(detail, "医技楼").contains("医技楼|"));
        // the area's picture, from the server, shows in place of the failure text
        View picture = detail.findViewById(R.id.hosIvInnerNaviDetail);
        // The picture must be shown and hold a drawable.
        assertTrue(Hospital.until(() -> picture.isShown() && ((android.widget.ImageView) picture).getDrawable() != null));
    }
}
