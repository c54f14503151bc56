/*
 * Wraps the network calls behind the login screen and reports each outcome to a caller-supplied
 * callback, mostly as a success flag, a payload or error code, and a message. A login runs as
 * requestLogin, which hands the token response to the presenter, then requestUserInfo, whose
 * UserInfoListener builds the user entity, stores it through WellebexUserManager and clears tokens
 * when the profile step fails. Progress is shown by requestBlackCheck and dismissed in several
 * callbacks here, so the progress dialog is shared with the calling activity.
 */
package com.wellebex.user.activity.user_login

import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.util.ToastHelper
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.param.ResponseEntity
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.wellebex.systemset.netbiz.request.UserRequest as UserInfoRequest
import com.wellebex.udb.R
import com.wellebex.udb.entity.UserInfoEntity
import com.wellebex.udb.event.ErrorShowDialogEvent
import com.wellebex.udb.event.FinishActivityEvent
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.udb.request.UserRequest
import com.wellebex.udb.response.user.UserAccessTokenRes
import com.wellebex.udb.response.user.UserInfoRes
import com.wellebex.udb.response.user.UserLoginCountRes
import com.wellebex.udb.util.Base64Utils
import com.wellebex.udb.util.DesCipherUtils
import com.wellebex.udb.util.UdbUtils
import com.wellebex.user.utils.AddressUtils
import de.greenrobot.event.EventBus

class UserLoginModel : BaseModel<UserLoginArgs>() {
    fun queryAccountStatus(
        context: WellebexBaseActivity?,
        phone: String?,
        listener: (Boolean?, Any?, String?) -> Unit
    ) {
        SystemSetRequest.enableMsgIntercept(context, object : IHttpRequestListener<Boolean?> {
            override fun onSuccess(
                result: Boolean?,
                list: MutableList<Boolean?>?,
                extraData: String?
            ) {
            }

            override fun onFail(errCode: String?, errMsg: String?) {
                listener(false, errCode, errMsg)
            }
        })
    }

    /**
     * Shows progress before sending the code request with type "1". On success the raw result
     * becomes the payload and on failure the error code does, so callers must check the flag
     * before reading the data.
     */
    fun requestBlackCheck(
        context: WellebexBaseActivity?,
        phone: String?,
        listener: (Boolean?, Any?, String?) -> Unit
    ) {
        context?.showProgress(context)
        SystemSetRequest.sendSmsCode(context, phone, "1", object : IHttpRequestListener<Any?> {
            override fun onSuccess(result: Any?, list: MutableList<Any?>?, extraData: String?) {
                listener(true, result, null)
            }

            override fun onFail(errCode: String?, errMsg: String?) {
                listener(false, errCode, errMsg)
            }
        })
    }

    fun checkLoginEnabled(
        context: WellebexBaseActivity?,
        function: (Boolean?, Any?, String?) -> Unit
    ) {
        SystemSetRequest.setModuleEnabled(context, 0, object : IHttpRequestListener<Boolean?> {
            override fun onSuccess(
                result: Boolean?,
                list: MutableList<Boolean?>?,
                extraData: String?
            ) {
                function(true, null, null)
            }

            override fun onFail(errCode: String?, errMsg: String?) {
                function(true, errCode, errMsg)
            }
        })
    }

    fun queryLoginCount(
        context: WellebexBaseActivity?,
        userName: String,
        function: (Boolean) -> Unit
    ) {
        // Reports true only when the count is present and exactly zero. A count of 0 gives true,
        // while a count of 3, a null result or a failed request gives false. Progress is dismissed
        // on every path before the callback.
        UserRequest.getLoginCount(context, userName, object : IHttpRequestListener<UserLoginCountRes?> {
            override fun onSuccess(
                result: UserLoginCountRes?,
                list: MutableList<UserLoginCountRes?>?,
                extraData: String?
            ) {
                context?.dismissProgress()
                if (result?.count != null && result.count == 0) {
                    function(true)
                } else {
                    function(false)
                }
            }

            override fun onFail(errCode: String?, errMsg: String?) {
                context?.dismissProgress()
                function(false)
            }
        })
    }

    fun requestLogin(
        context: WellebexBaseActivity?,
        userName: String,
        pwd: String,
        listener: (Boolean, Any?) -> Unit
    ) {
        UserRequest.loginWithCredentials(
            context,
            userName,
            pwd,
            object : IHttpRequestListener<UserAccessTokenRes?> {
                override fun onSuccess(
                    result: UserAccessTokenRes?,
                    list: MutableList<UserAccessTokenRes?>?,
                    extraData: String?
                ) {
                    // A null response dismisses the progress and returns without calling the
                    // listener, so the listener only ever sees true with a non-null token
                    // response.
                    if (result == null) {
                        context?.dismissProgress()
                        return
                    }
                    listener(true, result)
                }

                override fun onFail(errCode: String?, errMsg: String?) {
                    context?.dismissProgress()
                    // Every failure first posts an unsuccessful FinishActivityEvent, then picks at
                    // most one way to show the error.
                    EventBus.getDefault().post(FinishActivityEvent(false, null))
                    // Codes starting with "601" are tested first, so they never reach the toast
                    // branch even though they also start with "60". One exact code goes to the
                    // dialog event, and the rest go to a response dialog built from the message.
                    if (errCode?.startsWith("601") == true) {
                        if ("601010002106002" == errCode) {
                            EventBus.getDefault().post(ErrorShowDialogEvent(errMsg))
                        } else {
                            val entity = ResponseEntity()
                            entity.setContext(context)
                            entity.setMessage(errMsg)
                            UdbUtils.showResponseDialog(entity)
                        }
                    } else if (errCode?.startsWith("60") == true || errCode?.length == 4 || errCode?.startsWith(
                            "4"
                        ) == true || errCode == "611011111100013"
                    ) {
                        // Worked cases: codes starting with "602" or "4" toast, and a
                        // four-character code such as "1234" toasts. A three-character code like
                        // "500" matches nothing and shows no message.
                        ToastHelper.showToast(errMsg)
                    }
                }
            })
    }

    /**
     * Finishes login once profile data arrives, carrying the tokens from the token step so they
     * can be stored in the entity.
     */
    class UserInfoListener(
        private val accessToken: String?,
        private val refreshToken: String?,
        private val mContext: WellebexBaseActivity?
    ) : IHttpRequestListener<UserInfoRes?> {
        override fun onSuccess(
            result: UserInfoRes?,
            list: MutableList<UserInfoRes?>?,
            extraData: String?
        ) {
            // Without profile data, the stored tokens are cleared so no half-finished session
            // remains.
            if (result == null) {
                mContext?.dismissProgress()
                WellebexUserManager.setTokens(null, null)
                return
            }
            var userInfoEntity = UserInfoEntity()
            userInfoEntity.setToken(accessToken)
            userInfoEntity.setRefreshToken(refreshToken)
            userInfoEntity.setUsId(result.getUsId())
            userInfoEntity.setPhoneNo(result.getPhoneNo())
            userInfoEntity.setNickName(result.getRealName())
            userInfoEntity.setHeadPhoto(result.getHeadPhoto())
            try {
                // The key comes from a string resource decoded from Base64, and the ID card number
                // is stored only in encrypted form. An exception in decoding, encryption, login or
                // the IM refresh jumps straight to the catch, skipping the remaining steps.
                val key = Base64Utils.decodeBase64(
                    mContext?.getString(R.string.hs_sharedpreferences_aes_key)
                )
                userInfoEntity.setIdCardNo(DesCipherUtils.encryptString(result.getIdCardNo(), key))
                WellebexUserManager.login(userInfoEntity)
                AddressUtils.loginIMAndRefresh(true, mContext)
            } catch (e: Exception) {
                e.printStackTrace()
                // Tokens are cleared only when the login itself did not happen.
                if (!WellebexUserManager.isLoggedIn()) {
                    WellebexUserManager.setTokens(null, null)
                }
                mContext?.dismissProgress()
            }
        }

        /**
         * A failed profile request clears the tokens that the presenter stored before this
         * request.
         */
        override fun onFail(errCode: String?, errMsg: String?) {
            WellebexUserManager.setTokens(null, null)
            mContext?.dismissProgress()
        }
    }

    /**
     * Starts the profile request. The result is handled entirely by UserInfoListener, so no
     * callback reaches the presenter.
     */
    fun requestUserInfo(
        context: WellebexBaseActivity?,
        token: String?,
        refreshToken: String?
    ) {
        UserInfoRequest.getUserInfo(
            context,
            UserInfoListener(token, refreshToken, context)
        )
    }
}
