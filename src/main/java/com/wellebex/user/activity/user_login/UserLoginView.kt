/*
 * Lists the screen actions a presenter can trigger; UserLoginPresenter calls showAccountRestricted
 * and showError.
 */
package com.wellebex.user.activity.user_login

import com.wellebex.mvp.BaseView

interface UserLoginView : BaseView {

    fun showRegisterPrompt()

    fun showLoginResult(isSuccess: Boolean, errCode: String?, errMsg: String?)

    fun showUserNameError(cipher: String?)

    fun showAccountRestricted()

    fun showError(errCode: String?, errMsg: String?)

    fun hideLoading()

    fun showToast(message: String?)
}
