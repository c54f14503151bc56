package com.wellebex.evnotec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evvavio.api.AppContext;
import com.velsanix.map.interfaces.MapConfig;
import com.wellebex.bridge.constants.EvnoTecActionConstants;
import com.wellebex.daxi.activity.DaxiMapActivity;
import com.wellebex.daxi.constants.DaxiActionConstants;
import com.wellebex.evnotec.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Indoor navigation: location granted to its request, the hospital navigation home opens the indoor map with its token and its building's map data (its indoor entry's list is in EvnoTecInnerActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class HosNavigationActivityTest {

    @Test
    public void grantedLocationOpensTheIndoorMapWithItsToken() throws Exception {
        try (HospitalServer server = Hospital.start()) {
            Application app = RuntimeEnvironment.getApplication();
            // the permissions that the page asks for when it opens, granted
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            HosNavigationActivity a = Robolectric.buildActivity(HosNavigationActivity.class,
                    new Intent(EvnoTecActionConstants.ACTION_HOS_NAVIGATION.val()).setPackage(app.getPackageName())).setup().get();

            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(DaxiActionConstants.ACTION_DAXI_MAP.val(), next.getAction());
            assertEquals(DaxiMapActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
            DaxiMapActivity map = Robolectric.buildActivity(DaxiMapActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(a.getString(R.string.wellebex_app_navi_gaodemap_token), MapConfig.getInstance().getToken());
            assertSame(AppContext.getInstance().getMapFragment(), map.getSupportFragmentManager().findFragmentById(com.wellebex.daxi.R.id.daxiMapView));
            // the building's map data, downloaded from the hospital's server, names its place search service
            assertTrue(Hospital.until(() -> com.velsanix.foundation.utils.MapConfig.getInstance().searchUrl.equals(server.host + "navi/search")));
        }
    }
}
