/*
 * Builds a list of navigation items from one of four bundled raw XML resources and keeps it in the
 * app's default database as NaviItemDB rows. loadNaviItems picks the resource and passes its
 * stream to parseNaviItems, which walks the XML with a pull parser and turns each naviItem element
 * into one NaviItemDB. saveNaviItems replaces the stored NaviItemDB rows with a given list, and
 * hasNaviItems and queryNaviItems read that table back. Every public method catches its own
 * exceptions: the two list methods return null, hasNaviItems returns false and saveNaviItems does
 * nothing.
 */
package app.config4;

import android.content.Context;
import android.util.Xml;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.configuration.db.NaviItemDB;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.main.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class NaviItemLoader2 {

    /**
     * Reads the navigation items from the raw XML config picked by the "lanSwitch" value and the given type.
     */
    public static List<NaviItemDB> loadNaviItems(Context context, String developFlag) {
        try {
            // A stored "lanSwitch" int equal to 18 selects the pair of resources with "english" in
            // their names, and any other value selects the other pair. Within a pair, developFlag
            // "0" picks the first resource and any other string, null included, picks the second,
            // because the test is "0".equals(developFlag).
            InputStream inputStream = 18 == PreferenceUtils.getInt("lanSwitch") ? context.getResources().openRawResource("0".equals(developFlag) ? R.raw.wellebex_main_intelnavienglish_config : R.raw.wellebex_main_westintelnavienglish_config) : context.getResources().openRawResource("0".equals(developFlag) ? R.raw.wellebex_main_intelnavi_config : R.raw.wellebex_main_westintelnavi_config);
            try {
                return parseNaviItems(inputStream, context);
            } finally {
                // Closing in finally releases the stream whether parsing returns or throws. A
                // parse exception then reaches the outer catch, so the caller gets null, never a
                // partial list.
                inputStream.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean hasNaviItems() {
        boolean hasItems = false;
        try {
            // limit(1) fetches at most one row just to test for presence. A database error is
            // treated like an empty table and gives false.
            if (AppManager.getInstance().getDefaultDb().findFirst(Selector.from(NaviItemDB.class).limit(1)) != null) {
                hasItems = true;
            }
        } catch (Exception e) {
        }
        return hasItems;
    }

    public static List<NaviItemDB> queryNaviItems() {
        try {
            Selector from = Selector.from(NaviItemDB.class);
            // select("*") with no condition fetches every NaviItemDB row. Any exception returns
            // null, so callers must check for null.
            from.select("*");
            return AppManager.getInstance().getDefaultDb().findAll(from);
        } catch (Exception e) {
            return null;
        }
    }

    private static List<NaviItemDB> parseNaviItems(InputStream inputStream, Context context) throws Exception {
        List<NaviItemDB> list = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        NaviItemDB naviItemDB = null;
        int eventType = parser.getEventType();
        // 0: start document, 1: end document, 2: start tag, 3: end tag
        while (XmlPullParser.END_DOCUMENT != eventType) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // A freshly fed XmlPullParser reports START_DOCUMENT first, so the list exists
                    // before any item can be added to it.
                    list = new ArrayList();
                    break;
                // nextText reads through the field's end tag, so the END_TAG case never sees field end tags.
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if ("naviItem".equals(name)) {
                        // Each naviItem start tag creates a new object, so each item added at its
                        // end tag is a separate instance. A field tag seen before any naviItem
                        // hits a null reference, and the catch for that field logs the error.
                        naviItemDB = new NaviItemDB();
                        break;
                    } else if ("naviCode".equals(name)) {
                        try {
                            // The tag text is looked up as a string resource name in this package,
                            // and the resolved text is stored. An unknown name makes getIdentifier
                            // return 0, getString then throws, the error is logged and the code
                            // stays unset.
                            naviItemDB.setAppCode(context.getString(context.getResources().getIdentifier(parser.nextText(), "string", context.getPackageName())));
                            break;
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                            break;
                        }
                    } else if ("naviTitle".equals(name)) {
                        try {
                            naviItemDB.setTitle(parser.nextText());
                            break;
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                            break;
                        }
                    } else if ("naviSubTitle".equals(name)) {
                        try {
                            naviItemDB.setSubTitle(parser.nextText());
                            break;
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                            break;
                        }
                    } else if ("naviLogo".equals(name)) {
                        try {
                            // Unlike naviCode, this stores the resource id itself. An unknown
                            // drawable name gives 0 without an exception, so the item carries
                            // image id 0.
                            naviItemDB.setImgResId(context.getResources().getIdentifier(parser.nextText(), "drawable", context.getPackageName()));
                            break;
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                            break;
                        }
                    } else if ("naviType".equals(name)) {
                        try {
                            naviItemDB.setLinkType(parser.nextText());
                            break;
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                            break;
                        }
                    } else if ("naviLink".equals(name)) {
                        try {
                            naviItemDB.setParam(parser.nextText());
                            break;
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                            break;
                        }
                    } else {
                        break;
                    }
                case XmlPullParser.END_TAG:
                    // An item joins the list only when its closing naviItem tag is reached. If the
                    // XML is malformed the parser throws, and the whole load returns null.
                    if ("naviItem".equals(parser.getName()) && list != null) {
                        list.add(naviItemDB);
                        break;
                    }
                    break;
            }
            eventType = parser.next();
        }
        return list;
    }

    public static void saveNaviItems(List<NaviItemDB> list) {
        try {
            // The table is cleared before the new list is saved, so rows from an earlier save are
            // not kept next to the new ones. Errors from either step are swallowed, and the caller
            // gets no signal.
            AppManager.getInstance().getDefaultDb().deleteAll(NaviItemDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(list);
        } catch (Exception e) {
        }
    }
}
