package cn.lansatec;

/**
 * Mutable int filled by native calls as an output value.
 */
public class IntRef {
    private int value;

    public IntRef(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
