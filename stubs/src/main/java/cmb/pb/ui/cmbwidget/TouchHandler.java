// Stand-in for a listener of the CMB secure keyboard (SDK not served): ignores the event.
package cmb.pb.ui.cmbwidget;

import android.view.MotionEvent;
import android.view.View;

public class TouchHandler implements View.OnTouchListener {
    public TouchHandler(View keyboard) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
