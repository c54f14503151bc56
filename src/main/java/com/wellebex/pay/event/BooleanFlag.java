/*
 * Holds one mutable boolean; the no-argument constructor leaves it at Java's default of false.
 */
package com.wellebex.pay.event;

public class BooleanFlag {
    private boolean flag;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
    public BooleanFlag() {
    }

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }
}
