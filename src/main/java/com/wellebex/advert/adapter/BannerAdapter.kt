/*
 * Pager adapter that shows a list of banner items as image pages, each loaded through ImageLoader
 * from a cover url. Items may be BannerInfoRes or AccurateAdRes, and any other Serializable gets a
 * null url. Clicking a page passes its original item to the registered listener. setBanners
 * replaces the whole list, and because getItemPosition returns POSITION_NONE, every page is
 * rebuilt after a change.
 */
package com.wellebex.advert.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.wellebex.advert.R
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.advert.BannerInfoRes
import com.wellebex.ui.loopviewpager.SimplePagerAdapter
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.Serializable

class BannerAdapter(private val displayOptions: DisplayImageOptions?) : SimplePagerAdapter() {
    private val banners: MutableList<Serializable> = ArrayList()
    private var clickListener: ((Serializable) -> Unit)? = null

    fun setBanners(list: List<Serializable>?) {
        banners.clear()
        // A null list leaves the pager empty.
        if (list != null) {
            banners.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return banners.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without a parent; addView below attaches it with width and height
        // -1, which is MATCH_PARENT.
        val view = LayoutInflater.from(container.context).inflate(R.layout.hs_ad_item_banner, null)
        // An out-of-range position still adds and returns a blank page, so the pager always gets a
        // view back.
        if (position < banners.size) {
            val imageView = view.findViewById<ImageView>(R.id.imageView)
            val banner = banners[position]
            val url = when (banner) {
                is BannerInfoRes -> {
                    banner.cover
                }
                is AccurateAdRes -> {
                    banner.adCoverUrl
                }
                else -> null
            }
            ImageLoader.getInstance().displayImage(url, imageView, displayOptions)
            // The listener is read at click time, so setClickListener can be called after pages
            // already exist.
            view.setOnClickListener { clickListener?.invoke(banner) }
        }
        container.addView(view, -1, -1)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    // Always recreate pages so that data changes are shown
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    fun setClickListener(listener: ((Serializable) -> Unit)?) {
        clickListener = listener
    }
}
