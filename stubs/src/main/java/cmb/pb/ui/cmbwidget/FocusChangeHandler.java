// Stand-in for a listener of the CMB secure keyboard (SDK not served): ignores the event.
package cmb.pb.ui.cmbwidget;

import android.view.View;

public class FocusChangeHandler implements View.OnFocusChangeListener {
    public FocusChangeHandler(View keyboard) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
