package sdk;

import android.app.Application;

/** Stand-in for a vendor support SDK (package sdk, served by no registry) switched on after the privacy agreement: it does nothing. */
public class SupportHelper {
    public static void setEnabled(Application application, boolean enabled) {
    }
}
