// Stand-in for a listener of the CMB secure keyboard (SDK not served): ignores the event.
package cmb.pb.ui.cmbwidget;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public ClearClickListener(View keyboard) {
    }

    @Override
    public void onClick(View v) {
    }
}
