// Stand-in for the NetEase NIM SDK class TeamMessageNotifyTypeEnum: which team messages notify.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
