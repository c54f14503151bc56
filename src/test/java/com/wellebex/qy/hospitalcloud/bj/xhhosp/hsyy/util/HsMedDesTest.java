/*
 * Round-trips a JSON payload through HsMedDes. The encoded text differs from the input, decodes
 * back with the same key, and gives null with a different key.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HsMedDesTest {

    @Test
    public void payloadDecodesOnlyWithTheKeyItWasEncodedWith() {
        String enc = HsMedDes.encDes("[{\"sectId\":\"s1\"}]", "k3y-2015");
        assertNotEquals("[{\"sectId\":\"s1\"}]", enc);
        assertEquals("[{\"sectId\":\"s1\"}]", HsMedDes.decDes(enc, "k3y-2015"));
        assertNull(HsMedDes.decDes(enc, "other-k1"));
    }
}
