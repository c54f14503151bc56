/*
 * Checks how ParamMap handles absent data. Putting a null Integer or Boolean stores nothing, and
 * reads of missing keys give null or false. optSafeArray returns an empty array rather than null
 * for a missing key.
 */
package com.wellebex.abs.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ParamMapTest {

    @Test
    public void nullValuesAreSkippedAndMissingKeysReadAsDefaults() {
        ParamMap map = new ParamMap();
        map.putInteger("page", 2);
        map.putInteger("size", null);
        map.putBoolean("flag", null);
        assertEquals(2, map.optInt("page"));
        assertFalse(map.has("size"));
        assertFalse(map.has("flag"));
        assertNull(map.get("missing"));
        assertFalse(map.getBoolean("missing"));
    }

    @Test
    public void optSafeArrayGivesTheNestedArray() throws Exception {
        // Built from JSON text, the nested array prints back unchanged as [1,2].
        ParamMap map = new ParamMap("{\"ids\":[1,2]}");
        assertEquals("[1,2]", map.optSafeArray("ids").toString());
        assertEquals(0, map.optSafeArray("missing").length());
    }
}
