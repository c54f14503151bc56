/*
 * Presenter tying the record list view model, view and extra data together; its init does nothing.
 */
package com.wellebex.multimedia.activity.chat_record_list

import com.wellebex.mvp.YtBasePresenter

class ChatRecordListPresenter :
    YtBasePresenter<ChatRecordListViewModel, ChatRecordListView, ChatRecordListModel>() {
    public override fun init() {}
}
