/*
 * Holds shared screen state: the list adapter, which the activity sets, plus router arguments
 * injected from the launch bundle in bindArgs.
 */
package com.wellebex.patient.activity.face_auth_fail_list

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.FaceAuthFailListRes

class FaceAuthFailListStore : ExtraData() {
    //extras
    override fun bindArgs(extras: Bundle?) {
        RouterFacade.injectWithBundle(this, extras)
    }

    var adapter: PagedRecyclerViewAdapter<FaceAuthFailListRes>? = null
}
