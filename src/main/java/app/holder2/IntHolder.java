/*
 * Mutable box around a single int, read and replaced through its getter and setter.
 */
package app.holder2;

/**
 * Int值持有者
 */
public class IntHolder {

    private int value;
    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
