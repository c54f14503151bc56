/*
 * Mutable holder for one text selection: two-element start and end coordinate arrays, the selected
 * and visible character ranges, and the spannable text.
 */
package com.wellebex.multimedia.view.selecttext;

import android.text.Spannable;

/**
 * 位置信息
 */
public class SelectionInfo {

    // 文字布局边框位置
    public int[] startCoords = new int[2];
    public int[] endCoords = new int[2];

    /**
     * 选择的字符串位置
     */
    public int selectionStart, selectionEnd;

    /**
     * 可见的字符串位置
     */
    public int visibleStart, visibleEnd;

    /**
     * 文本
     */
    public Spannable spannableText;

}
