/*
 * Searches a theme list passed in by the launching screen and keeps a capped keyword history. Two
 * kinds of fragment share searchContainer: a history list created by reflection in addFragment,
 * and a result fragment that performSearch builds anew for each non-blank keyword. Typing, the
 * keyboard search action, the search button and history taps all lead to performSearch. Clearing
 * the box leads to showHistory, which hides results and shows the history again. fragmentManager
 * is filled lazily from supportFragmentManager by whichever method runs first.
 */
package com.wellebex.inquiry.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.inquiry.fragment.search.InquiryThemeSearchResultFragment
import com.wellebex.search.R
import com.wellebex.search.db.SearchHistoryDBUtils
import com.wellebex.search.entity.db.SearchHistoryThemeItemDB
import com.wellebex.search.fragment.SearchThemeHistoryListFragment
import com.wellebex.systemset.utils.SystemSetUtils
import com.wellebex.ui.edittext.CustomEditText
import listener.KeyWordClickListener

class OnlineThemeSearchActivity : WellebexBaseActivity() {

    //搜索编辑框
    @InjectView()
    protected var searchCvContent: CustomEditText? = null

    @InjectView()
    private var wellebexToolBar: Toolbar? = null

    //搜索按钮
    @InjectView()
    private var searchTV: TextView? = null

    //碎片管理器
    private var fragmentManager: FragmentManager? = null

    //历史记录的碎片
    private var historyFragment: SearchThemeHistoryListFragment? = null

    private var maxHistoryNum: Int = 0

    private var themes: List<String>? = ArrayList()
    private var selectedTheme: String? = null

    /**
     * Given to the history fragment. A tapped keyword becomes the box text and is searched at
     * once, which also saves it to history again.
     */
    private val historySelectListener = KeyWordClickListener { searchKey ->
        //将软键盘隐藏
        SystemSetUtils.hideKeyboard(this)
        //将查询的关键字显示在搜索编辑框内
        searchCvContent?.setText(searchKey)
        //光标移到末尾
        searchCvContent?.setSelection(searchKey.length)
        //进行搜索完成操作
        performSearch()
        //将软键盘隐藏
        SystemSetUtils.hideKeyboard(this)
    }

    override fun getLayoutId(): Int {
        return com.wellebex.inquiry.R.layout.hs_inquiry_activity_search_theme
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        showStateById(com.wellebex.inquiry.R.id.searchContainer)
        val emptyView = LayoutInflater.from(this)
            .inflate(R.layout.wellebex_view_empty_result, null)
        // This inflated layout becomes the empty-state view that performSearch selects with
        // emptyIndex when the keyword is blank.
        replaceEmptyView(emptyView)

        // Both values come from the launching intent; themes is null if the "themesData" extra is
        // absent.
        themes = intent.getStringArrayListExtra("themesData")
        selectedTheme = intent.getStringExtra("selectTheme")

        // Falls back to 5 history entries when the integer resource cannot be read.
        var num = 5
        try {
            num = resources.getInteger(R.integer.wellebex_search_history_num)
        } catch (e: Exception) {

        }
        maxHistoryNum = num

        // Must run before setHistoryClickListener below, because addFragment is what assigns
        // historyFragment. If reflective creation fails, historyFragment stays null and history
        // taps do nothing.
        addFragment(R.id.searchContainer, R.string.wellebex_search_theme_history_fragment)

        //设置查询完历史记录的点击事件
        historyFragment?.setHistoryClickListener(historySelectListener)

        //搜索框进行查询的监听
        searchCvContent?.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                //搜索之后收起键盘
                SystemSetUtils.hideKeyboard(this)
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        //不同条件自动判断展示哪个结果
        searchCvContent?.setAfterTextChangedListener {
            // Every change that leaves non-blank text runs a full search. Each keystroke therefore
            // saves a history entry and replaces the result fragment.
            if (StringUtils2.isEmpty(searchCvContent?.text.toString().trim())) {
                showHistory()
            } else {
                performSearch()
            }
        }
        //搜索按钮的点击响应
        searchTV?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                performSearch()
                //搜索之后收起键盘
                SystemSetUtils.hideKeyboard(this@OnlineThemeSearchActivity)
            }
        })
        postShowKeyboard()
    }

    /**
     * 显示历史记录
     */
    private fun showHistory() {
        if (fragmentManager == null) {
            fragmentManager = supportFragmentManager
        }
        val transaction = fragmentManager!!.beginTransaction()
        val fragments = fragmentManager!!.fragments
        // Result fragments are only hidden here; the next search removes them before adding its
        // own.
        for (fragment in fragments) {
            if (fragment is InquiryThemeSearchResultFragment) {
                // Result fragments are only hidden here. The next search removes them before
                // adding its own.
                transaction?.hide(fragment)
            }
        }

        //显示碎片
        historyFragment?.let {
            transaction?.show(it)
            // Refreshed so the list shows entries saved by searches since it was last visible.
            historyFragment?.refresh()
        }
        //提交改变
        transaction?.commit()
        postShowKeyboard()
    }

    /**
     * 执行搜索操作
     */
    private fun performSearch() {
        // Trimming with `it <= ' '` strips spaces and control characters from both ends.
        val keyWord    = searchCvContent?.text.toString().trim { it <= ' ' }
        if (!StringUtils2.isEmpty(keyWord)) {
            selectStateView(WellebexBaseActivity.contentIndex)

            val list = SearchHistoryDBUtils.getThemeHistoryList(maxHistoryNum)
            val size = list!!.size
            // Example: with maxHistoryNum 5 and 6 entries returned, list[4], the fifth entry, is
            // deleted before the new keyword is saved.
            if (size > maxHistoryNum) {
                //历史记录最大进行删除
                SearchHistoryDBUtils.deleteThemeHisItem(list[maxHistoryNum - 1])
            }

            //保存进行的搜索
            val itemDB = SearchHistoryThemeItemDB()
            itemDB.keyWord = keyWord
            SearchHistoryDBUtils.saveThemeSearchHistory(itemDB)
            //判断碎片管理者是否存在
            if (fragmentManager == null) {
                fragmentManager = supportFragmentManager
            }
            //新建搜索结果碎片的对象
            val fragment = InquiryThemeSearchResultFragment()
            //构建bundler传参
            val bundle    = Bundle()
            // The keyword and the full theme list reach the result fragment as arguments under
            // these two keys.
            bundle.putString("patientSearchkeyWord", keyWord)
            bundle.putStringArrayList("themesData", themes as ArrayList<String>?)
            //设置传参
            fragment.arguments = bundle
            //进行碎片的显示
            val fragmentTransaction1 = fragmentManager?.beginTransaction()
            //隐藏历史记录
            if (historyFragment != null && fragmentTransaction1 != null) {
                // Only the history fragment is hidden. Result fragments from earlier searches are
                // removed below before the new one is added.
                fragmentTransaction1.hide(historyFragment as SearchThemeHistoryListFragment)
            }
            // Removing earlier result fragments in the same transaction leaves only the new one in
            // the container, so repeated searches do not stack.
            fragmentManager?.fragments?.forEach {
                if (it is InquiryThemeSearchResultFragment) {
                    fragmentTransaction1?.remove(it)
                }
            }
            //添加搜索结果
            fragmentTransaction1?.add(R.id.searchContainer, fragment)
            //显示搜索结果
            fragmentTransaction1?.commit()
        } else {
            //将搜索的条件为空的提示性搜索提示语
            ToastHelper.showToast(this, resources.getString(R.string.wellebex_search_toast))
            //将焦点定位到搜索框上
            searchCvContent?.requestFocus()
            // A blank keyword shows the empty state and returns focus to the box; nothing is saved
            // to history.
            selectStateView(WellebexBaseActivity.emptyIndex)
        }
    }

    /**
     * 添加碎片
     *
     * @param resourceID 容器的id
     * @param pageID 碎片类名的字符串资源id
     */
    private fun addFragment(resourceID: Int, pageID: Int) {
        // The fragment class name comes from a string resource. Any failure in lookup,
        // instantiation or the cast is logged, and then no fragment is added.
        try {
            val pageName = resources.getString(pageID)
            if (fragmentManager == null) {
                fragmentManager = supportFragmentManager
            }
            val fragment = Class.forName(pageName).newInstance() as Fragment
            if (pageID == R.string.wellebex_search_theme_history_fragment) {
                historyFragment = fragment as SearchThemeHistoryListFragment
            }
            val transaction = fragmentManager?.beginTransaction()
            transaction?.add(resourceID, fragment)
            transaction?.commit()
        } catch (e: Exception) {
            AppManager.getInstance().logger.logException(e)
        }
    }

    override fun finish() {
        //关闭页面的时候，键盘收起
        SystemSetUtils.hideKeyboard(this)
        super.finish()
    }

    /**
     * 延迟将键盘显示
     */
    private fun postShowKeyboard() {
        // Runs after a 100 ms delay on the decor view. It is called at startup and every time the
        // history is shown again.
        window.decorView.postDelayed({ SystemSetUtils.showKeyboard(searchCvContent) }, 100)
    }

}
