package com.wellebex.homepage.entity

/**
 * @detail 个人头像
 */
class UserAvatar(var userHeadUrl: String? = null) {
}
