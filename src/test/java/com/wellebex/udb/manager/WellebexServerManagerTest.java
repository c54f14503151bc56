package com.wellebex.udb.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.wellebex.udb.config.DebugConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WellebexServerManagerTest {

    @Test
    public void urlBuildersUseXmlHostAndPathTemplates() {
        assertEquals("http://127.0.0.1:8080/rest/1001/20001/100",
                WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "100"));
        assertEquals("http://127.0.0.1:8080/udb/10007/101", WellebexUrlManager.buildUdbUrl("10007", "101"));
    }

    @Test
    public void debugServerSettingChangesTheHost() {
        Application app = RuntimeEnvironment.getApplication();
        // what DebugSettingActivity saves
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, "http://127.0.0.1:9999/");
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_UDB, "http://127.0.0.1:9998/");
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_AUTH_UDB, "http://127.0.0.1:9997/");
        DebugConfig.putString2(app, "wellebexServerHosId", "2002");
        DebugConfig.setDebugEnabled(app, true);

        new WellebexServerManager().attach(app);

        // The saved hos id "2002" replaces "1001" as well as the host, so the id is also read from
        // the debug setting.
        assertEquals("http://127.0.0.1:9999/rest/2002/20001/100",
                WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "100"));
        assertEquals("http://127.0.0.1:9998/udb/10007/101", WellebexUrlManager.buildUdbUrl("10007", "101"));
    }

    @Test
    public void incompleteDebugSettingFallsBackToXml() {
        Application app = RuntimeEnvironment.getApplication();
        DebugConfig.putString2(app, DebugConfig.KEY_SERVER_REST, "http://127.0.0.1:9999/");
        DebugConfig.setDebugEnabled(app, true);

        new WellebexServerManager().attach(app);

        // Only KEY_SERVER_REST was saved, so the expected rest server is still the default one and
        // not the saved 9999 address.
        assertEquals("http://127.0.0.1:8080/", WellebexServerManager.getRestServer());
    }
}
