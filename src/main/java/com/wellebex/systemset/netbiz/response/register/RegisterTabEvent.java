package com.wellebex.systemset.netbiz.response.register;

/**
 * 挂号记录Tab刷新Event: the record list on this tab position reloads.
 */
public class RegisterTabEvent {
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
