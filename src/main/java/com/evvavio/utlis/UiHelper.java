/*
 * Static UI helpers that define a fixed colour palette, convert dp to pixels, build layouts,
 * shapes and drawables, load map marker bitmaps, and format distances and durations as display
 * text. density starts at 1, so dp conversions return the dp value unchanged until initDensity is
 * called with a Context. All state is static and shared by every caller.
 */
package com.evvavio.utlis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.velsanix.foundation.utils.BitmapCache;

import java.util.ArrayList;

public class UiHelper {
    public static int colorGrayMid;
    public static int colorGrayLight;
    public static int colorSlate;
    public static int colorTextDark;
    public static int colorBlue;
    public static int colorSkyBlue;
    public static int colorRoyalBlue;
    public static int colorGrayBorder;
    public static int colorGrayPale;
    public static int colorAzure;
    public static int colorRed;
    public static float density;
    public static int unsetValue = -1;
    /**
     * ARGB hex string with a fully opaque alpha byte.
     */
    public static String themeColorHex = "#FF537edc";

    static {
        colorGrayMid = Color.rgb(200, 200, 200);
        colorGrayLight = Color.rgb(230, 230, 230);
        colorSlate = Color.rgb(213, 224, 230);
        colorTextDark = Color.rgb(51, 51, 51);
        colorBlue = Color.rgb(36, 157, 221);
        colorSkyBlue = Color.rgb(40, 171, 242);
        colorRoyalBlue = Color.rgb(34, 84, 254);
        colorGrayBorder = Color.rgb(206, 206, 206);
        colorGrayPale = Color.rgb(241, 241, 241);
        colorAzure = Color.rgb(59, 153, 253);
        colorRed = Color.rgb(245, 99, 88);
        density = 1f;
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }

    public static RoundRectShape createRoundRectShape(float radius, float extra, boolean ensureInt, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float outer = radius;
        // Holds eight values, an x/y radius pair for each corner in the order top-left, top-right,
        // bottom-right, bottom-left. A disabled corner gets 0.
        float[] outerRadii = new float[]{outer * (topLeft ? 1.f : 0.f), outer * (topLeft ? 1.f : 0.f), outer * (topRight ? 1.f : 0.f), outer * (topRight ? 1.f : 0.f),
                outer * (bottomRight ? 1.f : 0.f), outer * (bottomRight ? 1.f : 0.f), outer * (bottomLeft ? 1.f : 0.f), outer * (bottomLeft ? 1.f : 0.f)};
        RectF inset = null;
        // With ensureInt set, every side is inset by (int)(radius - extra). For example, radius 10
        // and extra 4 give an inset of 6 and a rounded ring. Otherwise the inset stays null, and
        // RoundRectShape ignores innerRadii.
        if (ensureInt) {
            int value = (int)(radius - extra);
            inset = new RectF(value, value, value, value);
        }
        // The inner corner radii use extra, switched on for the same corners as the outer ones.
        float[] innerRadii = new float[]{extra * (topLeft ? 1.f : 0.f), extra * (topLeft ? 1.f : 0.f), extra * (topRight ? 1.f : 0.f), extra * (topRight ? 1.f : 0.f),
                extra * (bottomRight ? 1.f : 0.f), extra * (bottomRight ? 1.f : 0.f), extra * (bottomLeft ? 1.f : 0.f), extra * (bottomLeft ? 1.f : 0.f)};
        return new RoundRectShape(outerRadii, inset, innerRadii);
    }

    public static RelativeLayout.LayoutParams newRelativeLayoutParams(int width, int height) {
        return new RelativeLayout.LayoutParams(width, height);
    }

    public static RelativeLayout newRelativeLayout(Context context, int width, int height) {
        RelativeLayout view = new RelativeLayout(context);
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        return view;
    }

    public static LinearLayout.LayoutParams newLinearLayoutParams(int width, int height) {
        return new LinearLayout.LayoutParams(width, height);
    }

    public static LinearLayout newLinearLayout(Context context, int width, int height) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return layout;
    }

    public static GradientDrawable createStyledDrawable(int fillColor, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // A stroke width of 0 draws no border, which is how createRoundedDrawable gets a fill-only
        // shape.
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        return drawable;
    }

    public static GradientDrawable createRoundedDrawable(int fillColor, float radius) {
        return createStyledDrawable(fillColor, radius, 0, 0);
    }

    public static BitmapDescriptor loadBitmapDescriptor(String assetPath) {
        // The three loaders differ only in which BitmapCache getter supplies the bitmap before it
        // is wrapped as an AMap marker descriptor.
        Bitmap bitmap = BitmapCache.getInstance().getDensityBitmap(assetPath);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static BitmapDescriptor loadScaledBitmapDescriptor(String assetPath, int density, int screen) {
        // The density parameter here is passed to BitmapCache and hides the static density field.
        Bitmap bitmap = BitmapCache.getInstance().getSizedBitmap(assetPath, density, screen);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static BitmapDescriptor loadBitmapDescriptorRaw(String assetPath) {
        Bitmap bitmap = BitmapCache.getInstance().getBitmap(assetPath);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static String formatDistance(float meters) {
        StringBuilder sb = new StringBuilder();
        // Values of 1000 or more are divided by 1000 and shown with two decimals in the default
        // locale, followed by a suffix. For example, 1534 gives "1.53". Smaller values are
        // truncated to whole numbers, so 999.9 becomes "999", followed by the other suffix.
        if (meters >= 1000.f) {
            sb.append(String.format("%.2f", meters / 1000.f));
            sb.append("\u516c\u91cc");
        } else {
            sb.append(Integer.toString((int)meters));
            sb.append("\u7c73");
        }

        return sb.toString();
    }

    public static String formatDuration(long seconds) {
        String result = "";
        int total = (int)seconds;
        // Leftover seconds are dropped. For example, 3725 s gives 1 hour and 2 minutes. Anything
        // under a minute is still shown as one minute, and whole hours still append a zero-minute
        // part.
        int hours = total / 3600;
        int minutes = (total % 3600) / 60;
        if (hours == 0) {
            if (minutes == 0) {
                result += "1分钟";
            } else {
                result += Integer.toString(minutes);
                result += "分钟";
            }
        } else {
            result += Integer.toString(hours);
            result += "小时";
            result += Integer.toString(minutes);
            result += "分钟";
        }

        return result;
    }

    public static void initDensity(Context context) {
        // Must be called once with a real Context before the dp conversions scale anything.
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(int dp) {
        // Same rounding as dpToPx, for int input.
        return (int) (dp * density + 0.5f);
    }

    public static ArrayList<String> newStringList(String item) {
        // Returns a mutable list holding only the given item.
        ArrayList<String> list = new ArrayList<>();
        list.add(item);
        return list;
    }
}
