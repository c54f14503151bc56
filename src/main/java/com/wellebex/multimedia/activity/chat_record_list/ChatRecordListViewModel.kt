/*
 * View model for the chat record list screen, typed on ChatRecordListModel as its extra data.
 */
package com.wellebex.multimedia.activity.chat_record_list

import com.wellebex.mvp.BaseModel

class ChatRecordListViewModel : BaseModel<ChatRecordListModel>()
