package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellebex.bridge.constants.MenuActionConstants;
import com.wellebex.bridge.constants.MessageActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.menu.activity.AboutusActivity;
import com.wellebex.menu.activity.FeedbackActivity;
import com.wellebex.message.activity.MessageSysListActivity;
import com.wellebex.message.util.MessageUtils;
import com.wellebex.testsupport.LocalServer;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Account jobs through their screens, each up to the request it sends to a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
  private LocalServer server;
  private Application app;
  private final Map<String, String> data = new HashMap<>();
  private final List<org.robolectric.android.controller.ActivityController<?>> opened = new CopyOnWriteArrayList<>();

  @Before
  public void setUp() throws Exception {
    server = new LocalServer(p -> {
      String d = "true";
      for (Map.Entry<String, String> e : data.entrySet()) if (p.endsWith(e.getKey())) d = e.getValue();
      JSONObject res = new JSONObject();
      res.put("result", true);
      res.put("msg", "");
      res.put("data", d);
      return res.toJSONString();
    }, "hsytMed");
    app = RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    server.close();
    for (org.robolectric.android.controller.ActivityController<?> c : opened) {
      try {
        c.pause().stop().destroy();
      } catch (RuntimeException ignored) {
      }
    }
    WellebexUserManager.logout();
  }

  private <T extends Activity> T open(Class<T> cls, String action, Intent extras) {
    Intent intent = new Intent(action).setPackage(app.getPackageName());
    if (extras != null) intent.putExtras(extras);
    assertEquals(cls.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
    opened.add(c);
    T a = c.get();
    shadowOf(Looper.getMainLooper()).idle();
    return a;
  }

  private void tap(Activity a, int id) throws Exception {
    Thread.sleep(600);
    a.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void await(String suffix) throws Exception {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    for (int i = 0; i < 300 && server.paths.stream().noneMatch(p -> p.endsWith(suffix)); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(server.paths.toString(), server.paths.stream().anyMatch(p -> p.endsWith(suffix)));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void signIn() {
    UserInfoEntity user = new UserInfoEntity();
    user.setToken("tk1");
    user.setUsId("7");
    user.setPhoneNo("13800000000");
    WellebexUserManager.login(user);
  }

  @Test
  public void registerSendsTheCodeOnceThePhoneIsFree() throws Exception {
    data.put("/20009/001", "1");
    data.put("/10002/100", "{\"flag\":false}");
    Activity a = open(UserRegisterActivity.class, UserActionConstants.ACTION_USER_REGISTER.val(), null);
    ((EditText) a.findViewById(R.id.userEtPhoneNo)).setText("13800000000");
    tap(a, R.id.userTvGetVerifyNum);
    await("/10002/101");
  }

  @Test
  public void forgotPasswordSendsTheCodeOnlyToARegisteredPhone() throws Exception {
    data.put("/10002/100", "{\"flag\":true}");
    Intent extras = new Intent().putExtra("userLoginName", "1380000");
    Activity a = open(UserForgetPwdActivity.class, UserActionConstants.ACTION_USER_FORGET_PWD.val(), extras);
    tap(a, R.id.userTvGetVerifyNum);
    Thread.sleep(300);
    assertTrue(server.paths.isEmpty());
    ((EditText) a.findViewById(R.id.userEtPhoneNo)).setText("13800000000");
    tap(a, R.id.userTvGetVerifyNum);
    await("/10005/100");
  }

  @Test
  public void changePhoneGoesToTheCodeStepWithAValidNumber() throws Exception {
    Activity a = open(ModifyAccountPhoneActivity.class, UserActionConstants.ACTION_USER_MODIFYACCOUNT_PHONE.val(),
        new Intent().putExtra("userRegPhoneNum", "12345"));
    tap(a, R.id.userBtnNext);
    assertFalse(a.isFinishing());
    ((EditText) a.findViewById(R.id.userEtPhone)).setText("13900000000");
    tap(a, R.id.userBtnNext);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals(UserActionConstants.ACTION_USER_MODIFYACCOUNT_CODEVAL.val(), next.getAction());
    assertTrue(a.isFinishing());
  }

  @Test
  public void profileShowsTheAccountFromTheServer() throws Exception {
    signIn();
    data.put("/10007/018", "{\"realName\":\"张三\",\"phoneNo\":\"13800000000\",\"workUnit\":\"某单位\"}");
    Activity a = open(UserInfoActivity.class, UserActionConstants.ACTION_USER_INFO.val(), null);
    await("/10007/018");
    assertEquals("某单位", ((TextView) a.findViewById(R.id.userTvWork)).getText().toString());
  }

  @Test
  public void realNameAuthPostsTheNameWithPhoneAndCode() throws Exception {
    Activity a = open(UserPatientAuthActivity.class, UserActionConstants.ACTION_USER_PATIENTAUTH.val(),
        new Intent().putExtra("userForPswPhoneNum", "13800000000").putExtra("userForPswSmsCode", "1234"));
    tap(a, R.id.userBtnNext);
    assertTrue(server.paths.isEmpty());
    ((EditText) a.findViewById(R.id.userTvPat)).setText("张三");
    tap(a, R.id.userBtnNext);
    await("/20006/005");
  }

  @Test
  public void addressListIsAskedFromTheServer() throws Exception {
    signIn();
    open(UserRecvAddrManageActivity.class, UserActionConstants.ACTION_USER_RECV_ADDR_MANAGER.val(), null);
    await("/50012/033");
  }

  @Test
  public void logoutAsksTheServerAndSignsOut() throws Exception {
    signIn();
    Activity a = open(UserSettingActivity.class, UserActionConstants.ACTION_USER_SETTING.val(), null);
    tap(a, R.id.userSettingBtnLogout);
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    await("/10001/105");
    for (int i = 0; i < 100 && WellebexUserManager.isLoggedIn(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertFalse(WellebexUserManager.isLoggedIn());
  }

  @Test
  public void aboutPageShowsTheHospitalFromTheServer() throws Exception {
    data.put("/20012/003", "{\"name\":\"协和医院\",\"cateValue\":\"<p>简介</p>\",\"copyright\":\"版权所有\"}");
    Activity a = open(AboutusActivity.class, MenuActionConstants.ACTION_MENU_ABOUT.val(), null);
    await("/20012/003");
    for (int i = 0; i < 100 && a.findViewById(com.wellebex.menu.R.id.aboutRlHosIntro).getVisibility() != android.view.View.VISIBLE; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals("协和医院", ((TextView) a.findViewById(com.wellebex.menu.R.id.aboutNameTv)).getText().toString());
    assertEquals(android.view.View.VISIBLE, a.findViewById(com.wellebex.menu.R.id.aboutRlHosIntro).getVisibility());
  }

  @Test
  public void feedbackIsSentOnlyWithAValidPhone() throws Exception {
    Activity a = open(FeedbackActivity.class, MenuActionConstants.ACTION_MENU_FEED.val(), null);
    ((EditText) a.findViewById(com.wellebex.menu.R.id.feedbackContentEdt)).setText("挂号很方便");
    ((EditText) a.findViewById(com.wellebex.menu.R.id.feedbackPhoneEdt)).setText("123");
    tap(a, com.wellebex.menu.R.id.feedbackSubBtn);
    Thread.sleep(300);
    assertTrue(server.paths.isEmpty());
    ((EditText) a.findViewById(com.wellebex.menu.R.id.feedbackPhoneEdt)).setText("");
    tap(a, com.wellebex.menu.R.id.feedbackSubBtn);
    await("/20012/002");
  }

  @Test
  public void offlineMessagesAreStoredAndListed() throws Exception {
    Map<String, Object> msg = new HashMap<>();
    msg.put("uuid", "u1");
    msg.put("usId", -1);
    msg.put("ciden", "sys");
    msg.put("topic", "common");
    msg.put("title", "停诊通知");
    msg.put("msg", "明日停诊");
    msg.put("createTime", "2026-01-02 10:00:00");
    data.put("/20012/016", JSON.toJSONString(Collections.singletonList(JSON.toJSONString(msg))));
    MessageUtils.getOfflineMessage(app);
    await("/20012/016");
    for (int i = 0; i < 250 && BridgeSettings.countSysMessages() == 0; i++) { // the answer is handled after the request came
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(1, BridgeSettings.countSysMessages());
    open(MessageSysListActivity.class, MessageActionConstants.ACTION_MESSAGE_SYSTEM_LIST_A1.val(), null);
  }

  @Test
  public void cancelAccountChecksTheBusinessOnceTheNoticeIsAccepted() throws Exception {
    signIn();
    com.alibaba.android.arouter.launcher.ARouter.init(app);
    Intent extras = new Intent().putExtra("appType", com.wellebex.logoff.enums.AppType.XH_APP);
    Activity a = open(com.wellebex.logoff.activity.LogOffMainActivity.class, com.wellebex.logoff.contants.LogOffActionContants.ACTION_LOGOFF_MAIN.val(), extras);
    ((android.widget.CheckBox) a.findViewById(com.wellebex.logoff.R.id.acceptCB)).setChecked(true);
    tap(a, com.wellebex.logoff.R.id.logOffSureTV);
    await("/20042/001");
  }
}
