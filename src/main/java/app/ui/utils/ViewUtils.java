/*
 * Converts dimension strings and dp values to numbers and pixels, and measures a view's position.
 */
package app.ui.utils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

public class ViewUtils {
    /**
     * Strips "dp" if present, otherwise "dip", then parses the rest, so "12dp" and "8dip" give
     * 12.0 and 8.0; any other unit makes parseFloat throw.
     */
    public static float parseDimension(String pValue) {
        String dp = "dp";
        if (pValue.indexOf(dp) != -1) {
            pValue = pValue.replace(dp, "");
        } else {
            dp = "dip";
            pValue = pValue.replace(dp, "");
        }
        return Float.parseFloat(pValue);
    }

    public static int dpToPx(float dp, Resources pResource) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, pResource.getDisplayMetrics());
    }

    /**
     * 获取某控件左边的距离
     */
    public static int getLeftInContent(View view) {
        // Recursively adds each ancestor's left offset up to and including the
        // android.R.id.content view, so a view at 10 in a parent at 20 in content at 0 gives 30.
        return view.getId() == android.R.id.content ? view.getLeft() : view.getLeft() + getLeftInContent((View) view.getParent());
    }

    /**
     * 获取某控件距离顶部的距离
     */
    public static int getGlobalVisibleTop(View view) {
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        return r.top;
    }
}
