/*
 * Shows a blocking queue alert. At creation it reads the title, content, ring type and a temp id
 * from the launching intent, then signals the user by sound, vibration or both. It then shows a
 * light, non-cancelable dialog whose only button finishes the activity. The dialog is built once
 * and held in a field, so finish can dismiss it before the activity closes and onDestroy can drop
 * it.
 */
package com.wellebex.queue.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spanned;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.queue.R;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

public class QueueAlertActivity extends WellebexBaseActivity {

    private MaterialDialog dialog;

    private String tempId;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_queue_alert;
    }

    @Override
    protected String getPageKey() {
        // Appending the current millis makes each launch's key differ; for example, base key K at
        // millis 5000 gives K_5000.
        StringBuffer key = new StringBuffer(super.getPageKey());
        key.append("_")
                .append(System.currentTimeMillis());
        return key.toString();
    }

    @Override
    protected void initEvents() {
        Intent intent = getIntent();
        String title = null, content = null;
        int queRingType = 1;
        if (intent != null) {
            title = intent.getStringExtra("queTitle");
            content = intent.getStringExtra("queContent");
            // A missing extra defaults to 1, so sound and vibration both play.
            queRingType = intent.getIntExtra("queRingType", 1);
            tempId = intent.getStringExtra("psTempId");
        }

        // 1 plays sound and vibrates, 2 only vibrates and 3 only plays sound; any other value
        // stays silent, and the empty default adds nothing after case 3.
        switch (queRingType) {
            case 1:
                playAlertRingtone();
                vibrateAlert();
                break;
            case 2:
                vibrateAlert();
                break;
            case 3:
                playAlertRingtone();
            default:
        }

        Spanned Sptxt = null;
        try {
            // Line breaks are normalised for Html.fromHtml, so "A\r\nB" becomes "A<br/>B". If
            // content is absent or the conversion throws, Sptxt stays null and the dialog falls
            // back to the raw content string.
            String text = content.replaceAll("<br>", "<br/>").replaceAll("\\n", "<br/>")
                    .replaceAll("\\r", "");
            Sptxt = Html.fromHtml(text);
        } catch (Exception e) {
            Sptxt = null;
        }

        if (dialog == null) {
            // With cancelable(false) the back key and outside taps don't close it, and with
            // autoDismiss(false) the button doesn't close it either; onPositive calls finish,
            // which dismisses it.
            dialog = new MaterialDialog.Builder(this).theme(Theme.LIGHT)
                    .title(title).content(Sptxt != null ? Sptxt : content).cancelable(false)
                    .autoDismiss(false).positiveText(R.string.wellebex_queue_alert_positive_btn)
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .callback(new MaterialDialog.ButtonCallback() {

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            finish();
                        }
                    }).build();
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Plays the default notification sound.
     */
    private void playAlertRingtone() {
        try {
            // Any exception, such as a null Ringtone, is swallowed so the dialog still shows.
            Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);
            ringtone.play();
        } catch (Exception e) {
        }
    }

    /**
     * Vibrates once with a short pattern.
     */
    private void vibrateAlert() {
        try {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // The pattern starts at once, vibrates 400 ms, pauses 400 ms and vibrates 400 ms
            // again; repeat index -1 plays it only once.
            vibrator.vibrate(new long[] { 0, 400, 400, 400 }, -1);
        } catch (Exception e) {
        }
    }

    @Override
    public void finish() {
        // The dialog is dismissed before the activity finishes; its positive button reaches this
        // same path.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog = null;
        }
        super.onDestroy();
    }
}
