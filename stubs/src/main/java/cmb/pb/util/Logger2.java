// Stand-in for the CMB keyboard SDK's logger (not served): writes to the Android log.
package cmb.pb.util;

import android.util.Log;

public class Logger2 {
    public static void error(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }
}
