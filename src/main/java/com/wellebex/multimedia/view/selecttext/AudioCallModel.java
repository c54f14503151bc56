/*
 * Immutable pair of a menu label and an int operation type, which OperationView lists and hands
 * back to its click listener.
 */
package com.wellebex.multimedia.view.selecttext;

/**
 * 文本消息长按菜单的一项：显示的文字与操作类型（1 复制、4 保存、5 撤回、6 引用、7 加入病历、8 朗读）
 */
public class AudioCallModel {
    private final String name;
    private final int type;

    public AudioCallModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
