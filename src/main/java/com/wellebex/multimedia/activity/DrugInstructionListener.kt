/*
 * Handles the drug-direction query result: when a direction URL is present it navigates to the
 * drug instruction detail route, passing the URL as "directionUrl", and otherwise it shows a
 * toast.
 */
package com.wellebex.multimedia.activity

import android.text.TextUtils
import com.wellebex.base.util.ToastHelper
import com.wellebex.multimedia.entity.DrugDirectionVO
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.RouterFacade

class DrugInstructionListener : IHttpRequestListener<DrugDirectionVO> {
    override fun onSuccess(drugDirectionVO: DrugDirectionVO?, list: List<DrugDirectionVO>?, content: String?) {
        // A null result and an empty URL both fall through to the toast branch.
        if (drugDirectionVO != null && !TextUtils.isEmpty(drugDirectionVO.directionUrl)) {
            RouterFacade.build("/prescription/DrugInstructionDetailActivity")
                    .withString("directionUrl", drugDirectionVO.directionUrl).navigate()
        } else {
            ToastHelper.showToast("暂无说明书")
        }
    }

    /**
     * Failures do nothing here, so neither a toast nor navigation follows an error.
     */
    override fun onFail(errorCode: String?, errorMsg: String?) {}
}
