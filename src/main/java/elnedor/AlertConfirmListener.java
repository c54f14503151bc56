/*
 * Confirm and cancel callback for a CommAlertOverlay on an OcrGuideBaseActivity: confirming passes
 * d0.b_2.a_2.R to the activity's r method, and cancelling does nothing.
 */
package elnedor;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ui.overlay.CommAlertOverlay;

public class AlertConfirmListener implements CommAlertOverlay.d_2 {
    public final OcrGuideBaseActivity activity;
    public AlertConfirmListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        activity.r(d0.b_2.a_2.R);
    }

    @Override
    public void onCancel() {
    }
}
