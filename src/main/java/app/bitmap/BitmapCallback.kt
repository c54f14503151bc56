/*
 * Contract for receiving a loaded bitmap, either alone or paired with its key.
 */
package app.bitmap

import android.graphics.Bitmap

interface BitmapCallback {
    // 普通的callback
    fun onLoaded(bitmap: Bitmap?)

    // 带key值的callback
    fun onLoadedWithKey(key: String?, bitmap: Bitmap?)

}
