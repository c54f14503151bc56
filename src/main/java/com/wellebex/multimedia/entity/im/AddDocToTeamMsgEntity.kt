/*
 * A team-join message type that adds nothing to its parent class.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.sub.SubTeamIntoMsgEntity

class AddDocToTeamMsgEntity : SubTeamIntoMsgEntity()
