/*
 * Extra data for the record list screen: route arguments injected from a bundle, plus the fragment
 * manager the activity uses.
 */
package com.wellebex.multimedia.activity.chat_record_list

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.wellebex.mvp.ExtraData
import com.wellebex.router.RouterFacade

class ChatRecordListModel : ExtraData() {
    var fragmentManager: FragmentManager? = null
    /**
     * RouterFacade.injectWithBundle fills this object's fields from the arguments.
     */
    override fun bindArgs(arguments: Bundle?) {
        RouterFacade.injectWithBundle(this, arguments)
    }
}
