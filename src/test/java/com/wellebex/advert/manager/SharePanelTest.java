/*
 * Inflates the share dialog's binding in a bare activity without showing a dialog. It feeds the
 * function view the channels parsed from "1,9,6" plus the share content, then clicks one button
 * and reads the clipboard.
 */
package com.wellebex.advert.manager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.wellebex.advert.databinding.HsDialogShareBinding;
import com.wellebex.advert.utils.AdvertUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Advert share panel: the configured channel codes become buttons, unknown codes drop, and "copy link" copies the target. */
@RunWith(RobolectricTestRunner.class)
public class SharePanelTest {

    @Test
    public void configuredChannelsShowAndCopyLinkCopiesTheTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HsDialogShareBinding binding = HsDialogShareBinding.inflate(activity.getLayoutInflater());
        // Three codes go in and two buttons come out, so parseShareFunctions drops one code.
        binding.funcView.setShareFunctions(AdvertUtils.INSTANCE.parseShareFunctions("1,9,6"));
        binding.funcView.setShareContent("title", "text", null, "https://example.org/a");

        assertEquals(2, binding.funcView.getChildCount());
        // The second child is the copy-link button. Its click puts the link, the fourth argument
        // of setShareContent, on the clipboard.
        binding.funcView.getChildAt(1).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
