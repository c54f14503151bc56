/*
 * Turns an attachment string back into an attachment object. A string with a chartlet key becomes
 * a sticker. Anything else is read as event, classType and data and mapped to an entity, then
 * wrapped in CustomAttachMent.
 */
package com.wellebex.multimedia.parser.attach;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.parser.mapping.CustomMessageParserMapping;

/**
 * 自定义附件的解析器（由 wellebex_im_custom_parser 指定）：贴图表情，或 {event, classType, data} 形式的自定义消息
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String attach) {
        try {
            // parseObject returns null for null or empty input. The containsKey call then fails
            // and ends in the catch, which returns null.
            JSONObject json = JSON.parseObject(attach);
            // Checked first, so any attach with a chartlet key is a sticker even if it also
            // carries event.
            if (json.containsKey(StickerAttachMent.KEY_CHARTLET)) {
                return new StickerAttachMent(json.getString(StickerAttachMent.KEY_CATALOG), json.getString(StickerAttachMent.KEY_CHARTLET));
            }
            // getIntValue gives 0 when "event" is absent.
            int event = json.getIntValue("event");
            String classType = json.getString("classType");
            BaseCustomMessageEntity entity = CustomMessageParserMapping.parserCustomMessage(classType, event, json.getString("data"));
            if (entity == null) {
                return null;
            }
            // The mapping gets event and classType as arguments, but they are also stamped on the
            // entity so that toJsonString writes them back.
            entity.setEvent(event);
            entity.setClassType(classType);
            return new CustomAttachMent(entity);
        } catch (Exception e) {
            // Every failure, malformed JSON or a mapping error, ends here as null with nothing
            // logged.
            return null;
        }
    }
}
