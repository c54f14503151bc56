package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.sub.SubTeamExitMsgEntity

/**
 * 移出治疗团队的消息
 */
class RemoveTeamMsgEntity : SubTeamExitMsgEntity() {
}
