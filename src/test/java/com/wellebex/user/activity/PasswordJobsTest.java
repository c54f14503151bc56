/*
 * Walks the account screens under Robolectric against the server that Screens starts. The tests
 * cover registering with an SMS code, resetting a forgotten password through a code and a name
 * check, changing the password, the voice-code button in both steps of the forgotten-password
 * flow, and clearing a forgotten gesture lock with the login password. Most tests end in the login
 * helper, which types a phone and password, taps login and waits until the account is logged in or
 * the server log gains another refused token call. Each test gets a fresh Screens, closed
 * afterwards.
 */
package com.wellebex.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.security.activity.SecurityGestureLockedActivity;
import com.wellebex.security.activity.SecurityGestureSetActivity;
import com.wellebex.ui.patternview.PatternHelper;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;
import com.wellebex.user.activity.user_login.UserLoginActivity;

import hospital.server.AccountEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Register, forgotten password and change of password: each ends where the account logs in with what was set. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {
  private Screens s;
  /**
   * Its package is what login intents are pinned to.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void start() throws Exception {
    // A new Screens per test logs out and starts the server afresh.
    s = new Screens();
  }

  @After
  public void stop() {
    // Closes the server and every opened screen and logs out, so the next test starts clean.
    s.close();
  }

  /** Logs in on the login screen that the intent opens; whether the account is logged in after. */
  private boolean login(Intent intent, String phone, String password) throws Exception {
    UserLoginActivity login = s.open(UserLoginActivity.class, intent);
    Screens.type(login, R.id.userTvName, phone);
    Screens.type(login, R.id.userTvPsw, password);
    Screens.tap(login, R.id.checkbox);
    // Refusals are counted before the tap, so only a refusal of this attempt makes the count rise.
    long before = refusedLogins();
    Screens.tap(login, R.id.userBtnLogin);
    // The wait's result is ignored; after 10 s with neither outcome, the method simply reports the
    // login state.
    Screens.until(() -> WellebexUserManager.isLoggedIn() || refusedLogins() > before);
    // Lets answers still on their way and follow-up screens finish before the state is read.
    Screens.settle();
    return WellebexUserManager.isLoggedIn();
  }

  private long refusedLogins() {
    // Every log line for a token call that ends in refused adds one, so repeated refusals each
    // count.
    return s.server.log.stream().filter(l -> l.contains("/token?") && l.contains("-> refused")).count();
  }

  private Intent loginIntent() {
    // Pinning the package makes the action resolve inside this app.
    return new Intent(UserActionConstants.ACTION_USER_LOGIN.val()).setPackage(app.getPackageName());
  }

  @Test
  public void registerWithPhoneAndCodeThenTheNewAccountLogsIn() throws Exception {
    UserLoginActivity login = s.open(UserLoginActivity.class, loginIntent());
    Screens.tap(login, R.id.userBtnReg);
    Activity reg = s.open(UserRegisterActivity.class, Screens.started(login, UserActionConstants.ACTION_USER_REGISTER.val()));
    Screens.type(reg, R.id.userEtUserName, "李四");
    Screens.tap(reg, R.id.userTvCardType);
    ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.febDialogLv);
    // Picks the first card type from the dialog's list.
    types.performItemClick(types.getChildAt(0), 0, 0);
    Screens.type(reg, R.id.userEtCardNo, "110101199001010011");
    Screens.type(reg, R.id.userEtPhoneNo, "13900000000");
    Screens.tap(reg, R.id.userTvGetVerifyNum);
    assertEquals("验证码已发送", Screens.toast()); // 10002/101 answered
    ((CheckBox) reg.findViewById(R.id.noticeCheckBtn)).setChecked(true);
    Screens.type(reg, R.id.userEtTextMsg, "000000");
    Screens.tap(reg, R.id.userBtnNext);
    // A wrong code is refused with a toast before the server's real code is used.
    assertEquals("验证码错误", Screens.toast());

    // The code that the server stored for this phone under the register purpose.
    Screens.type(reg, R.id.userEtTextMsg, AccountEndpoints.smsCode(s.server, "13900000000", "register"));
    Screens.tap(reg, R.id.userBtnNext);
    assertTrue(Screens.until(() -> reg.findViewById(R.id.userEtPsw) != null)); // the password step, once 10014/101 answered
    assertNull(reg.findViewById(R.id.userEtPhoneNo)); // alone: the phone step is removed
    Screens.type(reg, R.id.userEtPsw, "Pwd24680");
    Screens.type(reg, R.id.userEtConfirmPsw, "Pwd24680");
    Screens.tap(reg, R.id.userBtnFin);
    s.answered("/10002/107");
    Intent next = Screens.started(reg, UserActionConstants.ACTION_USER_LOGIN.val());
    // The login screen opens with the new phone prefilled.
    assertEquals("13900000000", next.getStringExtra("userLoginName"));
    assertTrue(reg.isFinishing()); // closed, not stepped back to the phone step
    assertTrue(login(next, "13900000000", "Pwd24680"));
    // The logged-in account carries the name typed at registration.
    assertEquals("李四", WellebexUserManager.getInstance().getNickName());
  }

  @Test
  public void forgottenPasswordIsResetAfterTheCodeAndTheNameThenTheOldOneIsRefused() throws Exception {
    // The account exists only on the server; the app is logged out, since the Screens constructor
    // logged out.
    AccountEndpoints.account(s.server, "13800000000", "Old12345", "张三");
    UserLoginActivity login = s.open(UserLoginActivity.class, loginIntent());
    Screens.type(login, R.id.userTvName, "13800000000");
    Screens.tap(login, R.id.userBtnFor);
    Activity forget = s.open(UserForgetPwdActivity.class, Screens.started(login, UserActionConstants.ACTION_USER_FORGET_PWD.val()));
    // The phone typed on the login screen is carried over to the forgotten-password screen.
    assertEquals("13800000000", Screens.text(forget, R.id.userEtPhoneNo));
    Screens.tap(forget, R.id.userTvGetVerifyNum);
    s.answered("/10005/100");
    Screens.type(forget, R.id.userEtTextMsg, AccountEndpoints.smsCode(s.server, "13800000000", "reset"));
    Screens.tap(forget, R.id.userBtnNext);
    s.answered("/20006/004");
    Activity auth = s.open(UserPatientAuthActivity.class, Screens.started(forget, UserActionConstants.ACTION_USER_PATIENTAUTH.val()));
    Screens.type(auth, R.id.userTvPat, "李四");
    Screens.tap(auth, R.id.userBtnNext);
    // A name that does not match the account is refused with a toast.
    assertEquals("姓名与账号不符", Screens.toast());
    Screens.type(auth, R.id.userTvPat, "张三");
    Screens.tap(auth, R.id.userBtnNext);
    s.answered("/20006/005");
    Activity reset = s.open(UserResetPswActivity.class, Screens.started(auth, UserActionConstants.ACTION_USER_RESETPSW.val()));
    Screens.type(reset, R.id.userEtPsw, "New12345");
    Screens.type(reset, R.id.userEtConfirmPsw, "New12345");
    Screens.tap(reset, R.id.userBtnFin);
    assertTrue(Screens.until(reset::isFinishing));

    // Each login call opens a fresh login screen; the old password is refused with the error toast
    // and the new one logs in.
    assertFalse(login(loginIntent(), "13800000000", "Old12345"));
    assertEquals("账号或密码错误", Screens.toast());
    assertTrue(login(loginIntent(), "13800000000", "New12345"));
  }

  @Test
  public void voiceCodeOfEitherForgottenPasswordStepIsTheVoiceCallNotAnotherSms() throws Exception {
    // Opened directly with the phone under userLoginName, skipping the login screen.
    UserForgetPwdActivity forget = s.open(UserForgetPwdActivity.class, UserActionConstants.ACTION_USER_FORGET_PWD.val(),
        new Intent().putExtra("userLoginName", "13800000000"));
    Screens.tap(forget, R.id.userTvVoiceCode);
    s.answered("/10005/108"); // the voice call; an SMS is 10005/100
    // The bundle carries the phone under userForPswPhoneNum, as the phone step would pass it on.
    Bundle phone = new Bundle();
    phone.putString("userForPswPhoneNum", "13800000000");
    forget.onResult(phone); // the SMS step, which sends its SMS on opening
    s.answered("/10005/100");
    // The SMS step's fragment is found by its tag, and its own voice button is tapped.
    Screens.tap(forget.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.userTvVoiceCode));
    // Exactly two voice calls in the log, one per step; an SMS sent instead would leave the count
    // at one.
    assertTrue(Screens.until(() -> s.server.log.stream().filter(l -> l.contains("/10005/108")).count() == 2));
  }

  @Test
  public void changedPasswordLogsInAndTheOldOneIsRefused() throws Exception {
    // Signing in writes the account into both the server and the app, skipping the login screen.
    s.signIn("13800000000", "Old12345", "张三");
    Activity a = s.open(UserChangePswActivity.class, UserActionConstants.ACTION_USER_CHANGEPSW.val(), null);
    Screens.type(a, R.id.securityPswTvOld, "Bad12345");
    Screens.type(a, R.id.securityPswTvNew, "New12345");
    Screens.type(a, R.id.securityPswTvConfirm, "New12345");
    Screens.tap(a, R.id.securityPswBtnSubmit);
    // A wrong old password is refused with a toast while the new fields stay filled.
    assertEquals("原密码不正确", Screens.toast());
    Screens.type(a, R.id.securityPswTvOld, "Old12345");
    Screens.tap(a, R.id.securityPswBtnSubmit);
    assertTrue(Screens.until(a::isFinishing));
    // Logs out so that the login helper starts logged out and its isLoggedIn result shows this
    // attempt.
    WellebexUserManager.logout(false);

    assertFalse(login(loginIntent(), "13800000000", "Old12345"));
    assertTrue(login(loginIntent(), "13800000000", "New12345"));
  }

  @Test
  public void forgottenGestureIsClearedAfterTheLoginPasswordAndItsSetupOpens() throws Exception {
    s.signIn("13800000000", "Abc12345", "张三");
    SecurityGestureSetActivity set = s.open(SecurityGestureSetActivity.class, SecurityActionConstants.ACTION_SECURITY_GESTURE_SET.val(), null);
    // The same pattern twice, drawn and then confirmed, stores a gesture under securityGesture_
    // plus the user id.
    set.onPatternComplete(PatternHelper.patternFromString("0124"));
    set.onPatternComplete(PatternHelper.patternFromString("0124"));
    String key = "securityGesture_" + WellebexUserManager.getInstance().getUserId();
    assertNotNull(PreferenceUtils.getString(key));
    Activity locked = s.open(SecurityGestureLockedActivity.class, SecurityActionConstants.ACTION_SECURITY_GESTURE_LOACKED.val(), null);
    Screens.tap(locked, com.wellebex.security.R.id.securityGestureTvForget);
    // The forget link must start the account password check by its action.
    Intent forgot = Screens.started(locked, UserActionConstants.ACTION_USER_AUTH.val());
    Activity auth = s.open(UserAuthActivity.class, forgot);
    Screens.type(auth, R.id.userAuthTvPsw, "Bad12345");
    Screens.tap(auth, R.id.userAuthBtnSubmit);
    assertEquals("密码不正确", Screens.toast());
    // A wrong password keeps the check screen open.
    assertFalse(auth.isFinishing());
    Screens.type(auth, R.id.userAuthTvPsw, "Abc12345");
    Screens.tap(auth, R.id.userAuthBtnSubmit);
    assertTrue(Screens.until(auth::isFinishing));
    // The check screen's result code is handed back by hand, since separately built activities do
    // not pass results; the stored gesture must then be cleared.
    org.robolectric.Shadows.shadowOf(locked).receiveResult(forgot, org.robolectric.Shadows.shadowOf(auth).getResultCode(), null);
    assertNull(PreferenceUtils.getString(key));
    // The locked screen must then start gesture setup, or started fails the test.
    Screens.started(locked, SecurityActionConstants.ACTION_SECURITY_GESTURE_SET.val());
  }
}
