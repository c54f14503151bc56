package com.wellebex.evnotec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.wellebex.bridge.constants.EvnoTecActionConstants;
import com.wellebex.evnotec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Indoor navigation: the hospital navigation home opens by its action and its indoor entry opens the indoor list. */
@RunWith(RobolectricTestRunner.class)
public class HosNavigationActivityTest {

    @Test
    public void indoorEntryOpensTheIndoorList() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(EvnoTecActionConstants.ACTION_HOS_NAVIGATION.val()).setPackage(app.getPackageName());
        assertEquals(HosNavigationActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity a = Robolectric.buildActivity(HosNavigationActivity.class, intent).setup().get();

        a.findViewById(R.id.evnoTecRlFloor).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EvnoTecActionConstants.ACTION_HOS_NAVI_LIST.val(), next.getAction());
        assertEquals(1, next.getIntExtra("evnoTecType", 0));
        assertEquals(EvnoTecListActivity.class.getName(),
                app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }
}
