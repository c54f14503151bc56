/*
 * Holds the login screen's optional forward action and user name, which bindArgs fills from a
 * Bundle through router injection keyed by the annotation names.
 */
package com.wellebex.user.activity.user_login

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

class UserLoginArgs : ExtraData() {
    @HsAutowired(name = "userLoginForward")
    var forwardAction: String? = null

    @HsAutowired(name = "userLoginName")
    var userName: String? = null

    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)
    }
}
