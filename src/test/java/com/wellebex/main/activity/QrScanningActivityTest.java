package com.wellebex.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.wellebex.bridge.constants.MainActionConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scanner opens by its action and hands the code it read back to the screen that asked. */
@RunWith(RobolectricTestRunner.class)
public class QrScanningActivityTest {

    @Test
    public void aScannedCodeGoesBackToTheCaller() {
        Application app = RuntimeEnvironment.getApplication();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT); // a silent phone: no beep
        Intent scan = new Intent(MainActionConstants.ACTION_MAIN_SCANVIEW.val()).setPackage(app.getPackageName());
        assertEquals(QrScanningActivity.class.getName(), app.getPackageManager().resolveActivity(scan, 0).activityInfo.name);
        QrScanningActivity scanner = Robolectric.buildActivity(QrScanningActivity.class, scan).setup().get();
        scanner.onScanResult("hs://patient/card?no=1001", null);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("hs://patient/card?no=1001", shadowOf(scanner).getResultIntent().getStringExtra("qrCodeOutputResult"));
        assertTrue(scanner.isFinishing());
    }
}
