/*
 * Three key names for header text, footer text and the light flag; only the two tip keys carry a
 * zxing prefix.
 */
package app.zxing.constants;

public class ZxingConstants {

    /** 头部提示语 */
    public static final String headerTip = "zxingHeaderTip";
    /** 底部提示语 */
    public static final String footerTip = "zxingFooterTip";

    /** 是否打开灯光 */
    public static final String lightShow = "lightShow";
}
