/*
 * Shows the balance of a patient's recharge account, queried once when the activity starts, and
 * offers three follow-up actions: return home, continue recharging and open an ordering page.
 * initEvents first fills the annotated fields from the intent extras, then sets up the toolbar and
 * menu, registers for user status events and calls initViews, which starts the query and attaches
 * the click listeners. The query result is kept in balanceQueryRes so that the continue-recharge
 * route and the record menu item can pass it on. A login event closes the screen, and the status
 * listener is removed in onDestroy.
 */
package com.wellebex.recharge.activity

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.ArticleActionConstants
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.recharge.R
import com.wellebex.recharge.databinding.HsActivityRechargeBalancequeryBinding
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.RechargeRequest
import com.wellebex.systemset.netbiz.response.recharge.BalanceQueryRes
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import app.config3.SysConfigCache

/**
 * 充值余额查询
 */
@Route(path = "/recharge/RechargeBalanceActivity")
class RechargeBalanceActivity : YtBindingBaseActivity<HsActivityRechargeBalancequeryBinding>(),
    IUserStatusListener, Toolbar.OnMenuItemClickListener {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    private var rechargeType: String? = null /*充值类型*/

    @HsAutowired
    private var patientName: String? = null //就诊人姓名

    /**
     * Injected from the "patId" extra under a different field name, and sent on under the same key
     * when recharging continues.
     */
    @HsAutowired(name = "patId")
    private var patientIdLong: Long? = null //病人id Long

    @HsAutowired
    private var patientId: String? = null //病人id string

    @HsAutowired
    private var patientIDCard: String? = null //病人身份证

    @HsAutowired
    private /*病人的充值卡的Id*/
    var patientAccId: String? = null

    /**
     * Stays null until queryBalance gets a non-null result, and it is only replaced, never
     * cleared. The continue-recharge and record actions then pass null.
     */
    private var balanceQueryRes: BalanceQueryRes? = null /*查询余额返回的bean*/


    /**
     * 查询下单页面地址并打开
     */
    private fun requestGoOrderUrl() {
        // The progress shown here is dismissed in both onSuccess and onFail, so it closes on every
        // outcome.
        showProgress(this)
        RechargeRequest.queryAccessRecord(this, patientAccId, object : IHttpRequestListener<String> {
            override fun onSuccess(res: String?, resultSet: List<String>?, message: String?) {
                dismissProgress()
                // Only a non-empty URL opens the article page. An empty success result, like a
                // failure, just closes the progress and leaves the user here.
                if (StringUtils2.isEmpty(res).not()) {
                    // The article module receives the URL and the title through this map.
                    val paramMap = com.wellebex.abs.param.ParamMap()
                    paramMap.put("articlelUrl", res)
                    paramMap.put("articleTitle", getString(R.string.hs_recharge_recharge_goorder))
                    startActivityByActionWithParams(
                        ArticleActionConstants.ACTION_ARTICLE_MODULE.`val`(),
                        paramMap
                    )
                }
            }

            override fun onFail(errorCode: String?, message: String?) {
                dismissProgress()
            }
        })
    }


    private fun initViews() {
        // The query is asynchronous and the listeners are attached right after it starts, so the
        // buttons below can be tapped while balanceQueryRes is still null.
        queryBalance()//查询余额
        // The hint keeps its layout default unless the dynamic config returns a non-empty value.
        val hints = SysConfigCache.getConfigValue(DynamicConfigEnum.MEALRECHARGE_BALANCE_QUERY_HINT)
        if (StringUtils2.isEmpty(hints).not()) {
            this.binding.balanceQueryNV.setContent(hints)
        }
        //返回操作
        this.binding.finishTV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                startHomeActivity()
            }
        })

        //继续充值
        this.binding.contRecharTV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Forwards every injected extra plus the last balance result, so the main recharge
                // screen opens for the same patient and account.
                RouterFacade.build("/recharge/RechargeMainActivity")
                    .withString("patientId", patientId)
                    .withString("patientIDCard", patientIDCard)
                    .withString("patientName", patientName)
                    .withString("patientAccId", patientAccId)
                    .withLong("patId", patientIdLong)
                    .withString("rechargeType", rechargeType)
                    .withObject("balanceQuery", balanceQueryRes).navigate()
            }
        })

        //打开下单页面
        this.binding.goOrderTV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                requestGoOrderUrl()
            }
        })
    }

    /**
     * 查询余额
     */
    private fun queryBalance() {
        showProgress(this)
        RechargeRequest.queryBalance(
            this,
            rechargeType,
            true,
            patientAccId,
            patientName,
            patientIDCard,
            object : IHttpRequestListener<BalanceQueryRes> {
                override fun onSuccess(res: BalanceQueryRes?, resultSet: List<BalanceQueryRes>?, message: String?) {
                    dismissProgress()
                    // A null result leaves every row in its layout state and keeps the previous
                    // balanceQueryRes.
                    if (res != null) {
                        balanceQueryRes = res
                        // The name row is hidden only when both the name and the ID card are
                        // empty. If just one is present, the other TextView is set to the empty
                        // value. The ID card number is masked before display.
                        if (StringUtils2.isEmpty(res.patName) && StringUtils2.isEmpty(res.idCardNo)) {
                            binding.patNameLayout.setVisibility(View.GONE)
                            binding.patNameView.setVisibility(View.GONE)
                        } else {
                            binding.patNameLayout.setVisibility(View.VISIBLE)
                            binding.patNameView.setVisibility(View.VISIBLE)
                            binding.patNameTV.setText(res.patName)
                            binding.patIDCardTV.setText(DataMaskUtil.maskIdCard(res.idCardNo))
                        }

                        // The rows below follow the same rule: hidden when their field is empty,
                        // otherwise shown with the value.
                        if (StringUtils2.isEmpty(res.accessPatId)) {
                            binding.patIDLayout.setVisibility(View.GONE)
                            binding.patIDView.setVisibility(View.GONE)
                        } else {
                            binding.patIDLayout.setVisibility(View.VISIBLE)
                            binding.patIDView.setVisibility(View.VISIBLE)
                            binding.patIDCotentTV.setText(res.accessPatId)
                        }

                        if (StringUtils2.isEmpty(res.patCardTypeString)) {
                            binding.accountTypeLayout.setVisibility(View.GONE)
                            binding.accountTypeView.setVisibility(View.GONE)
                        } else {
                            binding.accountTypeLayout.setVisibility(View.VISIBLE)
                            binding.accountTypeView.setVisibility(View.VISIBLE)
                            binding.aTypeContentTV.setText(res.patCardTypeString)
                        }

                        // Unlike the rows above, the balance row hides only its layout and has no
                        // separator view to hide. The amount is inserted into a string resource.
                        if (StringUtils2.isEmpty(res.balanceString)) binding.balanceLayout.setVisibility(View.GONE)
                        else {
                            binding.balanceLayout.setVisibility(View.VISIBLE)
                            binding.balContentTV.setText(
                                getString(
                                    R.string.hs_recharge_recharge_balance,
                                    res.balanceString
                                )
                            )
                        }

                        if (StringUtils2.isEmpty(res.nowTime)) binding.balaQueryTimeTV.setVisibility(View.GONE)
                        else {
                            binding.balaQueryTimeTV.setVisibility(View.VISIBLE)
                            binding.balaQueryTimeTV.setText(
                                getString(
                                    R.string.hs_recharge_rrecharge_querytime,
                                    res.nowTime
                                )
                            )
                        }
                    }
                }

                override fun onFail(errorCode: String?, message: String?) {
                    dismissProgress()
                }
            })
    }

    protected override fun getLayoutId(): Int = R.layout.hs_activity_recharge_balancequery

    protected override fun initEvents() {
        // Must run before initViews, which reads rechargeType, patientAccId, patientName and
        // patientIDCard for the query and the routes.
        RouterFacade.injectWithBundle(this, this.intent.getExtras())

        setupToolbarBack(wellebexToolBar)

        // Paired with the removal in onDestroy, so the manager stops calling this activity once it
        // is destroyed.
        WellebexUserManager.getInstance().addStatusListener(this)

        wellebexToolBar!!.inflateMenu(R.menu.hs_recharge_record)
        wellebexToolBar!!.setOnMenuItemClickListener(this)
        initViews()
    }

    /**
     * Any login event closes this screen; logout events are ignored.
     */
    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    override fun createBinding(view: View): HsActivityRechargeBalancequeryBinding {
        return HsActivityRechargeBalancequeryBinding.bind(view)
    }

    override fun onBindingReady() {
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.getItemId() == R.id.toolbarRecharRecordBtn) {
                // Passes the accessPatId from the last balance result as "patientAccId", not the
                // injected patientAccId field. Before a successful query it sends null.
                RouterFacade.build("/recharge/RechargeRecordActivity")
                    .withString("rechargeType", rechargeType)
                    .withString("patientAccId",if (balanceQueryRes != null) balanceQueryRes!!.accessPatId else null )
                    .navigate()
            }
        }
        // Returns false for every item, including the one handled above, so each click is reported
        // as not consumed.
        return false
    }
}
