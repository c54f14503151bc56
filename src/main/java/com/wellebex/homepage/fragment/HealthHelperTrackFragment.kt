/*
 * Shows a patient's visit track as at most two item rows, or a status-specific empty or error
 * panel with an optional action button. State comes from the fragment arguments when views are set
 * up, and later from updateTrackStatus. Both fill mainTrackList and trackStatus and then rebuild
 * the rows through renderTrackList. Clicks on the action button, the "more" label and each row all
 * go to the one callback passed to setCallback. Button and row clicks pass their View with a tag,
 * while the "more" click passes the view's id. formatTime turns each row's update time into a
 * today, yesterday or full-date label.
 */
package com.wellebex.homepage.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.base.view.RoundCornerButton
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.homepage.R
import com.wellebex.homepage.listener.FragmentTrackListener
import com.wellebex.netbus.response.homepage.healthhelper.HealthHelperTrackRes
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HealthHelperTrackFragment : WellebexBaseFragment(), FragmentTrackListener {

    @InjectView
    var mainHhLLempty: View? = null // 空布局
    @InjectView
    var hhTvDesc: TextView? = null // 提示描述
    @InjectView
    var mainFragRbGoHandleCard: RoundCornerButton? = null // 按钮
    @InjectView
    var mainHhLLContent: LinearLayout? = null // 内容
    @InjectView
    var mainHhTrackLLTvMore: TextView? = null // 更多
    @InjectView
    var hhIvEmpty: ImageView? = null  // 空布局图标

    /**
     * Stays uninitialised when the fragment has no arguments, so renderTrackList checks
     * isInitialized before reading it.
     */
    private lateinit var mainTrackList: List<HealthHelperTrackRes.TrackBean> // 就诊 流程

    /**
     * Receives either a tagged View or an Int view id, depending on which control was clicked.
     */
    private var clickCallback: ((Any?) -> Unit)? = null
    /**
     * Values 1 to 6 select a panel in updateEmptyView; the default 0 matches none of them.
     */
    private var trackStatus:Int = 0

    override fun getLayoutId(): Int {
        return R.layout.hs_hp_fragment_health_helper_track
    }

    /**
     * readArguments must run before renderTrackList so the first render uses the passed list and
     * status; listeners are bound once here.
     */
    override fun initViews() {
        readArguments()
        bindClickListeners()
        renderTrackList()
    }

    //更新就诊流程状态
    override fun updateTrackStatus(
        trackList: ArrayList<Serializable>?,
        docList:ArrayList<Serializable>?,
        hhFragTrackStatus: Int?,
        hhFragDocStatus: Int?
    ) {
        // A null list becomes empty, so the status panel still updates while all rows are cleared.
        mainTrackList = (trackList ?: ArrayList()) as List<HealthHelperTrackRes.TrackBean>
        // A missing status falls back to 6, the network-error panel.
        trackStatus = hhFragTrackStatus ?: 6
        renderTrackList()
    }

    //更新空布局显示状态
    private fun updateEmptyView() {
        // There is no else branch, so any value outside 1 to 6 leaves the panel and button as they
        // were.
        when (trackStatus) {
            1 -> { //空布局 暂无就诊轨迹
                mainHhLLempty?.visibility = View.VISIBLE
                hhTvDesc?.text = "暂无就诊轨迹"
                mainFragRbGoHandleCard?.visibility = View.GONE
                hhIvEmpty?.setImageResource(R.drawable.hs_main_frag_health_helper_empty)
            }
            2 -> { //未绑卡
                mainHhLLempty?.visibility = View.VISIBLE
                mainFragRbGoHandleCard?.visibility = View.VISIBLE
                mainFragRbGoHandleCard?.setButtonText("去绑卡")
                hhTvDesc?.text = "所选就诊人未绑定医院有效账号，请先为该就诊人绑定医院有效账号"
                hhIvEmpty?.setImageResource(R.drawable.hs_main_frag_health_helper_error) // 错误页面
            }
            3 -> { //未认证
                mainFragRbGoHandleCard?.visibility = View.VISIBLE
                mainHhLLempty?.visibility = View.VISIBLE
                mainFragRbGoHandleCard?.setButtonText("去认证")
                hhTvDesc?.text = "所选就诊人绑定的医院账号未认证，请先做认证操作"
                hhIvEmpty?.setImageResource(R.drawable.hs_main_frag_health_helper_error)
            }
            4 -> { //认证过期
                mainFragRbGoHandleCard?.visibility = View.VISIBLE
                mainHhLLempty?.visibility = View.VISIBLE
                mainFragRbGoHandleCard?.setButtonText("去认证")
                hhTvDesc?.text = "该账号认证已过期，请重新认证"
                hhIvEmpty?.setImageResource(R.drawable.hs_main_frag_health_helper_error)
            }
            // Only this status hides the empty panel, leaving the rows in mainHhLLContent visible.
            5 -> { //正常显示内容
                mainHhLLempty?.visibility = View.GONE
                mainFragRbGoHandleCard?.visibility = View.GONE
            }
            6 -> { //空布局 网络错误
                mainHhLLempty?.visibility = View.VISIBLE
                hhTvDesc?.text = "网络出现问题"
                mainFragRbGoHandleCard?.visibility = View.GONE
                hhIvEmpty?.setImageResource(R.drawable.hs_main_frag_health_helper_empty) // 空页面
            }
        }
    }

    /**
     * getInt yields 0 when the key is absent, and a value that is not a list yields an empty list
     * through the safe cast.
     */
    private fun readArguments() {
        arguments?.let {
            mainTrackList =
                it.getSerializable("hhGoDocTrackList") as? List<HealthHelperTrackRes.TrackBean>
                    ?: arrayListOf()
            trackStatus = it.getInt("hhFragTrackStatus")
        }
    }

    /**
     * Sets the panel first, then clears earlier rows so repeated updates do not stack items.
     */
    private fun renderTrackList() {

        updateEmptyView()
        if ((mainHhLLContent?.childCount ?: 0) > 0)
            mainHhLLContent?.removeAllViews()

        mainHhTrackLLTvMore?.visibility = View.GONE
        if (::mainTrackList.isInitialized && mainTrackList.isNotEmpty()) {
            // For example, five entries show the "more" label but render only two rows; two
            // entries hide it.
            if (mainTrackList.size > 2) {
                mainHhTrackLLTvMore?.visibility = View.VISIBLE
            } else {
                mainHhTrackLLTvMore?.visibility = View.GONE
            }
            val lastIndex = mainTrackList.size - 1 // 集合最大索引
            // 最多显示两条
            for (positionIndex in 0..lastIndex) {
                // Returning here ends the method after the second row, which is safe because no
                // code follows the loop.
                if (positionIndex == 2) {
                    return
                }
                val bean = mainTrackList[positionIndex]
                // If the fragment has no activity, the loop breaks and no further rows are added.
                val childView = View.inflate(
                    activity ?: break, R.layout.hs_hp_fragment_health_helper_track_item,
                    null
                )
                // 设置统一的 id，供回调区分点击的视图
                childView.id = R.id.healthHelperTrackItemView
                val goDocTrackTvStatus = childView.findViewById<TextView>(R.id.goDocTrackTvStatus) //状态
                val goDocTrackTvPatName =
                    childView.findViewById<TextView>(R.id.goDocTrackTvPatName) // 患者姓名
                val goDocTrackTvDocName =
                    childView.findViewById<TextView>(R.id.goDocTrackTvDocName) // 医生
                val goDocTrackTvDepart =
                    childView.findViewById<TextView>(R.id.goDocTrackTvDepart) // 科室
                val goDocTrackTvTime = childView.findViewById<TextView>(R.id.goDocTrackTvTime) // 时间
                goDocTrackTvPatName.text = bean?.patName ?: ""
                goDocTrackTvDocName.text =
                    if (bean?.docName != null) "医生：${bean.docName}" else "医生："
                goDocTrackTvStatus.text = bean?.statusTxt ?: ""
                goDocTrackTvDepart.text =
                    if (bean?.deptName != null) "科室：${bean.deptName}" else "科室："

                // The time is parsed as "yyyy-MM-dd HH:mm:ss"; a parse failure is logged and the
                // time view keeps its layout text.
                if (!TextUtils.isEmpty(bean?.updateTime)) {
                    try {
                        val date = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.CHINA
                        ).parse(bean?.updateTime)
                        goDocTrackTvTime.text = formatTime(date.time)
                    } catch (e: Exception) {
                        AppManager.getInstance().logger.logError(e)
                    }
                }
                // Each row gets its own listener holding that row's bean, so the tag identifies
                // the clicked entry.
                childView.setOnClickListener(TrackItemClickListener(bean, this))
                mainHhLLContent?.addView(childView)
            }
        }
    }

    //点击事件绑定
    private fun bindClickListeners() {
        // The tag carries the current status, so the receiver can tell a bind-card click (2) from
        // an authenticate click (3 or 4).
        mainFragRbGoHandleCard?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                view?.tag=trackStatus
                clickCallback?.invoke(view)
            }
        })
        // This handler passes the Int id instead of the View, unlike the other two handlers.
        mainHhTrackLLTvMore?.setOnClickListener(object :DebouncedClickListener(){
            override fun onDebouncedClick(view: View) {
                clickCallback?.invoke(view.id)
            }
        })
    }

    /**
     * Holds the fragment to reach its private clickCallback, and tags the row with accessRegId or
     * an empty string.
     */
    private class TrackItemClickListener(
        private val bean: HealthHelperTrackRes.TrackBean?,
        private val fragment: HealthHelperTrackFragment
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            view.tag = bean?.accessRegId ?: ""
            fragment.clickCallback?.invoke(view)
        }
    }

    companion object TrackTimeFormatter {

        @Throws(ParseException::class)
        fun formatTime(time: Long): String {
            val builder = StringBuilder()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val selectDate = Date(time)
            val selectDateTime = sdf.parse(sdf.format(selectDate)).time
            val currentDateTime = sdf.parse(sdf.format(Date())).time
            // The divisor 86,400,000 fits in an Int, and dividing the Long difference by it
            // truncates toward zero.
            val interval = (currentDateTime - selectDateTime) / (1000 * 3600 * 24)
            val timeSdf = SimpleDateFormat("HH:mm:ss", Locale.CHINA)
            val allTimeSdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val result: String
            when {
                // A time later than today also gives a negative interval and lands in the "今日"
                // branch.
                interval < 1 -> // 今天
                    result = builder.append("今日").append(" ").append(timeSdf.format(selectDate)).toString()
                interval == 1L -> // 昨天
                    result = builder.append("昨日").append(" ").append(timeSdf.format(selectDate)).toString()
                else -> // 其他
                    result = allTimeSdf.format(selectDate)
            }
            return result
        }
    }

    /**
     * A new call replaces the earlier callback, and passing null stops all click forwarding.
     */
    override fun setCallback(callback: ((Any?) -> Unit)?) {
        clickCallback = callback
    }


}
