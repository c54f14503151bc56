/*
 * Describes one bottom tab bar entry as a plain bean. It stores the fragment to show as a class
 * name string, a numeric tab code, and int values for the tab logo, tab name and toolbar logo. The
 * toolbar title name, unlike the tab name, is a String. Three flags say whether the tab is
 * selected, needs login and shows the toolbar. None of the fields gets an explicit default, so the
 * flags start false, the ints start at 0 and the strings start null.
 */
package com.wellebex.main.entity.config;

/**
 * 底部Tabbar配置项实体类
 */
public class BottomBarTabConfigEntity {

    //是否选中
    private boolean selected;

    //是否需要登录
    private boolean needLogined;

    //fragment类名（完整路径）
    private String fragmentClass;

    //是否显示上方通栏
    private boolean showToolBar;

    //Tab标识码(整数)
    private int tabCode;

    //Tab显示的logo
    private int tabLogo;

    //Tab显示的名称
    private int tabName;

    //上方通栏显示的logo
    private int toolBarTitleLogo;

    //上方通栏显示的名称
    private String toolBarTitleName;

    /**
     * Only the name string is kept, and nothing here checks that it names a class that exists or
     * can be loaded.
     */
    public String getFragmentClass() {
        return fragmentClass;
    }

    /**
     * The code defaults to 0, so tabs whose setter was never called cannot be told apart by this
     * value.
     */
    public int getTabCode() {
        return tabCode;
    }

    public int getTabLogo() {
        return tabLogo;
    }

    /**
     * Returns an int, not text, so a caller that wants a label must turn this value into a string
     * itself.
     */
    public int getTabName() {
        return tabName;
    }

    public int getToolBarTitleLogo() {
        return toolBarTitleLogo;
    }

    public String getToolBarTitleName() {
        return toolBarTitleName;
    }

    /**
     * A tab whose setter was never called reports false here, which means it does not require
     * login.
     */
    public boolean isNeedLogined() {
        return needLogined;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowToolBar() {
        return showToolBar;
    }

    public void setFragmentClass(String fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    public void setNeedLogined(boolean needLogined) {
        this.needLogined = needLogined;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowToolBar(boolean showToolBar) {
        this.showToolBar = showToolBar;
    }

    public void setTabCode(int tabCode) {
        this.tabCode = tabCode;
    }

    public void setTabLogo(int tabLogo) {
        this.tabLogo = tabLogo;
    }

    public void setTabName(int tabName) {
        this.tabName = tabName;
    }

    public void setToolBarTitleLogo(int toolBarTitleLogo) {
        this.toolBarTitleLogo = toolBarTitleLogo;
    }

    public void setToolBarTitleName(String toolBarTitleName) {
        this.toolBarTitleName = toolBarTitleName;
    }
}
