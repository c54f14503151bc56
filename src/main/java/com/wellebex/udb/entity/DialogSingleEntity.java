/*
 * Models one row of a single-choice dialog. A row carries an integer value, a string value, the
 * text to show, a selection flag and an untyped tag, and the constructor sets all five at once.
 */
package com.wellebex.udb.entity;

/**
 * 单选对话框中显示的item实体
 */
public class DialogSingleEntity {

    //单选的值(数值)
    private Integer codeInt;

    //单选的值(字符串)
    private String codeStr;

    //显示内容
    private String showContent;

    private boolean isSelect;

    /**
     * Holds any caller object tied to the row; this class never reads it.
     */
    private Object tag;

    public DialogSingleEntity(Integer codeInt, String codeStr, String showContent, Object tag, boolean isSelect) {
        this.codeInt = codeInt;
        this.codeStr = codeStr;
        this.showContent = showContent;
        this.tag = tag;
        this.isSelect = isSelect;
    }

    public Integer getCodeInt() {
        return codeInt;
    }

    public String getCodeStr() {
        return codeStr;
    }

    public String getShowContent() {
        return showContent;
    }

    public Object getTag() {
        return tag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCodeInt(Integer codeInt) {
        this.codeInt = codeInt;
    }

    public void setCodeStr(String codeStr) {
        this.codeStr = codeStr;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
