/*
 * Upload callback that ignores successes, sends 1001 to the activity's g when all are finished,
 * and on error passes T to r or sends 1002.
 */
package elnedor;

import com.dtf.face.ocr.ui.OcrGuideBaseActivity;

public class UploadListener implements j0.b_2.d_2 {
    public final OcrGuideBaseActivity activity;

    public UploadListener(OcrGuideBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onUploadSuccess(int id, String fileName, String fileUrl)  {
        return false;
    }

    @Override
    public void onFinish(int finished, int total) {
        // Only the call where finished equals total sends 1001, and 0 of 0 also counts.
        if (finished == total) {
            activity.g.sendEmptyMessage(1001);
        }
    }
    @Override
    public boolean onUploadError(int id, String fileName, String fileUrl, String exceptionMessage) {

        // The match ignores case, and a null message fails it and falls to 1002; this branch skips
        // 1002, and every callback returns false.
        if ("InvalidAccessKeyId".equalsIgnoreCase(exceptionMessage)) {
            activity.r(d0.b_2.a_2.T);
            return false;
        }

        activity.g.sendEmptyMessage(1002);
        return false;
    }
}
