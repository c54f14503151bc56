package cn.lansatec;

/**
 * Mutable float passed to and filled by native calls.
 */
public class FloatValue {
    private float value;

    public FloatValue() {
    }

    public FloatValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
