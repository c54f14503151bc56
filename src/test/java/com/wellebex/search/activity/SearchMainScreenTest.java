/*
 * Searches online doctors from the search screen opened with consType OLT. A keyword typed as "
 * heart " is trimmed. The result fragment is added under the tag "heart", and the server gets a
 * 50010/100 request whose docName is "heart". A second instance of the screen then lists the
 * keyword in its history, and its clear button removes it. try-with-resources closes the server.
 */
package com.wellebex.search.activity;

import static com.wellebex.content.Screens.debounce;
import static com.wellebex.content.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.search.R;
import com.wellebex.search.fragment.SearchResultDocListFragment;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Text search of online doctors: a searched keyword is kept in the history (which can be cleared) and its doctors are asked by name from the server (its online-doctor list, 50010/100, is the inquiry part's). */
@RunWith(RobolectricTestRunner.class)
public class SearchMainScreenTest {

    @Test
    public void searchedKeywordIsKeptAndItsDoctorsAreAskedThenTheHistoryIsCleared() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = new Intent(SearchActionConstants.ACTION_SEARCH_MAIN.val()).setPackage(app.getPackageName())
                    .putExtra("consType", "OLT").putExtra("payType", 0);
            // This checks that the manifest resolves the action to SearchMainActivity, so the
            // Intent reaches the same screen the app would route to.
            assertEquals(SearchMainActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            SearchMainActivity screen = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
            ((EditText) screen.findViewById(R.id.searchCvContent)).setText(" heart ");
            // debounce() lets the click debounce lapse, so the search click is not dropped.
            debounce();
            screen.findViewById(R.id.searchTV).performClick();
            // Idling the main looper runs the pending fragment transaction, so findFragmentByTag
            // can see it.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.getSupportFragmentManager().findFragmentByTag("heart") instanceof SearchResultDocListFragment);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the list refreshes 300 ms after it is wired
            // The server log is the failure message, so the calls that were made show when
            // 50010/100 is missing.
            assertTrue(server.log.toString(), Hospital.until(() -> !server.calls("/50010/100").isEmpty()));
            // str reads docName from the first recorded request. The raw body is the failure
            // message.
            assertTrue(server.calls("/50010/100").get(0).body, "heart".equals(server.calls("/50010/100").get(0).str("docName")));

            // A fresh instance built from the same Intent reads the history again, so the keyword
            // must have been saved, not only shown.
            SearchMainActivity again = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();
            View history = again.findViewById(R.id.searchLvHistory);
            // texts ends each text with "|", so "heart|" matches a whole entry.
            assertTrue(texts(history), Hospital.until(() -> texts(history).contains("heart|")));
            debounce();
            again.findViewById(R.id.clearTV).performClick();
            assertTrue(texts(history), Hospital.until(() -> !texts(history).contains("heart|")));
        }
    }
}
