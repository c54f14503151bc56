/*
 * Checks SysConfigCache's lookup order for one key. A row under the current hospital id is
 * returned over a row under hospital "0". Its second value is returned instead while an override
 * checker answers true, and clearAll empties the cache. row fills module, code and channel from
 * the key, so only hosId and the two values vary.
 */
package app.config3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.core.app.AppManager;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.udb.manager.WellebexServerManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SysConfigCacheTest {
  private static final DynamicConfigEnum KEY = DynamicConfigEnum.SYSTEMSET_INFOSUPPLE_FRIENDTIP_HINT;

  private static SysConfigDB row(String hosId, String value, String value2) {
    return new SysConfigDB("tip", hosId, KEY.getModule(), KEY.getCode(), value, value2, KEY.getChannel());
  }

  @Test
  public void hospitalRowWinsOverSharedRowAndItsOverrideAppliesWhenEnabled() {
    // the app's manager keeps its databases for the process: an earlier test's may hold that test's configs
    ((java.util.Map<?, ?>) ReflectionHelpers.getField(AppManager.getInstance(), "dbCache")).clear();
    assertFalse(SysConfigCache.hasConfig());
    SysConfigCache.saveConfigs(Arrays.asList(row("0", "shared", null)));
    assertEquals("shared", SysConfigCache.getConfigValue(KEY));

    SysConfigCache.saveConfigs(Arrays.asList(row(WellebexServerManager.getHosIdString(), "own", "caring")));
    assertEquals("own", SysConfigCache.getConfigValue(KEY));
    // With the checker answering true, value2 of the hospital row, "caring", replaces its value.
    SysConfigCache.setOverrideChecker(() -> true);
    assertEquals("caring", SysConfigCache.getConfigValue(KEY));
    // The checker is set through a static method; resetting it keeps later tests from seeing the
    // override.
    SysConfigCache.setOverrideChecker(null);

    SysConfigCache.clearAll();
    assertNull(SysConfigCache.getConfigValue(KEY));
    assertTrue(!SysConfigCache.hasConfig());
  }
}
