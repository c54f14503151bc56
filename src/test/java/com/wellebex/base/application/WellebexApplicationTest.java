package com.wellebex.base.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellebex.abs.manager.AppManagerHolder;
import com.wellebex.abs.manager.ServiceBridge;
import com.wellebex.base.manager.CrashHandler;
import com.wellebex.core.app.AppManager;
import com.wellebex.udb.manager.WellebexHttpManager;
import com.wellebex.udb.manager.WellebexServerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application starts and brings up its managers. The extra initializer named by
 * wellebex_app_extra_application (bridge's ExtraApplication: router, umeng, analytics, IM manager)
 * is not in this build yet; AppManager skips it when it fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class WellebexApplicationTest {

    @Test
    public void startsFromManifestWithItsManagers() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WellebexApplication);
        assertSame(app, AppManager.getInstance().getApplication());
        assertTrue(ServiceBridge.getInstance() instanceof WellebexServerManager);
        assertTrue(AppManagerHolder.getInstance() instanceof WellebexHttpManager);
        assertEquals("http://127.0.0.1:8080/", WellebexServerManager.getRestServer());
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(AppManager.getInstance().getDefaultDb());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }
}
