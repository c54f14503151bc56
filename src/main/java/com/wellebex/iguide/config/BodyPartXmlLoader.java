/*
 * Loads body-part hit areas from a raw XML resource and caches them per resource id in a static
 * SparseArray, so a resource that yields parts is parsed only once per process. loadParts checks
 * the cache, opens the raw resource stream, hands it to parseParts and closes it, then stores the
 * result. parseParts walks the document with a pull parser and builds one BodyPartData per "part"
 * element from its coords, id and name attributes. Failures are logged, and loadParts then returns
 * null instead of throwing.
 */
package com.wellebex.iguide.config;

import android.content.Context;
import android.util.SparseArray;
import android.util.Xml;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.ui.medclientuikit.BodyPartData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BodyPartXmlLoader {
     
    /**
     * Keyed by resource id. Empty results are stored as null, so a resource with no parts is
     * parsed again on every call.
     */
    private static SparseArray<List<BodyPartData>> partsCache = new SparseArray<List<BodyPartData>>();
    
    public static List<BodyPartData> loadParts(Context context, int xmlResId) {
        List<BodyPartData> parts = partsCache.get(xmlResId);
        // A missing key and a stored null both count as a miss.
        if (ListUtils.isEmpty(parts)) {
            try {
                InputStream inputStream = context.getResources()
                        .openRawResource(xmlResId);
                try {
                    parts = parseParts(inputStream, context);
                } finally {
                    // Closing in finally releases the stream even when parsing throws.
                    inputStream.close();
                }
                // An empty list becomes null, so callers get null for a part-less resource and the
                // next call retries.
                parts = ListUtils.isEmpty(parts) ? null : parts;
                partsCache.put(xmlResId, parts);
            } catch (Exception exp) {
                // Any exception from opening, parsing or closing lands here. Nothing is cached,
                // and parts keeps the cache value, which is null.
                AppManager.getInstance().getLogger().logError(exp);
            }
        }
        return parts;
    }

    /** 
     * 根据XmlPullParser，读取XML文件获取部位数据。
     */
    private static List<BodyPartData> parseParts(InputStream inputStream, Context context)
            throws Exception {
        List<BodyPartData> parts = null;
        BodyPartData part = null;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, "UTF-8");
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
            .next()) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    // After setInput, the first event is START_DOCUMENT, so the list exists before
                    // any part tag is added.
                    parts = new ArrayList<BodyPartData>();
                    break;
                case XmlPullParser.START_TAG:
                    // Only "part" elements produce entries. Other tags are skipped and nesting is
                    // ignored.
                    if (parser.getName().equals("part")) {
                        part = BodyPartData.parse(parser.getAttributeValue(null, "coords"));
                        try {
                            // A missing or non-numeric id makes Long.valueOf throw
                            // NumberFormatException. The error is logged and the id falls back to
                            // 0.
                            part.setId(Long.valueOf(parser.getAttributeValue(null, "id")));
                        } catch (Exception exp) {
                            AppManager.getInstance().getLogger().logError(exp);
                            part.setId(0L);
                        }
                        part.setName(parser.getAttributeValue(null, "name"));
                        parts.add(part);
                    }
                    break;
            }
        }

        return parts;
    }
}
