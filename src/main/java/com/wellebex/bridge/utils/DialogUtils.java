/*
 * Builds and shows app-styled AlertDialogs: a bottom sheet of tappable items, centered one- and
 * two-button prompts, a prompt with vertically laid-out buttons, and a two-button prompt whose
 * body is HTML. Each building method creates the dialog, calls show(), and only then sets the
 * content view and window attributes. It then finds views by id in that layout and wires every
 * button or item to report through the callback before cancelling the dialog. The shorter public
 * methods delegate to showColoredDoubleButtonDialog, showSingleButtonDialog or showSelectItems,
 * passing null text or zero colors to get default labels and styling. Nothing is kept between
 * calls.
 */
package com.wellebex.bridge.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.bridge.R;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.StringUtils2;
import app.callback2.ConfirmCallback;
import app.callback2.ProgressCallback;

/**
 * Holds only static methods, and each call builds its own dialog, so dialogs share no state.
 */
public class DialogUtils {

    /**
     * Fills a bottom dialog with one row per entry in contents. Tapping a row reports the row's
     * text and its position to callback.onProgress and then closes the dialog.
     */
    @SuppressLint({"InflateParams", "NewApi"})
    private static void showSelectItems(Context context, Object[] contents, int type,
                                        final ProgressCallback callback, boolean selectAble) {
        // Wrapping the context in ContextThemeWrapper applies the app's alert style to the dialog
        // and to every view inflated for it.
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.WellebexStyleAlertDialog)).create();

        // Unlike the prompts further down, this list closes on the back key and on a touch outside
        // it. Closing this way calls nothing on the callback.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a content view set earlier.
        alertDialog.show();
        final Window window = alertDialog.getWindow();

        // 设置布局
        alertDialog.setContentView(R.layout.wellebex_dialog_select_info);
        // 设置窗口属性
        LayoutParams lp = window.getAttributes();
        // The window spans the full width from PixValue.width() and one third of
        // PixValue.height(), so a height of 1920 gives 640. The background is dimmed at half
        // strength.
        lp.dimAmount = 0.5f;
        lp.width = PixValue.width();
        lp.height = (int) (PixValue.height() / 3);
        window.setAttributes(lp);
        window.addFlags(LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(R.style.DialogsShowAnim);// 设置动画
        // Bottom gravity, together with the DialogsShowAnim window animation, makes the list
        // appear as a sheet at the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        // 不显示标题
        window.setTitle(null);
        // 设置取消点击
        TextView cancel = alertDialog.findViewById(R.id.dialogCancelText);
        // The cancel text closes the dialog without reporting anything to the callback.
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        LinearLayout llContent = alertDialog.findViewById(R.id.dialogLlContent);

        // Clicks on the container itself, such as its padding, also close the dialog. Rows handle
        // their own clicks, so tapping a row does not reach this listener.
        llContent.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                alertDialog.cancel();
            }
        });

        // An empty array leaves only the cancel text, with no rows and no dividers.
        for (int i = 0; i < contents.length; i++) {
            // The row is inflated without a parent. Its layout params are supplied when it is
            // added to llContent.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(
                    R.layout.wellebex_dialog_item_select_textview, null, false);
            tv.setGravity(Gravity.CENTER);
            // Each row gets its own listener, which reads the text and id from the clicked view.
            // The report therefore matches what is shown on screen.
            OnClickListener listener = new OnClickListener() {

                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    // callback is invoked directly here, so callers must pass a non-null one. The
                    // id read back is the row's position in contents.
                    callback.onProgress(tv.getText().toString(), v.getId());
                    alertDialog.cancel();
                }
            };
            tv.setOnClickListener(listener);
            // Only the selectable variants pass true here. showSelectDialog passes false.
            tv.setTextIsSelectable(selectAble);
            // Only SpannableString and String entries get text. Any other type, or null, produces
            // an empty row that can still be tapped.
            if (contents[i] instanceof SpannableString) {
                tv.setText((SpannableString) contents[i]);
            } else if (contents[i] instanceof String) {
                tv.setText((String) contents[i]);
            } else {
                tv.setText("");
            }
            tv.setTextColor(context.getResources().getColor(R.color.wellebex_app_color_87_black));
            // The id is the array position, so the third entry gets id 2. onClick reads it back as
            // the index it reports.
            tv.setId(i);
            llContent.addView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // A divider follows every row except the last, so three entries give two dividers.
            if (i != contents.length - 1) {
                View divider = new View(context);
                divider.setBackgroundResource(R.drawable.wellebex_dialog_indicator_divider);
                llContent.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }


    /**
     * 显示双按钮的提示
     * @param title 标题
     * @param content 内容
     * @param cancelText 取消按钮的文字
     * @param sureText 确定按钮的文字
     * @param callback 事件回调
     */
    public static void showDoubleButtonDialog(Activity activity, String title,
                                               String content, String cancelText, String sureText, ConfirmCallback callback) {
        // Passing 0 for both colors means neither color override below is applied.
        showColoredDoubleButtonDialog(activity, title, content, cancelText,
                sureText, callback, 0, 0);
    }

    /**
     * 显示可设置标题和内容颜色的双按钮提示
     * @param title 标题
     * @param content 内容
     * @param cancelText 取消按钮文字
     * @param sureText 确定按钮文字
     * @param callback 事件回调
     * @param titleColor 标题颜色
     * @param contentColor 内容颜色
     */
    public static void showColoredDoubleButtonDialog(Activity activity, String title,
                                               String content, String cancelText, String sureText, ConfirmCallback callback,
                                               int titleColor, int contentColor) {
        // A touch outside does not close this prompt, but the back key still can. Cancelling that
        // way calls nothing on the callback, because only the two buttons report.
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.WellebexStyleAlertDialog)).create();
        alertDialog.setCanceledOnTouchOutside(false);// 点击边界不消失
        alertDialog.show();
        Window window = alertDialog.getWindow();

        // The layout is set on the window after show(), for the same reason as in showSelectItems.
        window.setContentView(R.layout.wellebex_dialog_common_double_button);
        LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);

        // 不显示标题
        window.setTitle(null);
        // 设置文字
        TextView tvTitle = window.findViewById(R.id.dialogTitle);
        TextView tvContent = window.findViewById(R.id.dialogContent);
        Button btnOk = window.findViewById(R.id.dialogSure);
        Button btnCancel = window.findViewById(R.id.dialogCancel);
        // A null or empty title hides the title view and shows the content darker (87 black) and
        // larger. With a title, the content is lighter (54 black) and middle-sized.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            tvContent.setTextColor(activity.getResources().getColor(
                    R.color.wellebex_app_color_87_black));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                    .getDimensionPixelSize(R.dimen.wellebex_dimen_large_text));
        } else {
            tvTitle.setText(title);
            tvContent.setTextColor(activity.getResources().getColor(
                    R.color.wellebex_app_color_54_black));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                    .getDimensionPixelSize(R.dimen.wellebex_dimen_middle_text));
        }
        // A value of 0 keeps the color chosen above. Any other value is read as a color resource
        // id and overrides it. The override runs after the title branch, so it wins.
        if (titleColor != 0) {
            tvTitle.setTextColor(activity.getResources().getColor(titleColor));
        }
        if (contentColor != 0) {
            tvContent.setTextColor(activity.getResources().getColor(contentColor));
        }
        tvContent.setText(content);
        // A null or empty sureText falls back to the common "sure" string resource.
        btnOk.setText(TextUtils.isEmpty(sureText) ? activity.getResources().getString(R.string.wellebex_common_sure_hint) : sureText);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // callback may be null, and the dialog still closes. The confirm button reports
                // true before the dialog is cancelled.
                if (null != callback) {
                    callback.onConfirm(true);
                }
                alertDialog.cancel();
            }
        });

        // A null or empty cancelText falls back to the common "cancel" string resource.
        btnCancel.setText(TextUtils.isEmpty(cancelText) ? activity.getResources().getString(R.string.wellebex_common_cancel_hint) : cancelText);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    // The cancel button reports false, which lets callers tell the two buttons
                    // apart through one callback.
                    callback.onConfirm(false);
                }
                alertDialog.cancel();
            }
        });
    }

    /**
     * 显示双按钮的提示
     * @param content 内容
     * @param cancelText 取消按钮的文字
     * @param sureText 确定按钮的文字
     * @param callback 事件回调
     */
    public static void showDoubleButtonContentDialog(Activity activity,
                                               String content, String cancelText, String sureText, ConfirmCallback callback) {
        // The null title selects the untitled styling: a hidden title and large, dark content
        // text.
        showDoubleButtonDialog(activity, null, content, cancelText,
                sureText, callback);
    }

    /**
     * 显示按钮文字为取消和确定的双按钮提示
     * @param title 提示内容
     * @param callback 回调事件
     */
    public static void showDoubleButtonMessage(Activity activity, String title, ConfirmCallback callback) {
        // The text passed as title becomes the dialog's content. Null button texts fall back to
        // the default sure and cancel labels.
        showDoubleButtonDialog(activity, null, title, null, null, callback);
    }

    /**
     * 显示单按钮的提示
     * @param title 提示内容
     * @param callback 回调事件
     */
    public static void showSingleButtonMessage(Activity activity, String title, ConfirmCallback callback) {
        // The text passed as title is shown as the content with no title, under the default button
        // label.
        showSingleButtonDialog(activity, null, title, null, callback);
    }

    /** a one-button tip */
    public static void showTipDialog(Activity activity, String message, final ConfirmCallback callback) {
        // Same result as showSingleButtonMessage: the message shows untitled under the default
        // label, and the callback gets true on tap.
        showSingleButtonDialog(activity, null, message, null, callback);
    }

    /**
     * 显示单按钮的提示
     * @param message 内容
     * @param btnText 按钮文字
     */
    public static void showSingleButtonText(Context context, String message, String btnText) {
        // With a null callback, the button only closes the dialog.
        showSingleButtonDialog(context, null, message, btnText, null);
    }


    /**
     * 显示单按钮的提示
     * @param title 标题
     * @param message 内容
     * @param btnText 按钮文字
     */
    public static void showTitledSingleButtonDialog(Context context, String title, String message, String btnText) {
        // The title is shown, so the content switches to the lighter, middle-sized style, and the
        // button only closes the dialog.
        showSingleButtonDialog(context, title, message, btnText, null);
    }

    /**
     * 显示单按钮提示
     * @param title 标题
     * @param message 内容
     * @param btnText 按钮文字
     * @param callback 事件回调
     */
    public static void showSingleButtonDialog(Context context, String title, String message, String btnText, ConfirmCallback callback) {
        // Follows the same steps as showColoredDoubleButtonDialog, but uses the single-button
        // layout and has no color overrides.
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(context, R.style.WellebexStyleAlertDialog)).create();
        alertDialog.setCanceledOnTouchOutside(false);// 点击边界不消失
        alertDialog.show();
        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.wellebex_dialog_common_single_button);
        LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);

        // 不显示标题
        window.setTitle(null);
        // 设置文字
        TextView tvTitle = window.findViewById(R.id.dialogTitle);
        TextView tvContent = window.findViewById(R.id.dialogContent);
        Button btnOk = window.findViewById(R.id.dialogSure);
        // The title rule is the same as in the two-button prompt: an empty title hides the view
        // and enlarges and darkens the content.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
            tvContent.setTextColor(context.getResources().getColor(
                    R.color.wellebex_app_color_87_black));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelSize(R.dimen.wellebex_dimen_large_text));
        } else {
            tvTitle.setText(title);
            tvContent.setTextColor(context.getResources().getColor(
                    R.color.wellebex_app_color_54_black));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                    .getDimensionPixelSize(R.dimen.wellebex_dimen_middle_text));
        }
        tvContent.setText(message);
        // The default label is chosen through StringUtils2.isEmpty, not TextUtils.isEmpty as in
        // the other dialogs.
        btnOk.setText(StringUtils2.isEmpty(btnText) ? context.getResources().getString(R.string.wellebex_common_sure_hint) : btnText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback is allowed. The only button always reports true and then closes
                // the dialog.
                if (null != callback) {
                    callback.onConfirm(true);
                }
                alertDialog.cancel();
            }
        });
    }

    /**
     * 垂直布局的双按钮dialog
     *
     * @param title 标题
     * @param cancelText 取消按钮的文字
     * @param sureText 确定按钮的文字
     * @param callback 事件回调
     */
    public static void showVerticalDoubleButtonDialog(Activity activity, String title,
                                                      String cancelText, String sureText, ConfirmCallback callback) {
        // This prompt has no separate content text. The title is the only message shown above the
        // two stacked buttons.
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.WellebexStyleAlertDialog)).create();
        alertDialog.setCanceledOnTouchOutside(false);// 点击边界不消失
        alertDialog.show();
        Window window = alertDialog.getWindow();

        // This layout stacks the confirm and cancel buttons vertically, but uses the same view ids
        // as the horizontal prompt.
        window.setContentView(R.layout.hs_dialog_double_btn_ver);
        LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);

        // 不显示标题
        window.setTitle(null);

        TextView tvTitle = window.findViewById(R.id.dialogTitle);
        Button btnOk = window.findViewById(R.id.dialogSure);
        Button btnCancel = window.findViewById(R.id.dialogCancel);

        // The title is set without an emptiness check, so a null or empty title leaves a blank but
        // still visible view.
        tvTitle.setText(title);
        btnOk.setText(TextUtils.isEmpty(sureText) ? activity.getResources().getString(R.string.wellebex_common_sure_hint) : sureText);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    // The confirm button reports true and the cancel button reports false, with
                    // the same null handling as the horizontal prompt.
                    callback.onConfirm(true);
                }
                alertDialog.cancel();
            }
        });

        btnCancel.setText(TextUtils.isEmpty(cancelText) ? activity.getResources().getString(R.string.wellebex_common_cancel_hint) : cancelText);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onConfirm(false);
                }
                alertDialog.cancel();
            }
        });
    }

    /**
     * 显示富文本格式的选择对话框
     * @param contents 选项内容
     * @param index 未使用的序号
     * @param callback 选中回调，参数为选项文字和位置
     * @param isInputDialog 选项文字是否可选中
     */
    public static void showSpannableSelectDialog(Context context, SpannableString contents[], int index,
                                                 ProgressCallback callback, boolean isInputDialog) {
        // isInputDialog is passed through as the flag that makes the row text selectable.
        showSelectItems(context, contents, index, callback, isInputDialog);
    }

    /**
     * Plain strings are shown with non-selectable text, and each tap reports its text and
     * position.
     */
    public static void showSelectDialog(Context context, String contents[], int index,
                                        final ProgressCallback callback) {
        showSelectItems(context, contents, index, callback, false);
    }

    /**
     * Same as showSelectDialog, except that the caller decides whether row text can be selected.
     */
    public static void showSelectDialogWithSelectable(Context context, String contents[],
                                                      int index, final ProgressCallback callback, boolean selectAble) {
        showSelectItems(context, contents, index, callback, selectAble);
    }

    /**
     * 隐私协议提示dialog
     *
     * @param title 标题
     * @param htmlContent HTML格式的内容
     * @param cancelText 取消按钮的文字
     * @param sureText 确定按钮的文字
     * @param callback 事件回调
     */
    public static void showPrivacyPolicyDialog(Activity activity, String title,
                                               String htmlContent, String cancelText,
                                               String sureText, ConfirmCallback callback) {
        // A touch outside does not close this dialog, so the user must answer through one of the
        // two buttons or the back key.
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(activity, R.style.WellebexStyleAlertDialog)).create();
        alertDialog.setCanceledOnTouchOutside(false);// 点击边界不消失
        alertDialog.show();
        Window window = alertDialog.getWindow();

        window.setContentView(R.layout.wellebex_dialog_privacy_policy);
        LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.CENTER);

        // 不显示标题
        window.setTitle(null);
        // 设置文字
        TextView titleTV = window.findViewById(R.id.titleTV);
        TextView contentTV = window.findViewById(R.id.contentTV);
        TextView btnOk = window.findViewById(R.id.okButton);
        TextView btnCancel = window.findViewById(R.id.cancelButton);
        // The cancel button text is colored red_ed2d32, which sets it apart from the confirm
        // button.
        btnCancel.setTextColor(activity.getResources().getColor(R.color.red_ed2d32));

        titleTV.setText(title);
        // From Android N, Html.fromHtml takes a mode flag, and FROM_HTML_MODE_COMPACT separates
        // block elements with single line breaks. Older versions only offer the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentTV.setText(Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_COMPACT));
        } else {
            contentTV.setText(Html.fromHtml(htmlContent));
        }
        // Empty or null button texts fall back to the common sure and cancel labels, as in the
        // other prompts.
        btnOk.setText(TextUtils.isEmpty(sureText) ? activity.getResources().getString(R.string.wellebex_common_sure_hint) : sureText);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting reports true and declining reports false. A null callback just closes
                // the dialog.
                if (null != callback) {
                    callback.onConfirm(true);
                }
                alertDialog.cancel();
            }
        });

        btnCancel.setText(TextUtils.isEmpty(cancelText) ? activity.getResources().getString(R.string.wellebex_common_cancel_hint) : cancelText);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.onConfirm(false);
                }
                alertDialog.cancel();
            }
        });
    }
}
