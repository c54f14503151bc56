/*
 * Opens the picture-update screen with the security update-pic action and an empty JSON notice,
 * then checks its first state and its picture-choice dialog. The submit button starts disabled, a
 * tap on the card picture opens a dialog with a cancel entry and three content children, and
 * cancelling closes that dialog.
 */
package com.wellebex.udb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.udb.R;
import com.wellebex.udb.contants.UdbActionContants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The ID-photo step that the security service asks for (session state 4109), opened as the security manager starts it: its hint, and the card's picture choices. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePicActivityTest {
  @Test
  public void photoStepShowsItsHintAndOffersTheCameraAndTheAlbum() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // "noticeMsg" is the empty JSON object "{}", so the extra is present but carries no fields.
    Intent open = new Intent(UdbActionContants.ACTION_SECURITY_UPDATE_PIC.val()).setPackage(app.getPackageName()).putExtra("noticeMsg", "{}");
    UpdatePicActivity page = Robolectric.buildActivity(UpdatePicActivity.class, open).setup().get();
    assertEquals(app.getString(R.string.wellebex_udb_pic_update_hint), ((TextView) page.findViewById(R.id.updateTitleTV)).getText().toString());
    assertFalse(page.findViewById(R.id.submitTV).isEnabled()); // no picture yet
    Thread.sleep(600); // taps are debounced
    page.findViewById(R.id.cardPicIV).performClick();
    // getLatestDialog returns the most recently shown dialog, which here is the one the tap on the
    // card picture just opened.
    Dialog choices = ShadowDialog.getLatestDialog();
    assertEquals("取消", ((TextView) choices.findViewById(R.id.dialogCancelText)).getText().toString());
    assertEquals(3, ((LinearLayout) choices.findViewById(R.id.dialogLlContent)).getChildCount()); // camera, a divider, album
    choices.findViewById(R.id.dialogCancelText).performClick();
    // Cancelling must dismiss the dialog by itself, with no picture chosen.
    assertFalse(choices.isShowing());
  }
}
