package com.wellebex.minolor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.wellebex.bridge.constants.MinolorActionConstants;
import com.wellebex.minolor.R;
import com.wellebex.minolor.adapter.MinolorListItemAdapter;
import com.wellebex.minolor.biznet.response.MinolorAdapterDataListRes;
import com.wellebex.minolor.biznet.response.MinolorRes;
import com.wellebex.ui.pinnedheaderlistview.PinnedHeaderListView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Doctor columns: the column list opens by its action; a tapped column opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MinolorListScreenTest {

  @Test
  public void tappedColumnOpensItsDetail() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(MinolorActionConstants.ACTION_MINOLOR_LIST.val()).setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(MinolorListActivity.class.getName(), info.activityInfo.name);
    Activity screen = Robolectric.buildActivity(MinolorListActivity.class, intent).setup().get();

    MinolorRes column = new MinolorRes();
    column.setSpecialId(7L);
    column.setSpecialName("Heart");
    MinolorAdapterDataListRes group = new MinolorAdapterDataListRes();
    group.setMinolorTitleName("Cardiology");
    group.setMinolorAdapterRes(Collections.singletonList(column));
    PinnedHeaderListView list = screen.findViewById(R.id.specialdislistLv);
    // the screen's own adapter, as the list request's success fills it
    java.lang.reflect.Field field = MinolorListActivity.class.getDeclaredField("adapter");
    field.setAccessible(true);
    MinolorListItemAdapter adapter = (MinolorListItemAdapter) field.get(screen);
    adapter.setDataList(Arrays.asList(group));
    list.setAdapter(adapter);
    // row 0 is the group's header, row 1 its first column
    list.performItemClick(null, 1, 0);
    shadowOf(Looper.getMainLooper()).idle();

    Intent detail = shadowOf(screen).getNextStartedActivity();
    assertEquals(MinolorActionConstants.ACTION_MINOLOR_DETAIL.val(), detail.getAction());
    assertEquals(7L, detail.getLongExtra("specialId", -1));
  }
}
