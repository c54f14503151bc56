/*
 * Drives the doctor-column screens against the test hospital server. The section list opens a
 * section's column list, and a column row opens its detail, whose summary and subscribe buttons
 * are exercised. The subscription is tried first while logged out, which only starts the login
 * screen and sends nothing to "/20003/004". It is then tried signed in, where one tap turns the
 * button into unsubscribe, and reopening the column still shows it. The stop hook logs out and
 * closes the server after the test.
 */
package com.wellebex.minolor.activity;

import static com.wellebex.content.Screens.action;
import static com.wellebex.content.Screens.debounce;
import static com.wellebex.content.Screens.next;
import static com.wellebex.content.Screens.open;
import static com.wellebex.content.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.wellebex.bridge.constants.MinolorActionConstants;
import com.wellebex.content.Screens;
import com.wellebex.minolor.R;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.manager.WellebexUserManager;

import hospital.server.HospitalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Doctor columns: a section's columns, a column's summary and news, and a subscription that needs a login and is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class MinolorColumnsTest {
    private HospitalServer server;

    @After
    public void stop() {
        WellebexUserManager.logout(false);
        server.close();
    }

    /**
     * Opens the column on the given list's first item row and waits until the column's summary
     * shows. Each call builds a new detail screen from the same list activity, so the test can
     * reopen the column after a login or a subscription.
     */
    private Activity column(Activity list) throws Exception {
        debounce();
        ((ListView) list.findViewById(R.id.specialdislistLv)).performItemClick(null, 1, 0); // row 0 is the group's header
        Activity detail = next(list);
        shown(detail, "高血压的预防、用药和随访。");
        return detail;
    }

    @Test
    public void sectionColumnsOpenAColumnWhoseSubscriptionIsKept() throws Exception {
        server = Hospital.start();
        WellebexUserManager.logout(false); // the user manager keeps a login for the process: an earlier test's may be left
        Activity sects = open(action(MinolorActionConstants.ACTION_MINOLOR_SECT_LIST.val()));
        assertTrue(shown(sects, "外科|").contains("内科|"));
        debounce();
        ((ListView) sects.findViewById(R.id.sepSectLvlist)).performItemClick(null, 0, 0);
        Activity list = next(sects);
        String shown = shown(list, "哮喘专病|");
        // The first section's list holds the hypertension column but not the joint column, so the
        // tap on row 0 opened only that section's columns.
        assertTrue(shown, shown.contains("高血压专栏|") && !shown.contains("骨关节专栏"));

        Activity detail = column(list);
        debounce();
        detail.findViewById(R.id.specialAskRL).performClick();
        shown = shown(next(detail), "家庭自测血压的方法");
        assertTrue(shown, shown.contains("高血压患者冬季注意事项") && !shown.contains("吸入剂"));
        // The subscribe label is read here so that later screens can be checked for it.
        String subscribe = detail.getString(R.string.wellebex_minolor_subscribe);
        debounce();
        detail.findViewById(R.id.specialSubscribeLL).performClick(); // logged out: the login screen opens, nothing is sent
        assertTrue(shadowOf(detail).getNextStartedActivity().getAction().endsWith(detail.getString(R.string.wellebex_app_login_activity_action)));
        // The logged-out tap reached no subscription endpoint on the server.
        assertTrue(server.calls("/20003/004").isEmpty());

        Screens.signIn(server, "t-columns");
        // The detail shown before the login was built logged out, so the column is opened again to
        // get a screen that knows the signed-in user.
        detail = column(list);
        assertTrue(shown(detail, subscribe).contains(subscribe + "|"));
        debounce();
        detail.findViewById(R.id.specialSubscribeLL).performClick();
        String unsubscribe = detail.getString(R.string.wellebex_minolor_del_subscribe);
        assertTrue(shown(detail, unsubscribe).contains(unsubscribe + "|"));
        // A fresh detail screen for the same column still shows unsubscribe, so the state comes
        // back from the server.
        assertTrue(shown(column(list), unsubscribe).contains(unsubscribe + "|"));
        // Exactly one call: none from the logged-out tap and one from the signed-in tap.
        assertEquals(1, server.calls("/20003/004").size());
    }
}
