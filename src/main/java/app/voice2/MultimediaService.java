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
import com.wellebex.multimedia.callback.SessionCallback;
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

    boolean isReLoginOnTimeout();

    void enablePush();

    void disablePush();

    void observeRecentContacts(RecentContactsCallback callback);

    HsNoDisturbConfigRes getPushNoDisturbConfig();

    void logout(String accId);

    void registerCustomMessageParsers();

    void clearMessages();

    void clearAllUnread();

    boolean isInBlackList(String accId);

    boolean isNoDisturb(CompleteCallback callback);

    void queryTeamMsgAck(String teamId, TeamMsgAckCallback callback);

    String sendImageMessageWithCallback(File file, IMUserInfoEntity user, CustomMessageSendCallback callback);

    /**
     * Interface methods are already public, so the modifier here and on registerObservers changes
     * nothing.
     */
    public void querySession(String sessionId, SessionCallback callback);

    void uploadFiles(File[] files, FileTransferCallback callback);

    void uploadAudio(MultimediaChatAudioEntity audio, StringResultCallback callback);

    String sendCustomMessageWithId(BaseCustomMessageEntity message, IMUserInfoEntity user, Long id, CustomMessageSendCallback callback);

    String sendTextWithExtraAndCallback(String text, String extra, IMUserInfoEntity user, CustomMessageSendCallback callback);

    String sendTextMessageWithCallback(String text, IMUserInfoEntity user, CustomMessageSendCallback callback);

    void updateSessionFlag(boolean flag, String sessionId, String name, StringCallback callback);

    /**
     * Latitude comes before longitude. Both are double, so a swapped call still compiles.
     */
    String sendLocationMessageWithCallback(double latitude, double longitude, String address, IMUserInfoEntity user, CustomMessageSendCallback callback);

    String sendAudioMessage(String path, long duration, IMUserInfoEntity user);

    String sendAudioMessageWithCallback(String path, long duration, IMUserInfoEntity user, CustomMessageSendCallback callback);

    public void registerObservers();

    void unregisterObservers();

    /**
     * Takes a start and an end time where loadMessages takes one time. limit, sessionId, newer,
     * chatType and persist follow in the same order.
     */
    void loadMessagesInRangeWithCallback(long startTime, long endTime, int limit, String sessionId, boolean newer, MultimediaChatTypeEnum chatType, boolean persist, MessagesLoadCallback callback);

    void loadMessagesInRange(long startTime, long endTime, int limit, String sessionId, boolean newer, MultimediaChatTypeEnum chatType, boolean persist);

    void loadMessages(long time, int limit, String sessionId, boolean newer, MultimediaChatTypeEnum chatType, boolean persist);

    void loadMessagesWithCallback(long time, int limit, String sessionId, boolean newer, MultimediaChatTypeEnum chatType, boolean persist, MessagesLoadCallback callback);

    List<BaseCustomMessageEntity> getCustomMessages(List<String> messageIds);

    /**
     * teamId is a long here but a String in queryTeamMsgAck, so one value needs converting between
     * the two.
     */
    void fetchTeamMemberInfo(long teamId, List<String> accIds, VoidResultCallback callback);

    void fetchUserInfo(List<String> accIds, VoidResultCallback callback);

    void clearCache();

    String sendTextWithExtra(String text, String extra, IMUserInfoEntity user);

    void relogin();

    void disconnect();

    void loginIM(Context context);

    void setMediaBridge(MediaBridge bridgeService);

    /**
     * observeOnlineStatus, observeTeamMsgReceipt and observeMsgReceipt take a boolean first.
     * observeRecentContacts and observeRecentContactsUpdate take only the callback.
     */
    void observeOnlineStatus(boolean register, OnlineStatusCallback callback);

    void uploadFile(File file, FileTransferCallback callback);

    void bindAccount(String account, String accId);

    /**
     * sectId is a primitive long here, unlike the Long in startChat. Passing a null Long unboxes
     * and throws NullPointerException.
     */
    void fetchToken(String userName, String password, long sectId, StringResultCallback callback);

    void downloadFile(String url, boolean overwrite, TransferProgressCallback callback);

    String sendTextMessage(String text, IMUserInfoEntity user);

    String sendImageMessage(File file, IMUserInfoEntity user);

    void observeRecentContactsUpdate(RecentContactsUpdateCallback callback);

    void observeTeamMsgReceipt(boolean register, TeamMsgReceiptCallback callback);

    void observeMsgReceipt(boolean register, MsgReceiptCallback callback);

    String sendLocationMessage(double latitude, double longitude, String address, IMUserInfoEntity user);

    String sendCustomMessage(BaseCustomMessageEntity message, IMUserInfoEntity user);

    /**
     * Same leading parameters as startChat, with remark and remark1 added at the end. The run of
     * String parameters compiles in any order, so keep positions matched.
     */
    void startChatWithExtras(String accId, boolean teamChat, Long sectId, String sectName, Long bizId, String bizType, String checkIn, String checkOut, String profile, String dept, String extra, boolean readOnly, MultimediaChatTypeEnum chatType, String remark, String remark1);

    /**
     * sessionId comes before the flag here but after it in updateSessionFlag.
     */
    void updateSessionOption(String sessionId, boolean flag, StringCallback callback);

    void startChat(String accId, boolean teamChat, Long sectId, String sectName, Long bizId, String bizType, String checkIn, String checkOut, String profile, String dept, String extra, boolean readOnly, MultimediaChatTypeEnum chatType);

    void resendMessage(String messageId, IMUserInfoEntity user, CustomMessageSendCallback callback);

    /**
     * Width comes before height and both are int. path and displayName are both String and just as
     * easy to swap.
     */
    String sendVideoMessage(String path, long duration, int width, int height, String displayName, IMUserInfoEntity user, CustomMessageSendCallback callback);

    String sendCustomMessageWithCallback(BaseCustomMessageEntity message, IMUserInfoEntity user, CustomMessageSendCallback callback);

    String sendFileMessage(File file, IMUserInfoEntity user, CustomMessageSendCallback callback);

    void sendReceipt(String sessionId, String messageId, OperationCallback callback);

    void deleteSession(String sessionId);
}
