/*
 * Serializable answer holding an optional list of entries, each with nullable string fields for
 * registration, patient, doctor, department, status text and update time.
 */
package com.wellebex.netbus.response.homepage.healthhelper

import java.io.Serializable

/** 健康助手：就诊流程 */
class HealthHelperTrackRes : Serializable {
    var trackList: List<TrackBean>? = null

    class TrackBean : Serializable {
        var accessRegId: String? = null
        var patName: String? = null
        var docName: String? = null
        var deptName: String? = null
        var statusTxt: String? = null
        var updateTime: String? = null
    }
}
