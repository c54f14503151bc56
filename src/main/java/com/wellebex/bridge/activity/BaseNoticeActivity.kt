/*
 * Shows a notice page whose content is fetched by id and rendered in a web view, and lets the user
 * go to the next step only after ticking an agreement checkbox. Subclasses supply the title,
 * notice id, texts and hint through abstract properties, and supply initContent and onNextClick.
 * initEvents registers the page as a user-status listener, calls initContent and then initViews,
 * which reads those properties and starts the request. onDestroy removes the listener, and a login
 * event closes the page.
 */
package com.wellebex.bridge.activity

import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.base.view.RoundCornerButton
import com.wellebex.bridge.R
import com.wellebex.bridge.netbiz.request.ConsultNetRequest
import com.wellebex.bridge.view.CustomWebView
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager

/**
 * 基础须知页面类
 * 提供须知页面的通用功能，包括用户登录状态监听、顶部导航栏设置、初始化等
 */
abstract class BaseNoticeActivity : WellebexBaseActivity(), IUserStatusListener {

    @InjectView
    var regBacknoLayout: LinearLayout? = null
        private set

    @InjectView
    var regBtnSureback: RoundCornerButton? = null
        private set

    /**
     * The cancel button closes the page through a debounced listener set in initViews, without
     * calling onNextClick.
     */
    @InjectView
    var regBtnCancel: RoundCornerButton? = null
        private set

    //须知内容WebView
    @InjectView
    var noticeWebView: CustomWebView? = null
        private set

    //同意须知勾选框
    @InjectView
    var noticeCheckBtn: CheckBox? = null
        private set

    //下一步按钮
    @InjectView
    var noticeNextBtn: RoundCornerButton? = null
        private set

    //顶部导航栏
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_notice
    }

    /**
     * Subclass data from initContent is set up before initViews reads the abstract texts and
     * noticeId, so a subclass can fill those properties in initContent.
     */
    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)

        // 注册用户登录回调
        WellebexUserManager.getInstance().addStatusListener(this)

        //启用失败视图
        noticeWebView?.useFailView = true

        // Runs before initViews, which starts the request whose callbacks later switch between the
        // content and fail state views.
        showStateById(R.id.noticeWebView)

        //子类数据
        initContent()

        //初始化控件
        initViews()
    }

    /**
     * 供子类扩展的空实现
     */
    open fun onExtraSetup() {

    }

    /**
     * 初始化相关控件
     */
    private fun initViews() {
        //设置Title
        setTitleText(titleText)
        //请求须知内容
        loadNotice(noticeId)
        //同意须知勾选按钮
        noticeCheckBtn?.text = noticeCheckText
        //下一步按钮文字
        noticeNextBtn?.setButtonText(nextButtonText)

        //下一步
        noticeNextBtn?.setOnClickListener(object : DebouncedClickListener() {
            // A missing or unticked checkbox shows the subclass hint and stops here, so
            // onNextClick is reached only when the box is ticked.
            override fun onDebouncedClick(view: View?) {
                if (noticeCheckBtn == null || !noticeCheckBtn!!.isChecked()) {
                    ToastHelper.showToast(uncheckedHint)
                    return
                }
                onNextClick()
            }
        })
        regBtnCancel?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                finish();
            }
        })

        //回退按钮文字
        if (!TextUtils.isEmpty(backButtonText)) {
            // A null text counts as empty too, so the layout's own button text stays.
            regBtnSureback?.setButtonText(backButtonText)
        }
    }

    /**
     * 请求须知内容
     * @param noticeId 须知id
     */
    private fun loadNotice(noticeId: String?) {
        // The progress indicator shown here is dismissed in both the success and the failure
        // callback.
        showProgress(this)
        //请求须知内容
        ConsultNetRequest.getPageConfig(this, noticeId, object : IHttpRequestListener<String> {
            // Only the raw result string reaches the web view; sessionList and bizContent are
            // ignored.
            override fun onSuccess(result: String?, sessionList: List<String>?, bizContent: String?) {
                dismissProgress()
                //切换到内容视图
                selectStateView(WellebexBaseActivity.contentIndex)
                //刷新WebView
                noticeWebView?.loadContent(result)
            }

            // errno and msg are not shown to the user; the fail view itself becomes the retry
            // control.
            override fun onFail(errno: String?, msg: String?) {
                dismissProgress()
                //显示失败视图，点击触发重新加载
                selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(object : DebouncedClickListener() {
                    // Retrying calls loadNotice with the same id, which shows progress again; each
                    // failure sets a new listener on the returned view, replacing the previous
                    // one.
                    override fun onDebouncedClick(v: View) {
                        loadNotice(noticeId)
                    }
                })

            }
        })
    }

    /**
     * 获取顶部title文本
     * @return 返回文本
     */
    abstract val titleText: String?

    /**
     * 获取须知id，用来请求须知内容
     * @return 返回须知id
     */
    abstract val noticeId: String?

    /**
     * 获取勾选框文案
     * @return 返回文案
     */
    abstract val noticeCheckText: String?

    /**
     * 获取"下一步"按钮文案
     * @return 返回文案
     */
    abstract val nextButtonText: String?

    /**
     * 获取回退按钮文案（为空时不修改按钮文字）
     * @return 返回文案
     */
    abstract val backButtonText: String?

    /**
     * 获取未勾选提示文案
     * @return 返回文案
     */
    abstract val uncheckedHint: String?

    /**
     * 初始化子类数据
     */
    abstract fun initContent()

    /**
     * 点击下一步按钮后进入子类实现方法
     */
    abstract fun onNextClick()

    /**
     * 登录后执行操作
     */
    override fun onLogin() {
        // Any login while this page is alive closes it, whatever the checkbox state.
        finish()
    }

    /**
     * 退出登录后执行操作
     */
    override fun onLogout() {
        // 默认空实现
    }

    /**
     * 页面销毁移除用户登录状态监听器
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addStatusListener in initEvents; without it the user manager would keep
        // calling back into a destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(this)
    }
}
