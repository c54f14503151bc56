/*
 * Static helpers for the inquiry chat screens. They move and resize a video window inside a
 * FrameLayout, build small UI pieces (confirmation dialogs, a bubble menu, badges on chat function
 * buttons, image loader options, list heights), format text, times and durations, and write chat
 * messages to local storage. No state is kept between calls. Badge counts live in view tags and
 * "seen" flags live in preferences, so setupChatFunctionBadges must run before
 * clearChatFunctionBadge has a count to lower. Message saving uses AudioMsgDBUtils for per-message
 * rows and BridgeSettings for identity and summary rows, and an identity must be stored before its
 * id is looked up.
 */
package com.wellebex.inquiry.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.db.MessageIdentityResDB;
import com.wellebex.bridge.configuration.db.MessageResDB;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.activity.OnlineRegDetailActivity;
import com.wellebex.inquiry.activity.TakeNumberRecordDetailActivity;
import com.wellebex.inquiry.db.AudioMsgDBUtils;
import com.wellebex.inquiry.db.entity.AudioIMMsgResDB;
import com.wellebex.inquiry.entity.SaveMsgEntity;
import com.wellebex.multimedia.animation.ViewAnimator;
import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.PrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.SchedulingMessageEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatPicEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.bubbleview.BubblePopupWindow;
import com.wellebex.ui.chatwidget.ChatInputWidget;
import com.wellebex.ui.chatwidget.entity.ChatFunctionRes;
import com.wellebex.ui.chatwidget.listener.FunctionClickListener;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.ui.viewbadger.BadgeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.callbacks.ConfirmCallback;
import app.callbacks.ItemClickListener;
import app.chatui.AnimationEndListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds no fields; every member is static.
 */
public class InquiryChatUtils {
    /**
     * shrink true shrinks the view into a corner window, shrink false fills the screen.
     */
    public static void animateVideoLayout(final WellebexBaseActivity activity, final boolean shrink, final LinearLayout view) {
        // In the shrink branch these outer metrics and params are not used; the listener reads its
        // own when the animation ends.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The cast requires the view's parent to be a FrameLayout; any other parent type throws
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (shrink) {
            // The resize waits for the shrink animation to finish, so the animation plays on the
            // full-size view before it snaps to the corner size.
            new ViewAnimator(activity, R.anim.wellebex_anim_video_shrink, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    // Corner window size, for example on a 1080x1920 display: width 1080/4 = 270,
                    // height 1920/5 = 384, top margin 1920/8 = 240, right margin 5dp.
                    float width = ((float) displayMetrics.widthPixels) / 4.0f;
                    int heightPixels = displayMetrics.heightPixels;
                    layoutParams.setMargins(0, heightPixels / 8, AppDeviceUtils.dpToPx(5.0f), 0);
                    layoutParams.width = (int) width;
                    layoutParams.height = (int) (heightPixels / 5.0f);
                    view.setLayoutParams(layoutParams);
                }
            }).playOn(view);
            return;
        }
        // When magnifying, the animation starts and the full-screen size is set at once, without
        // waiting for the animation to end.
        new ViewAnimator(activity, R.anim.wellebex_anim_video_magnify, null).playOn(view);
        float width = (float) displayMetrics.widthPixels;
        float height = (float) displayMetrics.heightPixels;
        // Margins are cleared so that the full-size window starts at the top-left corner of its
        // parent.
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    public static void showOnlineRegDialog(OnlineRegDetailActivity onlineRegDetailActivity, String title, String content, String positiveText, final ConfirmCallback confirmCallback) {
        // A finishing activity gets no dialog, because showing a window for it would fail.
        if (!onlineRegDetailActivity.isFinishing()) {
            // Only the positive button does anything; the negative callback is empty, so
            // dismissing the dialog leaves confirmCallback untouched.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(onlineRegDetailActivity).theme(Theme.LIGHT).title(title).content(content).positiveText(positiveText).positiveColor(onlineRegDetailActivity.getResources().getColor(R.color.wellebex_app_color_dialog_negative)).callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onNegative(MaterialDialog materialDialog) {
                }

                @Override
                public void onPositive(MaterialDialog materialDialog) {
                    confirmCallback.onConfirm();
                }
            });
            // The activity's window token can be gone even after the isFinishing check, so
            // BadTokenException is logged instead of crashing.
            try {
                builder.show();
            } catch (WindowManager.BadTokenException e) {
                AppManager.getInstance().getLogger().error(e.toString());
            }
        }
    }

    public static void showTakeNumberDialog(TakeNumberRecordDetailActivity takeNumberRecordDetailActivity, String title, String content, String positiveText, final ConfirmCallback confirmCallback) {
        // Same flow as showOnlineRegDialog: it does nothing if the activity is finishing, only the
        // positive button calls confirmCallback, and BadTokenException is logged.
        if (!takeNumberRecordDetailActivity.isFinishing()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(takeNumberRecordDetailActivity).theme(Theme.LIGHT).title(title).content(content).positiveText(positiveText).positiveColor(takeNumberRecordDetailActivity.getResources().getColor(R.color.wellebex_app_color_dialog_negative)).callback(new MaterialDialog.ButtonCallback() {
                @Override
                public void onNegative(MaterialDialog materialDialog) {
                }

                @Override
                public void onPositive(MaterialDialog materialDialog) {
                    confirmCallback.onConfirm();
                }
            });
            try {
                builder.show();
            } catch (WindowManager.BadTokenException e) {
                AppManager.getInstance().getLogger().error(e.toString());
            }
        }
    }

    /**
     * Builds a horizontal row of white text items, with a white divider between neighbours, inside
     * a bubble popup shown above the anchor view. Tapping item n passes its list index n to
     * itemClickListener and closes the popup.
     */
    public static void showBubbleMenu(final Context context, View view, List<String> list, final ItemClickListener itemClickListener) {
        final BubblePopupWindow bubblePopupWindow = new BubblePopupWindow(context);
        bubblePopupWindow.setOutsideTouchable(true);
        bubblePopupWindow.setFocusable(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 16 is Gravity.CENTER_VERTICAL, so items of different heights line up on their centre.
        linearLayout.setGravity(16);
        int position = 0;
        // Running total of the menu width in pixels: each item's unconstrained measured width plus
        // each divider's width.
        int i2 = 0;
        for (String str : list) {
            TextView createFunctionTextView = createFunctionTextView(context, str);
            linearLayout.addView(createFunctionTextView);
            // The loop counter is copied into a final local so that each click listener keeps its
            // own index.
            final int index = position;
            createFunctionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onClick(index);
                    bubblePopupWindow.dismiss();
                }
            });
            // An unconstrained measure gives the text's natural width before the view is attached,
            // which is the only width known at this point.
            createFunctionTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            i2 += createFunctionTextView.getMeasuredWidth();
            // a divider between items, none after the last one
            if (position != list.size() - 1) {
                LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_normal_divide);
                int dimensionPixelOffset2 = context.getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_large_spacing);
                linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(dimensionPixelOffset, dimensionPixelOffset2));
                // -1 is 0xFFFFFFFF, opaque white.
                linearLayout2.setBackgroundColor(-1);
                linearLayout.addView(linearLayout2);
                i2 += dimensionPixelOffset;
            }
            position++;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i2, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(layoutParams);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A horizontal offset that centres the menu over the anchor. For an anchor 200 wide and a
        // menu 300 wide it is (200-300)/2 = -50.
        int measuredWidth = (view.getMeasuredWidth() - i2) / 2;
        int measuredWidth2 = view.getMeasuredWidth() / 2;
        int[] iArr = new int[2];
        int anchorOffset = 0;
        view.getLocationOnScreen(iArr);
        // when the menu is wider than the space up to the anchor's right edge, fall back to half the anchor's width
        if (iArr[0] + view.getMeasuredWidth() < i2) {
            i2 = measuredWidth2;
        } else {
            anchorOffset = measuredWidth;
        }
        bubblePopupWindow.setBubbleContent(linearLayout, i2, R.layout.wellebex_popup_view);
        // 48 is Gravity.TOP, so the bubble appears above the anchor.
        bubblePopupWindow.showWithGravity(view, 48, anchorOffset);
    }

    /**
     * Returns the text between the first and second hyphen, for example "a-b-c" gives "b". A
     * hyphen only at index 0 does not count, so "-x" comes back unchanged; blank input gives "".
     */
    public static String stripPrefix(String str) {
        if (StringUtils2.isBlank(str)) {
            return "";
        }
        return str.indexOf("-") > 0 ? str.split("-", -1)[1] : str;
    }

    /**
     * Shortens str to a display width budget of maxUnits units: single-byte characters count one,
     * multi-byte characters two. Empty or null input gives null. Example: maxUnits = 6 and "ab中文字" gives
     * "ab中文..." (1 + 1 + 2 + 2 = 6 units).
     */
    public static String truncateText(String str, int maxUnits) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Fewer than maxUnits/2 characters can never exceed maxUnits units even if all count two, so the text is
        // returned whole. For example, with maxUnits = 10 any string of up to 4 characters is returned as
        // is.
        if (str.length() < maxUnits / 2) {
            return str;
        }
        int units = 0;
        StringBuffer stringBuffer = new StringBuffer();
        // Splitting on the empty pattern yields one string per UTF-16 char.
        String[] split = str.split("");
        int index = 0;
        while (index < split.length) {
            String ch = split[index];
            // some runtimes put an empty string before the first character
            if (ch.isEmpty()) {
                index++;
                continue;
            }
            // multi-byte characters count as two
            units = ch.getBytes().length > 1 ? units + 2 : units + 1;
            stringBuffer.append(ch);
            // The check runs after appending, so a two-unit character can push the total one past
            // maxUnits.
            if (units >= maxUnits) {
                break;
            }
            index++;
        }
        // The ellipsis is added only when the loop stopped early; a string that fits whole within
        // maxUnits gets none.
        if (stringBuffer.toString().length() < str.length()) {
            stringBuffer.append("...");
        }
        return stringBuffer.toString();
    }

    /**
     * Zero-pads 0 to 9 to two digits, for example 7 gives "07"; 10 and above, and negatives, are
     * printed unchanged.
     */
    private static String padTwoDigits(long j) {
        if (j < 0 || j >= 10) {
            return j + "";
        }
        return "0" + Long.toString(j);
    }

    /**
     * The java.sql.Date keeps the same millisecond value as the source date.
     */
    private static Date toSqlDate(Date date) {
        return new java.sql.Date(date.getTime());
    }

    /**
     * Picks the power-free subsampling factor for BitmapFactory from the bounds in options. Both
     * ratios are rounded and the smaller one wins, so the decoded image is not sampled below the
     * request in the tighter dimension. Example: 960x1600 against 480x800 gives round(1600/800) =
     * 2 and round(960/480) = 2, so 2. An image already within bounds gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int round = Math.round(((float) height) / ((float) reqHeight));
            inSampleSize = Math.round(((float) width) / ((float) reqWidth));
            if (round < inSampleSize) {
                inSampleSize = round;
            }
        }
        return inSampleSize;
    }

    /**
     * seconds is Unix time in seconds and is multiplied by 1000 for Date. The output uses the
     * device's default time zone. Null or any formatting failure gives "".
     */
    public static String formatTimestamp(Long seconds) {
        String str = "";
        if (seconds == null) {
            return str;
        }
        String pattern = "yyyy-MM-dd HH:mm:ss";
        try {
            return new SimpleDateFormat(pattern).format(new Date(seconds.longValue() * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Counts functions marked new whose preference key (user-specific prefix plus function name)
     * is not yet true, and puts a badge with that count on the "more" button. Nothing happens for
     * a null context or widget, or an empty list.
     */
    public static void setupChatFunctionBadges(final Context context, ChatInputWidget chatInputWidget, List<ChatFunctionRes> list) {
        if (context != null && chatInputWidget != null && !ListUtils.isEmpty(list)) {
            int i = 0;
            for (ChatFunctionRes chatFunctionRes : list) {
                boolean c = PreferenceUtils.getBoolean(DataMaskUtil.getKeyPrefix(context) + chatFunctionRes.getFunName());
                if (chatFunctionRes.isNewFlag() && !c) {
                    i++;
                }
            }
            // With no unseen new functions the "more" button gets no badge, so
            // clearChatFunctionBadge later finds no count to lower.
            if (i > 0) {
                showBadgeOnView(context, chatInputWidget.getMoreBtn(), i);
            }
            // As each function view is inflated, an unseen new function gets its own badge with no
            // count tag.
            chatInputWidget.setOnChatFunInflatListener(new FunctionClickListener() {
                @Override
                public void onFunctionClick(ViewGroup viewGroup, View view, ChatFunctionRes chatFunctionRes) {
                    if (chatFunctionRes.isNewFlag() && !PreferenceUtils.getBoolean(DataMaskUtil.getKeyPrefix(context) + chatFunctionRes.getFunName())) {
                        InquiryChatUtils.showBadgeOnGroup(context, viewGroup, view);
                    }
                }
            });
        }
    }

    /**
     * totalSeconds is in seconds. With at least one hour the result is "HH:mm:ss", for example 3725 gives
     * "01:02:05"; otherwise minutes and seconds, for example 125 gives "02分05秒".
     */
    public static String formatDuration(long totalSeconds) {
        StringBuilder sb = new StringBuilder();
        // Minutes and seconds come from the remainder after whole hours, so 3725 gives 1 hour, 125
        // remaining seconds, 2 minutes and 5 seconds.
        long hours = totalSeconds / 3600;
        long remainder = totalSeconds - (3600 * hours);
        long minutes = remainder / 60;
        long seconds = remainder % 60;
        if (hours > 0) {
            sb.append(padTwoDigits(hours));
            sb.append(":");
            sb.append(padTwoDigits(minutes));
            sb.append(":");
            sb.append(padTwoDigits(seconds));
        } else {
            sb.append(padTwoDigits(minutes));
            sb.append("分");
            sb.append(padTwoDigits(seconds));
            sb.append("秒");
        }
        return sb.toString().trim();
    }

    /**
     * Attaches a small round badge to view. A positive count is stored as the badge's tag for
     * clearChatFunctionBadge to decrement later. The badge itself is stored as the tag of
     * viewGroup when one is given, otherwise of view.
     */
    private static void showBadge(Context context, ViewGroup viewGroup, View view, int count) {
        BadgeView badgeView = new BadgeView(context, view);
        badgeView.setBackgroundResource(R.drawable.wellebex_shape_badge_oval_small);
        // 17 is Gravity.CENTER.
        badgeView.setGravity(17);
        badgeView.setTextSize(7.0f);
        badgeView.setHorizontalMargin(0, false); badgeView.setVerticalMargin(0, false);
        badgeView.show();
        if (count > 0) {
            badgeView.setTag(Integer.valueOf(count));
        }
        if (viewGroup != null) {
            viewGroup.setTag(badgeView);
        } else {
            view.setTag(badgeView);
        }
    }

    /**
     * Uses the same drawable while loading, for an empty URI and on failure.
     */
    public static DisplayImageOptions createImageOptions(int imageRes) {
        return createImageOptionsWithStates(imageRes, imageRes, imageRes);
    }

    public static DisplayImageOptions createImageOptionsWithStates(int imageRes, int emptyUriRes, int failRes) {
        // RGB_565 stores two bytes per pixel and no alpha, halving memory against ARGB_8888.
        // EXACTLY scales the image to the target view size, and results are cached both in memory
        // and on disk.
        return new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).showImageOnLoading(imageRes).showImageForEmptyUri(emptyUriRes).showImageOnFail(failRes).cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * A count of 0 means the per-function badge carries no counter tag.
     */
    private static void showBadgeOnGroup(Context context, ViewGroup viewGroup, View view) {
        showBadge(context, viewGroup, view, 0);
    }

    private static void showBadgeOnView(Context context, View view, int count) {
        showBadge(context, null, view, count);
    }

    /**
     * pattern is the SimpleDateFormat pattern for date. Any parse failure gives 0 rather than an
     * exception.
     */
    public static long parseDateToMillis(String date, String pattern) {
        long millis;
        try {
            // Wrapping the parsed Date in java.sql.Date does not change its milliseconds. The
            // pattern is parsed with the default locale and time zone.
            millis = toSqlDate(new SimpleDateFormat(pattern).parse(date)).getTime();
        } catch (Exception unused) {
            millis = 0;
        }
        return millis;
    }

    /** Seconds as "mm:ss", from an hour on as "h:mm:ss". */
    public static String formatSeconds(long seconds) {
        // Example: 3725 gives h = 1, m = 2, s = 5, so "1:02:05"; 65 gives "01:05".
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        // A fixed locale keeps the digits and format the same whatever the device locale is.
        return h > 0 ? String.format(java.util.Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * str is a count of minutes as text. Below 1440 it gives minutes, for example 90 gives "90分".
     * From 1440 up to 4319 it gives whole hours, for example 2000 gives "33小时". From 4320 on it
     * gives whole days, for example 5000 gives "3天". Empty or non-numeric input gives "".
     */
    public static String formatMinutes(String str) {
        String str2 = "";
        boolean isEmpty = TextUtils.isEmpty(str);
        int i = 1440;
        if (isEmpty) {
            return str2;
        }
        try {
            Integer valueOf = Integer.valueOf(str);
            if (valueOf.intValue() < i) {
                StringBuilder sb = new StringBuilder();
                sb.append(valueOf);
                sb.append("分");
                str2 = sb.toString();
            } else if (valueOf.intValue() < i || valueOf.intValue() >= 4320) {
                String str3 = "天";
                String str4 = str2;
                if (valueOf.intValue() >= 4320) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(valueOf.intValue() / 1440);
                    sb2.append(str3);
                    str4 = sb2.toString();
                }
                return str4;
            } else {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(valueOf.intValue() / 60);
                sb3.append("小时");
                str2 = sb3.toString();
            }
            return str2;
        } catch (Exception unused) {
            return str2;
        }
    }

    /**
     * Returns null if no file exists at path. The whole file is read into memory first so that the
     * same bytes can be decoded twice: once for bounds only, once for pixels.
     */
    public static BitmapDrawable decodeFileToDrawable(String path) throws Exception {
        File file = new File(path);
        Bitmap bitmap = null;
        if (!file.exists()) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            // Copies in 256-byte chunks until read returns -1; the finally block closes the file
            // even if a read fails.
            for (int read = fileInputStream.read(buffer); read != -1; read = fileInputStream.read(buffer)) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            fileInputStream.close();
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled, and no pixel
            // memory is allocated.
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            options.inJustDecodeBounds = false;
            // Targets about 480 pixels wide by 800 high; see calculateInSampleSize for how the
            // factor is chosen.
            options.inSampleSize = calculateInSampleSize(options, 480, 800);
            // The second decode reads a fresh stream over the same bytes; the bounds pass used the
            // array directly, so this stream is still at its start.
            bitmap = new SoftReference<>(BitmapFactory.decodeStream(byteArrayInputStream, null, options)).get();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            // an error while decoding (e.g. out of memory) leaves the drawable without a bitmap
        }
        try {
            byteArrayInputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When decoding failed, bitmap is still null and the returned drawable has no image
        // instead of being null.
        return new BitmapDrawable(bitmap);
    }

    public static int getStatusBarHeight(Context context) {
        // The status bar height comes from the platform's own dimension resource. If that
        // identifier is not found, the lookup gets 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        return context.getResources().getDimensionPixelSize(context.getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Called when a function is opened. It hides the badge held in view's tag and stores the
     * function as seen so it is not counted again. It then lowers the counter on the "more"
     * button's badge and hides that badge once the counter reaches 0. A view without a badge tag
     * changes nothing.
     */
    public static void clearChatFunctionBadge(Context context, ChatInputWidget chatInputWidget, View view, ChatFunctionRes chatFunctionRes) {
        if (context != null && chatInputWidget != null && view != null && chatFunctionRes != null) {
            Object tag = view.getTag();
            if (tag != null && (tag instanceof BadgeView)) {
                ((BadgeView) tag).hide();
                PreferenceUtils.putValue(DataMaskUtil.getKeyPrefix(context) + chatFunctionRes.getFunName(), Boolean.TRUE);
                Object tag2 = chatInputWidget.getMoreBtn().getTag();
                if (tag2 != null && (tag2 instanceof BadgeView)) {
                    BadgeView badgeView = (BadgeView) tag2;
                    Object tag3 = badgeView.getTag();
                    if (tag3 != null && (tag3 instanceof Integer)) {
                        // Example: a stored count of 2 becomes 1 and the badge stays; a count of 1
                        // becomes 0 and the badge is hidden.
                        int intValue = ((Integer) tag3).intValue() - 1;
                        badgeView.setTag(Integer.valueOf(intValue));
                        if (intValue <= 0) {
                            badgeView.hide();
                        }
                    }
                }
            }
        }
    }

    /**
     * Scans the whole list, so duplicates are harmless; an empty list gives false.
     */
    public static boolean containsFunctionId(List<ChatFunctionRes> list, int funId) {
        boolean found = false;
        for (ChatFunctionRes chatFunctionRes : list) {
            if (chatFunctionRes.getFunId() == funId) {
                found = true;
            }
        }
        return found;
    }

    /**
     * True only when msgClassType equals classType, msgPatId equals patId and msgOrderId equals orderId; sessionId and msgSessionId take no
     * part. msgPatId must not be null, while patId, msgClassType and msgOrderId may be.
     */
    public static boolean isMatchingRecord(String classType, Long patId, String sessionId, String orderId, String msgClassType, Long msgPatId, String msgSessionId, String msgOrderId) {
        // The single & evaluates both sides, so msgPatId.equals runs even when the class types
        // differ.
        boolean matches = (msgClassType != null && msgClassType.equals(classType)) & msgPatId.equals(patId);
        if (msgOrderId == null || !msgOrderId.equals(orderId)) {
            matches = false;
        }
        return matches;
    }

    /**
     * Builds one bubble menu item: white, centred text with fixed raw-pixel padding (30
     * horizontal, 45 vertical), sized to its content.
     */
    public static TextView createFunctionTextView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(text);
        textView.setTextColor(-1);
        textView.setGravity(17);
        textView.setPadding(30, 45, 30, 45);
        return textView;
    }

    /**
     * Audio messages are always saved or updated, carrying their own read flag, so a later call
     * refreshes the read state. Text, picture, prescription and scheduling messages are inserted
     * only if their id is not stored yet, always marked read. Any other object is ignored.
     */
    public static void saveIMMessageRecord(Object message) {
        if (message instanceof MultimediaChatAudioEntity) {
            MultimediaChatAudioEntity multimediaChatAudioEntity = (MultimediaChatAudioEntity) message;
            AudioMsgDBUtils.saveOrUpdateIMMessage(new AudioIMMsgResDB(multimediaChatAudioEntity.getMsgId(), MessageDetailType.AUDIO.name(), multimediaChatAudioEntity.getTime(), multimediaChatAudioEntity.isRead()));
        } else if (message instanceof MultimediaChatTextEntity) {
            MultimediaChatTextEntity multimediaChatTextEntity = (MultimediaChatTextEntity) message;
            if (!AudioMsgDBUtils.isMessageExsit(multimediaChatTextEntity.getMsgId())) {
                AudioMsgDBUtils.saveOrUpdateIMMessage(new AudioIMMsgResDB(multimediaChatTextEntity.getMsgId(), MessageDetailType.TEXT.name(), multimediaChatTextEntity.getTime(), true));
            }
        } else if (message instanceof MultimediaChatPicEntity) {
            MultimediaChatPicEntity multimediaChatPicEntity = (MultimediaChatPicEntity) message;
            if (!AudioMsgDBUtils.isMessageExsit(multimediaChatPicEntity.getMsgId())) {
                AudioMsgDBUtils.saveOrUpdateIMMessage(new AudioIMMsgResDB(multimediaChatPicEntity.getMsgId(), MessageDetailType.PIC.name(), multimediaChatPicEntity.getTime(), true));
            }
        } else if (message instanceof PrescriptionMessageEntity) {
            PrescriptionMessageEntity prescriptionMessageEntity = (PrescriptionMessageEntity) message;
            if (!AudioMsgDBUtils.isMessageExsit(prescriptionMessageEntity.getMsgId())) {
                AudioMsgDBUtils.saveOrUpdateIMMessage(new AudioIMMsgResDB(prescriptionMessageEntity.getMsgId(), MessageDetailType.PRESRIPTION.name(), prescriptionMessageEntity.getTime(), true));
            }
        } else if (message instanceof SchedulingMessageEntity) {
            SchedulingMessageEntity schedulingMessageEntity = (SchedulingMessageEntity) message;
            if (!AudioMsgDBUtils.isMessageExsit(schedulingMessageEntity.getMsgId())) {
                AudioMsgDBUtils.saveOrUpdateIMMessage(new AudioIMMsgResDB(schedulingMessageEntity.getMsgId(), MessageDetailType.SCHEDULE.name(), schedulingMessageEntity.getTime(), true));
            }
        }
    }

    /**
     * The identity is saved only if absent and then looked up, so repeated calls for the same
     * conversation attach messages to one identity row. A null orderId is stored as the text "null".
     */
    public static void saveMessageRecord(String orderId, long patId, String docPic, String docName, String content, String patName, String docSect, String classType, String sessionId, Long docId, String dcbId, String consTypeName) {
        // The identity fields set here (role "doc", order, patient, doctor picture and name,
        // session) are what findIdentityId uses to find the row again.
        MessageIdentityResDB messageIdentityResDB = new MessageIdentityResDB();
        messageIdentityResDB.setCiden("doc");
        messageIdentityResDB.setCid(null);
        messageIdentityResDB.setOrderId(orderId + "");
        messageIdentityResDB.setPatid(patId);
        messageIdentityResDB.setClg(docPic);
        messageIdentityResDB.setCn(docName);
        messageIdentityResDB.setSessionId(sessionId);
        BridgeSettings.saveIdentityIfAbsent(messageIdentityResDB);
        long findIdentityId = BridgeSettings.findIdentityId(messageIdentityResDB);
        MessageResDB messageResDB = new MessageResDB();
        // Each summary gets a new random UUID and is stored as read, for the current user, at the
        // current time.
        messageResDB.setUuid(UUID.randomUUID() + "");
        messageResDB.setIsRead(1);
        messageResDB.setUsId(WellebexUserManager.getInstance().getUserId());
        messageResDB.setDate(System.currentTimeMillis());
        messageResDB.setSummary(content);
        // The display fields are packed into a ParamMap, and its string form is stored as the
        // message content.
        ParamMap paramMap = new ParamMap();
        paramMap.put("pn", patName);
        paramMap.put("docname", docName);
        paramMap.put("deptname", docSect);
        paramMap.put("classType", classType);
        paramMap.putLong("docId", docId);
        paramMap.put("dcbId", dcbId);
        paramMap.put("consTypeName", consTypeName);
        messageResDB.setContent(paramMap.toString());
        // Links the summary to the identity row saved or found above; this is why the identity
        // must be saved before this point.
        messageResDB.setIdenyityId(findIdentityId);
        messageResDB.setClassType(classType);
        BridgeSettings.saveMessageIfAbsent(messageResDB);
    }

    /**
     * patId is unboxed to long, so it must not be null.
     */
    public static void saveMessageRecordWithDefaults(String orderId, Long patId, String docPic, String docName, String content, String patName, String docSect, String classType, String sessionId, Long docId) {
        // dcbId and consTypeName are stored as empty strings.
        saveMessageRecord(orderId, patId, docPic, docName, content, patName, docSect, classType, sessionId, docId, "", "");
    }

    public static void sendPictureMessage(WellebexBaseActivity wellebexBaseActivity, int requestCode, boolean canNotChat, String picPath, int width, int height, IMUserInfoEntity iMUserInfoEntity, SaveMsgEntity saveMsgEntity, boolean needSaveLocal) {
        // Only sends when canNotChat is false and requestCode is 529 or 532; every other combination does nothing.
        if (!canNotChat && (requestCode == 529 || requestCode == 532)) {
            try {
                MultimediaChatPicEntity multimediaChatPicEntity = new MultimediaChatPicEntity(picPath, picPath, width, height);
                multimediaChatPicEntity.setSessionId(iMUserInfoEntity.getAccount());
                multimediaChatPicEntity.setClassType(iMUserInfoEntity.getClassType());
                multimediaChatPicEntity.setOrderId(iMUserInfoEntity.getOrderId());
                multimediaChatPicEntity.setPatId(iMUserInfoEntity.getPatId());
                multimediaChatPicEntity.setTime(System.currentTimeMillis());
                multimediaChatPicEntity.setIsSend(true);
                multimediaChatPicEntity.setMessageSourceType(MessageSourceType.RIGHT);
                // The localized "image" label is passed as the text content of the message.
                ChatMessageSender.sendMessage(AppManager.getInstance().getApplication().getApplicationContext().getResources().getString(R.string.wellebex_message_content_type_image), multimediaChatPicEntity, saveMsgEntity, iMUserInfoEntity, false, needSaveLocal);
            } catch (Exception unused) {
                ToastHelper.showToast(AppManager.getInstance().getApplication().getApplicationContext(), R.string.wellebex_inquiry_send_fail_toast);
            }
        }
    }

    /**
     * Same as animateVideoLayout, except the shrunk window's top margin is the status bar height
     * plus 10 pixels, not one eighth of the screen height.
     */
    public static void animateVideoLayoutWithStatusBar(final WellebexBaseActivity activity, final boolean shrink, final LinearLayout view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (shrink) {
            new ViewAnimator(activity, R.anim.wellebex_anim_video_shrink, new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    float width = ((float) displayMetrics.widthPixels) / 4.0f;
                    float height = ((float) displayMetrics.heightPixels) / 5.0f;
                    layoutParams.setMargins(0, InquiryChatUtils.getStatusBarHeight(activity) + 10, AppDeviceUtils.dpToPx(5.0f), 0);
                    layoutParams.width = (int) width;
                    layoutParams.height = (int) height;
                    view.setLayoutParams(layoutParams);
                }
            }).playOn(view);
            return;
        }
        new ViewAnimator(activity, R.anim.wellebex_anim_video_magnify, null).playOn(view);
        float width = (float) displayMetrics.widthPixels;
        float height = (float) displayMetrics.heightPixels;
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Sets the list's height to the sum of all rows plus the dividers between them, so the list
     * shows every row without scrolling inside it. Example: three rows of 100 pixels with 2-pixel
     * dividers give 300 + 2×2 = 304.
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int position = 0;
        if (adapter != null) {
            int totalHeight = 0;
            while (position < adapter.getCount()) {
                // Passing null as convertView makes the adapter build a new view for every row,
                // and each is measured without size limits.
                View view = adapter.getView(position, null, listView);
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += view.getMeasuredHeight();
                position++;
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // The layout params must already exist; the dividers number one less than the rows.
            layoutParams.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
            listView.setLayoutParams(layoutParams);
            listView.requestLayout();
        }
    }

    /**
     * moveUp true moves the view up by offset pixels, false moves it down; left and bottom margins are reset
     * to 0 and the right margin to 5dp, matching the shrunk video window.
     */
    public static void shiftLayoutTopMargin(LinearLayout linearLayout, boolean moveUp, int offset) {
        // The parent must be a FrameLayout for this cast to succeed.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        int topMargin = layoutParams.topMargin;
        if (moveUp) {
            // Example: topMargin 200 and offset 50 give 150 when moving up and 250 when moving
            // down.
            layoutParams.setMargins(0, topMargin - offset, AppDeviceUtils.dpToPx(5.0f), 0);
        } else {
            layoutParams.setMargins(0, topMargin + offset, AppDeviceUtils.dpToPx(5.0f), 0);
        }
        linearLayout.setLayoutParams(layoutParams);
    }
}
