/*
 * Stores a font scale of 2 and checks that a newly created activity takes it: 10 sp must come to
 * twice 10 dp, within half a pixel.
 */
package com.wellebex.base.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.wellebex.base.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppForegroundManagerTest {

    @Test
    public void aNewScreenTakesTheStoredFontScale() {
        PreferenceUtils.put("fontSize", 2.0f);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // With density d, 10 dp is 10·d px, so 10 sp must be 20·d px.
        assertEquals(2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, metrics), 0.5f);
    }
}
