/*
 * Two shared string constants, menuShareTitle and enabledFlag, the latter equal to "1".
 */
package app.share;

public class ShareConstants {
    public static final String menuShareTitle   = "menuShareTitle";//分享
    public static final String enabledFlag      = "1";
}
