// Stand-in for the NetEase NIM SDK class AVChatAttachment: record of a call kept as a message.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import org.json.JSONException;
import org.json.JSONObject;

public class AVChatAttachment implements MsgAttachment {
    private final AVChatType type;
    private final AVChatRecordState state;
    private final int duration;
    private final String extendMessage;

    public AVChatAttachment(AVChatType type, AVChatRecordState state, int duration, String extendMessage) {
        this.type = type;
        this.state = state;
        this.duration = duration;
        this.extendMessage = extendMessage;
    }

    public AVChatType getType() { return type; }

    public AVChatRecordState getState() { return state; }

    public int getDuration() { return duration; }

    public String getExtendMessage() { return extendMessage; }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("type", type.getValue()).put("status", state.name()).put("duration", duration).put("ext", extendMessage).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
