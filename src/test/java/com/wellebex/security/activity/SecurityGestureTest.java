/*
 * Drives the gesture set and verify screens by calling onPatternComplete directly, after signing
 * in user 2001, and checks the pattern kept under that user's preference key. On the set screen, a
 * three-cell pattern gets the too-short hint. A four-cell pattern followed by a different one
 * stores nothing, and the first pattern drawn again is stored, after which the screen finishes. On
 * the verify screen, a wrong pattern gets the wrong-pattern hint and the right one clears the
 * stored key and finishes. With the key put back, five wrong patterns start the login action and
 * leave no user signed in.
 */
package com.wellebex.security.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.security.R;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.patternview.PatternHelper;
import com.wellebex.ui.patternview.PatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Gesture lock: set a pattern (too short, then drawn twice), check it on the verify screen; five wrong patterns log out to login. */
@RunWith(RobolectricTestRunner.class)
public class SecurityGestureTest {

  /**
   * Builds an implicit intent for the action, limited to the app's package, and asserts that the
   * package manager resolves it to the expected activity class. A wrong manifest mapping therefore
   * fails here rather than at launch. The intent is returned to start the activity with.
   */
  private static Intent open(SecurityActionConstants action, Class<?> expected) {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(action.val()).setPackage(app.getPackageName());
    assertEquals(expected.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    return intent;
  }

  @Test
  public void setThenVerifyGesture() {
    com.wellebex.udb.entity.UserInfoEntity user = new com.wellebex.udb.entity.UserInfoEntity();
    user.setUsId("2001");
    user.setToken("t-2001");
    WellebexUserManager.login(user);
    // The key is per user: with the id set above it reads "securityGesture_2001".
    String key = "securityGesture_" + WellebexUserManager.getInstance().getUserId();
    // Four cells: the pattern that is set and later verified.
    List<PatternView.Cell> l = PatternHelper.patternFromString("0124");
    SecurityGestureSetActivity set = Robolectric.buildActivity(SecurityGestureSetActivity.class,
        open(SecurityActionConstants.ACTION_SECURITY_GESTURE_SET, SecurityGestureSetActivity.class)).setup().get();
    TextView hint = set.findViewById(R.id.securityGestureTvHint);
    // Three cells is below the minimum of 4 that the hint is formatted with.
    set.onPatternComplete(PatternHelper.patternFromString("012"));
    assertEquals(set.getString(R.string.wellebex_security_gesture_set_draw_too_short_hint, 4), hint.getText().toString());
    set.onPatternComplete(l);
    // A second draw that differs from the first stores nothing, as the next assertion checks.
    set.onPatternComplete(PatternHelper.patternFromString("0125"));
    assertNull(PreferenceUtils.getString(key));
    set.onPatternComplete(l);
    // What is stored is the pattern's key form from PatternHelper, not the cell string "0124".
    assertEquals(PatternHelper.patternToKey(l), PreferenceUtils.getString(key));
    assertTrue(set.isFinishing());

    SecurityGestureValiActivity vali = Robolectric.buildActivity(SecurityGestureValiActivity.class,
        open(SecurityActionConstants.ACTION_SECURITY_GESTURE_VALI, SecurityGestureValiActivity.class)).setup().get();
    // Wrong pattern: the hint is formatted with 4.
    vali.onPatternComplete(PatternHelper.patternFromString("8765"));
    assertEquals(vali.getString(R.string.wellebex_security_gesture_vali_draw_wrong_hint, 4),
        ((TextView) vali.findViewById(R.id.securityGestureTvHint)).getText().toString());
    vali.onPatternComplete(l);
    // A correct draw on this screen removes the stored gesture.
    assertNull(PreferenceUtils.getString(key));
    assertTrue(vali.isFinishing());

    // Puts the gesture back, since the verify run above cleared it, so the next verify screen has
    // a pattern to check against.
    PreferenceUtils.put(key, PatternHelper.patternToKey(l));
    SecurityGestureValiActivity locked = Robolectric.buildActivity(SecurityGestureValiActivity.class,
        open(SecurityActionConstants.ACTION_SECURITY_GESTURE_VALI, SecurityGestureValiActivity.class)).setup().get();
    for (int i = 0; i < 5; i++) {
      locked.onPatternComplete(PatternHelper.patternFromString("8765"));
    }
    Application app = RuntimeEnvironment.getApplication();
    // Other activities may be started before the login one, so the started intents are walked
    // until one's action ends with the login action string.
    Intent next = org.robolectric.Shadows.shadowOf(locked).getNextStartedActivity();
    while (next != null && !String.valueOf(next.getAction()).endsWith(app.getString(com.wellebex.udb.R.string.wellebex_app_login_activity_action))) {
      next = org.robolectric.Shadows.shadowOf(locked).getNextStartedActivity();
    }
    assertTrue(next != null);
    // Besides leading to login, the failed attempts sign the user out.
    assertTrue(!WellebexUserManager.isLoggedIn());
  }
}
