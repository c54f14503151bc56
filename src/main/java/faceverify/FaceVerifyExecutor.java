package faceverify;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One background thread for the face log files, so their writes keep their order. */
public class FaceVerifyExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
