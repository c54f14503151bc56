/*
 * Holds one supplementary-information item, its caption text and a display status string, each
 * stored and returned unchanged, so the caller interprets the status value.
 */
package com.wellebex.systemset.netbiz.response;

public class InfoSuppleContentRes {

    /**
     * 补充项目caption
     */
    private String content;

    /**
     * 显示状态
     */
    private String showStatu;

    public String getContent() {
        return content;
    }

    public String getShowStatu() {
        return showStatu;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowStatu(String showStatu) {
        this.showStatu = showStatu;
    }
}
