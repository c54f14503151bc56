/*
 * Carries the index of a main tab to switch to. MainTab lists three tabs with codes 0, 1 and 2, so
 * for example MineView.getCode() gives 2.
 */
package com.wellebex.systemset.netbiz.response;

public class MainTabSwitchEvent {

    public enum MainTab {
        FirstView(0),
        MessageView(1),
        MineView(2);
        private int code;

        MainTab(int index){
            this.code = index;
        }

        public int getCode() {
            return code;
        }
    }

    private int tabIndex;

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public MainTabSwitchEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * Leaves tabIndex at its default of 0, which equals FirstView's code. Neither constructor
     * checks that an index matches a MainTab code.
     */
    public MainTabSwitchEvent() {
    }
}
