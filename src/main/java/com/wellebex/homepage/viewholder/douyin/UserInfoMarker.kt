package com.wellebex.homepage.viewholder.douyin

/**
 * 标记接口，不含任何方法
 */
interface UserInfoMarker {
}
