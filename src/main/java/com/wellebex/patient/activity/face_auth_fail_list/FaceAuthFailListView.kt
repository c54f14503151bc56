/*
 * Callbacks the presenter uses to hand list results or load failures back to the screen.
 */
package com.wellebex.patient.activity.face_auth_fail_list

import com.wellebex.mvp.BaseView
import com.wellebex.systemset.netbiz.response.patient.FaceAuthFailListRes

interface FaceAuthFailListView : BaseView {


    fun showLoadError(loadMore: Boolean)

    fun showList(dataList: List<FaceAuthFailListRes>?, loadMore: Boolean)

}
