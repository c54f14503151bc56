package com.wellebex.multimedia.entity

/**
 * @description 成员信息
 */
class TeamMemberRes(var memberId: Long? = null, var memberName: String? = null)
