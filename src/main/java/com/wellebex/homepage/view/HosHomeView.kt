/*
 * Shows a header card built from a FunctionBlockRes. bindData first has prepareCustomData parse
 * the block's JSON configInfo into a ConfigHosEntity and cache it in customDataList. It then loads
 * the background and logo images and fills in the name, address and summary text. The two image
 * views are sized from the screen width the first time bindData touches them, so their proportions
 * follow the display rather than the layout file.
 */
package com.wellebex.homepage.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.alibaba.fastjson.JSON
import com.wellebex.base.util.DensityConverter
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpViewHosHomeBinding
import com.wellebex.homepage.entity.ConfigHosEntity
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

import java.io.Serializable

class HosHomeView : RelativeLayout {

    private val binding : HsHpViewHosHomeBinding = HsHpViewHosHomeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Background image options, created once on first use; the same colour resource is passed for
     * two of the three arguments.
     */
    private val bgOptions by lazy {
        val defaultColor = R.color.wellebex_app_color_divide_deeper
        ImageOptionsUtil.createDisplayOptions(
            0,
            defaultColor,
            defaultColor
        )
    }
    private val hosBgIV by lazy {
        binding.hosBgIV.let {
            val params = it.layoutParams
            // The height is 400/750 of the screen width; a 1080 px wide screen gives 400 * 1080 /
            // 750 = 576 px.
            params.height = (400f * DensityConverter.getScreenWidth() / 750f).toInt()
            it.layoutParams = params
            return@lazy it
        }
    }
    private val hosLogoIV by lazy {
        binding.hosLogoIV.let {
            val params = it.layoutParams
            // A square view at 88/750 of the screen width: 1080 px gives 126.72, truncated to 126
            // for both height and width.
            params.height = (88f * DensityConverter.getScreenWidth() / 750f).toInt()
            params.width = params.height
            it.layoutParams = params
            return@lazy it
        }
    }

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun release() {

    }

    private fun prepareCustomData(res: FunctionBlockRes) {
        // A non-null customDataList, even an empty one, means parsing already happened, so the
        // cached result is reused.
        if (res.customDataList != null) {
            return
        }

        val configInfo = res.configInfo
        // A blank configInfo returns without storing a list, so the check runs again on every
        // bind.
        if (configInfo.isNullOrBlank()) {
            return
        }

        // Malformed JSON gives null instead of throwing; an empty list is then stored, so the bad
        // string is not parsed again.
        val config = runCatching {
            JSON.parseObject(configInfo, ConfigHosEntity::class.java)
        }.getOrNull()
        // A blank hosName falls back to the block's title.
        if (config != null && config.hosName.isNullOrBlank()) {
            config.hosName = res.blockTitle
        }

        res.customDataList = mutableListOf<Serializable>().apply {
            if (config != null) {
                add(config)
            }
        }
    }

    fun bindData(res: FunctionBlockRes?, options: DisplayImageOptions?) {
        val data = res ?: return
        prepareCustomData(data)
        val customDataList = data.customDataList
        // Index 0 holds the config when present; an empty list or another element type gives null,
        // and every later step accepts a null config.
        val config = customDataList?.getOrNull(0) as? ConfigHosEntity
        ImageLoader.getInstance()
            .displayImage(config?.headPic, hosBgIV, bgOptions)
        ImageLoader.getInstance().displayImage(config?.logoPic, hosLogoIV, options)
        binding.hosNameTV.text = config?.hosName
        // The address row is hidden for null or blank text1; the !! below is reached only after
        // this check has proved config non-null.
        if (config?.text1.isNullOrBlank()) {
            binding.addressTV.visibility = View.GONE
        } else {
            binding.addressTV.visibility = View.VISIBLE
            val text = config!!.text1
            binding.addressTV.text = text
        }
        // text2 controls both the summary and its divider, and is rendered as HTML.
        if (config?.text2.isNullOrBlank()) {
            binding.summaryTV.visibility = View.GONE
            binding.dividerView.visibility = View.GONE
        } else {
            binding.summaryTV.visibility = View.VISIBLE
            binding.dividerView.visibility = View.VISIBLE
            val text = config!!.text2
            binding.summaryTV.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //API 24
                    Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(text)
                }
        }
    }
}
