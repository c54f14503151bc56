/*
 * Net-error overlay callback: a() passes LOG_INFO and the ocrNetError strings to h0.a_2.l().u,
 * then hands one of two constants to the activity's r.
 */
package elnedor;

import com.dtf.face.log.RecordLevel;
import com.dtf.face.ocr.ui.OcrGuideBaseActivity;
import com.dtf.face.ocr.ui.overlay.OcrIdentityNetErrorOverlay;

public class NetErrorListener implements OcrIdentityNetErrorOverlay.c_2 {
    public final OcrGuideBaseActivity activity;
    public final String status;

    public NetErrorListener(OcrGuideBaseActivity activity, String status) {
        this.activity = activity;
        this.status = status;
    }

    public void a() {
        h0.a_2.l().u(
                RecordLevel.LOG_INFO,
                "ocrNetError",
                "status",
                "user cancel on net error");

        // The stored status is forwarded unchanged only when it equals v; any other value, null
        // included, becomes S.
        if (d0.b_2.a_2.v.equals(status)) {
            activity.r(d0.b_2.a_2.v);
        } else {
            activity.r(d0.b_2.a_2.S);
        }
    }
}
