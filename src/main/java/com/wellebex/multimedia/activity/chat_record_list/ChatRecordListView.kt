/*
 * View contract for the chat record list screen that adds nothing to BaseView.
 */
package com.wellebex.multimedia.activity.chat_record_list

import com.wellebex.mvp.BaseView

interface ChatRecordListView : BaseView
