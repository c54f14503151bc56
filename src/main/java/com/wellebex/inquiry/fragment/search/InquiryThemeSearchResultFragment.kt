/*
 * Shows the themes passed in as arguments, with the search keyword highlighted, and lets the user
 * pick one to return to the calling activity. initViews first registers the list for the empty
 * state and installs the empty layout, so setupThemeList can then switch between content and empty
 * state by list size. A click marks the theme selected, strips the highlight and finishes the
 * activity with RESULT_OK and the plain theme under "selectTheme".
 */
package com.wellebex.inquiry.fragment.search

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.bridge.utils.HighlightHelper
import com.wellebex.inquiry.adapter.ThemeAdapter
import com.wellebex.search.R

class InquiryThemeSearchResultFragment : WellebexBaseFragment(), AdapterView.OnItemClickListener {
    @InjectView
    var listView: ListView? = null
        private set
    private var adapter: ThemeAdapter? = null
    private var selectTheme: String? = null
    private var patientSearchKeyWord: String? = null
    private var themes: List<String>? = ArrayList()
    private var filteredThemes: List<String>? = ArrayList()

    private fun setupThemeList() {
        val bundle = arguments
        selectTheme = if (bundle != null) bundle.getString("selectTheme") else null
        patientSearchKeyWord = if (bundle != null) bundle.getString("patientSearchkeyWord") else null
        themes = bundle?.getStringArrayList("themesData")
        // The adapter receives the highlighted list, so items read back from it still carry the
        // highlight.
        filteredThemes = HighlightHelper.highlightKeywords(themes, patientSearchKeyWord)
        val themeSize = filteredThemes!!.size
        // Any match shows the list; zero matches show the empty layout installed by showEmptyView.
        if (themeSize > 0) {
            selectStateView(contentIndex)
        } else {
            selectStateView(emptyIndex)
        }
        adapter = ThemeAdapter(activity, filteredThemes, selectTheme)
        listView?.adapter = adapter
        listView?.onItemClickListener = this@InquiryThemeSearchResultFragment
    }

    private fun showEmptyView() {
        val view = LayoutInflater.from(activity).inflate(R.layout.wellebex_view_empty_result, null)
        replaceEmptyView(view)
    }

    override fun getLayoutId(): Int {
        return com.wellebex.inquiry.R.layout.hs_inquiry_activity_theme_search_result
    }

    override fun initViews() {
        showEmptyForView(com.wellebex.inquiry.R.id.listView)
        showEmptyView()
        setupThemeList()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val theme = adapter?.getItem(position)
        adapter?.setSelectedTheme(theme)
        val intent = Intent()
        // Stripping the highlight hands back the theme text without the highlight markup.
        intent.putExtra("selectTheme", HighlightHelper.stripHighlight(theme!!))
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
