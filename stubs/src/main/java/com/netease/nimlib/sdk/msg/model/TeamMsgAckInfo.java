// Stand-in for the NetEase NIM SDK class TeamMsgAckInfo: who has read a team message (no other member is known here).
package com.netease.nimlib.sdk.msg.model;

import java.util.ArrayList;
import java.util.List;

public class TeamMsgAckInfo {
    private final String msgId;
    private final List<String> ackAccountList = new ArrayList<>();
    private final List<String> unAckAccountList = new ArrayList<>();

    public TeamMsgAckInfo(String msgId) {
        this.msgId = msgId;
    }
}
