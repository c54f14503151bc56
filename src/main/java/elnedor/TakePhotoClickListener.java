/*
 * Click handler that starts a photo capture through the activity's CameraSurfaceView, giving a
 * TakenPictureListener to receive the picture.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.camera.CameraSurfaceView;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;

public class TakePhotoClickListener implements View.OnClickListener {
    public final OcrTakePhotoActivity activity;
    public final ImageView view;

    public TakePhotoClickListener(OcrTakePhotoActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before the null checks, so it stays disabled even when the camera
        // view or its interface is null and no capture starts.
        view.setEnabled(false);
        CameraSurfaceView cameraSurfaceView = activity.c;
        if (cameraSurfaceView != null) {
            e0.c_2 ci = cameraSurfaceView.getCameraInterface();
            if (ci != null) {
                ci.takePhoto(new TakenPictureListener(activity));
            }
        }
    }
}
