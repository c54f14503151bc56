/*
 * Static fields share session and account state across the whole process.
 */
package app.activity;

public class AppGlobals {
    public static String sessionToken = "";
    public static String userId;
    public static String accountName;
    public static boolean loggedIn;
}
