package support;

import android.app.Application;

/** Stand-in for a vendor support SDK (package support, served by no registry) set up after the privacy agreement: it does nothing. */
public class SupportHelper {
    public static void init(Application application, boolean enabled) {
    }
}
