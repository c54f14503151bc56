package com.wellebex.udb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.testsupport.Hospital;
import com.wellebex.udb.R;
import com.wellebex.udb.entity.UserInfoEntity;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.response.face.FaceVerifyInfoRes;
import com.wellebex.user.activity.Screens;

import hospital.server.AccountEndpoints;
import hospital.server.HospitalServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A face check that the hospital's security service asks for: the confirm screen shows the server's notice and tries
 * left; agreeing starts the face SDK stand-in with the server's token, whose "not verified" ends the check with the
 * server's message and the asking call failed.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceVerifyConfirmActivityTest {
  @Test
  public void aFaceCheckAskedByTheServerEndsNotVerified() throws Exception {
    try (HospitalServer server = Hospital.start()) {
      JsonObject account = AccountEndpoints.account(server, "13800000000", "secret88", "周明远");
      UserInfoEntity user = new UserInfoEntity();
      user.setUsId(account.get("usId").getAsString());
      user.setToken(account.get("access_token").getAsString());
      WellebexUserManager.login(user);
      ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
      Activity host = hostScreen.get();
      String[] failed = new String[1];
      RegisterRequest.verifyFaceSecurity(host, null, null, "BIZ1", null, "13800000000", new IHttpRequestListener<FaceVerifyInfoRes>() {
        @Override
        public void onSuccess(FaceVerifyInfoRes res, List<FaceVerifyInfoRes> list, String content) {
        }

        @Override
        public void onFail(String code, String msg) {
          failed[0] = code;
        }
      });
      assertTrue(Screens.until(() -> shadowOf(host).peekNextStartedActivity() != null));
      hostScreen.pause();
      FaceVerifyConfirmActivity face = Robolectric.buildActivity(FaceVerifyConfirmActivity.class,
          shadowOf(host).getNextStartedActivity()).setup().get();
      assertEquals("就诊人身份核验", ((TextView) face.findViewById(R.id.titleTV)).getText().toString());
      assertTrue(((TextView) face.findViewById(R.id.subjectTV)).getText().toString().contains("请周明远本人"));
      assertTrue(((TextView) face.findViewById(R.id.timesTV)).getText().toString().endsWith("3"));

      Screens.tap(face.findViewById(R.id.submitTV));
      assertTrue(Screens.until(face::isFinishing));
      hostScreen.resume();
      assertEquals("人脸识别未通过", Screens.toast());
      assertEquals(server.calls("19500/008").get(0).str("safeUniqueCode"), server.calls("19500/006").get(0).str("safeUniqueCode"));
      assertEquals("ALI_YUN_FACE", server.calls("19500/001").get(0).str("type"));
      assertTrue(Screens.until(() -> "610011111100015".equals(failed[0])));

      // no tries left today (two more checks failed): the screen says so and starts no face check
      for (int i = 0; i < 2; i++) {
        server.store.add("face_checks", null, server.store.list("face_checks").get(0).deepCopy());
      }
      RegisterRequest.verifyFaceSecurity(host, null, null, "BIZ1", null, "13800000000", null);
      assertTrue(Screens.until(() -> shadowOf(host).peekNextStartedActivity() != null));
      face = Robolectric.buildActivity(FaceVerifyConfirmActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
      assertTrue(((TextView) face.findViewById(R.id.timesTV)).getText().toString().endsWith("0"));
      Screens.tap(face.findViewById(R.id.submitTV));
      assertEquals(face.getString(R.string.wellebex_security_face_times_used_up), Screens.toast());
      assertEquals(1, server.calls("19500/006").size());
    }
  }
}
