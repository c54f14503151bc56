/*
 * Seeds an account with an ID card number on the Screens helper's server, opens MainActivity,
 * follows the intent its "我的" tab starts into UserLoginActivity, and drives a failed and then a
 * good login before handing the result back to MainActivity. The second test opens the login
 * screen directly and inspects the spans of the agreement text. A fresh Screens is made before
 * each test and closed after it, so no screen or server state carries from one test to the next.
 */
package com.wellebex.user.activity.user_login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.main.activity.MainActivity;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;
import com.wellebex.user.activity.Screens;

import hospital.server.AccountEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Password login from the "my" tab: a wrong password shows the server's refusal; the right one shows the user on the tab and keeps their ID card number. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
  private Screens s;

  @Before
  public void start() throws Exception {
    s = new Screens();
  }

  @After
  public void stop() {
    s.close();
  }

  @Test
  public void loginFromTheMyTabShowsTheUserAndAWrongPasswordIsRefused() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AccountEndpoints.account(s.server, "13800000000", "Abc12345", "张三").addProperty("idCardNo", "110101199001011234");
    // ARouter keeps its setup in static fields, so it is destroyed first and then set up again
    // with this run's Application.
    ARouter.getInstance().destroy();
    ARouter.init(app);
    MainActivity main = s.open(MainActivity.class, MainActionConstants.ACTION_MAIN_MAIN.val(), null);
    Screens.tap(Screens.withText(main.findViewById(com.wellebex.main.R.id.mainBarGroup), "我的"));
    // Picks the intent the tab tap started by its action, the package name plus the login action
    // string, so the same intent can later be matched with the login result.
    Intent intent = Screens.started(main, app.getPackageName() + app.getString(com.wellebex.udb.R.string.wellebex_app_login_activity_action));
    UserLoginActivity login = s.open(UserLoginActivity.class, intent);

    Screens.type(login, R.id.userTvName, "13800000000");
    Screens.type(login, R.id.userTvPsw, "Abc99999");
    // Tapped only once, so the checkbox stays ticked for the second attempt.
    Screens.tap(login, R.id.checkbox);
    Screens.tap(login, R.id.userBtnLogin);
    assertEquals("账号或密码错误", Screens.toast());
    assertFalse(WellebexUserManager.isLoggedIn());

    Screens.type(login, R.id.userTvPsw, "Abc12345");
    Screens.tap(login, R.id.userBtnLogin);
    // A good login finishes the screen, and until waits for that instead of checking at once.
    assertTrue(Screens.until(login::isFinishing));
    // Robolectric does not pass a finished activity's result to its caller, so the result intent
    // is handed to MainActivity by hand.
    org.robolectric.Shadows.shadowOf(main).receiveResult(intent, android.app.Activity.RESULT_OK,
        org.robolectric.Shadows.shadowOf(login).getResultIntent());
    // The name view may not exist until the user center is shown, hence the null check before its
    // text is read.
    assertTrue(Screens.until(() -> main.findViewById(R.id.userCenterTvName) != null
        && "张三".equals(Screens.text(main, R.id.userCenterTvName))));
    assertEquals(s.server.store.first("accounts", "phoneNo", "13800000000").get("access_token").getAsString(),
        WellebexUserManager.getInstance().getAccessToken());
    assertEquals("110101199001011234", WellebexUserManager.getInstance().getIdCardNo()); // kept encrypted, read back
  }

  @Test
  public void bothLinksOfTheAgreementAreHighlighted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    UserLoginActivity login = s.open(UserLoginActivity.class, app.getPackageName() + app.getString(com.wellebex.udb.R.string.wellebex_app_login_activity_action), null);
    CharSequence text = ((android.widget.TextView) login.findViewById(R.id.policyTv)).getText();
    for (String link : new String[] {"《用户服务协议》", "《用户隐私政策》"}) {
      int at = text.toString().indexOf(link);
      assertEquals(link, 1, ((android.text.Spanned) text).getSpans(at, at + link.length(), android.text.style.ForegroundColorSpan.class).length);
    }
  }
}
