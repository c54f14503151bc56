/*
 * Points the analytics manager at a log-server URL when the service handles an intent. A URL
 * stored in debug preferences wins while server debug mode is on. Otherwise it falls back to a URL
 * built from the bundled XML server config and cached in a static field. The chosen URL is wrapped
 * in an InterceptMsgHandler, after which the manager is asked to update its tags; startUpload is
 * how callers trigger this.
 */
package com.wellebex.bridge.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import com.wellebex.analytics.HsAnalyticsManager;
import com.wellebex.bridge.R;
import com.wellebex.bridge.analytics.InterceptMsgHandler;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.manager.WellebexServerManager;

import org.xmlpull.v1.XmlPullParser;

import java.net.URL;

public class AnalyticsUploadService extends IntentService {

    public AnalyticsUploadService() {
        super(AnalyticsUploadService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The application context is used because IntentService stops itself once this method
        // returns, and the handler keeps the context it is given.
        Context context = getApplicationContext();
        String url = null;
        if (WellebexServerManager.isServerDebug(context)) {
            SharedPreferences preferences = DebugConfig.getPreferences(context);
            url = preferences.getString("wellebexServerLog", "");
        }

        // Both cases reach the bundled config: debug mode off, which leaves url null, and an empty
        // stored preference.
        if (StringUtils2.isEmpty(url)) {
            url = getLogServerUrl(context);
        }

        HsAnalyticsManager.getInstance().setConfig(
                new InterceptMsgHandler(url, context));
        HsAnalyticsManager.getInstance().updateTags();
    }

    /**
     * Any failure to start the service is logged and swallowed, so callers never receive an
     * exception from this method.
     */
    public static void startUpload(Context context) {
        try {
            Intent intent = new Intent(context, AnalyticsUploadService.class);
            intent.setPackage(context.getPackageName());
            context.startService(intent);
        } catch (Throwable t) {
            AppManager.getInstance().getLogger().error(t);
        }
    }

    /**
     * Stays null when parsing fails or the XML has no logServer tag, so each later call tries to
     * parse it again.
     */
    private static String logServerUrl;

    public static String getLogServerUrl(Context context) {
        if (logServerUrl == null) {
            try {
                logServerUrl = readLogServerUrl(context);
            } catch (Exception e) {
                // ignore
            }
        }
        return logServerUrl;
    }

    /**
     * Walks the XML events and builds a URL for each logServer start tag, so when there are
     * several tags the last one wins, and with none the method returns null.
     */
    private static String readLogServerUrl(Context context) throws Exception {

        String url = null;
        XmlResourceParser parser = context.getResources().getXml(R.xml.wellebex_hos_servers);
        try {

        int eventType = parser.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                if (parser.getName().equals("logServer")) {
                    String protocal = parser.getAttributeValue(null, "protocal");
                    String host = parser.getAttributeValue(null, "host");
                    // A missing port reads as -1, which URL treats as the protocol default.
                    int port = parser.getAttributeIntValue(null, "port", -1);
                    String path = parser.getAttributeValue(null, "path");
                    String controller = parser.getAttributeValue(null, "controller");
                    URL logServerUrl = new URL(protocal, host, port, path);
                    url = logServerUrl.toString() + controller;
                }
            }
            eventType = parser.next();
        }

        return url;
        } finally {
            // Runs even when URL construction throws, so the parser is released on both paths.
            parser.close();
        }
    }
}
