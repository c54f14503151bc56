package com.wellebex.pay.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.pay.entity.CreditUserAuthHosRes

/**
 * 支付统一入口
 */
abstract class IPayProvider : IProvider {

    /**
     * This is left empty so subclasses need not override it. ARouter calls it once when it first
     * creates the provider. Every operation below reports its result through a callback or
     * listener rather than a return value.
     */
    override fun init(context: Context?) {

    }


    /**
     * 统一对外支付接口
     * @param context        WellebexBaseActivity
     * @param pathJson        参数集合
     * @param orderId        订单id
     * @param callBack        回调
     */
    abstract fun payOrder(context: WellebexBaseActivity?, pathJson: ParamMap, orderId: Long?, callBack: () -> Unit
    )

    /**
     * 选择支付渠道
     * @param activity WellebexBaseActivity
     * @param hosId 院区ID
     * @param callback 回调
     */
    abstract fun selectPayChannel(activity: WellebexBaseActivity?,
                                  hosId: Long?, callback: (String) -> Unit)

    /**
     * 获取支付码
     * @param context Context
     * @param patId 就诊人
     * @param listener 回调
     */
    abstract fun fetchPayCode(context: Context?,
                              patId: Long?, listener: IHttpRequestListener<String>?)

    /**
     * 查询用户信用预授权状态
     * @param activity Activity
     * @param hosId 院区ID
     * @param callback 回调
     */
    abstract fun checkCreditAuth(activity: WellebexBaseActivity?,
                                 hosId: Long?, callback: (Boolean) -> Unit)

    /**
     * 获取用户最新的信用预授权状态
     * @param context Context
     * @param hosId 院区ID
     * @param patId 就诊人
     * @param listener 回调
     */
    abstract fun authorizeCredit(context: Context?,
                                 hosId: Long?, patId: Long?, listener: IHttpRequestListener<CreditUserAuthHosRes>?)
}
