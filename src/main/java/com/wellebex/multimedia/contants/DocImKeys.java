package com.wellebex.multimedia.contants;

/**
 * 医生IM常量
 */
public class DocImKeys {

    /**
     * The three IM keys share the wellebexDocIM prefix and differ only by suffix.
     */
    public final static String docImXmlKey = "wellebexDocIMXml";
    public final static String docImAccountKey = "wellebexDocIMAccount";
    public final static String docImTokenKey = "wellebexDocIMToken";

    /**
     * 日志删除时间
     */
    public final static String logDeleteTimeKey = "logDeleteTime";


}
