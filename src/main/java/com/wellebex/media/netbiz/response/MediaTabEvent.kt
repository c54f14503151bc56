package com.wellebex.media.netbiz.response

/** 切换到第 position 个标签 */
class MediaTabEvent(val position: Int)
