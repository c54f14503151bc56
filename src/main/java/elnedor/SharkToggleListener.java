/*
 * Click handler that passes the negated h flag to the static o, hands h to c, and updates the
 * shark icon.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;

public class SharkToggleListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public SharkToggleListener(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        OcrTakePhotoActivity.o(activity, !activity.h);
        activity.c.a(activity.h);
        ImageView imageView = activity.findViewById(R.id.ocr_close_shark_img);
        if (imageView != null) {
            // h is read after o has run, so the icon becomes dtf_ocr_open_shark when h is then
            // true, else dtf_ocr_close_shark.
            imageView.setImageResource(activity.h?R.mipmap.dtf_ocr_open_shark:R.mipmap.dtf_ocr_close_shark);
        }
    }
}
