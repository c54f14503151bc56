/*
 * Checks that CustomBase64, through an empty anonymous subclass, encodes 100 bytes as 136
 * characters on one line. The 100 bytes make 34 padded groups of three, giving 34 × 4 = 136.
 */
package com.syvero.facesdk.facecheck;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomBase64Test {

    @Test
    public void encodesOnOneLine() {
        String encoded = new CustomBase64() {
        }.encode(new byte[100]);
        assertEquals(136, encoded.length());
        assertEquals(-1, encoded.indexOf('\n'));
    }
}
