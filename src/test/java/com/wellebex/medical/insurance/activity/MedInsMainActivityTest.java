package com.wellebex.medical.insurance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.wellebex.medical.insurance.R;
import com.wellebex.medical.insurance.fragment.MedInsBJFragment;
import com.wellebex.router.RouterFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The medical insurance e-card opens by its route with the Beijing fragment, which shows the bar-code view for the bar-code business. */
@RunWith(RobolectricTestRunner.class)
public class MedInsMainActivityTest {

  @Test
  public void eCardOpensByRouteWithTheBarCodeView() {
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    RouterFacade.build2("/medins/MedInsMainActivity").withInt("medInsBizType", 0).withString("activityTitle", "医保电子凭证").navigate(host);
    Intent started = shadowOf(host).getNextStartedActivity();
    assertEquals(MedInsMainActivity.class.getName(), started.getComponent().getClassName());
    MedInsMainActivity a = Robolectric.buildActivity(MedInsMainActivity.class, started).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.mainFL) instanceof MedInsBJFragment);
    assertEquals(View.VISIBLE, a.findViewById(R.id.qrCodeLL).getVisibility());
  }
}
