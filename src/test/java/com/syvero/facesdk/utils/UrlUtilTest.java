/*
 * Checks UrlUtil's two parsers. parse trims the link, splits the base from the query and maps each
 * name=value pair, leaving params null when there is no query. parseSign keeps everything after
 * originstr= as one value, even when it holds its own = and & signs, as in a=1&b=2.
 */
package com.syvero.facesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UrlUtilTest {

    @Test
    public void parseSplitsQueryIntoParams() {
        UrlUtil.UrlEntity entity = UrlUtil.parse(" sysw1n://garrador/face?callback=onFace&type=1 ");
        assertEquals("sysw1n://garrador/face", entity.baseUrl);
        assertEquals("onFace", entity.params.get("callback"));
        assertEquals("1", entity.params.get("type"));
        assertNull(UrlUtil.parse("sysw1n://garrador/goback").params);
    }

    @Test
    public void parseSignKeepsTrailingOriginStrWhole() {
        UrlUtil.UrlEntity entity = UrlUtil.parseSign("sysw1n://garrador/sign?callback=cb&algtype=1&originstr=a=1&b=2");
        assertEquals("a=1&b=2", entity.params.get("originstr"));
        assertEquals("cb", entity.params.get("callback"));
        assertEquals("1", entity.params.get("algtype"));
    }
}
