/*
 * Checks that a host, port and hospital id written by setHostAndPort replace the built-in server
 * address only once a package named com.wellebex.hundsundebug is installed. Before that, init
 * leaves getHost at the server_ip resource.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.android.pc.ioc.app.Ioc;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void hostSetOnSetHostScreenCountsOnlyWithTheDebugBrowserInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        Ioc.getIoc().init(app); // as the legacy screens do on creation
        AppConfig.setHostAndPort(app, "10.0.2.2", "9090", "hos-9", 3);
        AppConfig.init(app);
        assertEquals(app.getString(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.string.server_ip), AppConfig.getHost(app));

        PackageInfo debug = new PackageInfo();
        debug.packageName = "com.wellebex.hundsundebug";
        shadowOf(app.getPackageManager()).installPackage(debug);
        // This second init, after the install, is what makes getHost, getPort and getHospitalID
        // return the values written above.
        AppConfig.init(app);
        assertEquals("10.0.2.2", AppConfig.getHost(app));
        assertEquals("9090", AppConfig.getPort(app));
        assertEquals("hos-9", AppConfig.getHospitalID(app));
    }
}
