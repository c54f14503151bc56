/*
 * Asks the repository for the list and routes the outcome to the view. On success the returned
 * list goes to showList; on failure showLoadError is called. Both pass on the loadMore flag given
 * to loadData unchanged.
 */
package com.wellebex.patient.activity.face_auth_fail_list

import com.wellebex.mvp.YtBasePresenter
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.response.patient.FaceAuthFailListRes

class FaceAuthFailListPresenter : YtBasePresenter<FaceAuthFailListRepository, FaceAuthFailListView, FaceAuthFailListStore>() {

    override fun init() {

    }

    fun loadData(loadMore: Boolean) {
        model?.getFaceAuthFailList(context,object : IHttpRequestListener<FaceAuthFailListRes> {
            override fun onSuccess(bundle: FaceAuthFailListRes?, list: List<FaceAuthFailListRes>?, message: String?) {
                view?.showList(list, loadMore)
            }

            override fun onFail(code: String?, message: String?) {
                view?.showLoadError(loadMore)
            }

        })
    }
}
