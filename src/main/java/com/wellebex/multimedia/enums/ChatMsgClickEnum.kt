package com.wellebex.multimedia.enums

/**
 * description:聊天详情交互类型
 */
enum class ChatMsgClickEnum {
    ReSendMsg,//发消息失败的点击事件 重发消息
    ShowQuoteMsg,//展示引用消息详情
    QuoteMsgGone,//丢弃引用消息
    VoicePlay,//语音播放
    VoiceStop,//语音暂停
    ShowInputLayout,//展示输入框
    GartaBex
}
