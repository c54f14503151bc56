/*
 * Connects the login view to UserLoginModel. login stores the returned tokens and then requests
 * the profile, while checkUserBlacklist maps the code-request result to view calls. Results arrive
 * through lambdas that the model invokes from its network callbacks.
 */
package com.wellebex.user.activity.user_login

import com.wellebex.core.util.StringUtils2
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.udb.event.FinishActivityEvent
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.udb.response.user.UserAccessTokenRes
import de.greenrobot.event.EventBus

class UserLoginPresenter : YtBasePresenter<UserLoginModel, UserLoginView, UserLoginArgs>() {
    override fun init() {}

    private fun fetchUserInfo(token: String?, refreshToken: String?) {
        model?.requestUserInfo(context, token, refreshToken)
    }

    fun login(userName: String, userPsw: String) {
        // The model invokes this only on success, so isSuccess is true here. Tokens are stored
        // before the profile request, which receives them again to build the user entity.
        model?.requestLogin(context, userName, userPsw) { isSuccess: Boolean, data: Any? ->
            EventBus.getDefault().post(FinishActivityEvent(isSuccess, null));
            var result: UserAccessTokenRes? = null
            if (data is UserAccessTokenRes) {
                result = data
            }
            WellebexUserManager.setTokens(result?.access_token, result?.refresh_token)
            fetchUserInfo(result?.access_token, result?.refresh_token)
        }
    }

    fun checkUserBlacklist(phone: String?) {
        model?.requestBlackCheck(context, phone) { isSuccess: Boolean?, data: Any?, msg: String? ->
            if (isSuccess == true) {
                // A payload of "1" shows the restriction notice and leaves the progress open,
                // while any other success payload just dismisses progress. On failure the payload
                // is the error code, and only one exact code is passed to showError.
                if ("1" == data) {
                    view?.showAccountRestricted()
                } else {
                    context?.dismissProgress()
                }
            } else {
                context?.dismissProgress()
                if (StringUtils2.hasText(data as? String)) {
                    if ("600120009001001" == data) {
                        view?.showError(data as String?, msg)
                    }
                }
            }
        }
    }
}
