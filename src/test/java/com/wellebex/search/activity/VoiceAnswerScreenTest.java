package com.wellebex.search.activity;

import static com.wellebex.content.Screens.action;
import static com.wellebex.content.Screens.open;
import static com.wellebex.content.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.search.R;
import com.wellebex.testsupport.Hospital;

import hospital.server.HospitalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voice search: the spoken question's answer screen shows the answer and its picture opens full size; a spoken doctor's or section's name shows what the server finds. */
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
  public void voiceSearchScreenShowsItsInputPanel() {
    Activity screen = Robolectric.buildActivity(VoiceSearchMainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.voiceInputLL).getVisibility());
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
}
