/*
 * Receives a captured Bitmap, stores it on the activity's d and passes true to n. It then crops
 * the bitmap to the mask view's rectangle and stores the result, run through n0.c_2.t with 800, on
 * the activity's e.
 */
package elnedor;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.dtf.face.ocr.ui.widget.RectMaskView;

/** @noinspection FieldCanBeLocal*/
public class TakenPictureListener implements e0.d_2 {

    public final OcrTakePhotoActivity activity;

    public TakenPictureListener(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTakenPicture(Bitmap originalBm) {
        activity.d = originalBm;
        activity.n(true);
        RectMaskView rectMaskView = activity.findViewById(R.id.ocr_take_photo_rect_mask);
        int w = rectMaskView.getWidth();
        int h = rectMaskView.getHeight();
        int l = (int) rectMaskView.getRectLeft();
        int t = (int) rectMaskView.getRectTop();
        int rw = (int) rectMaskView.getRectWidth();
        int rh = (int) rectMaskView.getRectHeigth();
        // crop rectangle relative to the mask view size
        RectF rectF = new RectF();
        // Edges become fractions of the mask size: a 1000×2000 mask with the rect at left 100, top
        // 400, 800 wide and 500 high gives 0.1, 0.2, 0.9 and 0.45; the float cast means a zero
        // size yields Infinity or NaN, not an exception.
        rectF.left = (float) l / w;
        rectF.top = (float) t / h;
        rectF.right = rectF.left + (float) rw / w;
        rectF.bottom = rectF.top + (float) rh / h;
        Bitmap bitmap = n0.c_2.g(activity.d, rectF);
        Bitmap scaled = n0.c_2.t(bitmap, 800);
        activity.e = scaled;
    }
}
