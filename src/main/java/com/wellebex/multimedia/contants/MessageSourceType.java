/*
 * Declaration order fixes the ordinals: LEFT 0, RIGHT 1, CENTER 2.
 */
package com.wellebex.multimedia.contants;

/**
 * 消息在会话界面中的位置：对方（左）、自己（右）、居中的提示
 */
public enum MessageSourceType {
    LEFT, RIGHT, CENTER
}
