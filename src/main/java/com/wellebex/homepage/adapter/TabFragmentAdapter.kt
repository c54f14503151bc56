/*
 * Supplies ViewPager pages from a fragment list and a title list whose lengths may differ. The
 * page count is the larger of the two; extra positions get blank fragments or null titles. When
 * setData shrinks the count, getItemPosition reports every page as gone so the pager rebuilds
 * them. Only the current page is resumed.
 */
package com.wellebex.homepage.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.wellebex.homepage.R

class TabFragmentAdapter(private val fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var orderTitles: List<String?>? = null
    private var fragments: List<Fragment>? = null
    private var countChanged = false

    /**
     * A null list counts as defaultCount; for example, 3 titles and 2 fragments give 3.
     */
    private fun maxCount(orderTitles: List<String?>?, fragments: List<Fragment>?, defaultCount: Int = 0): Int {
        return (orderTitles?.size ?: defaultCount).coerceAtLeast(fragments?.size ?: defaultCount)
    }

    fun getFragmentAt(position: Int): Fragment? {
        // Rebuilds FragmentPagerAdapter's own tag format, so it finds a page only when the pager's
        // view id is R.id.viewPager.
        val tag = "android:switcher:" + R.id.viewPager + ":" + getItemId(position)
        return fragmentManager.findFragmentByTag(tag)
    }

    fun setData(fragments: List<Fragment>, orderTitles: List<String?>) {
        // Compares the old count with the new one; for example, 5 pages becoming 3 sets the flag,
        // and 2 becoming 4 clears it.
        countChanged = count > maxCount(orderTitles, fragments, 1)
        this.fragments = fragments
        this.orderTitles = orderTitles
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return maxCount(orderTitles, fragments)
    }

    override fun getItem(position: Int): Fragment {
        // A null fragment list or a position past its end gives a blank Fragment.
        return fragments?.getOrNull(position) ?: Fragment()
    }

    override fun getItemPosition(`object`: Any): Int {
        // The flag holds until the next setData, so every lookup until then drops the old pages.
        return if (countChanged) {
            POSITION_NONE
        } else {
            super.getItemPosition(`object`)
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return orderTitles?.getOrNull(position)
    }
}
