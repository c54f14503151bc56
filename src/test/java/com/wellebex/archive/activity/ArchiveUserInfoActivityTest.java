package com.wellebex.archive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.wellebex.bridge.constants.ArchiveActionContants;
import com.wellebex.testsupport.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Filing an archive: the personal-info step opens by its action and downloads the dictionaries its pickers list. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveUserInfoActivityTest {

  @Test
  public void userInfoStepOpensByItsActionAndLoadsThePickerLists() throws Exception {
    try (LocalServer server = new LocalServer(path -> "{\"result\":false,\"msg\":\"none\"}")) {
      List<String> paths = server.paths;
      Application app = RuntimeEnvironment.getApplication();

      Intent intent = new Intent(ArchiveActionContants.ACTION_ARCHIVE_USER_INFO.val()).setPackage(app.getPackageName())
          .putExtra("patientAccId", "a1").putExtra("patId", "7").putExtra("patientName", "张三")
          .putExtra("patientIDCard", "110101199003077777").putExtra("patientPhone", "13800000000");
      assertEquals(ArchiveUserInfoActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
      Activity a = Robolectric.buildActivity(ArchiveUserInfoActivity.class, intent).setup().get();
      assertTrue(paths.toString(), server.await("/2002/20004/114"));
    }
  }
}
