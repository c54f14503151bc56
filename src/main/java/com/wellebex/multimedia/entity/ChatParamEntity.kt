/*
 * Holds the parameters and shared runtime objects for one chat screen. These include account,
 * order, patient and consultation identifiers, UI permission flags, and references to the
 * presenter, message handler, adapter, media bridge, quoted message and active voice playback.
 * Every field is a mutable var, so an instance is filled either by a constructor or by assigning
 * fields afterwards, and nothing is validated or derived. Both longer constructors delegate to the
 * eight-argument one before assigning their extra fields.
 */
package com.wellebex.multimedia.entity

import com.wellebex.multimedia.adapter.ChatMsgAdapter
import com.wellebex.multimedia.controller.impl.MultimediaAudioForWellebexController
import com.wellebex.multimedia.entity.db.QuoteMsgDB
import com.wellebex.multimedia.enums.AppTypeEnum
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum
import com.wellebex.multimedia.view.VoiceView

import java.util.ArrayList

import app.chatui.ChatListPresenter
import app.chatui.ImMessageHandler
import app.media.bridge.MediaBridge

/**
 * Fields a constructor does not take keep their declared defaults: most Boolean flags start false,
 * and identifiers start null.
 */
class ChatParamEntity {
    var imAccount: String? = null//IM账号
    var orderId: String? = null//订单id
    var classType: String? = null//聊天类型

    var pageSize: Int? = null//请求条数
    var appType: AppTypeEnum? = null
    var headPhoto: String? = null
    var chatType: MultimediaChatTypeEnum? = null//消息类型
    var consType: String? = null//咨询类型
    var patId: Long? = null //就诊人ID
    var relationId: Long? = null //关系ID
    var patName: String? = null //就诊人姓名
    var patSex: Int? = null //就诊人性别
    /**
     * Starts false rather than null, so code reading it sees false until a value is passed in.
     */
    var remoteReadMark: Boolean? = false
    var isVip: Boolean? = false
    var memberId: Long? = null
    var usId: Long? = null
    var prdCodes: String? = null
    var userInfo: IMUserInfoEntity? = null
    var prescriptionId: Long? = null
    var spItemId: Long? = null
    var sourceFlag: Int? = null//来源
    var teamDocId: Long? = null//团队医生Id
    /**
     * Unlike the other Boolean flags here, this one starts null, so a null check and a false check
     * give different answers.
     */
    var keepOnChat: Boolean? = null
    var giftNum: Int? = null//礼物数量
    var consStatus: String? = null
    var msgEndTime: Long? = null
    var remainMsgCount: Int? = null
    var terminalType: Int? = null
    var dcbId: String? = null

    var isGeneralDoc: Boolean? = false//是否普通医生
    var isKeepWaitingBtn: Boolean? = false//保持等待按钮
    var isContactDoctorBtn: Boolean? = false//联系医生按钮
    var isCannotChat: Boolean? = false//不可发送消息
    var isCanRevoke: Boolean? = false//是否支持撤销消息

    //其他参数
    var isEdit: Boolean? = false //是否可以编辑
    var isShowTip: Boolean? = false
    /**
     * This is the only flag that is non-nullable and starts true.
     */
    var isReadLocalInfo = true
    var isReceiveTimelyMessage: Boolean = false

    /**
     * Both timestamps are milliseconds since the epoch, taken when the instance is built; being
     * two separate clock reads, they can differ by a millisecond.
     */
    var lastMsgTime = System.currentTimeMillis()
    var beforeTime = System.currentTimeMillis()
    /**
     * The entity holds strong references to these UI and media objects, so they stay reachable for
     * as long as the entity does.
     */
    var imMessageCallBack: ChatListPresenter? = null//聊天页面回调
    var chatMsgClickListener: ImMessageHandler? = null
    var messageAdapter: ChatMsgAdapter? = null
    var messageObserver: MediaBridge? = null
    var quoteMsgDB: QuoteMsgDB? = null//引用消息

    /**
     * Null until assigned; no constructor sets either field.
     */
    var currentVoiceView: VoiceView? = null
    var audioMultimediaController: MultimediaAudioForWellebexController? = null

    /**
     * These collections start null rather than empty, so callers must check for null before
     * iterating.
     */
    var recordIdList: ArrayList<Long>? = null
    var picList: ArrayList<String>? = null
    var terminalTypes: Array<String>? = null  //终端类型

    /**
     * Leaves every field at its default; each other constructor reaches it through the
     * eight-argument one.
     */
    constructor()

    /**
     * Sets only the core chat identity; every other field keeps its default.
     */
    constructor(imAccount: String?, orderId: String?, classType: String?,
                pageSize: Int?, appType: AppTypeEnum?, headPhoto: String?,
                chatType: MultimediaChatTypeEnum?, consType: String?) : this() {
        this.imAccount = imAccount
        this.orderId = orderId
        this.classType = classType
        this.pageSize = pageSize
        this.appType = appType
        this.headPhoto = headPhoto
        this.chatType = chatType
        this.consType = consType
    }

    /**
     * Runs the eight-argument constructor first, then assigns patient, order and consultation
     * extras; the button and permission flags such as isGeneralDoc stay false.
     */
    constructor(imAccount: String?, orderId: String?, classType: String?,
                pageSize: Int?, appType: AppTypeEnum?, headPhoto: String?,
                chatType: MultimediaChatTypeEnum?, consType: String?,
                isEdit: Boolean?, isShowTip: Boolean?,
                patId: Long?, relationId: Long?, patName: String?, patSex: Int?, remoteReadMark: Boolean?, isVip: Boolean?, memberId: Long?, usId: Long?, prdCodes: String?, userInfo: IMUserInfoEntity?,
                prescriptionId: Long?, spItemId: Long?, sourceFlag: Int?, teamDocId: Long?, keepOnChat: Boolean?, giftNum: Int?,
                consStatus: String?, msgEndTime: Long?, remainMsgCount: Int?, terminalType: Int?, dcbId: String?) : this(imAccount, orderId, classType, pageSize, appType, headPhoto, chatType, consType) {

        this.isEdit = isEdit
        this.isShowTip = isShowTip
        this.patId = patId
        this.relationId = relationId
        this.patName = patName
        this.patSex = patSex
        this.remoteReadMark = remoteReadMark
        this.isVip = isVip
        this.memberId = memberId
        this.usId = usId
        this.prdCodes = prdCodes
        this.userInfo = userInfo

        this.prescriptionId = prescriptionId
        this.spItemId = spItemId
        this.sourceFlag = sourceFlag
        this.teamDocId = teamDocId
        this.keepOnChat = keepOnChat
        this.giftNum = giftNum
        this.consStatus = consStatus
        this.msgEndTime = msgEndTime
        this.remainMsgCount = remainMsgCount
        this.terminalType = terminalType
        this.dcbId = dcbId

    }

    /**
     * Runs the eight-argument constructor, then assigns only the five button and permission flags;
     * patient and order extras stay null or false.
     */
    constructor(imAccount: String?, orderId: String?, classType: String?,
                pageSize: Int?, appType: AppTypeEnum?, headPhoto: String?,
                chatType: MultimediaChatTypeEnum?, consType: String?,
                isGeneralDoc: Boolean?, isKeepWaitingBtn: Boolean?,
                isContactDoctorBtn: Boolean?, isCannotChat: Boolean?, isCanRevoke: Boolean?) : this(imAccount, orderId, classType, pageSize, appType, headPhoto, chatType, consType) {

        this.isGeneralDoc = isGeneralDoc
        this.isKeepWaitingBtn = isKeepWaitingBtn
        this.isContactDoctorBtn = isContactDoctorBtn
        this.isCannotChat = isCannotChat
        this.isCanRevoke = isCanRevoke

    }

    /**
     * For a property named isCanRevoke, Kotlin generates the JVM setter setCanRevoke, so these
     * setIsX functions give callers a setIsX name that writes the same property.
     */
    fun setIsCanRevoke(isCanRevoke: Boolean?) {
        this.isCanRevoke = isCanRevoke
    }

    fun setIsCannotChat(isCannotChat: Boolean?) {
        this.isCannotChat = isCannotChat
    }

    fun setIsContactDoctorBtn(isContactDoctorBtn: Boolean?) {
        this.isContactDoctorBtn = isContactDoctorBtn
    }

    fun setIsEdit(isEdit: Boolean?) {
        this.isEdit = isEdit
    }

    fun setIsGeneralDoc(isGeneralDoc: Boolean?) {
        this.isGeneralDoc = isGeneralDoc
    }

    fun setIsKeepWaitingBtn(isKeepWaitingBtn: Boolean?) {
        this.isKeepWaitingBtn = isKeepWaitingBtn
    }

    /**
     * Takes a non-null Boolean because isReadLocalInfo itself is non-nullable.
     */
    fun setIsReadLocalInfo(isReadLocalInfo: Boolean) {
        this.isReadLocalInfo = isReadLocalInfo
    }

    /**
     * Takes a non-null Boolean because isReceiveTimelyMessage itself is non-nullable.
     */
    fun setIsReceiveTimelyMessage(isReceiveTimelyMessage: Boolean) {
        this.isReceiveTimelyMessage = isReceiveTimelyMessage
    }

    fun setIsShowTip(isShowTip: Boolean?) {
        this.isShowTip = isShowTip
    }

    fun setIsVip(isVip: Boolean?) {
        this.isVip = isVip
    }

}
