/*
 * Asks the user once per app version name to accept the privacy policy, storing the answer in
 * preferences under the version name as the key. showIfNeeded reports agreement at once when true
 * is stored; otherwise it builds and shows a non-cancelable dialog on the host's UI thread.
 * Agreeing stores true and calls onAgree. Any other button closes the dialog and opens a
 * confirmation dialog whose two buttons store false with onRefuse or true with onAgree. Agreement
 * and privacy phrases in both texts become clickable and open the matching policy URL in an
 * ACTION_VIEW intent.
 */
package com.wellebex.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.activity.base.BaseActivity;
import com.wellebex.base.util.AppUtil;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.dialog.ConfirmDialog;
import com.wellebex.bridge.utils.DisplayUtils;
import com.wellebex.bridge.utils.PolicyHelper;
import com.wellebex.bridge.view.PolicyClickableSpan;
import com.wellebex.core.app.AppManager;
import com.wellebex.main.R;

/**
 * User privacy policy dialog
 */
public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Receives the user's decision; showIfNeeded calls onAgree directly, with no null check, when
     * consent is already stored.
     */
    public interface PolicyCallback {
        void onRefuse();
        void onAgree();
    }

    private static String TAG = "PrivacyPolicyDialog";
    private static boolean dialogShowing = false;

    private final WellebexBaseActivity activity;
    private final PolicyCallback callback;
    private TextView contentView;
    private TextView cancelButton;
    private TextView agreeButton;
    private String policyText;
    private static String pendingText;

    /**
     * Type codes given to PolicyClickableSpan, one for each kind of link.
     */
    private final String privacyLinkType = "1";
    private final String agreementLinkType = "2";

    /**
     * The shown text comes from a string resource formatted with the app name.
     */
    public PrivacyPolicyDialog(@NonNull WellebexBaseActivity activity, String policyText, PolicyCallback callback) {
        super(activity);
        this.activity = activity;
        this.policyText = activity.getString(R.string.hs_app_policy_txt, activity.getString(R.string.wellebex_app_name));
        this.callback = callback;
    }

    /**
     * Only the first occurrence of each phrase is styled. For example, a phrase of length 8 found
     * at index 12 gets a clickable span and a primary-color span over [12, 20). When neither
     * phrase occurs, the text is shown plain with no movement method.
     */
    private void highlightLinks(TextView txtView, String text, String agreementLink, String privacyLink) {
        int agreementLinkIdx = text.indexOf(agreementLink);
        int privacyLinkIdx = text.indexOf(privacyLink);
        // 如果链接未形成可点击样式，就把配置文本显示出来并结束方法调用
        if (agreementLinkIdx < 0 && privacyLinkIdx < 0) {
            txtView.setText(text);
            return;
        }
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.wellebex_app_color_primary));
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
        // 如果找到关键词，就设置为点击链接的样式
        if (agreementLinkIdx >= 0) {
            spannableBuilder.setSpan(agreementSpan, agreementLinkIdx, agreementLinkIdx + agreementLink.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableBuilder.setSpan(greenSpan, agreementLinkIdx, agreementLinkIdx + agreementLink.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (privacyLinkIdx >= 0) {
            spannableBuilder.setSpan(privacySpan, privacyLinkIdx, privacyLinkIdx + privacyLink.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // A second ForegroundColorSpan instance is needed because setting the same span object
            // again on one Spannable moves it instead of adding it, which would leave the
            // agreement phrase uncolored.
            spannableBuilder.setSpan(new ForegroundColorSpan(greenSpan.getForegroundColor()), privacyLinkIdx, privacyLinkIdx + privacyLink.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        txtView.setMovementMethod(LinkMovementMethod.getInstance());
        txtView.setText(spannableBuilder);
    }

    ClickableSpan agreementSpan = new PolicyClickableSpan(agreementLinkType, (url) -> {
        openPolicyLink(PrivacyPolicyDialog.this.activity, url);
        return null;
    });

    ClickableSpan privacySpan = new PolicyClickableSpan(privacyLinkType, (url) -> {
        openPolicyLink(PrivacyPolicyDialog.this.activity, url);
        return null;
    });

    /**
     * Looks up the policy URL for the given value through PolicyHelper, then opens it with an
     * ACTION_VIEW intent from the given activity.
     */
    private void openPolicyLink(BaseActivity activity, String type) {
        String privacyUrl = PolicyHelper.INSTANCE.getPolicyUrl(type);
        startViewIntent(activity, privacyUrl);
    }

    private void startViewIntent(BaseActivity activity, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Storing false under the current version name makes the next showIfNeeded call show the
     * dialog again.
     */
    public static void resetAgreement() {
        // 重置政策声明标志
        PreferenceUtils.put(AppUtil.getVersionName(), false);
    }

    /**
     * The background thread only posts to the host's UI thread; building the dialog and calling
     * show() both happen inside runOnUiThread, so callers on any thread get a dialog on the main
     * thread.
     */
    private static void showOnUiThread(WellebexBaseActivity host, PolicyCallback callback) {
        new Thread() {
            private void showDialog(WellebexBaseActivity activity, PolicyCallback callback) {
                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity, pendingText, callback);
                dialog.show();
            }
            @Override
            public void run() {
                host.runOnUiThread(() -> {
                    WellebexBaseActivity activity = host;
                    showDialog(activity, callback);
                });
            }
        }.start();
    }

    /**
     * Consent is kept per version name, so a value stored under one version name is not read under
     * another.
     */
    public static void showIfNeeded(WellebexBaseActivity activity, PolicyCallback callback) {
        if (PreferenceUtils.getBoolean(AppUtil.getVersionName())) {
            callback.onAgree();
        } else {
            showOnUiThread(activity, callback);
        }
    }

    /**
     * Width is the screen's short side minus 105dp; for example, a 1080px short side at density 3
     * gives 1080 - 315 = 765px, while height wraps the content.
     */
    protected void setDialogSize(WindowManager.LayoutParams params) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        int w = DisplayUtils.getScreenShortSide() - DisplayUtils.dpToPx(105.0F);
        params.width = w;

    }

    /**
     * The dialog is dismissed before either branch. Only the agree button counts as consent; every
     * other clicked view leads to the refusal confirmation.
     */
    @Override
    public void onClick(View v) {
        dialogShowing = false;
        this.dismiss();
        if (v == agreeButton) {
            PreferenceUtils.put(AppUtil.getVersionName(), true);
            if (callback != null) {
                callback.onAgree();
            }
        } else {
            Resources resources = AppManager.getInstance().getApplication().getResources();
            int txtSize = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_small_text);
            int txtColor = resources.getColor(R.color.wellebex_app_color_87_black);
            ConfirmDialog confirmDialog = new ConfirmDialog(this.activity)
                    .setContent(resources.getString(R.string.hs_app_policy_not_agree_content))
                    .setCancelTextRes(R.string.hs_app_policy_not_agree_btn)
                    .setOkTextRes(R.string.hs_app_policy_not_agree_btn_continue)
                    .setTitleTextRes(R.string.hs_app_policy_not_agree_title)
                    .setContentStyle(txtSize, txtColor, false)
                    .setListener(new ConfirmDialog.ButtonListener() {
                        @Override
                        public void onCancel(ConfirmDialog confirmDialog) {
                            PreferenceUtils.put(AppUtil.getVersionName(), false);
                            if (callback != null) {
                                callback.onRefuse();
                            }
                        }

                        @Override
                        public void onConfirm(ConfirmDialog confirmDialog) {
                            PreferenceUtils.put(AppUtil.getVersionName(), true);
                            if (callback != null) {
                                callback.onAgree();
                            }
                        }
                    });
            // The confirmation cannot be closed by the back key or outside taps, so the user has
            // to press one of its two buttons.
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
            // The confirmation text uses the phrase "《用户服务协议》", not the "《用户协议》" used in onCreate,
            // so each text must contain its own phrase to get a link.
            highlightLinks(
                    confirmDialog.getContentView(),
                    resources.getString(R.string.hs_app_policy_not_agree_content),
                    "《用户服务协议》",
                    "《用户隐私政策》");

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(View.inflate(getContext(), R.layout.wellebex_dialog_privacy_policy, null));
        // Back key and outside taps are disabled so the dialog closes only through its buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Removing decor padding and using a transparent background leaves the layout's own
        // background visible, sized by setDialogSize.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        setDialogSize(layoutParams);
        window.setAttributes(layoutParams);
        contentView = findViewById(R.id.contentTV);
        cancelButton = findViewById(R.id.cancelButton);
        agreeButton = findViewById(R.id.okButton);
        // Long policy text is limited to half the screen's long side, e.g. 1200px on a 2400px
        // screen.
        contentView.setMaxHeight(DisplayUtils.getScreenLongSide() / 2);
        highlightLinks(contentView, policyText, "《用户协议》", "《用户隐私政策》");
        agreeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialogShowing = false;
    }
}
