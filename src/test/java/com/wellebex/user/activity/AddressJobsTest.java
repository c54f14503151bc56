package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Receiving-address jobs: edit an address, add one (SMS code first), pick a place on the map. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {
  private static final String PROVINCES = "[{\"provinceCode\":\"33\",\"provinceName\":\"浙江省\",\"cities\":[{\"cityCode\":\"3301\","
      + "\"cityName\":\"杭州市\",\"areas\":[{\"areaCode\":\"330106\",\"areaName\":\"西湖区\"}]}]}]";
  private LocalServer server;
  private Application app;
  private final List<ActivityController<?>> opened = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = new LocalServer(p -> "{\"result\":true,\"msg\":\"\",\"data\":"
        + (p.endsWith("/50012/031") ? PROVINCES : "{\"uaId\":5,\"name\":\"张三\"}") + "}", "hsytMed");
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    server.close();
    for (ActivityController<?> c : opened) {
      try {
        c.pause().stop().destroy();
      } catch (RuntimeException ignored) {
      }
    }
  }

  private <T extends Activity> T open(Class<T> cls, Intent intent) {
    intent.setPackage(app.getPackageName());
    assertEquals(cls.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
    opened.add(c);
    shadowOf(Looper.getMainLooper()).idle();
    return c.get();
  }

  private Activity editor(RecvAddrRes address) {
    Intent intent = new Intent(UserActionConstants.ACTION_USER_RECV_ADDR_MODIFY.val()).putExtra("dpId", 9L);
    if (address != null) intent.putExtra("recvAddrParcel", address);
    return open(UserRecvAddrModifyActivity.class, intent);
  }

  private void tap(Activity a, int id) throws Exception {
    Thread.sleep(600);
    a.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the area row, waits for the province list and picks the first province, city and area. */
  private void pickArea(Activity a) throws Exception {
    tap(a, R.id.areaLayout);
    assertTrue(server.await("/50012/031"));
    for (int level = 0; level < 3; level++) {
      AlertDialog d = null;
      for (int i = 0; i < 250 && (d == null || d.getListView() == null); i++) {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
        d = ShadowAlertDialog.getLatestAlertDialog();
      }
      ShadowAlertDialog.reset();
      shadowOf(d).clickOnItem(0);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals("浙江省杭州市西湖区", ((TextView) a.findViewById(R.id.areaTV)).getText().toString());
  }

  @Test
  public void editedAddressIsSavedWithoutACodeWhenThePhoneStays() throws Exception {
    RecvAddrRes address = new RecvAddrRes();
    address.setUaId(5L);
    address.setName("张三");
    address.setPhone("13800000000");
    address.setProvinceName("北京市");
    address.setCityName("北京市");
    address.setAreaName("东城区");
    address.setDetail("东长安街1号");
    Activity a = editor(address);
    assertEquals("张三", ((EditText) a.findViewById(R.id.userTvName)).getText().toString());
    pickArea(a);
    ((EditText) a.findViewById(R.id.addressET)).setText("文三路90号");
    tap(a, R.id.shadowBtn);
    assertTrue(server.paths.toString(), server.await("/50012/034"));
    String body = server.bodies.get(server.paths.size() - 1);
    assertTrue(body, body.contains("杭州市") && body.contains("文三路90号") && body.contains("\"uaId\":5"));
  }

  @Test
  public void newAddressNeedsAnAreaThenTheSmsCode() throws Exception {
    Activity a = editor(null);
    ((EditText) a.findViewById(R.id.userTvName)).setText("李四");
    ((EditText) a.findViewById(R.id.userTvPhone)).setText("13900000000");
    tap(a, R.id.shadowBtn);
    assertNull(shadowOf(a).getNextStartedActivityForResult());
    assertTrue(server.paths.isEmpty());
    pickArea(a);
    ((EditText) a.findViewById(R.id.addressET)).setText("文三路90号");
    tap(a, R.id.shadowBtn);
    Intent auth = shadowOf(a).getNextStartedActivityForResult().intent;
    assertEquals("com.wellebex.selfpay.activity.SelfpayAuthActivity", auth.getComponent().getClassName());
    shadowOf(a).receiveResult(auth, Activity.RESULT_OK, new Intent().putExtra("smsCode", "246810"));
    assertTrue(server.paths.toString(), server.await("/50012/021"));
    assertTrue(server.bodies.get(server.paths.size() - 1).contains("246810"));
  }

  @Test
  public void mapPickWithoutALocationFixShowsNoPlaces() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Activity a = editor(null);
    tap(a, R.id.locationBtn);
    Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
    Activity map = open(MapAddressActivity.class, pick);
    assertTrue(server.await("/50012/031"));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(((android.view.ViewGroup) map.findViewById(R.id.mapLayout)).getChildAt(0) instanceof MapView);
    ((EditText) map.findViewById(R.id.editText)).setText("医院");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, map.findViewById(R.id.notFoundTV).getVisibility());
    assertFalse(map.isFinishing());
  }
}
