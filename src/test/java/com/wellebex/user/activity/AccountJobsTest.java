/*
 * Runs account screens end to end under Robolectric against the server object held by Screens,
 * whose store and call log the tests seed and read. A test signs in when it needs an account,
 * opens screens by their action strings, and taps and types through the Screens helpers. It waits
 * with Screens.until where a screen finishes its work later, and calls s.answered with a request
 * path before steps that depend on that request's answer. Results are checked on screen text,
 * toasts, started intents, the store's records and the user manager's login state. Each test gets
 * a new Screens and a freshly initialised ARouter, and Screens is closed after it.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.MenuActionConstants;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MessageActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.main.activity.MainActivity;
import com.wellebex.menu.activity.AboutusActivity;
import com.wellebex.menu.activity.FeedbackActivity;
import com.wellebex.message.activity.MessageSysListActivity;
import com.wellebex.message.util.MessageUtils;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.DialogAction;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.user.R;
import com.wellebex.user.activity.user_login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Account jobs against the stand-in server: profile, change of phone from the security centre, settings and log out, and from the settings page cancel, about, share, feedback; messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
  /**
   * Each test instance takes the application once; resources, permissions and intents are all read
   * from it.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private Screens s;

  @Before
  public void start() throws Exception {
    s = new Screens();
    // ARouter is a singleton, so destroying it before init drops any routing state an earlier test
    // in the same process left behind.
    ARouter.getInstance().destroy();
    ARouter.init(app);
  }

  @After
  public void stop() {
    s.close();
  }

  /** The screen that the settings page's row starts (the page as the my tab opens it). */
  private Intent fromSettings(int row, String action) throws Exception {
    // Opens the settings page directly, taps the given row and returns the intent that the tap
    // started with `action`; it does not open that screen, so the caller passes the intent to
    // s.open.
    Activity settings = s.open(UserSettingActivity.class, UserActionConstants.ACTION_USER_SETTING.val(), null);
    Screens.tap(settings, row);
    return Screens.started(settings, action);
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void profileShowsTheAccountAndKeepsTheEditedWorkUnitAndSex() throws Exception {
    // signIn takes the phone, password and real name; the tests that change the account keep the
    // JsonObject it returns.
    s.signIn("13800000000", "Abc12345", "张三");
    Activity info = s.open(UserInfoActivity.class, UserActionConstants.ACTION_USER_INFO.val(), null);
    assertTrue(Screens.until(() -> "张三".equals(Screens.text(info, R.id.userTvRealName)))); // the server's profile (10007/018)
    Hospital.touch(info.findViewById(R.id.userBtnWork));
    Intent modify = Screens.started(info, UserActionConstants.ACTION_USER_MODIFY.val());
    Activity m = s.open(UserModifyActivity.class, modify);
    androidx.appcompat.widget.Toolbar bar = m.findViewById(R.id.wellebexToolBar);
    bar.getMenu().performIdentifierAction(R.id.toolbarSaveBtn, 0); // empty: the code's prompt, nothing sent
    assertTrue(s.server.calls("/10007/101").isEmpty());
    Screens.type(m, R.id.userTvInput, "示例公司");
    bar.getMenu().performIdentifierAction(R.id.toolbarSaveBtn, 0);
    assertTrue(Screens.until(m::isFinishing));
    // Robolectric does not hand the finished screen's result back by itself, so the test passes
    // the modify screen's result intent to the info screen with receiveResult.
    shadowOf(info).receiveResult(modify, Activity.RESULT_OK, shadowOf(m).getResultIntent());
    assertEquals("示例公司", Screens.text(info, R.id.userTvWork));
    assertNotNull(Screens.withText(info.findViewById(R.id.userBtnWork), "示例公司")); // the value in its row
    Hospital.touch(info.findViewById(R.id.userBtnSex));
    Intent sexIntent = Screens.started(info, UserActionConstants.ACTION_USER_SEX.val());
    Activity sex = s.open(UserSexActivity.class, sexIntent);
    Hospital.touch(sex.findViewById(R.id.userTvFemale));
    ((androidx.appcompat.widget.Toolbar) sex.findViewById(R.id.wellebexToolBar)).getMenu().performIdentifierAction(R.id.toolbarSaveBtn, 0);
    assertTrue(Screens.until(sex::isFinishing));
    shadowOf(info).receiveResult(sexIntent, Activity.RESULT_OK, shadowOf(sex).getResultIntent());
    assertEquals("女", Screens.text(info, R.id.userTvSex));

    // A second info screen reads the profile again, so the work unit and sex must have been kept
    // by the server, not only shown on the first screen.
    Activity again = s.open(UserInfoActivity.class, UserActionConstants.ACTION_USER_INFO.val(), null);
    assertTrue(Screens.until(() -> "示例公司".equals(Screens.text(again, R.id.userTvWork))));
    assertEquals("女", Screens.text(again, R.id.userTvSex));
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void unbindTellsAnAccountWithoutAnIdCardAndClearsTheRealNameOfOneWithItThenLogsOut() throws Exception {
    // `account` is the record the server answers from, so adding "idCardNo" below changes what the
    // next profile request returns.
    JsonObject account = s.signIn("13800000000", "Abc12345", "张三"); // a name but no ID card
    Activity info = s.open(UserInfoActivity.class, UserActionConstants.ACTION_USER_INFO.val(), null);
    assertTrue(Screens.until(() -> "张三".equals(Screens.text(info, R.id.userTvRealName))));
    Hospital.touch(info.findViewById(R.id.unbindUserinfoCB));
    assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != null));
    android.app.Dialog notice = ShadowDialog.getLatestDialog();
    // Without an ID card the tap on unbind only shows a notice, and confirming it leaves the
    // account bound.
    assertNotNull(Screens.withText(notice.findViewById(R.id.tipcontentTV), "未完成实名认证", true));
    Hospital.touch(notice.findViewById(R.id.sureTV));
    account.addProperty("idCardNo", "110101199001011234");
    Activity again = s.open(UserInfoActivity.class, UserActionConstants.ACTION_USER_INFO.val(), null);
    // The ID card row turning visible shows that the reopened screen read the updated record.
    assertTrue(Screens.until(() -> again.findViewById(R.id.userBtnIdCardno).getVisibility() == View.VISIBLE));
    Hospital.touch(again.findViewById(R.id.unbindUserinfoCB));
    // Waiting for a dialog other than `notice` is needed because getLatestDialog keeps returning
    // the earlier notice until a new dialog is shown.
    assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != notice));
    android.app.Dialog unbind = ShadowDialog.getLatestDialog();
    assertNotNull(Screens.withText(unbind.findViewById(R.id.contentTV), "张三", true));
    Hospital.touch(unbind.findViewById(R.id.goFinishInfoTV)); // 解绑并退出登录
    assertTrue(Screens.until(() -> !WellebexUserManager.isLoggedIn()));
    assertEquals(View.GONE, again.findViewById(R.id.userBtnRealName).getVisibility());
    // Unbinding must log out, hide the real-name row and remove the ID card from the server's
    // record.
    assertFalse(account.has("idCardNo"));
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void healthRecordsAndInvoicesOfTheMyTabShowTheAccountsPatientsAndPaidOrders() throws Exception {
    JsonObject me = s.signIn("13800000000", "Abc12345", "张三");
    // The patient is tied to the account by copying its usId; pat.get("patId") is read after add,
    // so adding with the "patId" key fills that field.
    JsonObject pat = Screens.json("{patName:'李四',usId:'" + me.get("usId").getAsString() + "'}");
    s.server.store.add("patients", "patId", pat);
    s.server.store.add("health_records", null, Screens.json("{checkStatus:'1',addressCurrent:'东城区示例路1号',patId:" + pat.get("patId") + "}"));
    // The booking gets its regId the same way, and the pay order points at it by bizId with a
    // success status, so the invoice shows as paid.
    JsonObject booking = s.server.store.add("reg_bookings", "regId", Screens.json("{regFee:50.0,patId:" + pat.get("patId") + "}"));
    s.server.store.add("payOrders", null, Screens.json("{bizId:" + booking.get("regId") + ",tradeStatus:'pay_success',outPaymentNo:'PO77'}"));
    // The system config service is an IntentService that nothing starts in the test, so it is
    // built and its handleIntent run directly before the main screen opens.
    org.robolectric.Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent();
    s.answered("/20001/070");
    MainActivity main = s.open(MainActivity.class, MainActionConstants.ACTION_MAIN_MAIN.val(), null);
    Screens.tap(Screens.withText(main.findViewById(com.wellebex.main.R.id.mainBarGroup), "我的"));
    // The expected text is markup, so the health-record page is compared as HTML, with name,
    // status and address in one fragment.
    assertTrue(Screens.page(s, main, R.id.healthRecordView).contains("李四</h4><p>健康档案已提交，待医院审核<br>现住址：东城区示例路1号"));
    // The booking's regFee of 50.0 is expected with two decimals, as "￥50.00".
    assertTrue(Screens.page(s, main, R.id.invoiceView).contains("挂号费 李四 ￥50.00<br>订单号 PO77 已支付"));
  }

  @Test
  public void newAvatarFromTheGalleryIsShownFromTheServersAddress() throws Exception {
    s.signIn("13800000000", "Abc12345", "张三");
    // Storage permissions and a mounted external storage are set before the info screen opens,
    // since the avatar path writes the cropped file there.
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // a phone with its storage
    Activity info = s.open(UserInfoActivity.class, UserActionConstants.ACTION_USER_INFO.val(), null);
    assertTrue(Screens.until(() -> "张三".equals(Screens.text(info, R.id.userTvRealName))));
    Screens.tap(info, R.id.userBtnPhoto);
    Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.userInfoModifyBtnSelect)); // 从相册选择
    Intent pick = Screens.started(info, Intent.ACTION_PICK);
    // The gallery's answer is a content URI; the screen is then expected to start a crop intent
    // whose EXTRA_OUTPUT file the test fills itself before returning RESULT_OK.
    shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
    Intent crop = Screens.started(info, "com.android.camera.action.CROP");
    android.net.Uri out = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
    java.nio.file.Files.write(new java.io.File(out.getPath()).toPath(), hospital.server.HospitalServer.picture("头像"));
    shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
    android.widget.ImageView photo = info.findViewById(R.id.userIvPhoto);
    assertTrue(Screens.until(() -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)); // the picture, not the default avatar
    android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap();
    // The sample point is one eighth across and half down: a 200 by 200 bitmap is read at x 25, y
    // 100; the hex pixel is the failure message.
    int pixel = shown.getPixel(shown.getWidth() / 8, shown.getHeight() / 2); // the picture's green shape (kept as RGB 565)
    assertTrue(Integer.toHexString(pixel), android.graphics.Color.green(pixel) > 0x70 && android.graphics.Color.red(pixel) < 0x40);
  }

  @Test
  public void realNameSubmittedShowsAsTheAccounts() throws Exception {
    // Signing in with a null name gives an account without a real name, which the supplement
    // screen then fills in.
    s.signIn("13800000000", "Abc12345", null);
    Activity a = s.open(com.wellebex.systemset.activity.InfomationSupplementActivity.class,
        com.wellebex.bridge.constants.SystemsetActionConstants.ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW.val(),
        new Intent().putExtra("infosupptype", "1").putExtra("patientPhone", "13800000000"));
    // Tapping confirm before anything is typed must give the add-name toast.
    Screens.tap(a, com.wellebex.systemset.R.id.infoSuppleSureTV);
    assertEquals(app.getString(com.wellebex.systemset.R.string.wellebex_systemset_add_name_toast), Screens.toast());
    Screens.type(a, com.wellebex.systemset.R.id.infoSuppleNameET, "王六");
    Screens.type(a, com.wellebex.systemset.R.id.infoSuppleCardnoET, "110101199202020022");
    Screens.tap(a, com.wellebex.systemset.R.id.infoSuppleSureTV);
    s.answered("/10007/021");
    Activity info = s.open(UserInfoActivity.class, UserActionConstants.ACTION_USER_INFO.val(), null);
    assertTrue(Screens.until(() -> "王六".equals(Screens.text(info, R.id.userTvRealName))));
    // Only the start of the card number is compared, so the check holds whether or not the rest is
    // shown in full.
    assertTrue(Screens.text(info, R.id.userTvIdCardno).startsWith("1101"));
  }

  @Test
  public void changedPhoneLogsIn() throws Exception {
    s.signIn("13800000000", "Abc12345", "张三");
    Activity security = s.open(com.wellebex.security.activity.SecurityMainActivity.class,
        com.wellebex.bridge.constants.SecurityActionConstants.ACTION_SECURITY_MAIN.val(), null);
    Screens.tap(security, com.wellebex.security.R.id.securityModifyaccount);
    assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog)); // the server's answer (20001/010) asks
    MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
    // The current phone is expected masked as its first three digits, four stars and its last
    // four: 13800000000 shows as 138****0000.
    assertNotNull(Screens.withText(ask.getWindow().getDecorView(), "138****0000", true));
    ask.getActionButton(DialogAction.POSITIVE).performClick();
    Activity phone = s.open(ModifyAccountPhoneActivity.class, Screens.started(security, UserActionConstants.ACTION_USER_MODIFYACCOUNT_PHONE.val()));
    Screens.type(phone, R.id.userEtPhone, "12345");
    Screens.tap(phone, R.id.userBtnNext);
    // "12345" is not accepted as a phone, so the screen stays open and no code screen is started.
    assertFalse(phone.isFinishing());
    Screens.type(phone, R.id.userEtPhone, "13900000000");
    Screens.tap(phone, R.id.userBtnNext);
    Activity code = s.open(ModifyAccountCodeActivity.class, Screens.started(phone, UserActionConstants.ACTION_USER_MODIFYACCOUNT_CODEVAL.val()));
    s.answered("/20024/004");
    // The verification code is taken from the server's first "sms" record for the new phone.
    JsonObject sms = s.server.store.first("sms", "phone", "13900000000");
    Screens.type(code, R.id.userEtSms, sms.get("code").getAsString());
    Screens.tap(code, R.id.userBtnNext);
    s.answered("/10002/100");
    Intent login = Screens.started(code, UserActionConstants.ACTION_USER_LOGIN.val());
    assertEquals("13900000000", login.getStringExtra("userLoginName"));
    // Logging out without the flag ends the session, so the login screen below has to sign in
    // again with the new phone.
    WellebexUserManager.logout(false);

    UserLoginActivity l = s.open(UserLoginActivity.class, login);
    assertEquals("13900000000", Screens.text(l, R.id.userTvName));
    Screens.type(l, R.id.userTvPsw, "Abc12345");
    // Every login in these tests taps the checkbox before the login button.
    Screens.tap(l, R.id.checkbox);
    Screens.tap(l, R.id.userBtnLogin);
    assertTrue(Screens.until(WellebexUserManager::isLoggedIn));
    // After the change the account logs in under the new phone and reports it as its phone number.
    assertEquals("13900000000", WellebexUserManager.getInstance().getPhoneNo());
  }

  @Test
  public void voiceCodeChangesThePhone() throws Exception {
    JsonObject me = s.signIn("13800000000", "Abc12345", "张三");
    Activity phone = s.open(ModifyAccountPhoneActivity.class, UserActionConstants.ACTION_USER_MODIFYACCOUNT_PHONE.val(), null);
    Screens.type(phone, R.id.userEtPhone, "13900000000");
    Screens.tap(phone, R.id.userBtnNext);
    Activity code = s.open(ModifyAccountCodeActivity.class, Screens.started(phone, UserActionConstants.ACTION_USER_MODIFYACCOUNT_CODEVAL.val()));
    s.answered("/20024/004");
    Screens.tap(code, R.id.userTvVoiceCode);
    s.answered("/20024/005");
    assertFalse(code.findViewById(R.id.userTvVoiceCode).isEnabled()); // its prompt is shown
    // smsCode looks up the code the server keeps for this phone and the "CHANGEPHONE_VCODE" kind,
    // the one the voice request sent.
    Screens.type(code, R.id.userEtSms, hospital.server.AccountEndpoints.smsCode(s.server, "13900000000", "CHANGEPHONE_VCODE"));
    Screens.tap(code, R.id.userBtnNext);
    s.answered("/10002/100");
    // `me` is the server's account record, so its phoneNo changing shows that the server applied
    // the change.
    assertEquals("13900000000", me.get("phoneNo").getAsString());
  }

  @Test
  public void logOutFromTheSettingsOfTheMyTab() throws Exception {
    s.signIn("13800000000", "Abc12345", "张三");
    MainActivity main = s.open(MainActivity.class, MainActionConstants.ACTION_MAIN_MAIN.val(), null);
    Screens.tap(Screens.withText(main.findViewById(com.wellebex.main.R.id.mainBarGroup), "我的"));
    // The my tab must show the signed-in name before the logout, so the hint checked afterwards
    // proves the change.
    assertEquals("张三", Screens.text(main, R.id.userCenterTvName));
    Screens.tap(main, R.id.userCenterTvSetting);
    Activity settings = s.open(UserSettingActivity.class, Screens.started(main, UserActionConstants.ACTION_USER_SETTING.val()));
    Screens.tap(settings, R.id.userSettingBtnLogout);
    ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    // Confirming the dialog sends the logout request, whose answer is waited for before the login
    // state is checked.
    s.answered("/10001/105");
    assertTrue(Screens.until(() -> !WellebexUserManager.isLoggedIn()));
    assertEquals(app.getString(R.string.wellebex_user_center_unlogin_hint), Screens.text(main, R.id.userCenterTvName));
  }

  @Test
  public void cancelledAccountNoLongerLogsIn() throws Exception {
    s.signIn("13800000000", "Abc12345", "张三");
    Activity a = s.open(com.wellebex.logoff.activity.LogOffMainActivity.class,
        fromSettings(R.id.userSettingTvLogOff, com.wellebex.logoff.contants.LogOffActionContants.ACTION_LOGOFF_MAIN.val()));
    Screens.tap(a, com.wellebex.logoff.R.id.logOffSureTV);
    // Submitting without accepting the terms gives the not-checked toast; the box is then checked
    // with setChecked, not with a tap.
    assertEquals(app.getString(com.wellebex.logoff.R.string.hs_logoff_accept_not_checked_hint), Screens.toast());
    ((android.widget.CheckBox) a.findViewById(com.wellebex.logoff.R.id.acceptCB)).setChecked(true);
    Screens.tap(a, com.wellebex.logoff.R.id.logOffSureTV);
    Activity sms = s.open(com.wellebex.logoff.activity.LogOffSmsVerifyActivity.class,
        Screens.started(a, com.wellebex.logoff.activity.LogOffSmsVerifyActivity.class.getName())); // once 10020/103 answered
    Screens.tap(sms, com.wellebex.logoff.R.id.smsTV);
    s.answered("/10020/104");
    Screens.tap(sms, com.wellebex.logoff.R.id.yesBtn);
    // The second dialog's confirm is what sends the cancel request; the success screen is started
    // only after its answer.
    Screens.tap(ShadowDialog.getLatestDialog().findViewById(com.wellebex.logoff.R.id.dialogSure));
    // The started intent is only checked, not opened, since reaching the success screen is all
    // this step proves.
    Screens.started(sms, com.wellebex.logoff.activity.LogOffSuccessActivity.class.getName()); // once 10020/107 answered
    WellebexUserManager.logout(false);

    UserLoginActivity l = s.open(UserLoginActivity.class, UserActionConstants.ACTION_USER_LOGIN.val(), null);
    Screens.type(l, R.id.userTvName, "13800000000");
    Screens.type(l, R.id.userTvPsw, "Abc12345");
    Screens.tap(l, R.id.checkbox);
    Screens.tap(l, R.id.userBtnLogin);
    // The server refuses the cancelled account as it would a wrong password, and the user stays
    // logged out.
    assertEquals("账号或密码错误", Screens.toast());
    assertFalse(WellebexUserManager.isLoggedIn());
  }

  @Test
  public void systemMessageFromTheServerIsListedAndOpenedAsRead() throws Exception {
    JsonObject msg = new JsonObject();
    msg.addProperty("uuid", "m-1");
    // The message's usId is "-1" and its url sits on the server's host; it is stored as an offline
    // message for getOfflineMessage to fetch.
    msg.addProperty("usId", "-1");
    msg.addProperty("ciden", "sys");
    msg.addProperty("topic", "common");
    msg.addProperty("title", "停诊通知");
    msg.addProperty("msg", "明日内科停诊");
    msg.addProperty("createTime", "2026-01-02 10:00:00");
    msg.addProperty("url", s.server.host + "notice/1");
    s.server.store.add("offlineMessages", null, msg);
    MessageUtils.getOfflineMessage(app); // as a push's notifier does
    s.answered("/20012/016");
    // The count of system messages is polled until the fetched message is saved; the list opened
    // next must then hold exactly one unread message.
    assertTrue(Screens.until(() -> com.wellebex.bridge.utils.BridgeSettings.countSysMessages() > 0));
    Activity list = s.open(MessageSysListActivity.class, MessageActionConstants.ACTION_MESSAGE_SYSTEM_LIST_A1.val(), null);
    assertTrue(Screens.until(() -> Screens.withText(list.getWindow().getDecorView(), "停诊通知", true) != null));
    assertEquals(1, com.wellebex.bridge.utils.BridgeSettings.countUnreadSysMessages());
    View row = Screens.withText(list.getWindow().getDecorView(), "停诊通知", true);
    // Walks up from the title's text view to the direct child of the AdapterView, since
    // performItemClick needs the row view and its position.
    while (!(row.getParent() instanceof android.widget.AdapterView)) {
      row = (View) row.getParent();
    }
    android.widget.AdapterView<?> rows = (android.widget.AdapterView<?>) row.getParent();
    // The pause lets the tap debounce pass before the row is clicked.
    Thread.sleep(600);
    rows.performItemClick(row, rows.getPositionForView(row), 0);
    Intent opened = Screens.started(list, com.wellebex.bridge.constants.ArticleActionConstants.ACTION_ARTICLE_MODULE.val());
    assertEquals(s.server.host + "notice/1", opened.getStringExtra("articlelUrl"));
    // Opening the message marks it read, so the unread count drops from 1 to 0.
    assertEquals(0, com.wellebex.bridge.utils.BridgeSettings.countUnreadSysMessages());
  }

  @Test
  public void inHospitalMessageSwitchIsKeptByTheServer() throws Exception {
    s.signIn("13800000000", "Abc12345", "张三");
    Activity a = s.open(com.wellebex.message.activity.MessageSettingActivity.class, MessageActionConstants.ACTION_MASSAGE_SETTING.val(), null);
    s.answered("getMsgSwitch");
    com.wellebex.ui.switchbtn.ToggleButton inHos = a.findViewById(com.wellebex.message.R.id.inHosToggleButton);
    // The switch starts off, as the server's answer to getMsgSwitch says.
    assertFalse(inHos.isToggleOn());
    Screens.tap(inHos);
    assertEquals(app.getString(com.wellebex.message.R.string.wellebex_message_setting_open_in_hos_message_tip), Screens.toast());
    Activity again = s.open(com.wellebex.message.activity.MessageSettingActivity.class, MessageActionConstants.ACTION_MASSAGE_SETTING.val(), null);
    com.wellebex.ui.switchbtn.ToggleButton kept = again.findViewById(com.wellebex.message.R.id.inHosToggleButton);
    // A second settings screen shows the switch on, read back from the server, so turning it on
    // was saved there and not only on the first screen.
    assertTrue(Screens.until(kept::isToggleOn));
  }

  @Test
  public void aboutPageShowsTheHospitalsText() throws Exception {
    Activity a = s.open(AboutusActivity.class, fromSettings(R.id.userSettingTvAbout, MenuActionConstants.ACTION_MENU_ABOUT.val()));
    s.answered("/20012/003");
    // The hospital name comes from the 20012/003 answer, so the wait ends only once that answer
    // has been shown.
    assertTrue(Screens.until(() -> "示例医院".equals(Screens.text(a, com.wellebex.menu.R.id.aboutNameTv))));
    assertEquals(View.VISIBLE, a.findViewById(com.wellebex.menu.R.id.aboutRlHosIntro).getVisibility());
    Screens.tap(a, com.wellebex.menu.R.id.aboutRlHosIntro); // the hospital's introduction, in the script page
    Activity intro = s.open(com.wellebex.article.activity.CommonAdvertActivity.class, Screens.started(a, ArticleActionConstants.ACTION_ARTICLE_COMMON.val()));
    assertTrue(Screens.text(intro, com.wellebex.article.R.id.wellebexArticleScript).contains("示例医院是一所综合性医院"));
  }

  @Test
  public void shareReportsTheShareStandInsError() throws Exception {
    Activity a = s.open(com.wellebex.menu.activity.ShareActivity.class, fromSettings(R.id.userSettingTvShare, MenuActionConstants.ACTION_MENU_SHARE.val()));
    assertTrue(Screens.until(() -> a.findViewById(com.wellebex.menu.R.id.shareQRIv).getLayoutParams().width > 0)); // the QR code's place, sized once 20012/000 answered
    assertTrue(Screens.until(() -> ((android.widget.ImageView) a.findViewById(com.wellebex.menu.R.id.shareQRIv)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable)); // the hospital's QR code, served by the stand-in
    // The first share item is the first child of the first child of shareBtnContainer.
    android.view.ViewGroup items = (android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(com.wellebex.menu.R.id.shareBtnContainer)).getChildAt(0);
    Screens.tap(items.getChildAt(0));
    assertEquals(a.getString(com.wellebex.menu.R.string.umeng_socialize_text_wechat_no_install), Screens.toast()); // the share stand-in has no WeChat
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp")
  public void feedbackIsStoredOnlyWithAValidPhone() throws Exception {
    Activity a = s.open(FeedbackActivity.class, fromSettings(R.id.userSettingTvFeedback, MenuActionConstants.ACTION_MENU_FEED.val()));
    View submit = a.findViewById(com.wellebex.menu.R.id.feedbackSubBtn);
    // The background's current colour is read before anything is typed, so it is the grey baseline
    // the next check compares with.
    int grey = ((GradientDrawable) submit.getBackground().getCurrent()).getColor().getDefaultColor();
    Screens.type(a, com.wellebex.menu.R.id.feedbackContentEdt, "挂号很方便");
    assertNotEquals(grey, ((GradientDrawable) submit.getBackground().getCurrent()).getColor().getDefaultColor()); // 提交 grey until an opinion is written, then coloured
    // The submit button must be at least 48dp high: at a density of 2 that is 96 pixels.
    assertTrue(submit.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
    // A three-digit phone must give the wrong-phone toast and store nothing, which the last checks
    // confirm with a null lookup for "123".
    Screens.type(a, com.wellebex.menu.R.id.feedbackPhoneEdt, "123");
    Screens.tap(a, com.wellebex.menu.R.id.feedbackSubBtn);
    assertEquals(app.getString(com.wellebex.menu.R.string.wellebex_menu_feed_wrong_phone_toast), Screens.toast());
    Screens.type(a, com.wellebex.menu.R.id.feedbackPhoneEdt, "13800000000");
    Hospital.touch(submit);
    assertEquals("提交成功!", Screens.toast());
    assertTrue(a.isFinishing());
    // Only the valid phone's feedback is stored, with the opinion typed before the phone was
    // corrected.
    assertEquals("挂号很方便", s.server.store.first("feedback", "phoneNo", "13800000000").get("content").getAsString());
    assertNull(s.server.store.first("feedback", "phoneNo", "123"));
    assertNotNull(s.server.calls("/20012/002"));
  }
}
