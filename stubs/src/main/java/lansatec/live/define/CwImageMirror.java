package lansatec.live.define;

/** Stand-in for the lansatec liveness SDK (native, not served): an image attribute code. */
public class CwImageMirror {
    public final int value;

    public CwImageMirror(int value) {
        this.value = value;
    }
}
