/*
 * Reuses SubTeamExitMsgEntity unchanged as a separately typed message.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.sub.SubTeamExitMsgEntity

class FreezeTeamMsgEntity : SubTeamExitMsgEntity() {
}
