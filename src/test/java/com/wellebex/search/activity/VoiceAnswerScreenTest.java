package com.wellebex.search.activity;

import static com.wellebex.content.Screens.action;
import static com.wellebex.content.Screens.debounce;
import static com.wellebex.content.Screens.open;
import static com.wellebex.content.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config3.SysConfigCache;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.search.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voice search: the voice tab shows the server's guide under 您可以这样说; its button, held by a finger and let go, comes back to the guide when the speech stand-in recognises nothing, and its close mark stops the listening that a short tap leaves on; the spoken question's answer screen shows the answer and its picture opens full size; a spoken doctor's or section's name shows what the server finds. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAnswerScreenTest {

  @Test
  public void answerShowsAndPictureOpensFullSize() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(SearchActionConstants.ACTION_VOICESEARCH_INTERESULT.val()).setPackage(app.getPackageName())
        .putExtra("text", "where is the pharmacy").putExtra("title", "Pharmacy").putExtra("picurl", "http://localhost/map.png");
    assertEquals(VoiceInterlocutionResultActivity.class.getName(),
        app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    Activity screen = Robolectric.buildActivity(VoiceInterlocutionResultActivity.class, intent).setup().get();

    TextView title = screen.findViewById(R.id.titleTV);
    assertEquals("Pharmacy", title.getText().toString());
    assertEquals(View.GONE, screen.findViewById(R.id.descriptionTV).getVisibility());

    Thread.sleep(600); // the click debounce is static: a click within 500 ms of an earlier test's is dropped
    screen.findViewById(R.id.interLocutionIV).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent big = shadowOf(screen).getNextStartedActivity();
    assertEquals(SearchActionConstants.ACTION_VOICESEARCH_BIGIMAGE.val(), big.getAction());
    assertEquals("http://localhost/map.png", big.getStringExtra("picurl"));
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
  public void guideAnswerShowsItsDetailAndGoesToRegistration() throws Exception {
    Activity screen = open(action(SearchActionConstants.ACTION_VOICESEARCH_GUIDERESULT.val()).putExtra("text", "头疼").putExtra("tts", "建议挂神经内科")
        .putExtra("detail", "[{\"name\":\"推荐科室\",\"description\":\"神经内科\"}]"));
    String shown = shown(screen, "推荐科室|");
    assertTrue(shown, shown.contains("建议挂神经内科|") && shown.contains("神经内科|"));
    Hospital.touch(screen.findViewById(R.id.goRegisterTV));
    assertEquals("神经内科", shadowOf(screen).getNextStartedActivity().getStringExtra("sectName"));
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
  public void heldVoiceButtonWithNoSpeechResultGoesBackToTheGuide() throws Exception {
    try (HospitalServer server = Hospital.start()) {
      Activity main = openVoiceTab();
      assertTrue(shown(main, "找医生|我要挂").contains("找医生|我要挂心内科王明医生的号|")); // the guide's texts, from the server
      View button = main.findViewById(R.id.voiceInputLL);
      int[] at = new int[2];
      button.getLocationInWindow(at);
      float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
      debounce();
      button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)); // a finger held where the button lies
      assertEquals(View.GONE, main.findViewById(R.id.voiceSearchTitleTv).getVisibility()); // listening
      assertEquals(View.VISIBLE, main.findViewById(R.id.voiceCloseImg).getVisibility());
      shadowOf(Looper.getMainLooper()).idle();
      int[] held = new int[2];
      button.getLocationInWindow(held);
      assertEquals(at[1], held[1]); // the guide hidden, the button stays at the foot under the finger
      debounce();
      button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, x, y, 0));
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
      // the speech stand-in recognises nothing: the guide is back, nothing heard, nothing searched
      assertEquals(View.VISIBLE, main.findViewById(R.id.voiceSearchTitleTv).getVisibility());
      assertEquals(View.VISIBLE, main.findViewById(R.id.voiceSearchTipTv).getVisibility());
      assertEquals(View.GONE, main.findViewById(R.id.voiceSearchTv).getVisibility());
      assertEquals("", ((TextView) main.findViewById(R.id.voiceSearchTv)).getText().toString());
      assertTrue(server.log.toString(), server.calls("/20002/069").isEmpty());

      Hospital.touch(button); // a short tap: its lift comes within the touch debounce, so listening goes on
      Hospital.touch(main.findViewById(R.id.voiceCloseImg));
      assertEquals(View.VISIBLE, main.findViewById(R.id.voiceSearchTitleTv).getVisibility()); // closed: the guide is back
      assertEquals(View.GONE, main.findViewById(R.id.voiceCloseImg).getVisibility());
    }
  }

  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
  public void heldVoiceButtonKeepsListeningWhileTheFingerMoves() throws Exception {
    try (HospitalServer server = Hospital.start()) {
      Activity main = openVoiceTab();
      View button = main.findViewById(R.id.voiceInputLL);
      int[] at = new int[2];
      button.getLocationInWindow(at);
      float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
      debounce();
      button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0)); // a finger held on the button
      assertEquals(View.GONE, main.findViewById(R.id.voiceSearchTitleTv).getVisibility()); // listening
      button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_MOVE, x + 2, y + 3, 0)); // the held finger moves a little
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(View.GONE, main.findViewById(R.id.voiceSearchTitleTv).getVisibility()); // still listening
      assertEquals(View.VISIBLE, main.findViewById(R.id.voiceCloseImg).getVisibility());
      button.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_UP, x + 2, y + 3, 0));
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
      assertEquals(View.VISIBLE, main.findViewById(R.id.voiceSearchTitleTv).getVisibility()); // let go: the guide is back
    }
  }

  @Test
  public void spokenDoctorAndSectionShowWhatTheServerFinds() throws Exception {
    try (HospitalServer server = Hospital.start()) {
      Activity doctors = open(action(SearchActionConstants.ACTION_VOICESEARCH_DOCTORLIST.val()).putExtra("docName", "王明"));
      String shown = shown(doctors, "王明");
      assertTrue(shown, !shown.contains("李华"));

      Activity sections = open(action(SearchActionConstants.ACTION_VOICESEARCH_SECTRESULT.val()).putExtra("sectName", "内科"));
      shown = shown(sections, "呼吸内科|");
      assertTrue(shown, shown.contains("心内科|") && !shown.contains("骨科"));
    }
  }

  /** The main screen on its voice tab, with the guide's config loaded from the server as at the app's start. */
  private static Activity openVoiceTab() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
    Robolectric.buildIntentService(com.wellebex.main.service.SystemConfigService.class, new Intent()).create().handleIntent(); // as at the app's start
    assertTrue(Hospital.until(() -> SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_VOICE_SEARCHINPUT_HINT) != null));
    Activity main = open(action(MainActionConstants.ACTION_MAIN_MAIN.val()));
    ((ViewGroup) main.findViewById(com.wellebex.main.R.id.mainBarGroup)).getChildAt(2).performClick(); // the voice tab
    shadowOf(Looper.getMainLooper()).idle();
    return main;
  }
}
