/*
 * Shows the result of a submission whose outcome arrives in the route bundle. The injected success
 * flag picks the icon, the title, the description and what the right-hand button does. initEvents
 * injects the bundle values before anything reads them, then builds the buttons and the result
 * views. The activity registers as a user-status listener in initEvents and unregisters in
 * onDestroy. A login event closes the page, while a logout event does nothing.
 */
package com.wellebex.register.activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.config3.SysConfigCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.ArticleActionConstants
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.register.R
import com.wellebex.register.databinding.HsActivityHoubuResultBinding
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * 候补提交结果页。
 * 根据提交结果(success)展示不同描述文案，提示内容从配置读取。
 * success=true → 右边按钮"候补单详情"（跳文章详情）
 * success=false → 右边按钮"医生排班主页"（关闭当前页）
 */
@Route(path = "/register/HouBuResultActivity")
class HouBuResultActivity : YtBindingBaseActivity<HsActivityHoubuResultBinding>(), IUserStatusListener {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * 提交结果描述，成功时使用固定文案
     */
    @HsAutowired
    private var resultTip: String? = null

    /**
     * 跳转H5详情地址
     */
    @HsAutowired
    private var url: String? = null

    /**
     * 是否成功
     */
    @HsAutowired
    private var success: Boolean = true

    override fun getLayoutId(): Int = R.layout.hs_activity_houbu_result

    override fun initEvents() {
        // Must run before setupButtons and bindResultViews, since both read success, url and
        // resultTip. If the bundle lacks success, the field keeps its default of true and the page
        // shows the success layout.
        RouterFacade.injectWithBundle(this, intent.extras)
        setupToolbarBack(wellebexToolBar)
        // Paired with removeStatusListener in onDestroy, so the manager does not keep calling a
        // destroyed activity.
        WellebexUserManager.getInstance().addStatusListener(this)
        setupButtons()
        bindResultViews()
    }

    private fun setupButtons() {
        // The left button always goes home, whatever the result.
        binding.btnOneText.text = "返回首页"
        // 成功 → "候补单详情"； 失败 → "医生排班主页"
        binding.btnTwoText.text = if (success) "候补单详情" else "医生排班主页"

        binding.btnOneText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                startHomeActivity()
            }
        })
        binding.btnTwoText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // success is read when the click happens, which gives the same value injected in
                // initEvents.
                if (success) {
                    openArticleDetail()
                } else {
                    finish()
                }
            }
        })
    }

    private fun bindResultViews() {
        binding.resultIcon.setImageResource(if (success) R.drawable.hs_app_result_success_icon else R.drawable.hs_app_result_fail_icon)
        binding.resultTipText.text = if (success) "申请候补队列提交成功" else "申请候补队列提交失败"
        // 成功时使用固定提示文案
        if (success) resultTip = "正在候补中，请及时关注消息通知，获取挂号结果"
        // On success, resultTip has just been replaced by the fixed text, so a caller-supplied
        // resultTip appears only on failure. A null resultTip on failure leaves the description
        // blank.
        binding.tipDesText.text = resultTip

        // 提示内容从配置读取，为空时隐藏提示区域
        val hintContent: String? = SysConfigCache.getConfigValue(DynamicConfigEnum.HOUBU_REG_ORDER_RESULT_HINT)
        // A null or empty config value hides the whole tips area, but the text is still assigned
        // to the hidden view.
        binding.tipsLayout.visibility = if (hintContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tipContentText.text = hintContent
    }


    /**
     * 打开文章详情页(成功时"候补单详情")
     */
    private fun openArticleDetail() {
        val params = ParamMap()
        // The injected url is passed as is, so it is null if the bundle did not carry it.
        params.put("articlelUrl", url)
        params.put("articleTitle", "候补挂号单详情")
        startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.`val`(), params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener added in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this)
    }

    override fun createBinding(contentView: View): HsActivityHoubuResultBinding =
        HsActivityHoubuResultBinding.bind(contentView)

    override fun onBindingReady() {}

    override fun onLogout() {}

    override fun onLogin() {
        // A login event closes this result page.
        finish()
    }

}
