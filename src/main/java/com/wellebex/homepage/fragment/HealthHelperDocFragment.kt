/*
 * Shows at most two doctor rows from a DocRes list, plus a status area that switches between an
 * empty or network-problem panel and a card button, and sends every click to one callback that the
 * host sets. Data comes either from the fragment arguments, read in initViews, or later through
 * updateTrackStatus. Both paths fill docList and docStatus, which refreshDocList then turns into
 * views. refreshDocList first applies the status area through refreshDocView, then clears and
 * re-inflates the rows. Clicks on the card button, the "more" text and each row reach
 * clickCallback, with the view's tag carrying the status or the doctor id.
 */
package com.wellebex.homepage.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.base.view.RoundCornerButton
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.homepage.R
import com.wellebex.homepage.listener.FragmentTrackListener
import com.wellebex.netbus.response.advert.DocRes
import com.wellebex.ui.roundImageView.RoundedImageView
import com.wellebex.ui.tagview.TagCloudView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import java.io.Serializable

class HealthHelperDocFragment : WellebexBaseFragment(), FragmentTrackListener {

    //已得到的数据
    private var docList:List<DocRes>? = null
    /**
     * Status codes used by refreshDocView: 1 is "no doctor", 5 shows the card button and 6 is a
     * network problem; null or any other value leaves the status views as they are.
     */
    private var docStatus:Int? = null

    //空布局区域
    @InjectView
    var hhIvEmpty:ImageView? = null
    @InjectView
    var hhTvDesc:TextView? = null

    @InjectView
    var mainHhLLempty:View? = null
    //内容区域
    @InjectView
    var mainHhLLContent:LinearLayout? = null
    //常规内容区域
    @InjectView
    var mainFragRbGoHandleCard:RoundCornerButton? = null
    @InjectView
    var mainHhDocLLTvMore:TextView? = null


    //获取layoutId
    override fun getLayoutId(): Int {
        return R.layout.hs_hp_fragment_health_helper_doc
    }

    //更新医生列表数据
    override fun updateTrackStatus(
        trackList: ArrayList<Serializable>?,
        refreshDocList:ArrayList<Serializable>?,
        hhFragTrackStatus: Int?,
        hhFragDocStatus: Int?
    ){

        // A null list becomes an empty list, so the refresh below shows no rows and hides nothing
        // extra.
        this.docList = refreshDocList as? MutableList<DocRes> ?: ArrayList()
        // A missing status falls back to 6, so the network-problem panel is shown.
        this.docStatus = hhFragDocStatus ?: 6

        // The view fields are nullable and accessed with ?. so this call does not crash when the
        // views are not injected yet.
        refreshDocList();
    }

    //初始化时读取参数
    override fun initViews() {
        loadArguments();
    }

    //加载数据
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        //初始化监听事件
        bindListeners()

        //更新界面数据
        refreshDocList();
    }

    fun reserved(){

    }

    //从参数中获取数据
    private fun loadArguments() {
        // When there are no arguments, docList and docStatus keep their current values.
        val bundle = arguments
        if (bundle != null) {
            val hhMyDocList = bundle.getSerializable("hhMyDocList")
            // Anything that is not a list, including a missing key, gives an empty list.
            if (hhMyDocList is MutableList<*>) {
                this.docList = hhMyDocList as MutableList<DocRes>
            } else {
                //空
                this.docList = ArrayList()
            }

            // getInt returns 0 for a missing key, and 0 matches no branch in refreshDocView.
            this.docStatus = bundle.getInt("hhFragDocStatus")
        }
    }


    //更新界面업데이트 화면
    private fun refreshDocList(){
        refreshDocView()
        // Old rows are removed first so that repeated refreshes do not stack duplicate rows.
        if ((mainHhLLContent?.childCount ?: 0) > 0) mainHhLLContent?.removeAllViews()

        val docList = this.docList
        if (docList != null && docList.isNotEmpty()) {

            // "More" only appears when rows are hidden; for example, 5 doctors show rows 0 and 1
            // with "more" visible, and 2 doctors show both rows with "more" gone.
            this.mainHhDocLLTvMore?.visibility = if (docList.size > 2) View.VISIBLE else View.GONE
            for (i in docList.indices) {
                // Only the first two entries are rendered.
                if (i == 2) {
                    break
                }
                val doc: DocRes? = docList[i]
                // If the fragment has no activity, the break ends the whole loop, so no further
                // rows are added.
                val vDocItem = View.inflate(
                    activity ?: break,
                    R.layout.hs_hp_fragment_item_health_helper_doc_item, null
                )

                //获取
                val docTvItemName = vDocItem.findViewById(R.id.docTvItemName) as TextView
                val mainHhTvSectName = vDocItem.findViewById(R.id.mainHhTvSectName) as TextView
                val mainHhTvLevelName = vDocItem.findViewById(R.id.mainHhTvLevelName) as TextView
                val mainHhTCVTag = vDocItem.findViewById(R.id.mainHhTCVTag) as TagCloudView
                val mainHhDocRIVHead = vDocItem.findViewById(R.id.mainHhDocRIVHead) as RoundedImageView

                //更新数据
                ImageLoader.getInstance()
                    .displayImage(
                        doc?.headPhoto,
                        mainHhDocRIVHead,
                        DisplayImageOptions.Builder()
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .showImageOnLoading(R.drawable.hs_doc_logo_default)
                            .showImageForEmptyUri(R.drawable.hs_doc_logo_default)
                            .showImageOnFail(R.drawable.hs_doc_logo_default)
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .build()
                    )

                // Null doc fields are shown as empty text; a null headPhoto shows the default logo
                // through showImageForEmptyUri.
                docTvItemName.text = doc?.docName ?: ""
                mainHhTvSectName.text = doc?.sectName ?: ""
                mainHhTvLevelName.text = doc?.mediLevelName ?: ""

                mainHhTCVTag.removeAllViews()
                mainHhTCVTag.tags = doc?.docTags

                // Each row keeps its own DocRes, so a click reports that doctor's id.
                vDocItem.setOnClickListener(DocItemClickListener(doc, this))

                this.mainHhLLContent?.addView(vDocItem)

            }
        }
    }

    //更新状态界面업데이트 상태 화면
    private fun refreshDocView(){
        // There is no else branch, so unmatched statuses keep whatever visibility the layout or an
        // earlier call left. Branch 5 also leaves hhTvDesc and hhIvEmpty untouched.
        when(this.docStatus){
            // 暂无医生 의사 없음
            1 -> {
                this.mainHhLLempty?.visibility = View.VISIBLE
                this.mainFragRbGoHandleCard?.visibility = View.GONE
                this.hhTvDesc?.text = "暂无医生"
                this.hhIvEmpty?.setImageResource(R.drawable.hs_main_frag_health_helper_empty)
            }
            // 显示办卡按钮
            5 -> {
                this.mainHhLLempty?.visibility = View.GONE
                this.mainFragRbGoHandleCard?.visibility = View.VISIBLE
            }
            // 网络出现问题 네트워크 문제가 발생함
            6 -> {
                this.mainHhLLempty?.visibility = View.VISIBLE
                this.hhTvDesc?.text = "网络出现问题"
                this.mainFragRbGoHandleCard?.visibility = View.GONE
                this.hhIvEmpty?.setImageResource(R.drawable.hs_main_frag_health_helper_empty)
            }
        }
    }

    //初始化监听事件
    private fun bindListeners(){
        this.mainFragRbGoHandleCard?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The current status is put in the tag so the receiver knows which state the
                // button was pressed in.
                v.tag = docStatus
                clickCallback?.invoke(v)
            }
        })

        this.mainHhDocLLTvMore?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The "more" view is passed on with its own id and tag unchanged.
                clickCallback?.invoke(v)
            }

        })
    }

    private class DocItemClickListener(private val res: DocRes?, private val fragment: HealthHelperDocFragment) : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            // The row's id is replaced with one fixed id, so the callback can tell any doctor row
            // apart from the buttons; the tag holds docId, or null when doc is null.
            v.id = R.id.healthHelperDocItemView
            v.tag = res?.docId
            fragment.clickCallback?.invoke(v)
        }
    }

    /**
     * Stays null until setCallback is called, and every click is dropped while it is null.
     */
    private var clickCallback: ((Any?) -> Unit)? = null

    override fun setCallback(callback: ((Any?) -> Unit)?) {
        this.clickCallback = callback
    }
}
