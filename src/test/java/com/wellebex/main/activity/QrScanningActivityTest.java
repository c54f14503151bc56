/*
 * Exercises QrScanningActivity at 360x640 dp, opened by its scan action with the ringer silenced.
 * Album picks go through the toolbar menu, and each pick is answered with a PNG drawn on the fly
 * with ZXing's QR writer. One test first returns a blank image and checks the dialog's message,
 * then returns an encoded text and checks the result code, the result extra and that the activity
 * is finishing. Another recreates the activity and counts CaptureAutoFragment instances.
 */
package com.wellebex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.zxing.fragment.CaptureAutoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The scanner takes an image from the album: a code in it is decoded and handed back to the screen that asked; an image without one is told. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QrScanningActivityTest {

    private static Uri image(String name, String text) throws Exception {
        // The bitmap and the QR matrix are both 240x240, so x and y index both directly. Set bits
        // become black and all others white, which makes a null text an all-white image.
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                img.setRGB(x, y, m != null && m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The PNG goes into the app's cache directory and is returned as a file Uri, the same form
        // an album pick hands back.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return Uri.fromFile(f);
    }

    private static void pick(QrScanningActivity scanner, Uri uri) {
        Toolbar bar = scanner.findViewById(com.wellebex.main.R.id.wellebexToolBar);
        // Triggers the toolbar's pick-image item, then takes the ACTION_PICK intent it started for
        // a result.
        bar.getMenu().performIdentifierAction(com.wellebex.main.R.id.scanningPickImage, 0);
        Intent album = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // Replies RESULT_OK with the image Uri as data. Idling runs the decoding and whatever it
        // posts to the main thread.
        shadowOf(scanner).receiveResult(album, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCodeInAnAlbumImageGoesBackToTheCaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT); // a silent phone: no beep
        Intent scan = new Intent(MainActionConstants.ACTION_MAIN_SCANVIEW.val()).setPackage(app.getPackageName());
        assertEquals(QrScanningActivity.class.getName(), app.getPackageManager().resolveActivity(scan, 0).activityInfo.name);
        QrScanningActivity scanner = Robolectric.buildActivity(QrScanningActivity.class, scan).setup().get();

        assertTrue(scanner.findViewById(com.wellebex.main.R.id.viewfinderView).getHeight() > 0); // the viewfinder and 相册 show beside the preview
        // The on-screen button must also start an album pick; that intent is left in the queue
        // unanswered.
        com.wellebex.testsupport.Hospital.touch(scanner.findViewById(com.wellebex.main.R.id.readImageBtn));
        assertEquals(Intent.ACTION_PICK, shadowOf(scanner).getNextStartedActivityForResult().intent.getAction());

        // A blank image yields a message dialog, which is dismissed before the next pick.
        pick(scanner, image("blank.png", null));
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("照片中未识别到条形码", ((TextView) none.findViewById(android.R.id.message)).getText().toString());
        none.dismiss();

        // The scanner must finish with RESULT_OK and hand back the exact encoded text under
        // qrCodeOutputResult.
        pick(scanner, image("card.png", "hs://patient/card?no=1001"));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("hs://patient/card?no=1001", shadowOf(scanner).getResultIntent().getStringExtra("qrCodeOutputResult"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aRotatedScannerKeepsOneScanner() {
        Application app = RuntimeEnvironment.getApplication();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT); // a silent phone: no beep
        Intent scan = new Intent(MainActionConstants.ACTION_MAIN_SCANVIEW.val()).setPackage(app.getPackageName());
        ActivityController<QrScanningActivity> controller = Robolectric.buildActivity(QrScanningActivity.class, scan).setup();
        // Recreating restores any added fragments, so a scanner fragment added again on creation
        // would make the count 2.
        controller.recreate(); // as a rotation does
        shadowOf(Looper.getMainLooper()).idle();
        int scanners = 0;
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            scanners += f instanceof CaptureAutoFragment ? 1 : 0;
        }
        assertEquals(1, scanners);
    }
}
