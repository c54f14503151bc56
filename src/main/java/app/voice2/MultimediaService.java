/*
 * Declares the instant-messaging service: setContext, init with a MediaBridge, login and logout;
 * sending text, emoji, image, audio, video, location, file and custom messages; loading and
 * querying history; receipts, revoking, team muting, push no-disturb settings, online-state
 * subscriptions and voice-to-text. Most send methods return a String directly. Several come in
 * pairs, with and without a CustomMessageSendCallback. Listeners are switched either by
 * observe/unobserve pairs or by a boolean register argument. The interface itself fixes no call
 * order.
 */
package app.voice2;

import android.content.Context;

import com.wellebex.multimedia.callback.CompleteCallback;
import com.wellebex.multimedia.callback.CustomMessageSendCallback;
import com.wellebex.multimedia.callback.MessagesLoadCallback;
import com.wellebex.multimedia.callback.MsgReceiptCallback;
import com.wellebex.multimedia.callback.OnlineStatusCallback;
import com.wellebex.multimedia.callback.OperationCallback;
import com.wellebex.multimedia.callback.RecentContactsCallback;
import com.wellebex.multimedia.callback.RecentContactsUpdateCallback;
import com.wellebex.multimedia.callback.ResultCallback;
import com.wellebex.multimedia.callback.StringCallback;
import com.wellebex.multimedia.callback.StringResultCallback;
import com.wellebex.multimedia.callback.TeamMsgAckCallback;
import com.wellebex.multimedia.callback.TeamMsgReceiptCallback;
import com.wellebex.multimedia.callback.TransferProgressCallback;
import com.wellebex.multimedia.callback.VoidResultCallback;
import com.wellebex.multimedia.entity.HsNoDisturbConfigRes;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAudioEntity;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;

import java.io.File;
import java.util.List;

import app.chatui.FileTransferCallback;
import app.media.bridge.MediaBridge;

/**
 * 多媒体（IM）服务接口
 */
public interface MultimediaService {

    boolean isNeedLogin();

    /**
     * Paired with unobserveMessages. Online status and revoke messages have the same pairing, but
     * message status, attachment progress and login sync have no unobserve method here.
     */
    void observeMessages();

    void unobserveMessages();

    void loadRecentContacts(RecentContactsCallback callback);

    /**
     * Returns the no-disturb settings directly, while setPushNoDisturbConfig reports through a
     * StringCallback and takes the on/off flag before the start and end times.
     */
    HsNoDisturbConfigRes getPushNoDisturbConfig();

    /**
     * Takes only a message uuid, whereas sendReceipt also takes the contact id before the uuid.
     */
    void sendTeamReceipt(String uuid);

    void observeMessageStatus();

    void observeAttachmentProgress();

    void observeLoginSyncStatus();

    /**
     * Returns the mute state directly; muteTeam changes it and reports through a StringCallback.
     */
    boolean isTeamMuted(String tid);

    /**
     * Gives both a direct boolean result and a CompleteCallback.
     */
    boolean waitForSync(CompleteCallback callback);

    void fetchReceiptDetail(String uuid, TeamMsgAckCallback callback);

    /**
     * The first parameter is named msgType but has the type File.
     */
    String sendImageMessage(File msgType, IMUserInfoEntity entity, CustomMessageSendCallback callback);

    /**
     * Interface methods are already public, so the modifier here and on observeOnlineStatus() changes
     * nothing.
     */
    public void revokeMessage(String messageId, ResultCallback callback);

    /**
     * sendFiles and uploadFile report through a FileTransferCallback instead of a
     * CustomMessageSendCallback, and sendFiles returns nothing.
     */
    void sendFiles(File[] files, FileTransferCallback callback);

    /**
     * Takes an audio entity, while transVoiceToText takes a message id, voice path and duration;
     * both answer through a StringResultCallback.
     */
    void voiceToText(MultimediaChatAudioEntity audioEntity, StringResultCallback stringResultCallback);

    /**
     * The only send method with a timeTag, which is a boxed Long placed before the callback.
     */
    String sendCustomMessage(BaseCustomMessageEntity baseCustomMessageEntity, IMUserInfoEntity userEntity, Long timeTag, CustomMessageSendCallback callback);

    String sendEmojiMessage(String category, String emojiCode, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback);

    String sendTextMessage(String text, IMUserInfoEntity entity, CustomMessageSendCallback callback);

    void setPushNoDisturbConfig(boolean switchEnable, String startTime, String endTime, StringCallback callback);

    String sendLocationMessage(double latitude, double longitude, String address, IMUserInfoEntity userEntity, CustomMessageSendCallback callback);

    /**
     * Takes the path and a long duration but no callback; sendAudioMessageWithCallback adds the
     * callback as its last argument.
     */
    String sendAudioMessage(String path, long duration, IMUserInfoEntity userEntity);

    String sendAudioMessageWithCallback(String path, long duration, IMUserInfoEntity userEntity, CustomMessageSendCallback callback);

    public void observeOnlineStatus();

    void unobserveOnlineStatus();

    /**
     * Takes a start and an end time where loadMessagesWithoutCallback takes one time. The other
     * parameters follow in the same order.
     */
    void queryMessages(long beginTime, long endTime, int limitCount, String targetId, boolean isServer, MultimediaChatTypeEnum chatType, boolean isReverse, MessagesLoadCallback callback);

    /**
     * Has no callback and returns void, and its last two booleans are named containAnchorMessage
     * and queryTime.
     */
    void queryMessagesWithoutCallback(long anchorTime, long lastTime, int loadCount, String account, boolean containAnchorMessage, MultimediaChatTypeEnum chatTypeEnum, boolean queryTime);

    void loadMessagesWithoutCallback(long anchorTime, int loadCount, String account, boolean containAnchorMessage, MultimediaChatTypeEnum chatTypeEnum, boolean queryTime);

    /**
     * Its int argument is loadMoreLastIndex where the other loaders take a count, and its two
     * booleans are isForNew and isUp.
     */
    void loadMessages(long loadMessageTime, int loadMoreLastIndex, String account, boolean isForNew, MultimediaChatTypeEnum chatType, boolean isUp, MessagesLoadCallback callback);

    /**
     * Looks up entities for a list of uuids and returns them directly instead of through a
     * callback.
     */
    List<BaseCustomMessageEntity> queryChatEntities(List<String> uuids);

    /**
     * expiry is a long in first position; unsubscribeOnlineState takes only the accounts and a
     * callback.
     */
    void subscribeOnlineState(long expiry, List<String> accounts, VoidResultCallback resultCallback);

    void unsubscribeOnlineState(List<String> accounts, VoidResultCallback callback);

    void observeRevokeMessage();

    String sendEmoji(String category, String emojiCode, IMUserInfoEntity userInfoEntity);

    void unobserveRevokeMessage();

    /**
     * Takes no callback, unlike login.
     */
    void logout();

    void setContext(Context context);

    /**
     * setContext and init are declared separately, and the interface states no order between them
     * and login.
     */
    void init(MediaBridge attachManager);

    /**
     * The two-argument observeOnlineStatus, observeTeamMessageReceipt and observeMessageReceipt take a boolean first.
     * loadRecentContacts and observeRecentContacts take only the callback.
     */
    void observeOnlineStatus(boolean register, OnlineStatusCallback callback);

    void uploadFile(File file, FileTransferCallback callback);

    /**
     * Takes the contact id first and the uuid second, both Strings, so swapping them still
     * compiles.
     */
    void sendReceipt(String contactId, String uuid);

    void transVoiceToText(String messageId, String voicePath, long duration, StringResultCallback callback);

    /**
     * Observes status per accid with a register flag, reporting through a
     * TransferProgressCallback.
     */
    void observeAccountStatus(String accid, boolean register, TransferProgressCallback callback);

    String sendTextMessage(String text, IMUserInfoEntity userInfoEntity);

    String sendFileMessage(File file, IMUserInfoEntity userInfoEntity);

    void observeRecentContacts(RecentContactsUpdateCallback callback);

    void observeTeamMessageReceipt(boolean register, TeamMsgReceiptCallback callback);

    void observeMessageReceipt(boolean register, MsgReceiptCallback callback);

    /**
     * Takes lat then lng as doubles, the same order as latitude and longitude in
     * sendLocationMessage.
     */
    String sendLocationWithoutCallback(double lat, double lng, String address, IMUserInfoEntity entity);

    /**
     * Takes the same entity and user info as sendMessageWithCallback, without a callback.
     */
    String sendMessage(BaseCustomMessageEntity entity, IMUserInfoEntity userInfoEntity);

    /**
     * Same leading parameters as saveTipMessageWithoutCallback, with prdCodes and dctPrdCode added at the end. The run of
     * String parameters compiles in any order, so keep positions matched.
     */
    void saveTipMessage(String sessionId, boolean enableUnreadCount, Long time, String revokeId, Long patId, String patIdStr, String patName, String phone, String classType, String orderId, String dcbId, boolean outgoing, MultimediaChatTypeEnum typeEnum, String prdCodes, String dctPrdCode);

    /**
     * teamId comes before the flag here but after it in setPushNoDisturbConfig.
     */
    void muteTeam(String teamId, boolean isMute, StringCallback callback);

    void saveTipMessageWithoutCallback(String sessionId, boolean enableUnreadCount, Long time, String revokeId, Long patId, String patIdStr, String patName, String phone, String classType, String orderId, String dcbId, boolean outgoing, MultimediaChatTypeEnum typeEnum);

    /**
     * Resends by uuid with the user info and a callback, and returns nothing, unlike the send
     * methods.
     */
    void resendMessage(String uuid, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback);

    /**
     * Width comes before height and both are int. path and fileName are both String and just as
     * easy to swap.
     */
    String sendVideoMessage(String path, long duration, int width, int height, String fileName, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback);

    String sendMessageWithCallback(BaseCustomMessageEntity entity, IMUserInfoEntity userInfoEntity, CustomMessageSendCallback callback);

    String sendFileMessage(File file, IMUserInfoEntity userEntity, CustomMessageSendCallback callback);

    /**
     * account and token are both Strings, so their order must be kept.
     */
    void login(String account, String token, OperationCallback callback);

    void clearUnreadCount(String account);
}
