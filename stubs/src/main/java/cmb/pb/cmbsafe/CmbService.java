// Stand-in for the CMB secure-keyboard service (not served): the keyboard only stops it; it does nothing.
package cmb.pb.cmbsafe;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CmbService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
