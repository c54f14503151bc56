/*
 * Searches from the registration search screen. A blank keyword gives a toast and sends no
 * 20002/110 request. "内科" shows the sections that contain it but not 骨科. "哮喘" shows its subject
 * and doctor. A new screen then lists the history newest first. Clearing it empties both the list
 * and the "searchhistory" preferences.
 */
package com.wellebex.search.activity;

import static com.wellebex.content.Screens.action;
import static com.wellebex.content.Screens.open;
import static com.wellebex.content.Screens.shown;
import static com.wellebex.content.Screens.texts;
import static com.wellebex.content.Screens.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.search.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Search from the registration screens: a keyword's sections, departments, subjects and doctors; the keyword kept in the history, which can be cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchResultScreenTest {

    /**
     * The keyword is submitted by dispatching an Enter key-down on the box. There is no search
     * button click.
     */
    private static void search(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.searchEdt);
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void keywordShowsItsResultsByTypeAndIsKeptInTheHistory() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            Activity screen = open(action(SearchActionConstants.ACTION_SEARCH_RESULTVIEW_V2.val()));
            // A single space counts as empty. The toast appears, and the request count stays at
            // zero.
            search(screen, " ");
            assertTrue(toasts(), toasts().contains("搜索条件不能为空!|"));
            assertTrue(server.calls("/20002/110").isEmpty());

            search(screen, "内科");
            // shown gives the screen's texts, taken once 呼吸内科 appears.
            String shown = shown(screen, "呼吸内科|");
            // The leading bar in "|内科|" matches the entry 内科 itself, not the ending of 呼吸内科|.
            assertTrue(shown, shown.contains("|内科|") && shown.contains("心内科|") && !shown.contains("骨科"));
            search(screen, "哮喘");
            shown = shown(screen, "李华|");
            assertTrue(shown, shown.contains("哮喘专科|") && !shown.contains("心内科|"));

            Activity again = open(action(SearchActionConstants.ACTION_SEARCH_RESULTVIEW_V2.val()));
            Hospital.until(() -> texts(again.findViewById(R.id.searchHisList)).contains("内科|"));
            // The newest keyword comes first: 哮喘, which was searched second, comes before 内科.
            assertEquals("哮喘|内科|", texts(again.findViewById(R.id.searchHisList)));
            Hospital.touch(again.findViewById(R.id.clearLayout));
            Hospital.until(() -> !texts(again.getWindow().getDecorView()).contains("哮喘|"));
            assertFalse(texts(again.getWindow().getDecorView()).contains("哮喘|"));
            // The history lives in the "searchhistory" preferences, so clearing it must leave no
            // keys.
            assertTrue(again.getSharedPreferences("searchhistory", 0).getAll().isEmpty());
        }
    }
}
