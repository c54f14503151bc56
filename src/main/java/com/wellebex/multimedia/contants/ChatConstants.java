/*
 * Collects the string and int constants that the chat module shares: path strings for screens and
 * providers, key names for values passed between them, a few chat event codes, a sentinel id and a
 * success status code. Every member is a public static final compile-time constant, so Java copies
 * each value into the classes that read it, and a changed value only reaches callers once they are
 * recompiled.
 */
package com.wellebex.multimedia.contants;

public class ChatConstants {
    /**
     * 聊天列表Provider
     */
    public final static String chatListProviderPath = "/onlinetreat/chatlist/provider";
    /**
     * 患者信息Activity
     */
    public final static String patInfoPath = "/multimedia/pat/info";
    /**
     * 患者信息历史列表
     */
    public final static String hisListPath = "/multimedia/his/list";
    /**
     * 纯文本消息内容展示Activity
     */
    public final static String textContentPath = "/multimedia/textContent";
    /**
     * 聊天历史记录Activity
     */
    public final static String chatRecordListPath = "/multimedia/activity/chatRecordList";
    /**
     * ChatListFragment
     */
    public final static String chatListFragmentPath = "/multimedia/fragment/chatList";
    /**
     * 处方信息界面
     */
    public final static String prescriptionPath = "/multimedia/activity/prescription";


    /**
     * Keys are matched as exact strings, so the code that writes a value and the code that reads
     * it must use the same constant; a mistyped literal finds nothing and raises no error.
     */
    public final static String typeKey = "type";
    public final static String replyNameKey = "replyName";
    public final static String replyTextKey = "replyText";
    public final static String replyImgUrlKey = "replyImgUrl";
    public final static String textContentKey = "textContent";
    public final static String isFromDocAppKey = "isFromDocApp";
    public final static String accessVisitIdKey = "accessVisitId";


    /**
     * Each event code holds its own numeric suffix, e.g. chatEventCode531 is 531; the values are
     * 529 and 531 to 534, with no constant for 530.
     */
    public final static int chatEventCode529 = 529;
    public final static int chatEventCode531 = 531;
    public final static int chatEventCode532 = 532;
    public final static int chatEventCode533 = 533;
    public final static int chatEventCode534 = 534;

    /**
     * -1 marks an id that is not set; a comparison with invalidId can only tell them apart if no
     * real id is -1.
     */
    public final static int invalidId = -1;

    /**
     * Has the same value as the HTTP OK status, 200.
     */
    public final static int successCode = 200;

    public final static String patIdKey = "patId";
    public final static String patNameKey = "patName";
    public final static String phoneKey = "phone";
    public final static String classTypeKey = "classType";
    /**
     * orderIdKey and orderIdParamKey hold the same string, "orderId", so they name one entry and
     * either can read what the other wrote.
     */
    public final static String orderIdKey = "orderId";
    public final static String dcbIdKey = "dcbId";
    public final static String roleTypeKey = "roleType"; //角色类别
    public final static String atKey = "at";
    public final static String memberIdKey = "memberId";
    public final static String memberNameKey = "memberName";
    public final static String deprecatedKey = "deprecated";
    public final static String reokeIdKey = "reokeId";
    public final static String prdCodesKey = "prdCodes";
    public final static String dctPrdCodeKey = "dctPrdCode";
    public final static String recordIdKey = "recordId";
    public final static String docPhotoKey = "docPhoto";
    public final static String docIdKey = "docId";
    public final static String docNameKey = "docName";
    /**
     * Unlike the camel-case keys around it, this value is "img_url"; readers must use the
     * constant, not a guessed spelling.
     */
    public final static String imgUrlKey = "img_url";

    public final static String showDeleteBtnKey = "showDeleteBtn";
    public final static String tabIndexKey = "tabIndex";
    public final static String orderIdParamKey = "orderId";
    public final static String consTypeKey = "consType";

    //患者可见信息。
    public final static String patInfoProviderPath = "/onlinetreat/patinfo/provider";

}
