/*
 * Reads the raw XML resource of payment channels into PayChannelConfigRes objects and finds a
 * channel by its channel value. loadPayChannels opens the resource and passes the stream to
 * parseChannelConfig; try-with-resources closes the stream. Each paychannel element starts a new
 * object. Its child elements set the enum name and turn the logo and name resource names into ids
 * from the app package. The closing tag appends the object to the list. findChannelByName maps
 * each entry's enum name to its channel value before comparing.
 */
package app.pay.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.pay.entity.PayChannelConfigRes;
import com.wellebex.pay.enums.PayChannel;
import com.wellebex.pay.v4.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 支付通道配置加载
 */
public class PayChannelConfigLoader {

    /**
     * 加载支付通道
     */
    public static List<PayChannelConfigRes> loadPayChannels(Context context) {
        try (InputStream is = context.getResources().openRawResource(R.raw.hs_paychannel_config_v4)) {
            return parseChannelConfig(is, context);
        } catch (Exception e) {
            // Any failure gives null, whether the resource is missing or the XML is malformed, so
            // callers must tell null apart from an empty list.
            return null;
        }
    }

    /**
     * 根据通道值，找到通道信息
     *
     * @param channels     通道集合
     * @param queryChannel PayChannel 通道值
     */
    public static PayChannelConfigRes findChannelByName(List<PayChannelConfigRes> channels, String queryChannel) {
        // An empty or null list, or an empty query, gives null without searching.
        if (ListUtils.isEmpty(channels) || TextUtils.isEmpty(queryChannel)) {
            return null;
        }

        for (PayChannelConfigRes channel : channels) {
            String value = PayChannel.getChannelValueByName(channel.getChannelEnumName());
            // The comparison ignores case, and the first channel that matches is returned.
            if (value.equalsIgnoreCase(queryChannel)) {
                return channel;
            }
        }

        return null;
    }

    /**
     * 解析支付通道配置文件
     */
    private static List<PayChannelConfigRes> parseChannelConfig(InputStream ins, Context context) throws Exception {
        // The list is created only on the start-document event; until then, closing tags add
        // nothing.
        List<PayChannelConfigRes> tunnelList = null;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(ins, "UTF-8");

        int eventType = parser.getEventType();
        PayChannelConfigRes channel = null;

        // 1 is XmlPullParser.END_DOCUMENT, and the loop moves on with parser.next() at the bottom.
        while (eventType != 1) {
            switch (eventType) {
                // 0 is XmlPullParser.START_DOCUMENT.
                case 0:
                    tunnelList = new ArrayList<>();
                    break;

                // 2 is XmlPullParser.START_TAG; child tags are used only after a paychannel tag
                // has created an object.
                case 2:
                    String name = parser.getName();

                    if ("paychannel".equals(name)) {
                        channel = new PayChannelConfigRes();
                    } else if ("channelEnumName".equals(name) && channel != null) {
                        // nextText reads the element's text and moves the parser to that element's
                        // end tag.
                        channel.setChannelEnumName(parser.nextText());
                    } else if ("channelLogoResId".equals(name) && channel != null) {
                        try {
                            // getIdentifier returns 0 when no drawable has that name, and 0 is
                            // stored as it is. An exception is logged and the channel is kept.
                            channel.setChannelLogoResId(context.getResources().getIdentifier(parser.nextText(), "drawable", context.getPackageName()));
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                        }
                    } else if ("channelNameResId".equals(name) && channel != null) {
                        try {
                            channel.setChannelNameResId(context.getResources().getIdentifier(parser.nextText(), "string", context.getPackageName()));
                        } catch (Exception e) {
                            AppManager.getInstance().getLogger().error(e);
                        }
                    }
                    break;

                // 3 is XmlPullParser.END_TAG; the object most recently built is appended.
                case 3:
                    if ("paychannel".equals(parser.getName()) && tunnelList != null) {
                        tunnelList.add(channel);
                    }
                    break;

                default:
                    break;
            }
            eventType = parser.next();
        }
        return tunnelList;
    }
}
