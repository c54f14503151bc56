package com.wellebex.systemset.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.wellebex.bridge.configuration.db.SysConfigDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SystemsetActionConstants;
import com.wellebex.systemset.R;
import com.wellebex.udb.manager.WellebexServerManager;

import java.util.Collections;

import app.config3.SysConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The system settings screens open by their actions and show their layouts. */
@RunWith(RobolectricTestRunner.class)
public class SystemsetScreensTest {

  @SuppressWarnings("unchecked")
  private static Activity open(SystemsetActionConstants action) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(action.val()).setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
    return Robolectric.buildActivity(cls, intent).setup().get();
  }

  @Test
  public void ocrTransactScreenShowsThePhotoButtons() throws Exception {
    Activity a = open(SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACT_VIEW);
    assertNotNull(a.findViewById(R.id.takeFrontPicBtn));
    assertNotNull(a.findViewById(R.id.takeBackPicBtn));
  }

  @Test
  public void infoSupplementScreenShowsTheConfiguredTip() throws Exception {
    DynamicConfigEnum tip = DynamicConfigEnum.SYSTEMSET_INFOSUPPLE_FRIENDTIP_HINT;
    SysConfigCache.saveConfigs(Collections.singletonList(new SysConfigDB("tip",
        WellebexServerManager.getHosIdString(), tip.getModule(), tip.getCode(), "Bring your card", null,
        tip.getChannel())));
    Activity a = open(SystemsetActionConstants.ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW);
    View notice = a.findViewById(R.id.infoSuppleNV);
    assertEquals(View.VISIBLE, notice.getVisibility());
    assertEquals("Bring your card",
        ((TextView) notice.findViewById(R.id.noticeContentTV)).getText().toString());
  }
}
