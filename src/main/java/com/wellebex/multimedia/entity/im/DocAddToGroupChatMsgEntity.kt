package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.sub.SubTeamIntoMsgEntity

/**
 * 医生入群消息
 */
class DocAddToGroupChatMsgEntity : SubTeamIntoMsgEntity() {
}
