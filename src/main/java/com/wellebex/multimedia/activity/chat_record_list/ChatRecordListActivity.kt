/*
 * Shows a chat record list by hosting a fragment obtained from a route. initEvents wires the
 * toolbar back action and then calls initFragment. initFragment stores the fragment manager on the
 * extra data, builds the fragment from the intent's extras, and puts it into the chatFL container.
 * The create methods supply the extra data, view model, presenter and binding that the base
 * activity combines.
 */
package com.wellebex.multimedia.activity.chat_record_list

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.annotation.InjectView
import com.wellebex.core.app.AppManager
import com.wellebex.multimedia.R
import com.wellebex.multimedia.databinding.HsActivityChatRecordListBinding
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.router.RouterFacade

@Route(path = "/multimedia/activity/chatRecordList")
class ChatRecordListActivity :
    YtMvpBindingActivity<ChatRecordListViewModel, ChatRecordListView, ChatRecordListPresenter, ChatRecordListModel, HsActivityChatRecordListBinding>(),
    ChatRecordListView {
    @InjectView
    private var wellebexToolBar: Toolbar? = null
    override fun getLayoutId(): Int {
        return R.layout.hs_activity_chat_record_list
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        initFragment()
    }

    fun initFragment() {
        try {
            // A fragment manager already set on the extra data is kept. If getExtraData() is null,
            // the chain is skipped, the transaction below stays null and nothing is committed.
            if (getExtraData()?.fragmentManager == null) {
                getExtraData()?.fragmentManager = supportFragmentManager
            }
            // The intent's extras reach the fragment through the route. A null or non-Fragment
            // result fails the cast and goes to the catch below.
            val fragment: Fragment = RouterFacade.build("/multimedia/fragment/chatList").putAllFromBundle(getIntent().extras)
                .navigate() as Fragment
            //获取一个事物管理
            val transaction: FragmentTransaction? = getExtraData()?.fragmentManager?.beginTransaction()
            // Calls show for a fragment that is already attached, so the same fragment is never
            // added twice.
            if (fragment.isAdded()) {
                transaction?.show(fragment)
            } else {
                transaction?.add(R.id.chatFL, fragment)
            }
            // Commits even after the activity state is saved, so it does not throw; the change may
            // be lost if that state is restored.
            transaction?.commitAllowingStateLoss()
        } catch (e: Exception) {
            AppManager.getInstance().logger.error(e)
        }
    }



    override fun createExtraData(): ChatRecordListModel {
        return ChatRecordListModel()
    }

    override fun createModel(): ChatRecordListViewModel {
        return ChatRecordListViewModel()
    }

    override fun createPresenter(): ChatRecordListPresenter {
        return ChatRecordListPresenter()
    }

    override fun createBinding(contentView: View): HsActivityChatRecordListBinding {
        return HsActivityChatRecordListBinding.bind(contentView)
    }

    override fun onBindingReady() {

    }


}
