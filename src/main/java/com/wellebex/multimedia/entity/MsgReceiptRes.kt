/*
 * Copies the session ID and time out of a MessageReceipt when built, so later changes to these
 * fields leave the receipt unchanged.
 */
package com.wellebex.multimedia.entity

import com.netease.nimlib.sdk.msg.model.MessageReceipt

/**
 * 消息已读回执通知数据
 */
class MsgReceiptRes (receipt: MessageReceipt){
    var sessionId:String? = null
    var time:Long = 0L

    init {
        sessionId = receipt.sessionId;           // 会话ID
        time = receipt.time;    
    }
}
