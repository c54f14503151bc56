// Stand-in for the NetEase NIM SDK class Team: a team known to this process.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

public class Team {
    private TeamMessageNotifyTypeEnum messageNotifyType = TeamMessageNotifyTypeEnum.All;

    public TeamMessageNotifyTypeEnum getMessageNotifyType() { return messageNotifyType; }

    public void setMessageNotifyType(TeamMessageNotifyTypeEnum type) { messageNotifyType = type; }
}
