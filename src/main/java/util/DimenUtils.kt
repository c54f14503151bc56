/*
 * Converts dp to pixels by system density, rounding: 3 dp at density 1.5 gives 5.
 */
package util

import android.content.res.Resources

object DimenUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
