/*
 * Shows the outcome of a recharge payment. After the route arguments are injected, it queries the
 * payment detail for the given charge and fills in the result image, the action links and the
 * order fields from the response. The recharge type string steers most choices by literal
 * comparison with "meal" and "hospitalization": it picks the hint text, the remainder title and
 * which follow-up links are visible. patientAccId starts as the routed value and is replaced by
 * the response's accessPatId, so once loading has finished the balance page and the order-guide
 * lookup use the server value. The page registers as a user status listener while alive and closes
 * itself on login.
 */
package com.wellebex.recharge.activity

import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import app.config3.SysConfigCache
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.ArticleActionConstants
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.recharge.R
import com.wellebex.recharge.databinding.HsActivityRechargePayResultBinding
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.RechargeRequest
import com.wellebex.systemset.netbiz.response.recharge.PayDetailRes
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

@Route(path = "/recharge/RechargePayResultActivity")
class RechargePayResultActivity : YtBindingBaseActivity<HsActivityRechargePayResultBinding>(), IUserStatusListener, Toolbar.OnMenuItemClickListener {
    @InjectView
    private val wellebexToolBar: Toolbar?=null
    /**
     * Compared literally with "meal" and "hospitalization". Any other value, null included, gets
     * the hospitalized hint, and the status branches that check for "meal" hide their meal-only
     * links.
     */
    @HsAutowired
    private val rechargeType:String?=null

    @HsAutowired
    private val chargeId: Long?=null

    /**
     * Read from the "patId" key rather than the field name, and forwarded under the same key to
     * the balance page.
     */
    @HsAutowired(name = "patId")
    private val patientIdLong: Long?=null

    @HsAutowired
    private val patientId:String?=null

    @HsAutowired
    private val patientName:String?=null

    @HsAutowired
    private val patientIDCard:String?=null

    /**
     * Only a value starting with "-1" reveals the receipt entry, once the payment detail has
     * loaded.
     */
    @HsAutowired
    private val admState:String?=null

    /**
     * A var because showReceiptEntry overwrites it with the response's accessPatId; clicks made
     * before the detail arrives use the routed value.
     */
    @HsAutowired
    private var patientAccId:String?=null

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_recharge_pay_result
    }

    override fun initEvents() {
        // Runs first so that the @HsAutowired fields hold the caller's extras before initViews
        // reads them.
        RouterFacade.injectWithBundle(this,intent.extras)
        setupToolbarBack(wellebexToolBar)
        // Clears the back arrow set just above, leaving the home menu item and the finish link as
        // the ways out.
        wellebexToolBar?.navigationIcon = null
        wellebexToolBar?.inflateMenu(R.menu.wellebex_menu_home)
        wellebexToolBar?.setOnMenuItemClickListener(this)
        // Paired with removeStatusListener in onDestroy; while registered, onLogin closes this
        // page.
        WellebexUserManager.getInstance().addStatusListener(this)
        initViews()
    }

    private fun initViews() {
        val remindInfo: String?

        if(rechargeType == "meal")
            // Only "meal" selects the meal hint; every other type, null included, falls to the
            // hospitalized hint below.
            remindInfo = SysConfigCache.getConfigValue(DynamicConfigEnum.MEALRECHARGE_PAY_RESULT_HINT)
        else
            remindInfo = SysConfigCache.getConfigValue(DynamicConfigEnum.HOSPITALIZED_RECHARGE_PAY_RESULT_HINT)

        if(rechargeType == "hospitalization")
            binding.payInfo.remainderTitleText.text =  resources.getString(R.string.hs_recharge_recharge_hos_remainder_result)

        // With no configured hint, the notice view keeps whatever its layout gives it.
        if(!StringUtils2.isEmpty(remindInfo)){
            binding.noticeView.setContent(remindInfo)
        }

        binding.payStatus.finishText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                finish()
            }
        })

        binding.payStatus.balanceQueryText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Forwards the identity fields unchanged, except patientAccId, which may already
                // hold the server value written by showReceiptEntry.
                RouterFacade.build("/recharge/RechargeBalanceActivity")
                        .withString("rechargeType",rechargeType)
                        .withString("patientId",patientId)
                        .withLong("patId",patientIdLong)
                        .withString("patientAccId",patientAccId)
                        .withString("patientName",patientName)
                        .withString("patientIDCard",patientIDCard)
                        .navigation()
            }
        })
        binding.payStatus.goOrderText.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(view: View) {
                openGoOrderArticle()
            }
        })

        // Called last, after every link listener is set, so the response only has to change
        // images, visibility and text.
        loadPayDetail()
    }

    /**
     * 查询文章地址并打开文章页
     */
    private fun openGoOrderArticle() {
        // The progress shown here is dismissed in both callbacks; a failure or an empty address
        // ends with no navigation and no message.
        showProgress(this)
        RechargeRequest.queryAccessRecord(this, patientAccId, object :
                IHttpRequestListener<String> {
            override fun onSuccess(res: String?, list: List<String>?, msg: String?) {
                dismissProgress()
                if (!StringUtils2.isEmpty(res)) {
                    // The returned string is passed as the article address, with the go-order
                    // string as its title.
                    val params = ParamMap()
                    params.put("articlelUrl", res)
                    params.put(
                            "articleTitle",
                            getString(R.string.hs_recharge_recharge_goorder)
                    )
                    startActivityByActionWithParams(
                            ArticleActionConstants.ACTION_ARTICLE_MODULE.`val`(),
                            params
                    )
                }
            }

            override fun onFail(code: String?, msg: String?) {
                dismissProgress()
            }
        })
    }

    /**
     * Opens the receipt address from the loaded detail in the article module; unlike the go-order
     * link, it passes no title.
     */
    inner class ReceiptClickListener(private val res:PayDetailRes,private val activity: RechargePayResultActivity) : DebouncedClickListener() {

        override fun onDebouncedClick(view: View) {
            val params = ParamMap()
            params.put("articlelUrl", res.receiptNoUrl)
            activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.`val`(), params)
        }

    }

    override fun onBindingReady() {
    }

    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    override fun createBinding(contentView: View) = HsActivityRechargePayResultBinding.bind(contentView)

    override fun onDestroy() {
        super.onDestroy()
        WellebexUserManager.getInstance().removeStatusListener(this)
    }


    private fun loadPayDetail() {
        // queryPayDetail is keyed by rechargeType and chargeId. A null result or a failure only
        // hides the progress and leaves the layout in its initial state.
        showProgress(this)
        RechargeRequest.queryPayDetail(this,rechargeType, chargeId ,object :
            IHttpRequestListener<PayDetailRes> {
            override fun onSuccess(res: PayDetailRes?, list: List<PayDetailRes>?, msg: String?) {
                dismissProgress()
                if(res != null) {
                    // updateResultView runs before showReceiptEntry, which then replaces
                    // patientAccId for later clicks.
                    updateResultView(res)
                    showReceiptEntry(res)
                }
            }

            override fun onFail(code: String?, msg: String?) {
                dismissProgress()
            }
        })
    }

    private fun showReceiptEntry(res: PayDetailRes) {
        patientAccId =  res.accessPatId
        // The receipt link is revealed only for admState values such as "-1" or "-12". A null
        // value or any other value shows no toast and leaves the link as the layout set it.
        if(admState?.startsWith("-1") == true && !TextUtils.isEmpty(admState)){
            ToastHelper.showToast("请查看医嘱导诊单")
            binding.payStatus.receiptNoText.visibility = View.VISIBLE
            binding.payStatus.receiptNoText.setOnClickListener(ReceiptClickListener(res,this))
        }
    }

    private fun updateResultView(res: PayDetailRes) {
        // A null status shows the fail image and both links whatever the recharge type, and skips
        // every detail field, so those rows stay as the layout set them.
        if (res.orderStatus == null) {
            binding.payStatus.rechResultImage.setBackgroundResource(R.drawable.wellebex_common_fail)
            binding.payStatus.balanceQueryText.visibility = View.VISIBLE
            binding.payStatus.goOrderText.visibility = View.VISIBLE
        } else {
            // A code not listed here, such as 7, matches no branch: the image and links keep their
            // current state, while the fields below are still filled.
            when (res.orderStatus) {
                0, 3, 4, 5, 6, 8, 9 -> {
                    binding.payStatus.rechResultImage.setBackgroundResource(R.drawable.wellebex_common_fail)
                    binding.payStatus.balanceQueryText.visibility = if (rechargeType == "meal") View.VISIBLE else View.GONE
                    binding.payStatus.goOrderText.visibility = if (rechargeType == "meal") View.VISIBLE else View.GONE
                }

                2 ->{
                    binding.payStatus.rechResultImage.setBackgroundResource(R.drawable.wellebex_common_success)
                    binding.payStatus.balanceQueryText.visibility = if (rechargeType == "meal") View.VISIBLE else View.GONE
                    binding.payStatus.goOrderText.visibility = if (rechargeType == "meal") View.VISIBLE else View.GONE
                }

                //处理中时显示处理中背景图
                1 ->{
                // Unlike the other branches, pending always hides the balance link, even for meal
                // recharges.
                binding.payStatus.rechResultImage.setBackgroundResource(R.drawable.wellebex_mealrecharge_result_handling)
                binding.payStatus.balanceQueryText.visibility = View.GONE
                binding.payStatus.goOrderText.visibility = if (rechargeType == "meal") View.VISIBLE else View.GONE }
            }

            // Each field pair hides its row and writes an empty string when the value is null or
            // empty, so an empty value never leaves text from the layout showing.
            binding.payStatus.rechResultText.visibility =  if(StringUtils2.isEmpty(res.orderStatusText)) View.GONE else  View.VISIBLE
            binding.payStatus.rechResultText.text =  if(StringUtils2.isEmpty(res.orderStatusText)) "" else  res.orderStatusText
            binding.payStatus.rechResultTipText.visibility = if(StringUtils2.isEmpty(res.resultExplainText)) View.GONE else View.VISIBLE
            binding.payStatus.rechResultTipText.text =  if(StringUtils2.isEmpty(res.resultExplainText)) "" else  res.resultExplainText
            binding.payInfo.accountTypeLayout.visibility =  if(StringUtils2.isEmpty(res.patCardTypeString)) View.GONE else View.VISIBLE
            binding.payInfo.accountTypeText.text = if(StringUtils2.isEmpty(res.patCardTypeString)) "" else  res.patCardTypeString
            binding.payInfo.patIdLayout.visibility = if(StringUtils2.isEmpty(res.accessPatId)) View.GONE else View.VISIBLE
            binding.payInfo.patIdText.text =  if(StringUtils2.isEmpty(res.accessPatId)) "" else  res.accessPatId
            binding.payInfo.payFeeLayout.visibility = if(StringUtils2.isEmpty(res.chargeFeeString)) View.GONE else View.VISIBLE
            binding.payInfo.payFeeText.text =  if(StringUtils2.isEmpty(res.chargeFeeString)) "" else  res.chargeFeeString
            binding.payInfo.payOrderNoLayout.visibility = if(StringUtils2.isEmpty(res.accessChargeId)) View.GONE else View.VISIBLE
            binding.payInfo.payOrderNoText.text =  if(StringUtils2.isEmpty(res.accessChargeId)) "" else  res.accessChargeId
            binding.payInfo.rechargeTimeLayout.visibility = if(StringUtils2.isEmpty(res.chargeTime)) View.GONE else View.VISIBLE
            binding.payInfo.rechargeTimeText.text =  if(StringUtils2.isEmpty(res.chargeTime)) "" else  res.chargeTime
            binding.payInfo.payTypeLayout.visibility = if(StringUtils2.isEmpty(res.channelText)) View.GONE else View.VISIBLE
            binding.payInfo.payTypeText.text =  if(StringUtils2.isEmpty(res.channelText)) "" else  res.channelText
            binding.payInfo.remainderLayout.visibility = if(StringUtils2.isEmpty(res.balanceString)) View.GONE else View.VISIBLE
            // The balance gets a currency prefix, so "12.50" shows as "¥ 12.50".
            binding.payInfo.remainderText.text =  if(StringUtils2.isEmpty(res.balanceString)) "" else  "¥ ${res.balanceString}"
        }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The method returns false even after starting the home page for the home item.
        if(item != null && item.itemId == R.id.toolbarHomeBtn)
            startHomeActivity()
        return false
    }
}
