/*
 * Two constant provider path strings, for log messages and for messages.
 */
package bridge.paths;

public class ProviderPaths {
    public static final String logMsgProviderPath = "/bridge/LogMsgProvider";
    public static final String messageProviderPath = "/message/MessageProvider";
}
