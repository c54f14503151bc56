/*
 * Announcement notice with a nullable id, content text, and effective start and end times held as
 * strings.
 */
package com.wellebex.netbus.response.homepage

class StrongAnnouncementInfoRes(
    //通知id
    var id: Long? = null,
    //公告内容
    var noticeContent: String? = null,
    //公告生效开始时间
    var gmtStart: String? = null,
    //公告生效结束时间
    var gmtEnd: String? = null
)
