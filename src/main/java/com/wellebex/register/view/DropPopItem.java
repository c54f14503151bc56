/*
 * Holds one drop-down menu entry: a label and two integer fields, value and key, which can be read
 * through getters or as public fields. The two-argument constructor leaves key at 0.
 */
package com.wellebex.register.view;

/**
 * 下拉菜单选项实体
 */
public class DropPopItem {

    public int key;

    public int value;

    /**
     * 菜单选项显示的文本
     */
    public String label;

    public DropPopItem(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public DropPopItem(int key, int value, String label) {
        this.key = key;
        this.value = value;
        this.label = label;
    }

    public int getKey() {
        return key;
    }
    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

}
