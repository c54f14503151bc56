package lansatec.live.define;

/** Stand-in for the lansatec liveness SDK (native, not served): an image attribute code. */
public class CwImageAngle {
    public final int value;

    public CwImageAngle(int value) {
        this.value = value;
    }
}
