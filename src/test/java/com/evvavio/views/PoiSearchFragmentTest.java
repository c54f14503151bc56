package com.evvavio.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evvavio.api.MapRegistry;
import com.sun.net.httpserver.HttpServer;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.factory.FactoryRegistry;
import com.wellebex.daxi.activity.DaxiMapActivity;
import com.wellebex.daxi.constants.DaxiActionConstants;
import com.wellebex.daxi.constants.DaxiParamKeys;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** POI search: the POI page posts the keyword to the search service and marks each place found. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchFragmentTest {

    @Test
    public void keywordIsSearchedAndResultsMarked() throws Exception {
        final String[] body = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream is = ex.getRequestBody()) {
                is.transferTo(in);
            }
            body[0] = in.toString("UTF-8");
            byte[] answer = ("[{\"lon\":116.30,\"lat\":39.90,\"text\":\"门诊药房\",\"address\":\"门诊楼1层\"},"
                    + "{\"lon\":116.31,\"lat\":39.91,\"text\":\"急诊药房\",\"address\":\"急诊楼1层\"}]").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        try {
            Robolectric.buildActivity(DaxiMapActivity.class, new Intent(DaxiActionConstants.ACTION_DAXI_MAP.val())
                    .putExtra(DaxiParamKeys.TOKEN, "token").putExtra(DaxiParamKeys.DEFAULT_BDID, "B1")).setup();
            MapRegistry.getInstance().registerMapViews(FactoryRegistry.getInstance());
            MapConfig.getInstance().searchUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/search";

            MapParams params = MapParams.forAction("showPois");
            params.put("keyword", "药房");
            params.put("dataType", "25");
            PageManager.getInstance().pushPage("amapPoi", params);
            PoiSearchFragment page = (PoiSearchFragment) PageManager.getInstance().getTopFragment();
            for (int i = 0; i < 200 && (page.markers == null || page.markers.isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertTrue(body[0], body[0].contains("\"text\":\"药房\"") && body[0].contains("\"dataType\":\"25\""));
            assertEquals(2, page.markers.size());
            assertEquals(39.91, page.markers.get(1).getPosition().latitude, 1e-9);
        } finally {
            server.stop(0);
        }
    }
}
