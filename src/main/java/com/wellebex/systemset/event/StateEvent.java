/*
 * Carries a count and a flag but declares no constructor, so a new instance starts with count 0
 * and flag false.
 */
package com.wellebex.systemset.event;

public class StateEvent {

    private int count;
    private boolean flag;

    public int getCount() {
        return count;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
