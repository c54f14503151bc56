// Stand-in for the NetEase NIM SDK class MsgAttachmentParser: builds custom attachments from the JSON that arrives.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
