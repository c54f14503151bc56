/*
 * Carries one int value, which is 0 when the no-argument constructor is used.
 */
package com.wellebex.systemset.event;

public class IndexEvent {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public IndexEvent() {

    }

    public IndexEvent(int value) {
        this.value = value;
    }
}
