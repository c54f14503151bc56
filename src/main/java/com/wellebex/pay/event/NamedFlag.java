/*
 * Pairs a name with an on/off state that callers can read and change through getters and setters.
 */
package com.wellebex.pay.event;

public class NamedFlag {
    private String name;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    /**
     * Leaves name null and enabled false until the setters are called.
     */
    public NamedFlag() {
    }
}
