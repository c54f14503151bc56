package h0;

import android.util.Log;

import com.dtf.face.log.RecordLevel;

/** Stand-in for the DTF SDK's event recorder (not served): records go to the log. */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 l() {
        return INSTANCE;
    }

    public void u(RecordLevel level, String event, String... keyValues) {
        Log.i("DtfRecord", level + " " + event + " " + java.util.Arrays.toString(keyValues));
    }
}
