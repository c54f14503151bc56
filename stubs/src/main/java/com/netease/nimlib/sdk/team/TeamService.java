// Stand-in for the NetEase NIM SDK class TeamService: keeps the notify setting of the teams muted here; no other member is known, so receipts go nowhere.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamService {
    private final Map<String, Team> teams = new HashMap<>();

    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    public synchronized InvocationFuture<Void> muteTeam(String teamId, TeamMessageNotifyTypeEnum type) {
        Team team = teams.get(teamId);
        if (team == null) teams.put(teamId, team = new Team());
        team.setMessageNotifyType(type);
        return new InvocationFuture<>(200, null);
    }

    public void sendTeamMessageReceipt(IMMessage message) {
        message.setHasSendAck(true);
    }

    public void refreshTeamMessageReceipt(List<IMMessage> messages) {
    }

    public InvocationFuture<TeamMsgAckInfo> fetchTeamMessageReceiptDetail(IMMessage message) {
        return new InvocationFuture<>(200, new TeamMsgAckInfo(message.getUuid()));
    }
}
