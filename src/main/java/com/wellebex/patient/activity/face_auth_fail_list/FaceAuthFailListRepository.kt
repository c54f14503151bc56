/*
 * Passes the list request to PatientRequest2, casting the listener to the nullable-result listener
 * type that call takes. The cast is unchecked and hands over the same listener object.
 */
package com.wellebex.patient.activity.face_auth_fail_list

import android.content.Context
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.FaceAuthFailListRes

class FaceAuthFailListRepository : BaseModel<FaceAuthFailListStore>()  {

    fun getFaceAuthFailList(context: Context?, httpRequestListener: IHttpRequestListener<FaceAuthFailListRes>) {
        @Suppress("UNCHECKED_CAST")
        PatientRequest2.getFaceAuthFailList(context, httpRequestListener as IHttpRequestListener<FaceAuthFailListRes?>)
    }
}
