/*
 * Robolectric tests of the IM manager singleton, run on the IM SDK as it works inside the test. A
 * custom prescription message sent to a user comes back from a history query as the same entity
 * type with its id. Messages received on the IM service are turned into chat entities and
 * delivered to a listener registered with the manager. A video saved locally is found again by its
 * uuid. The tests idle the main looper where the manager's results come back through callbacks, so
 * posted work runs before the assertions.
 */
package com.wellebex.multimedia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.wellebex.multimedia.callback.ChatMessageCallback;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.contants.MessageSourceType;
import com.wellebex.multimedia.entity.IMUserInfoEntity;
import com.wellebex.multimedia.entity.im.PrescriptionMessageEntity;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatAVChatEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatMsgEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTextEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatTipEntity;
import com.wellebex.multimedia.entity.local.MultimediaChatVideoEntity;
import com.wellebex.multimedia.enums.MultimediaChatTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {

    @Test
    public void sentMessageComesBackInHistory() {
        IMUserInfoEntity user = new IMUserInfoEntity();
        // pat01 is the peer the message goes to and also the account the history query names
        // later, so both calls must use the same value.
        user.setAccount("pat01");
        user.setChatType(MultimediaChatTypeEnum.SINGLE);
        user.setClassType(MessageClassType.CONS.getClassType());
        user.setOrderId("77");
        PrescriptionMessageEntity sent = new PrescriptionMessageEntity();
        // Event 204 with the CONS class type is set before sending, and the history check expects
        // the message back as a PrescriptionMessageEntity.
        sent.setEvent(204);
        sent.setClassType(MessageClassType.CONS.getClassType());
        sent.setPcId(3405L);
        IMManager.getInstance().sendCustomMessage(sent, user, null, null);
        // Idling lets any work the send posted to the main looper finish before history is read.
        shadowOf(Looper.getMainLooper()).idle();

        List<MultimediaChatMsgEntity<Object>> history = new ArrayList<>();
        // The time window runs from 0 to one second past now, so the message just sent falls
        // inside it. The limit is 10, and the callback appends each delivered batch to history.
        IMManager.getInstance().queryMessages(0L, System.currentTimeMillis() + 1000, 10, "pat01", true,
                MultimediaChatTypeEnum.SINGLE, false, (ok, messages, left, start) -> history.addAll(messages));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one entry is expected, the send above, with its pcId of 3405 kept through the
        // round trip.
        assertEquals(1, history.size());
        assertTrue(history.get(0).getMessageInfo() instanceof PrescriptionMessageEntity);
        assertEquals(Long.valueOf(3405L), ((PrescriptionMessageEntity) history.get(0).getMessageInfo()).getPcId());
    }

    /** A received text reaches the chat listener; a call record after it keeps its own patient, not the text's; a revoke notice is drawn in the middle of the chat, not as the sender's bubble. */
    @Test
    public void receivedTextAndTipReachTheChatListener() {
        List<Object> got = new ArrayList<>();
        // The proxy records the first argument of each onTextMessage, onAVChatMessage and
        // onTipMessage call, in arrival order. For any other callback method it only returns
        // false.
        ChatMessageCallback chat = (ChatMessageCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ChatMessageCallback.class}, (p, m, a) -> (m.getName().equals("onTextMessage") || m.getName().equals("onAVChatMessage") || m.getName().equals("onTipMessage")) && got.add(a[0]));
        IMManager.getInstance().addMessageListener(chat);
        IMManager.getInstance().refreshSession();

        IMMessage text = MessageBuilder.createTextMessage("doc01", SessionTypeEnum.P2P, "Take it twice a day");
        // The text carries patId P100, a revoke id and a deprecated flag. The call record that
        // follows must show none of these, so extension values must not carry over from one
        // received message to the next.
        Map<String, Object> about = new HashMap<>();
        about.put("patId", "P100");
        about.put("reokeId", "r1");
        about.put("deprecated", "1");
        text.setRemoteExtension(about);
        NIMClient.getService(MsgService.class).receiveMessage(text);
        IMMessage call = new IMMessage("doc01", SessionTypeEnum.P2P, MsgTypeEnum.avchat, "doc01");
        // The call attachment's JSON holds patId 7 as a number, and the record must expose it as
        // the string "7" rather than the text's P100.
        call.setAttachment(new AVChatAttachment(AVChatType.VIDEO, AVChatRecordState.Success, 60, "{\"callerName\":\"Dr Li\",\"patId\":7}"));
        NIMClient.getService(MsgService.class).receiveMessage(call);
        NIMClient.getService(MsgService.class).receiveMessage(MessageBuilder.createTipMessage("doc01", SessionTypeEnum.P2P));
        // A single idle delivers all three received messages to the listener.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, got.size());
        assertEquals("Take it twice a day", ((MultimediaChatTextEntity) got.get(0)).getContent());
        MultimediaChatAVChatEntity record = (MultimediaChatAVChatEntity) got.get(1);
        assertEquals("7", record.getPatIdStr());
        assertNull(record.getRevokeId());
        assertNull(record.getDeprecated());
        // A tip is expected as a CENTER message, drawn in the middle of the chat rather than as a
        // sender's bubble.
        assertEquals(MessageSourceType.CENTER, ((MultimediaChatTipEntity) got.get(2)).getMessageSourceType());
        // Unregistered at the end so the proxy does not stay attached to the shared manager.
        IMManager.getInstance().removeMessageListener(chat);
    }

    /** The message tab's sync takes each recent contact's last message by its id; a video one is found too. */
    @Test
    public void storedVideoMessageIsFoundByItsId() {
        IMMessage video = MessageBuilder.createVideoMessage("doc01", SessionTypeEnum.P2P, new File("visit.mp4"), 3000L, 640, 480, "visit.mp4");
        // Marked incoming and saved with notify set to false, so it reaches the local history
        // without being delivered live.
        video.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(video, false);

        // This lookup by a list of uuids returns its result directly, so no looper idle is needed
        // before the assertions.
        List<BaseCustomMessageEntity> found = IMManager.getInstance().queryMessages(Collections.singletonList(video.getUuid()));

        assertEquals(1, found.size());
        assertTrue(found.get(0) instanceof MultimediaChatVideoEntity);
    }
}
