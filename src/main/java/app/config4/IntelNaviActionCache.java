/*
 * Maps navigation codes to action entries read from a raw XML resource and answers three lookups
 * on them: the native or web action, the parameter, and whether the entry needs power. One shared
 * instance holds the map, which the first lookup with a non-empty code builds by opening the
 * resource and running parseActions; later lookups reuse it. If building fails, the error is
 * logged, the map stays null, that lookup returns its empty answer, and the next lookup tries
 * again.
 */
package app.config4;

import android.content.Context;
import android.content.res.Resources;
import android.util.Xml;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.main.R;
import com.wellebex.main.entity.config.NaviActionEntity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class IntelNaviActionCache {
    /**
     * Null until the first successful load; keyed by the resolved string value of each entry's
     * naviCode, not by the resource name written in the XML.
     */
    private Map<String, NaviActionEntity> actions = null;
    private static volatile IntelNaviActionCache instance;

    /**
     * Double-checked creation: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock lets only one thread create it.
     */
    public static IntelNaviActionCache getInstance() {
        if (instance == null) {
            synchronized (IntelNaviActionCache.class) {
                if (instance == null) {
                    instance = new IntelNaviActionCache();
                }
            }
        }
        return instance;
    }

    private Map<String, NaviActionEntity> parseActions(InputStream naviConfigInput, Context context) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(naviConfigInput, "UTF-8");
        int eventType = parser.getEventType();
        Map<String, NaviActionEntity> map = null;
        // Holds the key for the entry being read; it is reset at each naviItem end tag so an entry
        // without its own naviCode does not reuse the previous key.
        String naviCode = null;
        NaviActionEntity item = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    map = new HashMap<String, NaviActionEntity>();
                    break;
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if ("naviItem".equals(name)) {
                        item = new NaviActionEntity();
                    } else if ("naviCode".equals(name)) {
                        try {
                            String naviCodeName = parser.nextText();
                            int naviNameRes = context.getResources().getIdentifier(naviCodeName, "string", context.getPackageName());
                            // The XML gives a string resource name whose value becomes the key; an
                            // unknown name gives id 0, getString throws, and the key stays null so
                            // the entry is dropped.
                            naviCode = context.getString(naviNameRes);
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                        }
                    } else if ("nativeAction".equals(name)) {
                        try {
                            String nativeAction = parser.nextText();
                            item.setNativeAction(nativeAction);
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                        }
                    } else if ("webAction".equals(name)) {
                        try {
                            String webAction = parser.nextText();
                            item.setWebAction(webAction);
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                        }
                    } else if ("needPower".equals(name)) {
                        try {
                            String needLogin = parser.nextText();
                            // parseBoolean gives true only for "true" in any case; anything else,
                            // including an empty tag, gives false.
                            boolean isNeedPower = Boolean.parseBoolean(needLogin);
                            item.setNeedPower(isNeedPower);
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                        }
                    } else if ("param".equals(name)) {
                        try {
                            String param = parser.nextText();
                            item.setParam(param);
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    if ("naviItem".equals(name)) {
                        if (!StringUtils2.isEmpty(naviCode)) {
                            try {
                                // HashMap.put replaces an earlier entry with the same resolved
                                // code, so the last such naviItem in the file wins.
                                map.put(naviCode, item);
                            } catch (Exception e) {
                                AppManager.getInstance().getLogger().error(e);
                            }
                        }
                        naviCode = null;
                    }
                    break;

            }
            eventType = parser.next();
        }
        return map;
    }

    public String getAction(String code, boolean isNativeAction) {
        if (StringUtils2.isEmpty(code)) return null;
        if (actions == null) {
            try {
                Context ctx = AppManager.getInstance().getApplication().getApplicationContext();
                Resources res = ctx.getResources();
                // try-with-resources closes the stream whether parsing returns or throws.
                try (InputStream is = res.openRawResource(R.raw.wellebex_main_intelnavi_action)) {
                    actions = parseActions(is, ctx);
                }
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
        String action = null;
        // Returns null both when the code has no entry and when the map could not be built.
        if (actions == null || actions.get(code) == null) return action;
        // With isNativeAction true the entry's native action is returned, otherwise its web
        // action.
        return isNativeAction ? actions.get(code).getNativeAction() : actions.get(code).getWebAction();
    }
    public String getParam(String code) {
        if (StringUtils2.isEmpty(code)) return null;
        if (actions == null) {
            try {
                Context ctx = AppManager.getInstance().getApplication().getApplicationContext();
                Resources res = ctx.getResources();
                try (InputStream is = res.openRawResource(R.raw.wellebex_main_intelnavi_action)) {
                    actions = parseActions(is, ctx);
                }
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
        String action = null;
        if (actions == null || actions.get(code) == null) return action;
        return actions.get(code).getParam();
    }
    public boolean isNeedPower(String code) {
        // An empty code answers false without loading the map.
        if (StringUtils2.isEmpty(code)) return false;
        if (actions == null) {
            try {
                Context ctx = AppManager.getInstance().getApplication().getApplicationContext();
                Resources res = ctx.getResources();
                try (InputStream is = res.openRawResource(R.raw.wellebex_main_intelnavi_action)) {
                    actions = parseActions(is, ctx);
                }
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
            }
        }
        boolean bln = false;
        // Unknown codes and a failed load both answer false, the same as an entry whose needPower
        // is false.
        if (actions == null || actions.get(code) == null) return bln;
        return actions.get(code).isNeedPower();
    }
}
