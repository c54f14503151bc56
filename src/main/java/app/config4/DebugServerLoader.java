/*
 * Reads debug server sets from a compiled XML resource: each item element becomes one
 * DebugServerEntity, and its server child elements are turned into URL strings built from their
 * protocal, host, port and path attributes. The parser is closed in the finally, while parse and
 * URL errors reach the caller.
 */
package app.config4;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.wellebex.main.R;
import com.wellebex.main.entity.DebugServerEntity;

import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 调试服务器配置文件读取辅助类
 * DebugServerLoader
 */
public class DebugServerLoader {
    public static ArrayList<DebugServerEntity> loadDebugServers(Context context) throws Exception {
        XmlResourceParser parser = context.getResources().getXml(R.xml.wellebex_debug_hos_servers);
        try {
        ArrayList<DebugServerEntity> debugServers = null;
        DebugServerEntity debugServer = null;
        int state = parser.getEventType();
        while (state != XmlPullParser.END_DOCUMENT) {
            switch (state) {
                case XmlPullParser.START_DOCUMENT:
                    // START_DOCUMENT comes once per parser, so the list is created before the
                    // first item end tag adds to it.
                    if (debugServers == null) {
                        debugServers = new ArrayList<DebugServerEntity>();
                    }
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    // Each item start tag begins a new entity that the following server tags fill.
                    if ("item".equals(name)) {
                        debugServer = new DebugServerEntity();
                    } else if (name.equals("restServer") || name.equals("restReferralServer") || name.equals("udbAuthServer") || name.equals("udbServer") || name.equals("pushServer") || name.equals("payServer")) {
                        // The attribute is read under the name "protocal" as written; an unknown
                        // protocol makes the URL constructor throw MalformedURLException, which
                        // ends the whole load.
                        String protocol = parser.getAttributeValue(null, "protocal");
                        String host = parser.getAttributeValue(null, "host");
                        // A missing port defaults to -1, which URL treats as the protocol default,
                        // so no port appears in toString.
                        int port = parser.getAttributeIntValue(null, "port", -1);
                        String path = parser.getAttributeValue(null, "path");
                        URL url = new URL(protocol, host, port, path);
                        if (name.equals("restServer")) {
                            debugServer.setRestServer(url.toString());
                        } else if (name.equals("udbAuthServer")) {
                            debugServer.setUdbAuthServer(url.toString());
                        } else if (name.equals("udbServer")) {
                            debugServer.setUdbServer(url.toString());
                        } else if (name.equals("pushServer")) {
                            debugServer.setPushServer(url.toString());
                        } else if (name.equals("payServer")) {
                            debugServer.setPayServer(url.toString());
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("item".equals(parser.getName())) {
                        // Adds the entity built since the matching item start tag, so list order
                        // follows the file.
                        debugServers.add(debugServer);
                    }
                    break;
            }
            state = parser.next();
        }
        return debugServers;
        } finally {
            parser.close();
        }
    }
}
