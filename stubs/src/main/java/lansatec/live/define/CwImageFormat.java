package lansatec.live.define;

/** Stand-in for the lansatec liveness SDK (native, not served): an image attribute code. */
public class CwImageFormat {
    public final int value;

    public CwImageFormat(int value) {
        this.value = value;
    }
}
