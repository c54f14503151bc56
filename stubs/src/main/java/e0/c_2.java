package e0;

/** Stand-in for the DTF SDK's camera interface (not served). */
public interface c_2 {
    void takePhoto(d_2 callback);
}
