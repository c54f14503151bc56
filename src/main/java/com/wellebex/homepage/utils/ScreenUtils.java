/*
 * Provides screen measurements and unit conversions. Density, font scale and the long and short
 * screen sides are read once from the application's display metrics when the class loads, so the
 * conversion methods need no Context. Visible height is the real screen height minus a navigation
 * bar height that counts only when a bar is detected and judged to sit at the bottom. Each of
 * those checks takes an Activity and branches on whether the platform is API 17 or newer.
 */
package com.wellebex.homepage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import com.wellebex.core.app.AppManager;

import java.lang.reflect.Method;

/**
 * 屏幕相关工具方法
 */

public class ScreenUtils {

    /**
     * Resolved at class load; AppManager must already hold the Application, because the static
     * block dereferences it.
     */
    private static final Context appContext = AppManager.getInstance().getApplication();

    private static float density;         // 屏幕密度（0.75 / 1.0 / 1.5）

    private static final float scaledDensity;   // 字体缩放系数

    private static final int screenLongSide; // 屏幕长边（px）

    private static final int screenShortSide;

    private ScreenUtils() {
    }

    static {
        // The long and short sides are the max and min of width and height, so they do not depend
        // on orientation; for example, 1080x2340 gives 2340 and 1080.
        density = appContext.getResources().getDisplayMetrics().density;
        scaledDensity = appContext.getResources().getDisplayMetrics().scaledDensity;
        int screenHeight = appContext.getResources().getDisplayMetrics().heightPixels;
        int screenWidth =  appContext.getResources().getDisplayMetrics().widthPixels;
        screenLongSide = Math.max(screenHeight, screenWidth);
        screenShortSide = Math.min(screenHeight,screenWidth);
    }

    /**
     * 判断设备是否存在虚拟导航栏
     */
    private static boolean hasNavigationBar(Activity activity) {
        //Android 4.2及以上比较真实尺寸与可见尺寸
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // On API 17 and up, any shortfall of the visible size against the real size, in either
            // dimension, counts as a navigation bar.
            Display display = activity.getWindowManager().getDefaultDisplay();

            // Real size
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            int realWidth = metrics.widthPixels;

            // Visible size
            DisplayMetrics metrics2 = new DisplayMetrics();
            display.getMetrics(metrics2);
            int visibleHeight = metrics2.heightPixels;
            int visibleWidth = metrics2.widthPixels;

            return (realWidth - visibleWidth) > 0 || (realHeight - visibleHeight) > 0;
        }

        // Older platforms use the framework flag config_showNavigationBar. A qemu.hw.mainkeys
        // system property of 1 or 0, read by reflection, overrides it, while any other value or a
        // reflection failure keeps the flag.
        Resources res = activity.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = id > 0 ? res.getBoolean(id) : false;
        try {
            // Check for keys
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);

            String result = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(result)) {
                hasNav = false;
            } else if ("0".equals(result)) {
                hasNav = true;
            }
        } catch (Exception e) {

        }

        return hasNav;
    }

    /**
     * 获取不包括虚拟导航栏高度的屏幕可见高度
     */
    public static int getVisibleHeight(Activity activity){
        // For example, a real height of 2340 with a 130 px bottom bar gives 2210; with no bar, or
        // a bar not at the bottom, the full real height is returned.
        int screenHeight = getRealScreenHeight(activity);
        int navBarHeight = getNavigationBarHeight(activity);
        return screenHeight - navBarHeight;
    }

    /**
     * 获取虚拟导航栏的高度
     */
    public static int getNavigationBarHeight(Activity activity){
        int result= 0;
        Resources res = activity.getResources();
        boolean isPortrait = isPortrait(activity);
        // The dimen name follows the current orientation. The size is used only if the resource
        // exists, a bar is detected and it sits at the bottom; otherwise the result is 0.
        int resourceId  = res.getIdentifier(isPortrait? "navigation_bar_height":"navigation_bar_height_landscape","dimen", "android");
        if(resourceId > 0 && hasNavigationBar(activity) && isNavigationBarAtBottom(activity)){
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取屏幕长边尺寸
     * （PX 为单位）
     *
     * @return 屏幕长边大小
     */
    public static int getScreenLongSide() {
        return screenLongSide;
    }

    /**
     * 获取实际屏幕高度
     */
    public static int getRealScreenHeight(Activity activity) {
        // Starts from the cached long side, which is what remains if reflection fails below API
        // 17; a null activity gives 0.
        int realScreenHeight = screenLongSide;
        if(activity == null){
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        //Android4.2以上可以直接获取实际屏幕高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            realScreenHeight = metrics.heightPixels;
        } else {
            // 低版本通过反射调用 getRawHeight
            try {
                Method mGetRawHeight = Display.class.getMethod("getRawHeight");
                realScreenHeight = (Integer) mGetRawHeight.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return realScreenHeight;
    }

    /**
     * 获取屏幕短边尺寸
     */
    public static int getScreenShortSide(){
        return screenShortSide;
    }

    /**
     * 判断虚拟导航键是否在屏幕底部
     */
    private static boolean isNavigationBarAtBottom(Activity activity) {
        // Stays false below API 17, so getNavigationBarHeight reports 0 there.
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final Display display;
            display = activity.getWindow().getWindowManager().getDefaultDisplay();
            Point realSize = new Point();
            display.getRealSize(realSize);
            final View decorView = activity.getWindow().getDecorView();
            // In landscape the bar counts as bottom-placed only when the content view spans the
            // full real width. In portrait it counts when the visible frame ends above the real
            // bottom edge, for example a frame bottom of 2210 against a real height of 2340.
            if(Configuration.ORIENTATION_LANDSCAPE == activity.getResources().getConfiguration().orientation){
                View contentView = decorView.findViewById(android.R.id.content);
                if(realSize.x != contentView.getWidth()) {
                    result = false;
                }else{
                    result = true;
                }
            }else{
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                if(rect.bottom == realSize.y) {
                    result = false;
                }else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 是否是竖屏
     *
     * @param context 上下文
     * @return 是否是竖屏
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 根据手机的屏幕密度将px转换为sp
     *
     * @param pxValue px值
     * @return int sp值
     */
    public static int pxToSp(float pxValue) {
        // Adds 0.5 before truncating to round positive values; for example, 33 px at scale 2.0 is
        // 16.5, which becomes 17.
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * 根据手机的屏幕密度将sp转换为px<br>
     *
     * @param spValue sp值
     * @return int px值
     */
    public static int spToPx(float spValue) {
        // For example, 15 sp at scale 1.5 is 22.5, and adding 0.5 before truncation gives 23.
        return (int) (spToPxFloat(spValue) + 0.5f);
    }


    /**
     * 根据手机的屏幕密度将sp转换为px<br>
     *
     * @param spValue sp值
     * @return float px值
     */
    public static float spToPxFloat(float spValue) {
        return scaledDensity * spValue;
    }

    /**
     * 根据手机的屏幕密度将dp转换为px<br>
     *
     * @param dpValue dp值
     * @return float px值
     */
    public static float dpToPxFloat(float dpValue) {
        return density * dpValue;
    }

    /**
     * 根据手机的屏幕密度将dp转换为px<br>
     *
     * @param dpValue dp值
     * @return int px值
     */
    public static int dpToPx(float dpValue) {
        // Adds or subtracts 0.5 by sign so the cast rounds half away from zero: at density 2.75,
        // 10 dp gives 28 and -10 dp gives -28 rather than -27.
        return (int) (density * dpValue + ((dpValue >= 0) ? (+0.5f) : (-0.5f)));
    }

    /**
     * 根据手机的屏幕密度将px转换为dp<br>
     *
     * @param pxValue Px值
     * @return int Dp值
     */
    public static int pxToDp(float pxValue) {
        // Uses the same signed rounding: 33 px at density 2.0 is 16.5, which becomes 17, and -33
        // px becomes -17.
        return (int) (pxValue / density + ((pxValue >= 0) ? (+0.5f) : (-0.5f)));
    }
}
