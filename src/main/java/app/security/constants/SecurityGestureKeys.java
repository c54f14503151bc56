/*
 * Holds the preference key names and stage codes used for setting up, confirming and verifying a
 * gesture password.
 */
package app.security.constants;

public class SecurityGestureKeys {
    /** 手势是否更改过 */
    public static final String KEY_GESTURE_IS_MODIFY = "securityGestureIsModify";
    /** 用户设定的手势密码 */
    public static final String KEY_GESTURE_PATTERN = "securityGesturePattern";
    /** 用户当前的设置阶段 */
    public static final String KEY_GESTURE_STAGE = "securityGestureStage";

    /**
     * Stage codes for the setup, confirm and verify steps, as distinct consecutive values.
     */
    public static final int STAGE_SETUP = 1002;
    public static final int STAGE_CONFIRM = 1003;
    public static final int STAGE_VERIFY = 1004;

    public static final String GESTURE_PREFERENCE_PREFIX = "securityGesture_";
}
