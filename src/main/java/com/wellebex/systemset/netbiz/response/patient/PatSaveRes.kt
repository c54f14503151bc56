/*
 * Holds a save result: the created patient id and a face-auth flag, both nullable.
 */
package com.wellebex.systemset.netbiz.response.patient

class PatSaveRes {
    /**
     * 创建成功的patId
     */
    var patId: Long? = null

    /**
     * 能否进行人脸认证，0 不能 1 能,没传时，原流程不变
     */
    var hasCanFaceAuth:String?=null

}
