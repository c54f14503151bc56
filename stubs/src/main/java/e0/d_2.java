package e0;

import android.graphics.Bitmap;

/** Stand-in for the DTF SDK's photo callback (not served). */
public interface d_2 {
    void onTakenPicture(Bitmap bitmap);
}
