/*
 * Copies a NIM team message receipt into mutable fields once, at construction, so later changes to
 * that receipt object do not reach these fields.
 */
package com.wellebex.multimedia.entity

import com.netease.nimlib.sdk.msg.model.TeamMessageReceipt

class TeamMsgReceiptRes(teamReceipt: TeamMessageReceipt) {

    var messageId: String? = teamReceipt.msgId
    var ackCount: Int = teamReceipt.ackCount
    var unAckCount: Int = teamReceipt.unAckCount
    var newReaderAccount: String? = teamReceipt.newReaderAccount
    var sessionId: String? = teamReceipt.sessionId
    var time: Long = teamReceipt.time // timetag

}
