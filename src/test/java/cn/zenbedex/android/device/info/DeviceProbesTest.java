/*
 * Runs the device info probes on Robolectric's platform, comparing each result with the Build
 * field or secure setting it reads. It checks the fallback id probe feeding EngineHandle's
 * identifier and the device id read back from preferences. It also checks that AidlInfoBinder
 * reports itself when binding is refused, and that FingerprintCollector caches no token while the
 * native helper is shadowed.
 */
package cn.zenbedex.android.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cn.zenbedex.android.device.provider.InfoSource;
import cn.zenbedex.android.device.provider.impl.AidlInfoBinder;
import cn.zenbedex.android.devicequery.EngineHandle;
import cn.zenbedex.android.shell.common.HelperJNI;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// A plain Application: WellebexApplication comes with part foundation, not in a libs-only build.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceProbesTest {

    /**
     * Settings written through this context's resolver are what the probes read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void probesReadThePlatform() {
        // ANDROID_ID is set first so SettingsProbe has a known value to return.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals(Build.ID, BuildProbe.collect());
        assertEquals("a1b2c3", SettingsProbe.collect(context));
        assertEquals(TextUtils.join(",", Build.SUPPORTED_ABIS), CpuProbe.collect());
        // Only the separator is checked, since the screen values depend on the emulated device
        // configuration.
        assertTrue(((String) ScreenProbe.collect(context)).contains(","));
    }

    @Test
    public void probeThatFailsGivesNullAndTheFallbackIdFillsTheIdentifier() {
        // no sensor or window manager: the probe throws inside and the collector moves on
        assertNull(DisplaySensorProbe.collect(context, null, null));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "f00d");
        EngineHandle engine = new EngineHandle();
        // With 308 the probe returns ANDROID_ID, which becomes the engine's identifier; with 5,
        // below, it returns an empty string.
        engine.setFallbackIdentifier(FallbackIdProbe.collect(context, 308));
        assertEquals("f00d", engine.getIdentifier().value);
        assertEquals("", FallbackIdProbe.collect(context, 5));
    }

    @Test
    public void deviceIdStoredInPreferencesIsFound() {
        DeviceIdStore.writePrefId(context, "device-42");
        assertEquals("device-42", DeviceIdStore.getInstance().getDeviceId(context));
    }

    @Test
    public void serviceThatRefusesBindingIsStillReported() {
        // bindService throws to stand for a refused binding; the binder is still expected to
        // report itself to the listener.
        Context refusing = new ContextWrapper(context) {
            @Override
            public boolean bindService(Intent service, ServiceConnection conn, int flags) {
                throw new SecurityException("binding not allowed");
            }
        };
        InfoSource[] reported = new InfoSource[1];
        AidlInfoBinder binder = new AidlInfoBinder(refusing, source -> reported[0] = source);
        // The report must happen within this call, as reported is read right after.
        binder.start(null);
        assertSame(binder, reported[0]);
    }

    /**
     * Replaces the helper's native entry with one that returns null for any operation.
     */
    @Implements(HelperJNI.class)
    public static class NoNativeHash {
        @Implementation
        protected static Object KkkKKkkKkK(int op, Object[] args) {
            return null;
        }
    }

    @Test
    @Config(shadows = NoNativeHash.class)
    public void cachedTokenIsNullWhenTheNativeHashGivesNothing() throws Exception {
        // cacheValue is private, so it is reached by reflection; under the shadow it must give
        // null for "token".
        Method cacheValue = cn.zenbedex.android.core.FingerprintCollector.class.getDeclaredMethod("cacheValue", String.class);
        cacheValue.setAccessible(true);
        assertNull(cacheValue.invoke(cn.zenbedex.android.core.FingerprintCollector.getInstance(), "token"));
    }
}
