/*
 * Feeds hand-written response bodies through WellebexJsonParser.parseResponse and checks what it
 * leaves on the ResponseEntity. In each body "data" is itself a JSON string. When "result" is true
 * the parser turns it into a bean of the response class, or into a list when the class is a simple
 * type. A false result sets RES_FAIL and keeps the message and the raw data.
 */
package com.wellebex.udb.parser;

import static org.junit.Assert.assertEquals;

import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.net.param.ResponseEntity.ResponseStatus;
import com.wellebex.udb.response.user.UserAccessTokenRes;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

public class WellebexJsonParserTest {

    /**
     * The helper sets a success status, empty headers and the response class before parsing, so
     * any change of status comes from the parser; the third argument is passed as null.
     */
    private ResponseEntity parse(String body, Class<?> responseClass) {
        RequestEntity request = new RequestEntity();
        request.setResponseClass(responseClass);
        request.setHeaders(new HashMap<String, String>());
        ResponseEntity response = new ResponseEntity();
        response.setStatus(ResponseStatus.RES_SUCCESS);
        response.setBody(body);
        new WellebexJsonParser().parseResponse(response, request, null);
        return response;
    }

    @Test
    public void objectDataBecomesTheResponseBean() {
        ResponseEntity r = parse("{\"result\":true,\"msg\":\"ok\",\"kind\":\"007\",\"data\":\"{\\\"access_token\\\":\\\"t1\\\"}\"}",
                UserAccessTokenRes.class);
        assertEquals(ResponseStatus.RES_SUCCESS, r.getStatus());
        assertEquals("ok", r.getMessage());
        // The body's kind "007" is expected back as "7", without its leading zeros.
        assertEquals("7", r.getKind());
        assertEquals("t1", ((UserAccessTokenRes) r.getData()).getAccess_token());
    }

    @Test
    public void arrayOfSimpleTypeBecomesAList() {
        ResponseEntity r = parse("{\"result\":true,\"data\":\"[1,2]\"}", Integer.class);
        // "[1,2]" with Integer.class gives a list of two entries, not a single bean.
        assertEquals(2, ((List<?>) r.getData()).size());
    }

    @Test
    public void failedResultKeepsRawDataAndMessage() {
        ResponseEntity r = parse("{\"result\":false,\"msg\":\"denied\",\"data\":\"x\"}", UserAccessTokenRes.class);
        assertEquals(ResponseStatus.RES_FAIL, r.getStatus());
        assertEquals("denied", r.getMessage());
        assertEquals("x", r.getData());
    }
}
