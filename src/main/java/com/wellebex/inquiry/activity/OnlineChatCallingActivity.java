/*
 * Shows an incoming video call screen with the doctor's avatar, name, title and hospital, loops a
 * ringtone and lets the user refuse or accept the call. initEvents drives the setup: it registers
 * for user status and connectivity changes, copies the call details from the launching intent into
 * fields, fills the views and starts the ringtone. Both buttons later reuse those fields, either
 * to send a refusal through IMManager or to pass the same values to the chat room action. Every
 * button exit goes through finish, which stops the ringtone and unregisters the connectivity
 * receiver.
 */
package com.wellebex.inquiry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.FadeInImageLoadingListener;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.VideoRefuseMessageEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.systemset.event.IndexEvent;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

/**
 * 拨号界面
 */
public class OnlineChatCallingActivity extends WellebexBaseActivity implements IUserStatusListener {

    /**
     * Created in playRingtone and set back to null by stopRingtone, so null means no ringtone is
     * playing.
     */
    private MediaPlayer mediaPlayer;
    @InjectView
    private TextView hosNameTxt;
    @InjectView
    private TextView docNameTxt;
    @InjectView
    private TextView docDutyTxt;
    @InjectView
    private RoundedImageView docLogoRiv;
    @InjectView
    private ImageView refuseIv;
    @InjectView
    private ImageView receiveIv;
    @InjectView
    private TextView networkHintTv;
    /**
     * Refreshes the network hint on each connectivity broadcast; finish sets it to null once it
     * has been unregistered.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateNetworkHint();
        }
    };
    private String doctorLogo;
    private String doctorName;
    private String doctorTitle;
    private String hosName;
    private String patientName;
    private long patId;
    private String regId;
    private String videoKey;
    private String roomNo;
    private String classType;
    private String sessionId;
    /**
     * The value -666 is also the default when the extra is absent. With -666 the buttons report
     * RESULT_CANCELED or RESULT_OK to the caller, and accepting does not open the chat room.
     */
    private int videoSourceFlag;
    private String dcbId;
    private DisplayImageOptions displayOptions;
    private ImageLoadingListener imageLoadingListener;
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            // Refusing always sends the refusal message. With videoSourceFlag -666 it also sets
            // RESULT_CANCELED for the caller before closing.
            if (id == R.id.refuseIv) {
                sendRefuseMessage();
                if (videoSourceFlag == -666) {
                    setResult(RESULT_CANCELED);
                }
                finish();
            } else if (id == R.id.receiveIv) {
                // With flag -666, acceptance is only reported as RESULT_OK so the caller can
                // continue. Otherwise the call details read from the intent are forwarded as
                // parameters to the chat room action.
                if (videoSourceFlag == -666) {
                    setResult(RESULT_OK);
                } else {
                    ParamMap videoInfo = new ParamMap();
                    videoInfo.put("videoKey", videoKey);
                    videoInfo.put("roomNo", roomNo);
                    videoInfo.put("videoSourceFlag", videoSourceFlag);
                    videoInfo.put("classType", classType);
                    videoInfo.put("sessionId", sessionId);
                    videoInfo.put("patId", patId);
                    videoInfo.put("patientName", patientName);
                    videoInfo.put("regId", regId);
                    startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_ROOM.val(),
                            videoInfo);
                }
                // Closes in both branches. finish also stops the ringtone and releases the
                // receiver.
                finish();
            }
        }
    };

    /**
     * Copies each call detail from the launching intent into fields. Absent strings stay null, and
     * patId and videoSourceFlag default to -666. With a null intent, every field keeps its Java
     * default (null or 0).
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            doctorLogo = intent.getStringExtra("doctorLogo");
            doctorName = intent.getStringExtra("doctorName");
            doctorTitle = intent.getStringExtra("doctorTitle");
            hosName = intent.getStringExtra("hosName");
            patientName = intent.getStringExtra("patientName");
            patId = intent.getLongExtra("patId", -666);
            regId = intent.getStringExtra("regId");
            videoKey = intent.getStringExtra("videoKey");
            roomNo = intent.getStringExtra("roomNo");
            classType = intent.getStringExtra("classType");
            sessionId = intent.getStringExtra("sessionId");
            videoSourceFlag = intent.getIntExtra("videoSourceFlag", -666);
            dcbId = intent.getStringExtra("dcbId");
        }
    }

    private void initViews() {
        displayOptions = ImageOptionsUtil.createDisplayOptions(R.drawable.wellebex_app_default_doc_avatar);
        imageLoadingListener = new FadeInImageLoadingListener();
        refuseIv.setOnClickListener(clickListener);
        receiveIv.setOnClickListener(clickListener);
        // Loads the avatar asynchronously from doctorLogo into the round image view, using the
        // default doctor avatar drawable in the display options.
        ImageLoader.getInstance().displayImage(doctorLogo, docLogoRiv, displayOptions, imageLoadingListener);
        // A null or empty name, title or hospital is shown as an empty string.
        docNameTxt.setText(StringUtils2.isEmpty(doctorName) ? "" : doctorName);
        docDutyTxt.setText(StringUtils2.isEmpty(doctorTitle) ? "" : doctorTitle);
        hosNameTxt.setText(StringUtils2.isEmpty(hosName) ? "" : hosName);

    }

    /**
     * Builds a refusal custom message carrying the room, session and class type, and addresses it
     * with the patient details and the current user id. Both send callbacks are empty, so the
     * outcome of the send is not acted on.
     */
    private void sendRefuseMessage() {
        VideoRefuseMessageEntity entity = new VideoRefuseMessageEntity();
        entity.setEvent(5005);
        entity.setRoomNo(roomNo);
        entity.setSessionId(sessionId);
        entity.setClassType(classType);
        entity.setMessageSourceType(MessageSourceType.RIGHT);
        IMUserInfoEntity imUserEntity = new IMUserInfoEntity(
                classType,
                regId,
                MultimediaChatTypeEnum.SINGLE,
                sessionId,
                patientName,
                patId,
                String.valueOf(patId),
                patientName,
                WellebexUserManager.getInstance().getUserId(),
                dcbId,
                getResources().getString(R.string.wellebex_app_prdcode),
                null);
        IMManager.getInstance().sendCustomMessage(entity, imUserEntity, null, new CustomMessageSendCallback() {
            @Override
            public void onSendSuccess(BaseCustomMessageEntity customEntity) {
            }

            @Override
            public void onSendFailed(BaseCustomMessageEntity customEntity, int code, Throwable exception) {
            }
        });
        // Both events are posted as soon as the send call returns, without waiting for its result.
        EventBus.getDefault().post(new IndexEvent(2));
        EventBus.getDefault().post(entity);
    }

    private void registerNetworkReceiver() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Picks the hint from the active network type. Wi-Fi gives the Wi-Fi hint and mobile data the
     * no-Wi-Fi hint. A missing service, no active network, or any other type gives the no-network
     * hint.
     */
    private void updateNetworkHint() {
        ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == manager) {
            networkHintTv.setText(R.string.wellebex_inquiry_video_no_network_hint);
            return;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (null == networkInfo) {
            networkHintTv.setText(R.string.wellebex_inquiry_video_no_network_hint);
            return;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            networkHintTv.setText(R.string.wellebex_inquiry_video_user_wifi_hint);
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            networkHintTv.setText(R.string.wellebex_inquiry_video_no_wifi_hint);
        } else {
            networkHintTv.setText(R.string.wellebex_inquiry_video_no_network_hint);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_video_calling;
    }

    @Override
    protected void showOverrideHint() {

    }

    @Override
    protected void initEvents() {
        setBackAwayMode(BackAwayContants.Confirm);
        WellebexUserManager.getInstance().addStatusListener(this);
        registerNetworkReceiver();
        // Sets the hint at once instead of waiting for the first connectivity broadcast.
        updateNetworkHint();
        // The extras must be read before initViews, which displays the doctor fields, and before
        // either button can use them.
        readIntentExtras();
        // Keeps the screen on while the call screen is showing.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initViews();
        playRingtone(OnlineChatCallingActivity.this);
    }

    @Override
    public void onLogin() {
        // The onLogin status callback closes the call screen.
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void finish() {
        // The receiver is set to null after unregistering, so a second finish call skips
        // unregistering it again.
        stopRingtone();
        super.finish();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        overridePendingTransition(R.anim.wellebex_anim_stick, R.anim.wellebex_anim_slide_bottom_out);
    }

    /**
     * Requests audio focus for the music stream and plays the bundled call sound. The completion
     * listener restarts the sound each time it ends, so it loops until stopRingtone runs.
     */
    public void playRingtone(
            Context context) {
        //获取系统的通话/铃声管理器
        AudioManager am = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mediaPlayer = MediaPlayer.create(context, R.raw.call);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.start();

            }
        });
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        // Covers destruction without a prior finish. After finish has run, stopRingtone returns at
        // once because mediaPlayer is already null.
        WellebexUserManager.getInstance().removeStatusListener(this);
        stopRingtone();
        super.onDestroy();
    }

    /**
     * Abandons the audio focus requested in playRingtone, then stops and releases the player. Any
     * exception while stopping is logged under "media-stop" and not rethrown.
     */
    public void stopRingtone() {
        if (mediaPlayer == null) {
            return;
        }
        ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        try {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        } catch (Exception e) {
            AppManager.getInstance().getLogger().log("media-stop");
        }
    }
}
