package com.wellebex.search.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.search.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voice search: the spoken question's answer screen opens by its action, shows the answer, and its picture opens full size. */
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
}
