package com.wellebex.multimedia.entity.im

/**
 * 查看通知-发送消息model
 */
class PatPageCheckNoticeEntity : PatPageNoticeEntity()
