/*
 * Drives the hospital introduction screens under Robolectric against a local HospitalServer that
 * each test starts and closes through try-with-resources. The first test opens the main screen by
 * its action and waits for the section names. It then clicks the first grid cell and reads the
 * next screen's doctors, and opens the section summary from that screen's toolbar menu. The second
 * test makes the server refuse one call, then checks that tapping the failure hint calls 20002/000
 * a second time.
 */
package com.wellebex.garlaza.activity;

import static com.wellebex.content.Screens.action;
import static com.wellebex.content.Screens.debounce;
import static com.wellebex.content.Screens.next;
import static com.wellebex.content.Screens.open;
import static com.wellebex.content.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.bridge.constants.GarlaZaActionConstants;
import com.wellebex.garlaza.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hospital and section introduction: the hospital with its sections, a section's doctors and its summary. */
@RunWith(RobolectricTestRunner.class)
public class GarlaZaScreensTest {

    @Test
    public void hospitalShowsItsSectionsAndASectionItsDoctorsAndSummary() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            Activity hospital = open(action(GarlaZaActionConstants.ACTION_GARLAZA_MAIN.val()));
            // The helper is given 儿科| to look for, and returns the text it found; the assertion
            // then checks the other section names in that same string.
            String shown = shown(hospital, "儿科|");
            assertTrue(shown, shown.contains("示范医院|") && shown.contains("内科|") && shown.contains("外科|"));

            // Waits out the click debounce so that the grid click that follows is not dropped.
            debounce();
            ((GridView) hospital.findViewById(R.id.sectionGridView)).performItemClick(null, 0, 0);
            Activity doctors = next(hospital);
            shown = shown(doctors, "李华");
            // 赵刚 must be absent, so the list holds only the doctors of the section that was
            // clicked.
            assertTrue(shown, shown.contains("王明") && !shown.contains("赵刚"));

            Menu menu = ((Toolbar) doctors.findViewById(R.id.wellebexToolBar)).getMenu();
            assertEquals("科室简介", menu.findItem(R.id.toolbarSectDetailBtn).getTitle().toString());
            // Runs the menu item as if tapped; next(doctors) then yields the summary screen it
            // opened.
            menu.performIdentifierAction(R.id.toolbarSectDetailBtn, 0);
            assertTrue(shown(next(doctors), "内科负责").contains("内科负责心、肺、消化等疾病的诊治。|"));
        }
    }

    @Test
    public void aFailedSectionLoadShowsTheRetryThatLoadsTheHospitalAgain() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            // Every call to 20002/030 throws Refused, so the section load fails and the screen
            // shows the retry hint instead of the grid.
            server.on("20002/030", "accessFlag", call -> {
                throw new HospitalServer.Refused("科室暂不可用");
            });
            Activity hospital = open(action(GarlaZaActionConstants.ACTION_GARLAZA_MAIN.val()));
            String shown = shown(hospital, "加载失败，点击重试|");
            assertTrue(shown, shown.contains("加载失败，点击重试|"));

            debounce();
            ((View) hospital.findViewById(R.id.wellebexTvHint).getParent()).performClick();
            // Two calls to 20002/000 are expected: one from the first open and one from the retry.
            assertTrue(Hospital.until(() -> server.calls("20002/000").size() == 2));
        }
    }
}
