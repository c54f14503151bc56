package lansatec.live.define;

/** Stand-in for the lansatec liveness SDK (native, not served): an error code, 0 = success. */
public class CwFaceErrcode {
    private int value;

    public CwFaceErrcode() {
    }

    public CwFaceErrcode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
